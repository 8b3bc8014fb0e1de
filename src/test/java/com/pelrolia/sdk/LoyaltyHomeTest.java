package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The loyalty module's home opens from the app's home screen, for a signed-in user who is not a
 * member yet: no points, and the rewards there are to earn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyHomeTest {

    @Test
    public void homeOpensTheLoyaltyHome() throws Exception {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("556677005");
        // the side menu's rewards entry, tapped
        Fragment home = LoyaltySteps.openLoyaltyHome(activity);
        Screens.shot(activity, "nonmember-loyalty-home");
        // no points yet, the rewards there are to earn
        assertEquals("000", LoyaltySteps.points(home.requireView()));
        assertTrue(LoyaltySteps.texts(home.requireView()).containsAll(Arrays.asList("Free Fries", "Free Drink")));
        // the promoted banner shown is logged as viewed, and a tap on it as clicked
        assertEquals(Arrays.asList(true, false), Arrays.asList(analyticsLogged("ViewAcmeLoyaltyPromotedRewardBanner"), analyticsLogged("ClickedAcmeLoyaltyPromotedRewardBanner")));
        ((ViewGroup) home.requireView().findViewById(R.id.viewpager)).getChildAt(0).performClick();
        Screens.settle();
        assertTrue(analyticsLogged("ClickedAcmeLoyaltyPromotedRewardBanner"));
    }

    /** Whether an analytics event with the label was logged. */
    private static boolean analyticsLogged(String label) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.contains("=" + label));
    }
}
