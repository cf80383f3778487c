/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens the splash activity when tapped. onMessageReceived chooses the text to show and passes it
 * to sendNotification. If the message has a notification payload and no data, the notification
 * body is shown. If it has data, with or without a notification payload, the data's s_title is
 * shown. sendNotification builds the notification according to the API level, adds a wearable
 * action, and on Android 8 and above registers the channel before posting.
 */
package com.mellevia.azkari.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mellevia.azkari.R;
import com.mellevia.azkari.modules.Splash.SplashActivity_;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Fixed request code for the PendingIntent shared by the wearable actions.
     */
    private static final int WEAR_REQUEST_CODE = 234;
    /**
     * Channel id need for Android 8 and above
     */
    private static final String CHANNEL_ID = "channel id";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Data: " + remoteMessage.getData());
        // When a notification payload comes with a non-empty data map, the data's s_title is shown
        // instead of the notification body.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            if (remoteMessage.getData().size() > 0) {
                // The JSONObject wraps a map of strings, so getInt converts a numeric string such
                // as "5" to 5, and a non-numeric value throws JSONException.
                JSONObject json = new JSONObject(remoteMessage.getData()); // remoteMessage.getData(); is <Key, Value> map
                int id = 0, action = 0;
                String title = null;
                try {
                    if (json.has("i_ref_id"))
                        id = json.getInt("i_ref_id");
                    if (json.has("i_action"))
                        action = json.getInt("i_action");
                    if (json.has("s_title"))
                        title = json.getString("s_title");
                } catch (JSONException e) {
                    // sendNotification runs after this catch, so a parse failure still leads to
                    // the call with whatever was read. For example, i_ref_id="abc" throws first,
                    // leaving id 0 and title null, and sendNotification then returns without
                    // posting.
                    e.printStackTrace();
                }
                sendNotification(title, id, action);
            } else {
                // A message without data passes -1 for both the reference id and the action.
                sendNotification(remoteMessage.getNotification().getBody(), -1, -1);
            }
        } else if (remoteMessage.getData().size() > 0) {
            JSONObject json = new JSONObject(remoteMessage.getData()); // remoteMessage.getData(); is <Key, Value> map
            int id = 0, action = 0;
            String title = null;
            try {
                if (json.has("i_ref_id"))
                    id = json.getInt("i_ref_id");
                if (json.has("i_action"))
                    action = json.getInt("i_action");
                if (json.has("s_title"))
                    title = json.getString("s_title");
                // This call sits inside the try, so any JSONException here means no call is made
                // at all, which differs from the branch above.
                sendNotification(title, id, action);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called if FCM registration token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the FCM registration
     * token is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, int _iRefId, int iAction) {
        // A null or empty text posts nothing, so a data message without s_title shows no
        // notification.
        if (messageBody == null || messageBody.isEmpty())
            return ;
        Intent intent = new Intent(this, SplashActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A unique action string per call makes each Intent distinct for PendingIntent matching.
        // Together with the random request code and FLAG_ONE_SHOT, each notification gets its own
        // single-use tap intent.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // alarmSound is only applied in the branch for versions below Jelly Bean.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // The channel id passed here only matters from Android 8, where it must match the
            // channel created below.
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            // The fixed request code with FLAG_UPDATE_CURRENT means every notification shares one
            // activity PendingIntent, updated in place.
            PendingIntent pendingIntentWrist = PendingIntent.getActivity(this, WEAR_REQUEST_CODE,
                    new Intent(this, SplashActivity_.class), PendingIntent.FLAG_UPDATE_CURRENT);

            // Action shown on wearable devices
            NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(R.drawable.ic_launcher, messageBody, pendingIntentWrist)
                    .build();
            // The wearable action is labelled with the message text and opens the splash activity
            // through the shared pendingIntentWrist.
            NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
            wearableExtender.addAction(replyAction);

            notificationBuilder.extend(wearableExtender);


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // The id is System.nanoTime() truncated to int, so successive notifications
                // usually get different ids and stack rather than replace each other.
                notificationManager.notify((int) System.nanoTime(), notificationBuilder.build());
            } else {
                CharSequence name = getString(R.string.app_name);
                String description = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level

                // Creating a channel with an id that already exists does not change its
                // importance. From Android 8 this channel's IMPORTANCE_DEFAULT, not the builder's
                // PRIORITY_HIGH, sets how the notification alerts.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);

                notificationManager.createNotificationChannel(mChannel);
                // The fixed id 14 means each new message on Android 8 and above replaces the
                // previous notification instead of adding another.
                notificationManager.notify(14, notificationBuilder.build());
            }

        } else {
            // The legacy branch renders the text as HTML, sets the ticker and sound explicitly,
            // and alerts only once if the same notification is updated.
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker(Html.fromHtml(messageBody))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(Html.fromHtml(messageBody))
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSound(alarmSound);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify((int) System.nanoTime(), notificationBuilder.build());
        }

    }
}
