package com.pelrolia.sdk;

import static org.junit.Assert.assertNotNull;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The loyalty module's home opens from the app's home screen, for a signed-in user who is not a
 * member yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoyaltyHomeTest {

    @Test
    public void homeOpensTheLoyaltyHome() throws InterruptedException {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("556677005");
        // the side menu's rewards entry, tapped
        assertNotNull(LoyaltySteps.openLoyaltyHome(activity));
    }
}
