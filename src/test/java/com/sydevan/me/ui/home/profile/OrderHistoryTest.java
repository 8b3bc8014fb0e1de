package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in user's order history and profile open from the home screen; the profile is the
 * onboarding screen that edits it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OrderHistoryTest {

    @Test
    public void homeOpensTheOrderHistoryAndTheProfile() throws InterruptedException {
        HomeActivity activity = Screens.signedInHome();
        activity.openOrderHistory();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment"));

        activity.openProfile();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), profile.getComponent().getClassName());
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, profile).setup().get();
        Screens.settle();
        assertNotNull(onBoarding.getSupportFragmentManager().findFragmentByTag("CreateProfileFragment"));
    }
}
