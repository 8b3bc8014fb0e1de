package com.sydevan.me.ui.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * The onboarding tests' steps: the launcher's splash screen, its login tap to the sign-in screen,
 * a number's code requested and a code typed on the code screen.
 */
public final class Onboarding {

    private Onboarding() {
    }

    /** The manifest's launcher activity, started as the launcher does. */
    public static SplashActivity launcher() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screens.settle();
        return splash;
    }

    /** The activity that the tap started, created from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The splash screen's login tap opens the sign-in screen. */
    public static OnBoardingActivity signInScreen() throws InterruptedException {
        SplashActivity splash = launcher();
        splash.findViewById(R.id.tv_login).performClick();
        OnBoardingActivity signIn = next(splash, OnBoardingActivity.class);
        Screens.settle();
        return signIn;
    }

    /** The number typed and its code asked for: the code screen, or null when none opened. */
    public static OTPVerificationFragment requestCode(OnBoardingActivity activity, String number) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText(number);
        activity.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        return (OTPVerificationFragment) activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment");
    }

    /** The code typed into the four boxes and verified. */
    public static void enterCode(OTPVerificationFragment screen, String code) throws InterruptedException {
        View view = screen.requireView();
        int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) view.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        view.findViewById(R.id.bt_verify).performClick();
        Screens.settle();
    }
}
