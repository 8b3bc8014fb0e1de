package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.api.ApiService;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * A user signed in with a number the server did not know creates the profile from the home
 * screen: the server's user and the app's stored user then carry the name and e-mail given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ProfileTest {

    @Test
    public void theProfileCreatedReachesTheServerAndTheApp() throws InterruptedException, IOException {
        // the new user signs in by phone with the code the server sent, and the home screen opens
        OnBoardingActivity signIn = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Screens.settle();
        String number = "503141592";
        ((EditText) signIn.findViewById(R.id.et_mobile_number)).setText(number);
        signIn.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        String code = TestApp.server.lastOtpFor(PrefManager.getDefaultCountryCode(), number);
        View otpScreen = signIn.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment").getView();
        int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) otpScreen.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        otpScreen.findViewById(R.id.bt_verify).performClick();
        Screens.settle();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        Screens.settle();

        // the side menu's profile: the number, name and e-mail are given and saved
        activity.openProfile();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, profile).setup().get();
        Screens.settle();
        ((EditText) onBoarding.findViewById(R.id.et_mobile_number)).setText(number);
        ((EditText) onBoarding.findViewById(R.id.et_name)).setText("Sara Ali");
        ((EditText) onBoarding.findViewById(R.id.et_email)).setText("sara@example.com");
        onBoarding.findViewById(R.id.bt_save).performClick();
        Screens.settle();
        // the screen closes with the result the home reloads on for a signed-in user
        assertEquals(103, shadowOf(onBoarding).getResultCode());

        ApiService api = AppComponent.getInstance().apiServiceManager.apiService;
        UserModel onServer = api.getProfileData().execute().body().getData().get(0);
        assertEquals("Sara Ali", onServer.getName());
        assertEquals("sara@example.com", onServer.getEmail());
        UserModel stored = PrefManager.getInstance().getUser();
        assertEquals("Sara Ali", stored.getName());
        assertEquals("sara@example.com", stored.getEmail());
    }
}
