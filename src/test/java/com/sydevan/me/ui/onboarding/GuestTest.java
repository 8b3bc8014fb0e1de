/*
 * Opens the sign-in screen through the shared onboarding steps and taps skip. After the main
 * looper settles, it checks that the server issued a non-empty auth token, that the guest status
 * is 1 and that home is the started activity.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Skipping sign-in on the sign-in screen continues as a guest the server signed in, at home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GuestTest {

    @Test
    public void skipContinuesAsAGuest() throws Exception {
        OnBoardingActivity activity = Onboarding.signInScreen();
        activity.findViewById(R.id.tv_skip_continue).performClick();
        Screens.settle();

        assertFalse(PrefManager.getAuthToken().isEmpty());
        assertEquals(1, PrefManager.getInstance().getGuestStatus());
        // getNextStartedActivity removes and returns the oldest started intent, so home must be
        // the first activity the skip started.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
