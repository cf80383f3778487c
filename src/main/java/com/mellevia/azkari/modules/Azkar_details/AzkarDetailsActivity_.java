/*
 * Connects AzkarDetailsActivity to its intent and layout. Before super.onCreate, init_ registers
 * this activity with its own view notifier, sets the application and layout inflater, and copies
 * the category and position extras into fields. setContentView then fires onViewChanged, which
 * finds nine views, attaches up to seven click handlers, and runs afterViews and setupViews. The
 * nested builder writes those extras under the same keys and launches the screen from a context, a
 * platform fragment or a support fragment.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication_;
import com.mellevia.azkari.db.tables.Category;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the annotated fields, extras and click handlers of AzkarDetailsActivity; start
 * it through intent(...).
 */
public final class AzkarDetailsActivity_
    extends AzkarDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder's setters and injectExtras_; renaming only one side would
     * leave the field at its default.
     */
    public final static String CATEGORY_EXTRA = "category";
    public final static String POSITION_EXTRA = "position";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current while init_ runs, so the registration there attaches to this
        // activity's notifier; the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so category and position are already set when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here is what triggers onViewChanged and, through it, setupViews.
        setContentView(R.layout.activity_azkar_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype; a mismatched type
        // fails with ClassCastException where the caller casts.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = ((MainApplication_) MainApplication_.getInstance());
        // Taken from the activity's own system service, so the inflater is tied to this activity's
        // context and theme.
        inflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change notifies again, so replacing the layout rebinds all fields,
        // re-attaches handlers, and re-runs afterViews and setupViews.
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

    public static AzkarDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new AzkarDetailsActivity_.IntentBuilder_(context);
    }

    public static AzkarDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AzkarDetailsActivity_.IntentBuilder_(supportFragment);
    }

    public static AzkarDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AzkarDetailsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        favIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_fav));
        image = ((ImageView) hasViews.internalFindViewById(R.id.iv_image));
        rtlPager = ((RtlViewPager) hasViews.internalFindViewById(R.id.viewPager));
        verticalPager = ((VerticalViewPager) hasViews.internalFindViewById(R.id.verticalViewPager));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        currentCount = ((TextView) hasViews.internalFindViewById(R.id.tv_currunt_count));
        totalCount = ((TextView) hasViews.internalFindViewById(R.id.tv_count_all_item));
        countClick = ((TextView) hasViews.internalFindViewById(R.id.tv_count_item_click));
        // tv_currunt_count is both bound to currentCount and given a click handler, so the count
        // text itself responds to taps.
        View view_tv_currunt_count = hasViews.internalFindViewById(R.id.tv_currunt_count);
        View view_iv_fav = hasViews.internalFindViewById(R.id.iv_fav);
        View view_iv_info = hasViews.internalFindViewById(R.id.iv_info);
        View view_tv_plus = hasViews.internalFindViewById(R.id.tv_plus);
        View view_tv_minus = hasViews.internalFindViewById(R.id.tv_minus);
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        View view_imgNotification = hasViews.internalFindViewById(R.id.imgNotification);
        // Each handler is attached only when the layout has that id; a missing view is skipped,
        // not treated as an error.
        if (view_tv_currunt_count!= null) {
            view_tv_currunt_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.tv_currunt_count();
                }
            });
        }
        if (view_iv_fav!= null) {
            view_iv_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.iv_fav();
                }
            });
        }
        if (view_iv_info!= null) {
            view_iv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.iv_info();
                }
            });
        }
        if (view_tv_plus!= null) {
            view_tv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.tv_plus();
                }
            });
        }
        if (view_tv_minus!= null) {
            view_tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.tv_minus();
                }
            });
        }
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.iv_back();
                }
            });
        }
        if (view_imgNotification!= null) {
            view_imgNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AzkarDetailsActivity_.this.imgNotification();
                }
            });
        }
        // Both run after all fields and handlers are in place, with afterViews first.
        afterViews();
        setupViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras bundle, or without a given key, the field keeps its current value; after
        // a later setIntent, this means a missing extra leaves the previous one.
        if (extras_!= null) {
            if (extras_.containsKey(CATEGORY_EXTRA)) {
                category = ((Category) extras_.getSerializable(CATEGORY_EXTRA));
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    /**
     * A new intent injects its extras again, replacing category and position.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AzkarDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AzkarDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AzkarDetailsActivity_.class);
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            fragment_ = ((Fragment) fragment);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AzkarDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result returns to
            // that fragment's onActivityResult; otherwise an Activity context receives it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot get results, so the screen is simply
                        // started and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public AzkarDetailsActivity_.IntentBuilder_ category(Category category) {
            // Stores the category as a Serializable extra under CATEGORY_EXTRA, for injectExtras_
            // to read back into category.
            return ((AzkarDetailsActivity_.IntentBuilder_) super.extra(CATEGORY_EXTRA, category));
        }

        /**
         * The zeker to open first; stored under POSITION_EXTRA, which injectExtras_ reads into
         * position.
         */
        public AzkarDetailsActivity_.IntentBuilder_ index(int index) {
            return ((AzkarDetailsActivity_.IntentBuilder_) super.extra(POSITION_EXTRA, index));
        }

    }

}
