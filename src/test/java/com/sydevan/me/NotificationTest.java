/*
 * A message passed straight to the messaging service must post exactly one notification, whose
 * title, text and tap target are read back from the notification manager's shadow.
 */
package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A push message the messaging service receives shows the notification its payload describes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NotificationTest {

    @Test
    public void aPushMessageShowsItsNotification() throws InterruptedException {
        // setupService creates the service the way the system would, so onMessageReceived runs on
        // a service that has gone through onCreate.
        MyFcmMessageListenerService service = Robolectric.setupService(MyFcmMessageListenerService.class);
        // The assertions below show the "nt" value becoming the title and the "nm" value becoming
        // the text.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("wzrk_pn", "true")
                .addData("nt", "Your order")
                .addData("nm", "It is on its way")
                .build());
        // Gives the service's posted work time to reach the notification manager.
        Screens.settle();

        NotificationManager manager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted, so a duplicate post from the message fails the
        // test.
        assertEquals(1, shown.size());
        assertEquals("Your order", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("It is on its way", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // A tap opens the app at its launcher screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
