/*
 * Subclass of HomeActivity that binds the section list, wires the menu, search and timer buttons
 * and offers intent builders for launching the home screen. onCreate installs this instance's
 * notifier while init_ registers the activity and stores the application instance and while the
 * superclass onCreate runs. It then restores the previous notifier and sets activity_home. Each
 * setContentView overload fires the notifier, whose onViewChanged assigns sectionListView,
 * attaches the click handlers and then runs afterViews followed by initViews. IntentBuilder_
 * starts the activity through whichever support fragment, framework fragment or context created
 * it.
 */
package com.mellevia.azkari.modules.Home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication_;
import com.mellevia.azkari.modules.Search.SearchActivity_;
import com.mellevia.recycleview.ReadyListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_ extends HomeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's listener only during the window where replaceNotifier has made it
     * current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate must run inside this swap, since listener registration targets
        // the current notifier; the earlier notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so sectionListView and the click
        // handlers exist only after this call.
        setContentView(R.layout.activity_home);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the superclass's onCreate can already read app.
        app = MainApplication_.getInstance();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after the view tree is installed, letting onViewChanged find the ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeActivity_.IntentBuilder_ intent(Context context) {
        return new HomeActivity_.IntentBuilder_(context);
    }

    public static HomeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeActivity_.IntentBuilder_(fragment);
    }

    public static HomeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new HomeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Null if rlv_items is missing from the layout; initViews then uses it without a check.
        sectionListView = ((ReadyListView) hasViews.internalFindViewById(R.id.rlv_items));
        View view_iv_menu = hasViews.internalFindViewById(R.id.iv_menu);
        View view_iv_search = hasViews.internalFindViewById(R.id.iv_search);
        View view_iv_timer = hasViews.internalFindViewById(R.id.iv_timer);
        if (view_iv_menu != null) {
            view_iv_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity_.this.ic_menu();
                }

            }
            );
        }
        if (view_iv_search != null) {
            view_iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Search opens straight from here; HomeActivity has no method for it.
                    SearchActivity_.intent(HomeActivity_.this).start();
                }

            }
            );
        }
        if (view_iv_timer != null) {
            view_iv_timer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The timer button opens the list of stored alarms.
                    NotificationsListActivity_.intent(HomeActivity_.this).start();
                }

            }
            );
        }
        afterViews();
        // initViews runs last, after afterViews and every view lookup, so the menu and grid are
        // built on assigned fields.
        initViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins over the framework fragment, which wins over the context;
            // only an Activity context can deliver a result, and any other context just starts the
            // activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Always returns a starter built on the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
