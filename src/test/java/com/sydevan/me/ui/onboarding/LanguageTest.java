package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Locale;

/**
 * Arabic picked on the splash screen: the splash screen and the sign-in screen it leads to show
 * their Arabic texts, right to left, the splash naming the country in Arabic. Arabic picked on the
 * sign-in screen restarts it in Arabic, its radio on Arabic, and a number's code signs in there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class LanguageTest {

    @Test
    public void arabicTurnsTheScreensArabicAndRightToLeft() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Screens.settle();
        // the splash clip's texts move in 2 s after it starts, for 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Screens.shot(controller.get(), "splash");

        controller.get().findViewById(R.id.rb_arabic).performClick();
        assertEquals("Ar", PrefManager.getAppLanguage());
        // the screen asks to be recreated; Robolectric leaves that to the controller
        controller.recreate();
        Screens.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SplashActivity splash = controller.get();
        Screens.shot(splash, "splash-ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.getWindow().getDecorView().getLayoutDirection());
        assertEquals("تسجيل الدخول", ((TextView) splash.findViewById(R.id.tv_login)).getText().toString());
        // the country is named in Arabic, as the Arabic config names it
        assertEquals("الإمارات العربية المتحدة", ((TextView) splash.findViewById(R.id.tv_country_code)).getText().toString());

        splash.findViewById(R.id.tv_login).performClick();
        OnBoardingActivity signIn = Onboarding.next(splash, OnBoardingActivity.class);
        Screens.settle();
        Screens.shot(signIn, "sign-in-ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, signIn.getWindow().getDecorView().getLayoutDirection());
        assertEquals("احصل على الرمز", ((TextView) signIn.findViewById(R.id.bt_select)).getText().toString());
    }

    @Test
    public void arabicOnTheSignInScreenTurnsItArabic() throws Exception {
        OnBoardingActivity signIn = Onboarding.signInScreen();
        assertTrue(((RadioButton) signIn.findViewById(R.id.rb_english)).isChecked());

        signIn.findViewById(R.id.rb_arabic).performClick();
        assertEquals("Ar", PrefManager.getAppLanguage());
        OnBoardingActivity arabic = Onboarding.next(signIn, OnBoardingActivity.class);
        Screens.settle();
        Screens.shot(arabic, "sign-in-radio-ar");
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals("احصل على الرمز", ((TextView) arabic.findViewById(R.id.bt_select)).getText().toString());
        assertTrue(((RadioButton) arabic.findViewById(R.id.rb_arabic)).isChecked());

        // in Arabic a known number's code, typed on the number pad in plain digits, signs the user in
        // (parseInt reads any digits, so a code the server issued in Arabic digits is typed as plain
        // ones and refused)
        SignInTest.knownUser("503456789");
        OTPVerificationFragment codeScreen = Onboarding.requestCode(arabic, "503456789");
        String code = String.format(Locale.ROOT, "%04d", Integer.parseInt(TestApp.server.issuedOtp(codeScreen.otpId)));
        Onboarding.enterCode(codeScreen, code);
        assertFalse(PrefManager.getAuthToken().isEmpty());
        assertEquals("503456789", PrefManager.getInstance().getUser().getPhnNo());
    }
}
