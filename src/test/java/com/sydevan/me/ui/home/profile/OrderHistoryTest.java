package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertNotNull;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in user's order history opens from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OrderHistoryTest {

    @Test
    public void homeOpensTheOrderHistory() throws InterruptedException {
        HomeActivity activity = Screens.signedInHome();
        activity.openOrderHistory();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment"));
    }
}
