package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A code other than the one the server sent signs nobody in: the OTP screen stays with the
 * server's refusal, and no session is stored. An empty or short number asks for no code and
 * shows its error on the field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WrongCodeTest {

    @Test
    public void aWrongCodeIsRefused() throws InterruptedException {
        OnBoardingActivity activity = Onboarding.signInScreen();
        OTPVerificationFragment otpScreen = Onboarding.requestCode(activity, "509876543");
        String code = TestApp.server.issuedOtp(otpScreen.otpId);
        Onboarding.enterCode(otpScreen, code.equals("1111") ? "2222" : "1111");

        assertEquals("Invalid OTP", ((FailureResponse) otpScreen.viewModel.failureEvent.getValue().peekContent()).getMessage());
        assertTrue(PrefManager.getAuthToken().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmptyOrShortNumberAsksForNoCode() throws InterruptedException {
        OnBoardingActivity activity = Onboarding.signInScreen();
        TextInputLayout field = activity.findViewById(R.id.tl_phone_number);
        for (String number : new String[]{"", "50123"}) {
            assertNull(Onboarding.requestCode(activity, number));
            assertNotNull(field.getError());
            // Get code keeps the light grey of a button that is off
            assertEquals(0xFFBDBDBD, ((GradientDrawable) activity.findViewById(R.id.bt_select).getBackground()).getColor().getDefaultColor());
        }
    }
}
