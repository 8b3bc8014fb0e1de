package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Sign-in with a phone number from the launcher: the code screen names the number, the code the
 * server sent signs a known user in, stores the user and leads home; a code asked for again keeps
 * its id, shows the server's answer, and the new code is the one that signs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class SignInTest {

    /** A user the server knows, with a profile. */
    static void knownUser(String number) throws IOException {
        Screens.post("user-service/create-profile", "{\"name\":\"Omar Saleh\",\"email\":\"omar@example.com\"}",
                Screens.signIn(number)).close();
    }

    @Test
    public void theSentCodeSignsAKnownNumberIn() throws Exception {
        knownUser("501234567");
        OnBoardingActivity activity = Onboarding.signInScreen();
        Screens.shot(activity, "sign-in");
        OTPVerificationFragment codeScreen = Onboarding.requestCode(activity, "501234567");
        Screens.shot(activity, "code");
        Spanned detail = (Spanned) ((TextView) codeScreen.requireView().findViewById(R.id.tv_detail)).getText();
        assertTrue(detail.toString().endsWith("+971 501234567"));
        // the code and number, all of it and nothing before it, are bold
        Object bold = detail.getSpans(0, detail.length(), Object.class)[0];
        assertEquals("+971 501234567", detail.subSequence(detail.getSpanStart(bold), detail.getSpanEnd(bold)).toString());

        Onboarding.enterCode(codeScreen, TestApp.server.issuedOtp(codeScreen.otpId));

        assertFalse(PrefManager.getAuthToken().isEmpty());
        assertEquals("501234567", PrefManager.getInstance().getUser().getPhnNo());
        HomeActivity home = Onboarding.next(activity, HomeActivity.class);
        Screens.settle();
        Screens.shot(home, "home-after-sign-in");
    }

    @Test
    public void aResentCodeKeepsItsIdAndSignsIn() throws Exception {
        knownUser("502345678");
        OnBoardingActivity activity = Onboarding.signInScreen();
        OTPVerificationFragment codeScreen = Onboarding.requestCode(activity, "502345678");
        View view = codeScreen.requireView();
        String otpId = codeScreen.otpId;
        String first = TestApp.server.issuedOtp(otpId);
        assertFalse(view.findViewById(R.id.tv_resend).isEnabled());
        // the countdown runs 46 s of real time on its timer thread: its last second is left
        codeScreen.secondsRemaining = 1;
        Screens.waitFor(() -> view.findViewById(R.id.tv_resend).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_email_otp).getVisibility());
        Screens.shot(activity, "code-resend");

        view.findViewById(R.id.tv_resend).performClick();
        Screens.settle();

        assertEquals(otpId, codeScreen.otpId);
        // the server's answer to the resend is shown, a notice with no "Oops" over it; the resend is off again and grey
        assertEquals("A code has been sent to you", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_header).getVisibility());
        Screens.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "code-resent-dialog");
        assertFalse(view.findViewById(R.id.tv_resend).isEnabled());
        assertEquals(0xFF757575, ((TextView) view.findViewById(R.id.tv_resend)).getCurrentTextColor());
        String resent = TestApp.server.issuedOtp(otpId);
        if (!resent.equals(first)) {
            Onboarding.enterCode(codeScreen, first);
            assertTrue(PrefManager.getAuthToken().isEmpty());
        }
        Onboarding.enterCode(codeScreen, resent);
        assertFalse(PrefManager.getAuthToken().isEmpty());
    }
}
