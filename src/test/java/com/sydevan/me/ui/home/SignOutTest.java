/*
 * Signs in, then deletes the account on the server with the stored access token, so the session
 * becomes unknown. It then chooses a pick-up store, whose requests meet that dead session. The
 * checks cover what the app does on the refusal: token and login cleared, onboarding started, home
 * finishing.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.StorePickupTest;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * A session the server no longer knows (the account was deleted elsewhere) signs the user out at
 * the next request: the stored session ends and onboarding starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignOutTest {

    @Test
    public void anExpiredSessionSignsTheUserOut() throws Exception {
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        // Moves the server clock forward to at least 10:00 at UTC+4. At 7:15, for example, it adds
        // 3 × 3,600,000 ms.
        TestApp.server.advanceClock(hour < 10 ? (10 - hour) * 3_600_000L : 0);
        HomeActivity activity = HomeTaps.launchSignedIn("553344501");
        View home = activity.getHomeFragment().requireView();
        // Deletes the account outside the app's screens; the response is closed so its connection
        // is released.
        Screens.post("user-service/delete-account", "{\"reason\":\"The app\"}", PrefManager.getInstance().getAccessToken()).close();

        // Proceeding with a store sends the next request, which carries the dead token.
        StorePickupTest.choose(activity, home, "Dubai", "Marina Walk");
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", com.kfc.me.R.id.btn_pickup_proceed));

        // Sign-out leaves an empty token rather than none.
        assertEquals("", PrefManager.getInstance().getAccessToken());
        assertFalse(PrefManager.getInstance().isLoggedIn());
        // Onboarding is the next activity started, and the home finishes behind it.
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
