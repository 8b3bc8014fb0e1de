/*
 * Drives the code screen's e-mail option from start to finish. A known number's code screen is
 * opened through the shared onboarding steps, and its countdown is cut short so the e-mail option
 * appears. Tapping it puts an e-mail screen into the activity's container, where a malformed
 * address must leave submit disabled. A good address opens a second code screen flagged as from
 * e-mail, and its issued code is typed. The profile is then read back through the app's own API
 * service to confirm the address and its verified flag.
 */
package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.core.common.shared.support.internal.AppComponent;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The code screen's e-mail option: an address that is not one keeps submit off, and the code sent
 * to a good one verifies the e-mail on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class EmailVerificationTest {

    @Test
    public void theCodeSentByEmailVerifiesTheEmail() throws Exception {
        // The number gets a server profile first, so its code leads to verification rather than to
        // profile creation.
        SignInTest.knownUser("506667778");
        OnBoardingActivity activity = Onboarding.signInScreen();
        OTPVerificationFragment codeScreen = Onboarding.requestCode(activity, "506667778");
        View view = codeScreen.requireView();
        // the countdown runs 46 s of real time on its timer thread: its last second is left
        codeScreen.secondsRemaining = 1;
        // Polls until the countdown's end has shown the e-mail option, since the timer runs off
        // the main looper.
        Screens.waitFor(() -> view.findViewById(R.id.tv_email_otp).getVisibility() == View.VISIBLE);
        view.findViewById(R.id.tv_email_otp).performClick();
        Screens.settle();

        // The e-mail screen is whatever fragment now fills the container, found by container id
        // rather than by tag.
        Fragment emailScreen = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        EditText email = emailScreen.requireView().findViewById(R.id.et_email);
        email.setText("not-an-email");
        assertFalse(emailScreen.requireView().findViewById(R.id.btn_submit).isEnabled());
        email.setText("omar.saleh@example.com");
        Screens.shot(activity, "email");
        emailScreen.requireView().findViewById(R.id.btn_submit).performClick();
        Screens.settle();

        OTPVerificationFragment emailCode = (OTPVerificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(emailCode.isFromEmail);
        Screens.shot(activity, "email-code");
        // The code is looked up by the otpId this second code screen holds, not the first
        // screen's.
        Onboarding.enterCode(emailCode, TestApp.server.issuedOtp(emailCode.otpId));

        // execute() reads the profile synchronously, so the asserts see what the server stored
        // after verification.
        UserModel onServer = AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData().get(0);
        assertEquals("omar.saleh@example.com", onServer.getEmail());
        assertEquals(1, onServer.getEmailVerified());
    }
}
