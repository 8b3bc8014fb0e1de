package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashDataClearProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A data-clear push while the app is open shows the data-clear screen, which clears what the push
 * names and starts the app again at its splash screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class DataClearTest {

    @Test
    public void aDataClearPushClearsAndRestarts() throws Exception {
        Onboarding.launcher();
        MyFcmMessageListenerService service = Robolectric.setupService(MyFcmMessageListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("ClearInBackground", "[\"Favourites\",\"Cart_Purge\"]")
                .build());

        Intent clear = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (clear != null && !SplashDataClearProgressActivity.class.getName().equals(clear.getComponent().getClassName())) {
            clear = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        SplashDataClearProgressActivity screen = Robolectric.buildActivity(SplashDataClearProgressActivity.class, clear).setup().get();
        Screens.shot(screen, "data-clear");
        Screens.settle();

        assertTrue(screen.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
