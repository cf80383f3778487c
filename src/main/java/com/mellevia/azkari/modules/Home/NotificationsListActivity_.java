/*
 * Subclass of NotificationsListActivity that binds its title and list views, makes the back button
 * finish the activity and offers intent builders for launching it. onCreate makes this instance's
 * notifier current around init_ and the superclass onCreate, which registers the activity and
 * stores the application instance, then restores the previous notifier and sets activity_favorite.
 * Any setContentView overload then fires the notifier, so onViewChanged assigns titleView and
 * rlv_items before calling afterViews. IntentBuilder_ chooses how to start the activity based on
 * the fragment or context it was built from.
 */
package com.mellevia.azkari.modules.Home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication_;
import com.mellevia.recycleview.ReadyListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationsListActivity_ extends NotificationsListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view-change listener, added while replaceNotifier keeps this notifier
     * current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap has to cover init_ and super.onCreate so the listener lands on this notifier;
        // putting the previous one back afterwards ends that window.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Uses the same layout id as the class annotation; this call runs onViewChanged, so the
        // view fields are null until then.
        setContentView(R.layout.activity_favorite);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the superclass onCreate runs, so app is already available there.
        app = MainApplication_.getInstance();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after the layout is in place lets onViewChanged resolve tv_title and rlv_items.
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

    public static NotificationsListActivity_.IntentBuilder_ intent(Context context) {
        return new NotificationsListActivity_.IntentBuilder_(context);
    }

    public static NotificationsListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NotificationsListActivity_.IntentBuilder_(fragment);
    }

    public static NotificationsListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new NotificationsListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Both lookups return null for ids missing from the layout and are not checked here.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        rlv_items = ((ReadyListView) hasViews.internalFindViewById(R.id.rlv_items));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back simply finishes this activity, returning to whichever screen started
                    // it.
                    NotificationsListActivity_.this.finish();
                }

            }
            );
        }
        // Called only after both fields are assigned.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<NotificationsListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NotificationsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NotificationsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, framework fragment, Activity context via
            // ActivityCompat, and finally a plain startActivity that ignores requestCode.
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
            // The starter always wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
