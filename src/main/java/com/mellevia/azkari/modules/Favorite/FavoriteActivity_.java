/*
 * Subclass of FavoriteActivity that finds its views, wires the back click and offers intent
 * builders for starting the screen. onCreate installs a private OnViewChangedNotifier while init_
 * registers this activity on it, then restores the previous notifier. Each later setContentView
 * call fires that notifier, which runs onViewChanged to fill itemList, attach the back listener
 * and call afterViews. The nested IntentBuilder_ chooses how to launch the activity from a Context
 * or from either kind of Fragment.
 */
package com.mellevia.azkari.modules.Favorite;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication_;
import com.mellevia.recycleview.ReadyListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteActivity_
    extends FavoriteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier on which init_ registers this activity; the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for the span of init_ and super.onCreate, so the
        // registration in init_ lands on this activity's notifier and not on whatever notifier was
        // installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate has run, and this call triggers onViewChanged, so
        // itemList is null until here.
        setContentView(R.layout.activity_favorite);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field with the application instance before super.onCreate runs.
        app = MainApplication_.getInstance();
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Each of the three overloads notifies after the content is set, so the view fields are
        // rebound whenever the content view is replaced.
        super.setContentView(layoutResID);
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

    public static FavoriteActivity_.IntentBuilder_ intent(Context context) {
        return new FavoriteActivity_.IntentBuilder_(context);
    }

    public static FavoriteActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FavoriteActivity_.IntentBuilder_(fragment);
    }

    public static FavoriteActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FavoriteActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views are looked up on the HasViews passed in, which here is this activity through
        // internalFindViewById.
        itemList = ((ReadyListView) hasViews.internalFindViewById(R.id.rlv_items));
        {
            View view = hasViews.internalFindViewById(R.id.iv_back);
            // A layout without iv_back gets no back handler instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FavoriteActivity_.this.iv_back();
                    }

                }
                );
            }
        }
        // Runs after itemList and the click listener are in place, so code there can use the bound
        // views.
        afterViews();
    }

    /**
     * Collects an intent for FavoriteActivity_ and remembers which fragment, if any, started it,
     * so a result can go back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FavoriteActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FavoriteActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept for
            // startForResult.
            super(fragment.getActivity(), FavoriteActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FavoriteActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in this order: support fragment, platform fragment, an Activity
         * context, and last a plain Context, which cannot receive a result, so it falls back to
         * startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
