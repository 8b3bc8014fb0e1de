package com.sydevan.me.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A signed-in user's home screen: it shows with the bundled home and menu, and opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class HomeTest {

    @Test
    public void homeShowsAndOpensTheMenu() throws InterruptedException {
        PrefManager.getInstance().saveAccessToken("token-of-a-signed-in-user");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment"));

        activity.openMenu();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment"));
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
