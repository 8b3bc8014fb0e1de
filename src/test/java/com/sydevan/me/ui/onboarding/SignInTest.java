package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.kfc.me.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign-in with a phone number: the server sends a code, the OTP screen opens, and the code the
 * server sent signs the user in and leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SignInTest {

    @Test
    public void phoneNumberAndTheSentCodeSignTheUserIn() throws InterruptedException {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        settle();
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText("501234567");
        activity.findViewById(R.id.bt_select).performClick();
        settle();

        String code = TestApp.server.lastOtpFor(PrefManager.getDefaultCountryCode(), "501234567");
        assertNotNull(code);
        View otpScreen = activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment").getView();
        int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) otpScreen.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        otpScreen.findViewById(R.id.bt_verify).performClick();
        settle();

        assertFalse(PrefManager.getAuthToken().isEmpty());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lets the backend answer and the main thread deliver the answers.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
