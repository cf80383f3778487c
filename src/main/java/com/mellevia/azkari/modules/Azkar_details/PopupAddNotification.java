/*
 * Edits one reminder inside an AlertDialog. setData loads the alarm, or starts a blank one, and
 * shows its stored time. save writes the category, zeker index, time and an on state to the table,
 * then schedules a daily repeat through AlarmManager. It then closes the dialog and refreshes the
 * reminders list when that screen hosts the popup. setData must run before save, which reads
 * dialog, category and azkarAlarm.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.mellevia.azkari.R;
import com.mellevia.azkari.alarm.Alarm;
import com.mellevia.azkari.alarm.AlarmReceiver;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.Home.NotificationsListActivity;

import java.util.Calendar;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog content that picks a time and saves a daily reminder for one zeker, new or edited.
 */
@EView
public class PopupAddNotification extends LinearLayout {

    @ViewById(R.id.timePicker)
    TimePicker timePicker;
    AlertDialog dialog;
    Category category;
    int azkarIndex;
    AzkarAlarm azkarAlarm;

    public PopupAddNotification(Context context) {
        super(context);
    }

    public PopupAddNotification(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupAddNotification(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * alarmId -1 makes a new reminder; any other id edits that alarm, starting at its time.
     */
    public void setData(AlertDialog dialog, Category category, int azkarIndex, int alarmId) {
        this.dialog = dialog;
        this.category = category;
        this.azkarIndex = azkarIndex;
        // An id of -1 skips the lookup, and an id that finds no row also falls back to a fresh
        // AzkarAlarm, which save then fills in.
        azkarAlarm = alarmId == -1 ? null : AzkarAlarm.getById(alarmId);
        if (azkarAlarm == null) {
            azkarAlarm = new AzkarAlarm();
        } else {
            // Only hour and minute are taken and the stored date is ignored; timePicker must
            // already be bound when this runs.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(azkarAlarm.getDt_alarm());
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
    }

    @Click(R.id.btn_save)
    void save() {
        // Uses today's date with the picked time. Alarm moves it a day on if that moment has
        // passed, so 06:30 picked at 08:00 first fires tomorrow at 06:30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        azkarAlarm.setFk_i_category_id(category.getI_category_id());
        // Saved as an index into the category's azkar, which AlarmReceiver uses both to pick the
        // text and to choose the page to open.
        azkarAlarm.setFk_i_zeker_id(azkarIndex);
        azkarAlarm.setDt_alarm(calendar.getTime());
        // Saving always turns the reminder on, even one that was switched off.
        azkarAlarm.setState(true);
        AzkarAlarm.AddAlarm(azkarAlarm);

        // The same PendingIntent as HomeActivity.initAlarms builds, so either one replaces the other.
        int alarmId = azkarAlarm.getI_pk_id();
        Intent alarmIntent = new Intent(getContext(), AlarmReceiver.class);
        alarmIntent.putExtra("id", alarmId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), alarmId, alarmIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // Built only for its constructor, which schedules at once; setRepeating with a matching
        // PendingIntent replaces any earlier schedule for this alarm.
        new Alarm(calendar, alarmManager, pendingIntent, alarmId, true);

        dialog.dismiss();
        // Refreshes the list only when the popup's context is NotificationsListActivity; opened
        // from anywhere else, no list is updated.
        if (getContext() instanceof NotificationsListActivity)
            ((NotificationsListActivity) getContext()).updateList();
    }
}
