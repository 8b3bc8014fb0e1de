package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Google sign-in from the sign-in screen: the tap opens Google's account chooser, and the account
 * it hands back signs in with the server. Facebook's tap opens Facebook's login screen.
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
    }

    @Test
    public void facebookOpensItsLoginScreen() throws Exception {
        OnBoardingActivity activity = Onboarding.signInScreen();
        activity.findViewById(R.id.tv_facebook).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", login.getComponent().getClassName());
    }
}
