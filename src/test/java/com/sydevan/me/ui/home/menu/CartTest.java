package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertNotNull;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cart opens from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CartTest {

    @Test
    public void homeOpensTheCart() throws InterruptedException {
        HomeActivity activity = Screens.signedInHome();
        activity.openCart();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CartFragment"));
    }
}
