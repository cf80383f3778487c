/*
 * Shows one scheduled reminder in a swipeable list row and lets the user edit it. bindViews takes
 * an AzkarAlarm, looks up its category and that category's azkar list, and fills the title,
 * subtitle and formatted time. It also keeps the alarm, category and index in fields that
 * showPopup and cancelAlarm read later, so bindViews must run before any click or cancel. Both
 * edit clicks close the swipe layout and open a PopupAddNotification dialog fed from those fields.
 * cancelAlarm rebuilds a broadcast PendingIntent keyed by the alarm's primary key to switch the
 * alarm off.
 */
package com.mellevia.azkari.modules.Home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mellevia.azkari.R;
import com.mellevia.azkari.Utils.Utils;
import com.mellevia.azkari.alarm.Alarm;
import com.mellevia.azkari.alarm.AlarmReceiver;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.Azkar_details.PopupAddNotification;
import com.mellevia.recycleview.ViewBinder;

import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * The annotated view fields stay null until the subclass row_notification_ binds them after
 * inflation.
 */
@EView
public class row_notification extends LinearLayout implements ViewBinder<Object> {

    @ViewById(R.id.tvSection)
    TextView titleView;
    @ViewById(R.id.tvSection2)
    TextView subtitleView;
    @ViewById(R.id.tv_time)
    TextView timeView;
    @ViewById(R.id.swip_layout)
    SwipeLayout swipeLayout;
    @SystemService
    LayoutInflater inflater;
    /**
     * Null when no category matches the alarm's category id. bindViews then shows an empty title,
     * but showPopup and the details screen still receive the null.
     */
    Category category;

    /**
     * Taken from fk_i_zeker_id and used as a position in the category's azkar list, not as a
     * database key. The same value goes to the popup and to the details screen.
     */
    int azkarIndex;
    AzkarAlarm azkarAlarm;


    public row_notification(Context context) {
        super(context);
    }

    public row_notification(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_notification(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void bindViews(Object item, int position) {
        azkarAlarm = (AzkarAlarm) item;
        category = Category.getById(azkarAlarm.getFk_i_category_id());
        List<Azkar> azkars = Azkar.getAllByCategoryId(azkarAlarm.getFk_i_category_id());
        azkarIndex = azkarAlarm.getFk_i_zeker_id();
        titleView.setText(category == null ? "" : category.getS_category_name());
        // The subtitle is set only for a valid position. For example, with 3 azkar and an id of 3,
        // the check 3 > 3 fails and the subtitle keeps whatever text it already held.
        if (azkars.size() > azkarAlarm.getFk_i_zeker_id())
            subtitleView.setText(azkars.get(azkarAlarm.getFk_i_zeker_id()) == null ? "" : azkars.get(azkarAlarm.getFk_i_zeker_id()).getS_azkar_name());

        // The pattern hh:mm aa gives a 12-hour time with an AM/PM marker.
        timeView.setText(Utils.GetDateString(azkarAlarm.getDt_alarm(), "hh:mm aa"));
    }


    /**
     * The edit layout revealed by swiping and the edit button both open the same popup.
     */
    @Click(R.id.ll_edit)
    final void onEditLayoutClick() {
        showPopup();
    }

    @Click(R.id.edit_alarm)
    final void onEditAlarmClick() {
        showPopup();
    }

    /**
     * The broadcast intent targets AlarmReceiver, uses the alarm's primary key both as the request
     * code and as the id extra, and passes flags 0. It therefore only matches an alarm that was
     * registered with that same key and receiver.
     */
    final void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        int id = azkarAlarm.getI_pk_id();
        PendingIntent pendingIntent;
        Intent alarmIntent = new Intent(getContext(), AlarmReceiver.class);
        alarmIntent.putExtra("id", id);
        pendingIntent = PendingIntent.getBroadcast(getContext(), id, alarmIntent, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(azkarAlarm.getDt_alarm());
        if (calendar == null || pendingIntent == null || id == -1) {
            return;
        } else {
            // Builds an Alarm from the stored time and the rebuilt intent and calls
            // setAlarm(false) on it. The remove handler in row_notification_ calls this before it
            // deletes the record.
            Alarm alarm = new Alarm(calendar, alarmManager, pendingIntent, id, true);
            alarm.setAlarm(false);
        }

    }

    /**
     * Closes the swipe first so the row is back in place behind the dialog. The popup is inflated
     * without a parent so it can become the dialog's content view. The cast requires the root of
     * popup_add_notification to be a PopupAddNotification.
     */
    private void showPopup() {
        swipeLayout.close(true);
        PopupAddNotification popupNotification = (PopupAddNotification) inflater.inflate(R.layout.popup_add_notification, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(popupNotification);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets only the popup layout's own background show. The
        // layout width is set to fill the screen width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Passes the dialog together with the bound category, the azkar index and the alarm id, so
        // bindViews must have run first.
        popupNotification.setData(dialog, category, azkarIndex, azkarAlarm.getI_pk_id());
        dialog.show();
    }
}
