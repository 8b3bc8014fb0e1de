package com.sydevan.me.ui.home;

import static org.junit.Assert.assertNotNull;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        HomeActivity activity = Screens.signedInHome();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment"));

        activity.openMenu();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment"));
    }
}
