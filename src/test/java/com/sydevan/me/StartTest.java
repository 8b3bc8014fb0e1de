/*
 * Drives SplashActivity under TestApp and checks where each action leads. A click's target comes
 * from the started intent the shadow records, and the terms page from the fragment manager.
 * Fragment work runs later on the main looper, so the looper is idled before each check that
 * depends on it.
 */
package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kfc.me.R;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start: the launcher sends a new user through the splash screen to sign-in, and a
 * signed-in user straight to the home screen; the splash screen's terms open as an opaque page
 * filling the screen, under their title, and close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {

    @Test
    public void newUserSignsInFromTheSplashScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash finish what it posted on start before its sign-in text is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.tv_login).performClick();
        // The shadow records the intent instead of starting it; with none recorded this is null.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theTermsOpenOpaqueOverTheSplashScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.tv_tandc).performClick();
        // The terms fragment is added by a transaction that runs on the main looper, so it can be
        // found only after this.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment terms = splash.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(StaticPageFragment.class, terms.getClass());
        assertEquals(Color.WHITE, ((ColorDrawable) terms.requireView().getBackground()).getColor());
        // Equal heights mean the page fills the container it was put in.
        assertEquals(splash.findViewById(R.id.fl_container).getHeight(), terms.requireView().getHeight());
        // under its title; its close returns to the splash screen
        assertNotNull(Screens.findText(terms.requireView(), "Terms & Conditions"));
        terms.requireView().findViewById(R.id.iv_close).performClick();
        // Runs the close's removal before the tag lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("StaticPageFragment"));
    }

    @Test
    public void signedInUserGoesStraightHome() {
        // Saved before the splash is built, because the splash chooses during setup: the next
        // started activity is read with no idle in between.
        PrefManager.getInstance().saveAccessToken("token-of-a-signed-in-user");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
