package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A code other than the one the server sent signs nobody in: the OTP screen stays with the
 * server's refusal, and no session is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WrongCodeTest {

    @Test
    public void aWrongCodeIsRefused() throws InterruptedException {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Screens.settle();
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText("509876543");
        activity.findViewById(R.id.bt_select).performClick();
        Screens.settle();

        String code = TestApp.server.lastOtpFor(PrefManager.getDefaultCountryCode(), "509876543");
        String wrong = code.equals("1111") ? "2222" : "1111";
        OTPVerificationFragment otpScreen = (OTPVerificationFragment) activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment");
        View view = otpScreen.getView();
        int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) view.findViewById(digits[i])).setText(wrong.substring(i, i + 1));
        }
        view.findViewById(R.id.bt_verify).performClick();
        Screens.settle();

        assertEquals("Invalid OTP", ((FailureResponse) otpScreen.viewModel.failureEvent.getValue().peekContent()).getMessage());
        assertTrue(PrefManager.getAuthToken().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
