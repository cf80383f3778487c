/*
 * Tests Home's reminder list end to end. It stores one alarm for category 2, zeker 1, at 05:10,
 * opens the list through the timer icon and checks the row's three texts. A row tap must start the
 * details screen with that category and position. Editing through the dialog moves the alarm to
 * 21:30, updating the stored row and the single AlarmManager entry. Removing asks for
 * confirmation, then deletes the alarm from the database, the AlarmManager and the list.
 * assertNextOccurrence comes from PopupAddNotificationTest.
 */
package com.mellevia.azkari.modules.Home;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.Utils.Utils;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;
import com.mellevia.recycleview.ReadyListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.mellevia.azkari.modules.Azkar_details.PopupAddNotificationTest.assertNextOccurrence;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's timer lists the reminders; a row opens its zeker, edit moves it, remove deletes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListActivityTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void listShowsReminderOpensItsZekerEditsAndRemovesIt() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        AzkarAlarm alarm = new AzkarAlarm();
        alarm.setFk_i_category_id(2);
        alarm.setFk_i_zeker_id(1);
        // Only the hour and minute are set, on today's date. Seconds and milliseconds keep the
        // current values, and later checks compare only the hour and minute.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 5);
        time.set(Calendar.MINUTE, 10);
        alarm.setDt_alarm(time.getTime());
        alarm.setState(true);
        // A later lookup uses alarm.getI_pk_id(), so AddAlarm must leave the stored id on this
        // object.
        AzkarAlarm.AddAlarm(alarm);

        home.findViewById(R.id.iv_timer).performClick();
        Activity list = StartApp.start(shadowOf(home).getNextStartedActivity());
        assertTrue(list instanceof NotificationsListActivity_);
        assertEquals(list.getString(R.string.notifictios), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The rows' RecyclerView is looked up inside the ReadyListView wrapper.
        RecyclerView rows = ((ReadyListView) list.findViewById(R.id.rlv_items)).findViewById(R.id.RV_recyclerView);
        assertEquals(1, rows.getChildCount());
        row_notification row = (row_notification) rows.getChildAt(0);
        assertEquals("أذكار المساء", row.titleView.getText().toString());
        // Zeker id 1 is shown as index 1 of category 2's zekers, the second one, matching the
        // position extra checked below.
        assertEquals(Azkar.getAllByCategoryId(2).get(1).getS_azkar_name(), row.subtitleView.getText().toString());
        // The time is shown in 12-hour form, so 05:10 appears as 05:10 followed by the locale's AM
        // marker.
        assertEquals(Utils.GetDateString(time.getTime(), "hh:mm aa"), row.timeView.getText().toString());

        row.findViewById(R.id.row_notification).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AzkarDetailsActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals(2, ((Category) open.getSerializableExtra(AzkarDetailsActivity_.CATEGORY_EXTRA)).getI_category_id().intValue());
        assertEquals(1, open.getIntExtra(AzkarDetailsActivity_.POSITION_EXTRA, -1));

        // ll_edit opens a time dialog preset to the stored 5:10, and dismissing it must change
        // nothing.
        row.findViewById(R.id.ll_edit).performClick();
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.timePicker);
        assertEquals(5, picker.getCurrentHour().intValue());
        assertEquals(10, picker.getCurrentMinute().intValue());
        ShadowDialog.getLatestDialog().dismiss();
        // edit_alarm is a second way into the same dialog, and this time the new time is saved.
        row.findViewById(R.id.edit_alarm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        picker = dialog.findViewById(R.id.timePicker);
        picker.setCurrentHour(21);
        picker.setCurrentMinute(30);
        dialog.findViewById(R.id.btn_save).performClick();
        // Idling runs the save's posted work before the database and AlarmManager are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Saving updates the existing alarm; it does not add a second one.
        assertEquals(1, AzkarAlarm.getAll().size());
        Calendar edited = Calendar.getInstance();
        edited.setTime(AzkarAlarm.getById(alarm.getI_pk_id()).getDt_alarm());
        assertEquals(21, edited.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, edited.get(Calendar.MINUTE));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) list.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm stays scheduled, so the old 05:10 entry was replaced, not joined by a
        // new one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertNextOccurrence(21, 30, alarms.peekNextScheduledAlarm().triggerAtTime);
        // The row is fetched again because the refresh may have bound a new view in place of the
        // old child.
        row = (row_notification) rows.getChildAt(0);
        assertEquals(Utils.GetDateString(edited.getTime(), "hh:mm aa"), row.timeView.getText().toString());

        row.findViewById(R.id.ll_remove).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.want_to_delete_alarm),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // Showing the confirmation dialog alone deletes nothing.
        assertEquals(1, AzkarAlarm.getAll().size());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AzkarAlarm.getAll().size());
        assertEquals(0, alarms.getScheduledAlarms().size());
        // After the confirm and an idle, the alarm is gone from the table, the AlarmManager and
        // the list.
        assertEquals(0, rows.getChildCount());
    }
}
