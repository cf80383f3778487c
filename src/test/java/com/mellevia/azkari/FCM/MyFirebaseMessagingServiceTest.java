/*
 * Robolectric tests that feed RemoteMessages straight into
 * MyFirebaseMessagingService.onMessageReceived and read posted notifications through the shadow
 * NotificationManager. One test covers data messages, with and without s_title; the other covers a
 * notification payload built from a raw bundle.
 */
package com.mellevia.azkari.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.modules.Splash.SplashActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push message is shown as a notification that opens the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    /**
     * Created through Robolectric's service lifecycle, so onCreate has already run before any test
     * calls it.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void dataMessageWithTitleOpensSplashAndOneWithoutShowsNothing() {
        // A data message without s_title is expected to post nothing.
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("i_ref_id", "3").addData("i_action", "1").build());
        assertEquals(0, notifications.size());

        // With s_title, exactly one notification is expected, with the title as its text and a
        // content intent aimed at SplashActivity_.
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("s_title", "ذكر جديد").addData("i_ref_id", "3").build());
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("ذكر جديد", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity_.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notificationMessageShowsItsBody() {
        Bundle bundle = new Bundle();
        // Marks the bundle as carrying a notification payload, whose body is read from gcm.n.body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "حان وقت الأذكار");
        service.onMessageReceived(new RemoteMessage(bundle));

        assertEquals(1, notifications.size());
        assertEquals("حان وقت الأذكار", notifications.getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
