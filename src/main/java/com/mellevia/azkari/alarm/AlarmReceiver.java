/*
 * Turns a fired daily reminder into a notification. It loads the AzkarAlarm named by the intent,
 * then its Category and that category's azkar, and uses the stored zeker index to pick the text.
 * Tapping the notification opens the details screen at that index. The alarm's id serves both as
 * the tap intent's request code and as the notification id.
 */
package com.mellevia.azkari.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Azkar;
import com.mellevia.azkari.db.tables.AzkarAlarm;
import com.mellevia.azkari.db.tables.Category;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;

import java.util.List;

/**
 * Receives a reminder's daily alarm (extra "id", the AzkarAlarm's id) and posts a notification
 * that opens its zeker.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "azkar alarms";

    @Override
    public void onReceive(Context context, Intent intent) {
        AzkarAlarm alarm = AzkarAlarm.getById(intent.getIntExtra("id", -1));
        // Stops quietly when no alarm or no category matches; a missing "id" extra looks up -1.
        if (alarm == null)
            return;
        Category category = Category.getById(alarm.getFk_i_category_id());
        if (category == null)
            return;
        // The zeker id is the index into the category's azkar, as on the reminders list.
        int index = alarm.getFk_i_zeker_id();
        List<Azkar> azkars = Azkar.getAllByCategoryId(category.getI_category_id());
        // An index past the end gives empty text. For example, a category of 5 azkar with index 7
        // still posts, titled only with the category name.
        String text = index < azkars.size() ? azkars.get(index).getS_azkar_name() : "";

        Intent open = AzkarDetailsActivity_.intent(context).category(category).index(index).get();
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A per-alarm request code keeps reminders' tap intents apart, since intents that differ
        // only in extras would match; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarm.getI_pk_id(), open, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so repeating this on every
            // alarm only ensures it exists; below API 26 the builder ignores the channel id.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.notifictios),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(category.getS_category_name())
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Reusing the alarm id means the next day's notice replaces one still showing instead of
        // adding a second.
        notificationManager.notify(alarm.getI_pk_id(), builder.build());
    }
}
