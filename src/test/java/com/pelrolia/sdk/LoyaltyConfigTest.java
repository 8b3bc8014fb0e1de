package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The loyalty config the sign-in screen loads from the loyalty backend (the local stand-in server)
 * reaches the SDK's preferences: the redemption threshold and the walkthrough's steps; the home
 * card's animation it names is fetched into the animation cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoyaltyConfigTest {

    @Test
    public void signInScreenLoadsTheConfig() throws Exception {
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        assertEquals(0, (int) prefs.getRedemptionThreshold());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.settle();
        splash.findViewById(com.kfc.me.R.id.tv_login).performClick();
        Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        Screens.settle();

        assertEquals(100, (int) prefs.getRedemptionThreshold());
        assertNotNull(prefs.getWalkthroughData());
        assertEquals("Earn points", prefs.getWalkthroughData().getMTourList().get(0).getTitle());
        // the home card's animation, which the config names, is fetched and kept for the card
        String animation = LoyaltyLottieCacheManager.readAllCachedText(LoyaltyGlobalAppUtil.getFileKey("LoyaltyLoader.json"), splash);
        assertTrue(animation != null && animation.contains("\"layers\""));
    }
}
