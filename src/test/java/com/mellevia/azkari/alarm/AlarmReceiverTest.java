/*
 * Follows a daily reminder from a stored alarm row to a notification and back into the app. The
 * first launch creates the database. The test then stores two alarm rows, one on and one off, and
 * a second launch of Home must schedule only the one that is on. Sending the scheduled
 * PendingIntent runs AlarmReceiver. Its notification must carry the category and zeker names, and
 * its content intent must open the details screen on that zeker. A second test sends an id with no
 * row and expects no notification.
 */
package com.mellevia.azkari.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static com.mellevia.azkari.modules.Azkar_details.PopupAddNotificationTest.assertNextOccurrence;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home schedules the stored reminders; the alarm's broadcast posts a notification that opens the zeker. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void homeSchedulesStoredReminderAndItsBroadcastNotifiesAndOpensTheZeker() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The first launch builds and fills the database, which the alarm rows below are stored
        // in.
        StartApp.launch(application);
        // The stored time is three days and one hour in the past. The trigger can only pass
        // assertNextOccurrence if it is moved forward to the next time the clock shows that hour
        // and minute.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -3);
        time.add(Calendar.HOUR_OF_DAY, -1);
        // Category 3 at zeker index 2 is stored enabled, and category 4 at index 0 disabled.
        alarm(3, 2, time, true);
        alarm(4, 0, time, false);

        Activity home = StartApp.launch(application);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // A single scheduled alarm shows that the disabled row was skipped.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.type);
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.interval);
        assertNextOccurrence(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), scheduled.triggerAtTime);

        // Sending the PendingIntent delivers the broadcast. Idling the main looper lets the
        // receiver run and post its notification before the checks.
        scheduled.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("أذكار بعد السلام من الصلاة", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The alarm's zeker id, 2, is read as a position in category 3's list, so the expected
        // text is that category's third zeker.
        String zeker = Azkar.getAllByCategoryId(3).get(2).getS_azkar_name();
        assertEquals(zeker, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        // The notification's channel must exist on the manager, as Android 8 and later require for
        // posting.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // Starts the saved intent as a tap on the notification would. "3 من 3" means the details
        // screen opened on position 2 of a three-zeker category.
        Activity details = StartApp.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(details instanceof AzkarDetailsActivity_);
        assertEquals("أذكار بعد السلام من الصلاة", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3 من 3", ((TextView) details.findViewById(R.id.tv_count_all_item)).getText().toString());
    }

    @Test
    public void unknownIdPostsNothing() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartApp.launch(application);
        // Id 99 matches no stored alarm row, so the receiver must post nothing.
        application.sendBroadcast(new Intent(application, AlarmReceiver.class).putExtra("id", 99));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    private static void alarm(int category, int zeker, Calendar time, boolean state) {
        AzkarAlarm alarm = new AzkarAlarm();
        alarm.setFk_i_category_id(category);
        alarm.setFk_i_zeker_id(zeker);
        alarm.setDt_alarm(time.getTime());
        alarm.setState(state);
        AzkarAlarm.AddAlarm(alarm);
    }
}
