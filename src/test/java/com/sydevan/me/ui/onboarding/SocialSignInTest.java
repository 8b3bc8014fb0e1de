package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Google and Facebook sign-in from the sign-in screen: each tap opens its service's screen, and the
 * account or login it hands back signs in with the server and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SocialSignInTest {

    @Test
    public void aGoogleAccountSignsIn() throws Exception {
        OnBoardingActivity activity = Onboarding.signInScreen();
        activity.findViewById(R.id.tv_google).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", chooser.intent.getComponent().getClassName());

        // the chooser, a Google service this machine has not, answers as it does with the account
        // (its account restored from the JSON form the library stores accounts in)
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-1001\",\"email\":\"sara@example.com\",\"displayName\":\"Sara Ali\","
                + "\"expirationTime\":" + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"g-1001\",\"grantedScopes\":[]}");
        Intent picked = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
        Screens.settle();

        assertFalse(PrefManager.getAuthToken().isEmpty());
        assertEquals("sara@example.com", PrefManager.getInstance().getUser().getEmail());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFacebookLoginSignsIn() throws Exception {
        OnBoardingActivity activity = Onboarding.signInScreen();
        activity.findViewById(R.id.tv_facebook).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());

        // Facebook's login screen needs Facebook's servers; it answers as it does after a login,
        // with the SDK's result for the request it was started with and the user's token
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "fb-2002", request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, result);
        Screens.settle();

        assertFalse(PrefManager.getAuthToken().isEmpty());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
