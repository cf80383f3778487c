/*
 * Subclass of AzkarListActivity that binds its views, its back click and its section extra, and
 * builds intents that start it. onCreate swaps in this activity's own notifier, registers the
 * activity and reads the extras. It then puts the previous notifier back and sets the layout.
 * Every setContentView variant fires onViewChanged, which looks up the views, hooks the back icon
 * to iv_back and runs afterViews and then setupViews. IntentBuilder_ stores the section under the
 * same key that injectExtras_ reads, and chooses which component starts the activity.
 */
package com.mellevia.azkari.modules.AzkarList;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication_;
import com.mellevia.azkari.db.tables.Sections;
import com.mellevia.recycleview.ReadyListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AzkarListActivity_
    extends AzkarListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and IntentBuilder_.sections(), which writes the same literal;
     * the two must stay equal or section is never set.
     */
    public final static String SECTIONS_EXTRA = "sections";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. registerOnViewChangedListener in
        // init_ adds to whichever notifier is current, so swapping first ties this activity to
        // onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so section is filled before any view callback can
        // reach setupViews.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the setContentView override then fires
        // notifyViewChanged, which is what calls setupViews.
        setContentView(R.layout.activity_azkar_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view's real class, or a
        // ClassCastException surfaces at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited app field to the MainApplication_ singleton before super.onCreate
        // runs.
        app = ((MainApplication_) MainApplication_.getInstance());
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AzkarListActivity_.IntentBuilder_ intent(Context context) {
        return new AzkarListActivity_.IntentBuilder_(context);
    }

    public static AzkarListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AzkarListActivity_.IntentBuilder_(supportFragment);
    }

    public static AzkarListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AzkarListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout give null fields; only the back icon is null-checked before
        // use.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        itemsList = ((ReadyListView) hasViews.internalFindViewById(R.id.rlv_items));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv_back();
                }
            });
        }
        // afterViews is called before this class's setupViews, and both only after all fields
        // above are assigned.
        afterViews();
        setupViews();
    }

    private void injectExtras_() {
        // With no extras or no sections key, section keeps its current value, which is null on a
        // first create.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SECTIONS_EXTRA)) {
                section = ((Sections) extras_.getSerializable(SECTIONS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so section follows the replacing intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AzkarListActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by the matching constructor;
         * startForResult uses them to pick the launcher.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AzkarListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AzkarListActivity_.class);
            fragment_ = ((Fragment) fragment);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AzkarListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then framework fragment with lastOptions, then
            // an Activity through ActivityCompat. Any other context falls back to startActivity,
            // which takes no requestCode.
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

        public AzkarListActivity_.IntentBuilder_ sections(Sections sections) {
            // Stored under the sections key; injectExtras_ reads it back with getSerializable and
            // casts it to Sections.
            return ((AzkarListActivity_.IntentBuilder_) super.extra("sections", sections));
        }

    }

}
