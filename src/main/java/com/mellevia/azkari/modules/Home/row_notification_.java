/*
 * Wires row_notification to its layout. After the first onFinishInflate it looks up the four views
 * and attaches click handlers to the whole row, both edit targets and the remove button. Tapping
 * the row opens AzkarDetailsActivity_ with the bound category and index. The edit clicks call back
 * into the parent's handlers. Remove closes the swipe and asks for confirmation; on confirmation
 * it cancels the alarm, deletes its record and asks the hosting list to refresh. init_ also
 * fetches the LayoutInflater that showPopup needs, and the build methods give rows created in code
 * the same one-time setup.
 */
package com.mellevia.azkari.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mellevia.azkari.R;
import com.mellevia.azkari.Utils.Utils;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;
import com.mellevia.azkari.modules.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_notification_ extends row_notification implements HasViews, OnViewChangedListener {

    /**
     * Makes the view lookup run once, whether onFinishInflate is reached from XML inflation or
     * from build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_notification_(Context context) {
        super(context);
        init_();
    }

    public row_notification_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_notification_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static row_notification build(Context context) {
        row_notification_ instance = new row_notification_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier so registration lands on it, then restores the previous
        // notifier once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set during construction, so the inflater exists before any edit click can reach
        // showPopup.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static row_notification build(Context context, AttributeSet attrs) {
        row_notification_ instance = new row_notification_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_notification build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_notification_ instance = new row_notification_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields stay null for ids that are missing from the layout.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvSection);
        subtitleView = (TextView) hasViews.internalFindViewById(R.id.tvSection2);
        timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        swipeLayout = (SwipeLayout) hasViews.internalFindViewById(R.id.swip_layout);
        {
            View view = hasViews.internalFindViewById(R.id.row_notification);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads category and azkarIndex when the click happens, so it uses
                        // whatever bindViews stored last for this row.
                        AzkarDetailsActivity_.intent(getContext()).category(category).index(azkarIndex).start();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_edit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        row_notification_.this.onEditLayoutClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.edit_alarm);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        row_notification_.this.onEditAlarmClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_remove);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmation runnable runs later, so it captures the row itself and
                        // reads azkarAlarm only when the user confirms.
                        final row_notification notificationRow = row_notification_.this;
                        notificationRow.swipeLayout.close(true);
                        // The context is cast to BaseActivity for the dialog. Any other host makes
                        // the click throw ClassCastException.
                        Utils.showConfermDialog(((BaseActivity) notificationRow.getContext()), new Runnable() {
                            @Override
                            public void run() {
                                // The system alarm is cancelled while azkarAlarm still holds its
                                // id and time; only then is the record deleted and the list
                                // reloaded. The refresh casts the context to
                                // NotificationsListActivity, so the row must be hosted there.
                                notificationRow.cancelAlarm();
                                AzkarAlarm.delete(notificationRow.azkarAlarm);
                                ((NotificationsListActivity) notificationRow.getContext()).updateList();
                            }
                        }, notificationRow.getResources().getString(R.string.delete_alarm), notificationRow.getResources().getString(R.string.want_to_delete_alarm), 3);
                    }
                });
            }
        }
    }

}
