package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.api.ApiService;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * A user signed in with a number the server did not know creates the profile from the home
 * screen: the server's user and the app's stored user then carry the name and e-mail given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class ProfileTest {

    @Test
    public void theProfileCreatedReachesTheServerAndTheApp() throws InterruptedException, IOException {
        // the config the launcher's splash fetches (its storage addresses among it)
        new HomeWidgetsPresenter(AppComponent.getInstance()).syncConfig();
        Screens.settle();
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

        // the profile: the number, name and e-mail are given and saved (its side menu header shows
        // once a user is stored, so the home's profile link, link type 7, opens the profile page
        // here), through the page's Edit profile row
        activity.openProfile();
        Screens.settle();
        activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment").requireView().findViewById(R.id.tv_edit_profile).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, profile).setup().get();
        Screens.settle();
        // the page stored the server's profile, so the form shows the number, verified and locked
        Screens.shot(onBoarding, "profile-edit-with-number");
        assertEquals(number, ((EditText) onBoarding.findViewById(R.id.et_mobile_number)).getText().toString());
        assertFalse(onBoarding.findViewById(R.id.et_mobile_number).isEnabled());
        ((EditText) onBoarding.findViewById(R.id.et_name)).setText("Sara Ali");
        ((EditText) onBoarding.findViewById(R.id.et_email)).setText("sara@example.com");
        onBoarding.findViewById(R.id.bt_save).performClick();
        Screens.settle();
        // opened from the profile page, the screen closes and starts the home again for the signed-in user
        assertTrue(onBoarding.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());

        ApiService api = AppComponent.getInstance().apiServiceManager.apiService;
        UserModel onServer = api.getProfileData().execute().body().getData().get(0);
        assertEquals("Sara Ali", onServer.getName());
        assertEquals("sara@example.com", onServer.getEmail());
        UserModel stored = PrefManager.getInstance().getUser();
        assertEquals("Sara Ali", stored.getName());
        assertEquals("sara@example.com", stored.getEmail());
    }

    /**
     * A user signed in with Google edits the profile: a bad e-mail shows its error; a number added
     * is verified first (the code screen names it, a wrong code is refused), and only the code the
     * server sent stores name, e-mail and number.
     */
    @Test
    public void aNumberAddedIsVerifiedBeforeTheProfileIsStored() throws Exception {
        HomeActivity activity = Screens.signedInHome();
        SocialLoginRequest google = new SocialLoginRequest();
        google.socialId = "google-maya-77";
        google.loginType = "GOOGLE";
        ApiService api = AppComponent.getInstance().apiServiceManager.apiService;
        PrefManager.getInstance().saveAccessToken(api.hitSocialLoginAPI(google).execute().headers().get("accessToken"));

        // no user is stored yet, so the side menu shows no header: the home's profile link (link type 7)
        // opens the profile page, and its Edit profile row the profile screen
        activity.openProfile();
        Screens.settle();
        activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment").requireView().findViewById(R.id.tv_edit_profile).performClick();
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Screens.settle();
        ((EditText) onBoarding.findViewById(R.id.et_name)).setText("Maya Rahman");
        ((EditText) onBoarding.findViewById(R.id.et_email)).setText("maya.at.example");
        onBoarding.findViewById(R.id.bt_save).performClick();
        Screens.settle();
        Screens.shot(onBoarding, "profile-bad-email");
        assertEquals(onBoarding.getString(R.string.email_invalid),
                ((TextInputLayout) onBoarding.findViewById(R.id.tl_email)).getError().toString());

        ((EditText) onBoarding.findViewById(R.id.et_mobile_number)).setText("501357924");
        ((EditText) onBoarding.findViewById(R.id.et_email)).setText("maya@example.org");
        onBoarding.findViewById(R.id.bt_save).performClick();
        Screens.settle();
        Screens.shot(onBoarding, "profile-code");
        assertNull(api.getProfileData().execute().body().getData().get(0).getName());
        View otpScreen = onBoarding.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment").getView();
        String detail = ((android.widget.TextView) otpScreen.findViewById(R.id.tv_detail)).getText().toString();
        assertTrue(detail, detail.endsWith("+971 501357924"));

        String code = TestApp.server.lastOtpFor("+971", "501357924");
        for (String typed : new String[]{code.equals("1111") ? "2222" : "1111", code}) {
            int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
            for (int i = 0; i < digits.length; i++) {
                ((EditText) otpScreen.findViewById(digits[i])).setText(typed.substring(i, i + 1));
            }
            otpScreen.findViewById(R.id.bt_verify).performClick();
            Screens.settle();
            UserModel onServer = api.getProfileData().execute().body().getData().get(0);
            // the wrong code stores nothing; the sent one stores the profile with its number
            assertEquals(typed.equals(code) ? "501357924" : null, onServer.getPhnNo());
            assertEquals(typed.equals(code) ? "Maya Rahman" : null, onServer.getName());
        }
        assertEquals("maya@example.org", api.getProfileData().execute().body().getData().get(0).getEmail());
    }
}
