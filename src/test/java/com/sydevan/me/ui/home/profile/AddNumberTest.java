package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kfc.me.R;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Adding a number: an empty one shows the empty-number error; one of the country preselected for a
 * user with no profiles yet gets a code from the server, and the code screen opens; a wrong code is
 * refused and the code sent verifies the number on the server and closes onto the profile page. A
 * number added then for Saudi Arabia is the user's profile there, beside the UAE one, which keeps its
 * medium, and the loyalty member's number; the side menu still offers Rewards, with its points.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class AddNumberTest {

    @Test
    public void aNumberGetsItsCodeAndAnEmptyOneIsRefused() throws Exception {
        // a user signed in with Google, with no number yet
        SocialLoginRequest google = new SocialLoginRequest();
        google.socialId = "google-omar-12";
        google.loginType = "GOOGLE";
        HomeActivity activity = OrderScreens.storedUserHome(AppComponent.getInstance().apiServiceManager.apiService
                .hitSocialLoginAPI(google).execute().headers().get("accessToken"));
        // the side menu's Settings row opens the profile page, whose Add number row opens the screen
        OrderScreens.profileRow(activity, R.id.tv_add_number);
        View screen = activity.getSupportFragmentManager().findFragmentByTag("AddNumberFragment").requireView();
        screen.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        Screens.shot(activity, "add-number-empty");
        assertEquals(PrefManager.getInstance().getPhoneNumberEmptyMessage(),
                ((TextInputLayout) screen.findViewById(R.id.tl_mobile_number)).getError().toString());

        // a number of the preselected country gets a code, and the code screen opens for it
        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("502468135");
        screen.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        Screens.shot(activity, "add-number-code");
        assertNotNull(TestApp.server.lastOtpFor("+971", "502468135"));
        View otpScreen = activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment").requireView();

        // a wrong code is refused; the code the server sent verifies the number
        String code = TestApp.server.lastOtpFor("+971", "502468135");
        for (String typed : new String[]{code.equals("1111") ? "2222" : "1111", code}) {
            int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
            for (int i = 0; i < digits.length; i++) {
                ((EditText) otpScreen.findViewById(digits[i])).setText(typed.substring(i, i + 1));
            }
            otpScreen.findViewById(R.id.bt_verify).performClick();
            Screens.settle();
            Screens.shot(activity, "add-number-verify-" + typed.equals(code));
            UserModel onServer = AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData().get(0);
            assertEquals(typed.equals(code) ? "502468135" : null, onServer.getPhnNo());
        }
        // the number verified, the code and add-number screens close onto the profile page
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AddNumberFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProfileFragment"));

        // opened again, the page has stored the UAE profile, so Add number preselects Saudi Arabia; the
        // number verified there is the user's Saudi profile, and the UAE one keeps its number
        activity.onBackPressed();
        Screens.settle();
        OrderScreens.profileRow(activity, R.id.tv_add_number);
        screen = activity.getSupportFragmentManager().findFragmentByTag("AddNumberFragment").requireView();
        Screens.shot(activity, "add-number-saudi");
        assertEquals("+966", ((TextView) screen.findViewById(R.id.tv_country_code)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("512468135");
        screen.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        code = TestApp.server.lastOtpFor("+966", "512468135");
        otpScreen = activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment").requireView();
        int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) otpScreen.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        otpScreen.findViewById(R.id.bt_verify).performClick();
        Screens.settle();
        Screens.shot(activity, "add-number-second-country");
        List<UserModel> profiles = AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData();
        assertEquals(2, profiles.size());
        assertEquals("+971 502468135", profiles.get(0).getcCode() + " " + profiles.get(0).getPhnNo());
        assertEquals("ksa +966 512468135", profiles.get(1).getCountry() + " " + profiles.get(1).getcCode() + " " + profiles.get(1).getPhnNo());
        // the user's own profile keeps the medium it signed in by; the Saudi one was added
        assertEquals("GOOGLE ADD_NUMBER", profiles.get(0).getMedium() + " " + profiles.get(1).getMedium());
        // the loyalty member, asked with the app's loyalty token, has the number added
        JsonObject member = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.loyaltyBaseUrl() + "member")
                .header("Authorization", "Bearer " + LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getAccessToken()).build())
                .execute().body().string()).getAsJsonObject().getAsJsonObject("data");
        assertEquals("+966 512468135", member.get("cCode").getAsString() + " " + member.get("phnNo").getAsString());

        // back on the home, the side menu still offers Rewards, with the member's points beside it
        activity.onBackPressed();
        Screens.settle();
        View home = activity.getHomeFragment().requireView();
        home.findViewById(R.id.iv_menu).performClick();
        Screens.settle();
        Screens.shot(activity, "add-number-side-menu");
        assertTrue(home.findViewById(R.id.ll_rewards).isShown());
        TextView points = home.findViewById(R.id.tv_rewards_points);
        assertEquals(member.getAsJsonObject("pointMetrics").get("pointBalance").getAsInt() + " Points", points.isShown() ? points.getText().toString() : null);
    }
}
