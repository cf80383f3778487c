package com.mellevia.azkari.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.Calendar;

/**
 * A daily reminder at the calendar's time of day; it is scheduled on creation when state is on.
 */
public class Alarm {

    private final Calendar calendar;
    private final AlarmManager alarmManager;
    private final PendingIntent pendingIntent;
    private final int id;

    public Alarm(Calendar calendar, AlarmManager alarmManager, PendingIntent pendingIntent, int id, boolean state) {
        this.calendar = calendar;
        this.alarmManager = alarmManager;
        this.pendingIntent = pendingIntent;
        this.id = id;
        // State off does nothing here; it does not cancel a schedule already made.
        if (state)
            setAlarm(true);
    }

    /**
     * On repeats the alarm every day from the next time the clock shows the calendar's hour and
     * minute, so a time stored on an earlier day does not fire at once; off cancels it.
     */
    public void setAlarm(boolean state) {
        if (!state) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        // Only the hour and minute of the calendar are used; the date is today's.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Example: at 09:00, an alarm for 08:30 is moved to 08:30 tomorrow. One for exactly now
        // also moves, since equality counts as passed.
        if (next.getTimeInMillis() <= System.currentTimeMillis())
            next.add(Calendar.DAY_OF_MONTH, 1);
        // Setting an equal PendingIntent again replaces its earlier schedule rather than adding a
        // second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
