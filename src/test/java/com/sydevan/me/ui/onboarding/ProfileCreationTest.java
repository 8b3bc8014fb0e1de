package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import app.core.common.shared.support.internal.AppComponent;

import com.kfc.me.R;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * A number the server does not know signs in by its code and lands on profile creation, whose
 * empty name and bad e-mail are refused on the fields; name and e-mail given, the profile is saved
 * and the home screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class ProfileCreationTest {

    /**
     * A touch on the screen has the activity check the field in focus, then the button takes the
     * tap. Robolectric's window reports no view in focus to the activity, so the check is handed
     * the focused field here, as the activity's touch-down would.
     */
    static void tapSave(OnBoardingActivity activity) throws InterruptedException {
        CreateProfileFragment screen = (CreateProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        screen.validateField(activity.getWindow().getDecorView().findFocus() != null
                ? activity.getWindow().getDecorView().findFocus() : screen.requireView().findFocus());
        // the button takes taps again a second after the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.bt_save).performClick();
        Screens.settle();
    }

    @Test
    public void aNewNumberCreatesItsProfile() throws Exception {
        OnBoardingActivity activity = Onboarding.signInScreen();
        OTPVerificationFragment codeScreen = Onboarding.requestCode(activity, "503141592");
        Onboarding.enterCode(codeScreen, TestApp.server.issuedOtp(codeScreen.otpId));
        assertNull(shadowOf(activity).getNextStartedActivity());
        EditText name = activity.findViewById(R.id.et_name);
        EditText email = activity.findViewById(R.id.et_email);
        assertNotNull(name);

        name.requestFocus();
        tapSave(activity);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.tl_name)).getError());
        assertFalse(activity.loaderDialog != null && activity.loaderDialog.isShowing());
        name.setText("Sara Ali");
        email.setText("sara@");
        email.requestFocus();
        tapSave(activity);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.tl_email)).getError());
        Screens.shot(activity, "profile-errors");

        email.setText("sara@example.com");
        // the number's field of this screen: the sign-in screen below has one too
        ((EditText) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView()
                .findViewById(R.id.et_mobile_number)).setText("503141592");
        tapSave(activity);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the wait Save showed closes with the answer, before the screen ends
        assertFalse(activity.loaderDialog.isShowing());
        UserModel onServer = AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData().get(0);
        assertEquals("Sara Ali", onServer.getName());
        assertEquals("sara@example.com", onServer.getEmail());
    }
}
