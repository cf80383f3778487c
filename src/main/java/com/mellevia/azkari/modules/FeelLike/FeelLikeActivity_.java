/*
 * Subclass of FeelLikeActivity that looks up its views, wires the back button and offers intent
 * builders for launching it. onCreate makes this instance's notifier current, then runs init_,
 * which registers the activity as its view-change listener and stores the application instance. It
 * then calls the superclass onCreate, restores the prior notifier and sets the layout. Every
 * setContentView overload fires the notifier, which calls onViewChanged to fill the view fields
 * and then run afterViews and setupCoverFlow. IntentBuilder_ remembers which fragment or context
 * created it and starts the activity through that caller.
 */
package com.mellevia.azkari.modules.FeelLike;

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
import com.rd.PageIndicatorView;

import me.crosswall.lib.coverflow.core.PagerContainer;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeelLikeActivity_ extends FeelLikeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; it collects only the listeners registered while replaceNotifier has
     * made it the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ and super.onCreate, because registerOnViewChangedListener
        // attaches to whichever notifier is current; restoring the previous one afterwards stops
        // later registrations from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; this call triggers onViewChanged,
        // so the view fields stay null until it returns.
        setContentView(R.layout.activity_feel_like);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so code reached from the superclass's onCreate
        // already sees app.
        app = MainApplication_.getInstance();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up.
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

    public static FeelLikeActivity_.IntentBuilder_ intent(Context context) {
        return new FeelLikeActivity_.IntentBuilder_(context);
    }

    public static FeelLikeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FeelLikeActivity_.IntentBuilder_(fragment);
    }

    public static FeelLikeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new FeelLikeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the current layout; only iv_back is
        // null-checked before use.
        pagerContainer = ((PagerContainer) hasViews.internalFindViewById(R.id.pager_container));
        viewPager = ((android.support.v4.view.ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        pageIndicator = ((PageIndicatorView) hasViews.internalFindViewById(R.id.pageIndicatorView));
        detailsView = ((TextView) hasViews.internalFindViewById(R.id.tv_details));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeelLikeActivity_.this.iv_back();
                }

            }
            );
        }
        // Runs only after every field above is assigned; setupCoverFlow always follows afterViews.
        afterViews();
        setupCoverFlow();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FeelLikeActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, FeelLikeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FeelLikeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeelLikeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence is support fragment, then framework fragment, then an Activity context
         * through ActivityCompat; a plain Context falls back to startActivity, where requestCode
         * is not used.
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
            // The returned starter wraps the builder's context, whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
