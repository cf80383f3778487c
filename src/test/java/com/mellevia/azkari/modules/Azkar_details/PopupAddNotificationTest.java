/*
 * Checks the reminder popup on the details screen. The test opens category 1 at index 1, moves the
 * pager to page 2, sets 07:45 in the popup and saves. The saved row must name the page shown
 * rather than the opening index, and must hold the chosen time. The AlarmManager must hold one
 * daily RTC_WAKEUP alarm whose broadcast carries the row's id. assertNextOccurrence is shared with
 * AlarmReceiverTest, which checks the schedule built from stored rows.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.widget.TimePicker;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bell on the details screen saves a reminder for the zeker shown and schedules it daily. */
@RunWith(RobolectricTestRunner.class)
public class PopupAddNotificationTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void bellSavesTheZekerReminderAndSchedulesItDailyAtTheChosenTime() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        Activity details = StartApp.start(AzkarDetailsActivity_.intent(home).category(Category.getById(1)).index(1).get());
        ((AzkarDetailsActivity) details).rtlPager.setCurrentItem(2);

        details.findViewById(R.id.imgNotification).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(45);
        dialog.findViewById(R.id.btn_save).performClick();

        // Saving closes the popup.
        assertFalse(dialog.isShowing());
        List<AzkarAlarm> alarms = AzkarAlarm.getAll();
        assertEquals(1, alarms.size());
        assertEquals(1, alarms.get(0).getFk_i_category_id());
        assertEquals(2, alarms.get(0).getFk_i_zeker_id());
        // Only the stored hour and minute are checked, not the day.
        Calendar stored = Calendar.getInstance();
        stored.setTime(alarms.get(0).getDt_alarm());
        assertEquals(7, stored.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, stored.get(Calendar.MINUTE));

        List<ScheduledAlarm> scheduled = shadowOf((AlarmManager) details.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).type);
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).interval);
        assertNextOccurrence(7, 45, scheduled.get(0).triggerAtTime);
        // The broadcast carries the row's primary key as "id". AlarmReceiverTest shows an id with
        // no row posts nothing.
        assertEquals(alarms.get(0).getI_pk_id().intValue(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getIntExtra("id", -1));
    }

    /** The trigger is the first time after now that the clock shows hour:minute. */
    public static void assertNextOccurrence(int hour, int minute, long trigger) {
        // The trigger must fall after now and at most one day later, so a time already passed
        // today moves to tomorrow. At 20:00, for example, 07:45 must trigger at 07:45:00 the next
        // day.
        long now = System.currentTimeMillis();
        assertTrue(trigger > now && trigger <= now + AlarmManager.INTERVAL_DAY);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(trigger);
        assertEquals(hour, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, calendar.get(Calendar.MINUTE));
        // Zero seconds shows the trigger is set to the whole minute, not to the moment of saving.
        assertEquals(0, calendar.get(Calendar.SECOND));
    }
}
