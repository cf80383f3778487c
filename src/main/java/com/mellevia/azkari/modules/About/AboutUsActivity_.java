/*
 * Wires AboutUsActivity to its layout. onCreate injects the application and inflates
 * activity_about_us. Each setContentView fires a notifier that finds the views, hooks the back
 * click, then runs afterViews and setupViews. A nested builder makes the launch intent and starts
 * the screen from a context, a platform fragment or a support fragment.
 */
package com.mellevia.azkari.modules.About;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ lands on it; the earlier
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app is already set when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so setupViews runs only after aboutView has been
        // looked up.
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs binding and setupViews, so a second setContentView rebinds
        // the field and sets the text again.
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

    public static AboutUsActivity_.IntentBuilder_ intent(Context context) {
        return new AboutUsActivity_.IntentBuilder_(context);
    }

    public static AboutUsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AboutUsActivity_.IntentBuilder_(fragment);
    }

    public static AboutUsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AboutUsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        aboutView = ((TextView) hasViews.internalFindViewById(R.id.tv_about));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        // A layout without iv_back simply gets no click handler.
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_back();
                }
            });
        }
        afterViews();
        setupViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AboutUsActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AboutUsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), AboutUsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutUsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A plain context can only call startActivity, so no result comes back and
            // requestCode is dropped.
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
