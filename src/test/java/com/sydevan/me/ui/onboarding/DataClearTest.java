package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.kfc.me.R;
import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;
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
 * names and starts the app again at its splash screen; the home of a user picking up comes back
 * with the store and the store's menu, fetched again as the clear left only the bundled one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class DataClearTest {

    @Test
    public void aDataClearPushClearsAndRestarts() throws Exception {
        MenuSteps.pickUpAt(MenuSteps.launchAtTen("551122931"), "Marina Walk");
        MyFcmMessageListenerService service = Robolectric.setupService(MyFcmMessageListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("ClearInBackground", "[\"Favourites\",\"Cart_Purge\",\"Menu_DB\"]")
                .build());

        SplashDataClearProgressActivity screen = Robolectric.buildActivity(SplashDataClearProgressActivity.class, started(SplashDataClearProgressActivity.class)).setup().get();
        Screens.shot(screen, "data-clear");
        Screens.settle();

        assertTrue(screen.isFinishing());
        Robolectric.buildActivity(SplashActivity.class, started(SplashActivity.class)).setup();
        Screens.settle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        Screens.settle();
        Screens.shot(home, "data-clear-home");
        assertEquals("Marina Walk, Dubai", ((TextView) home.getHomeFragment().requireView().findViewById(R.id.tv_address)).getText().toString());
        View menu = MenuSteps.openMenu(home);
        Screens.shot(home, "data-clear-menu");
        assertNotNull(Screens.row(menu.findViewById(R.id.rv_menu), "Chicken Wrap"));
    }

    /**
     * The next screen of that class started: the home below kept starting its own screens while
     * the clear ran (on a device the clear screen's new task closes it), and Robolectric keeps one
     * queue of them for the whole app.
     */
    static Intent started(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
