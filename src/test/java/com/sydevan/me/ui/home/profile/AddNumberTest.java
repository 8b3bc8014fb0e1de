package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Adding a number: an empty one shows the empty-number error; one of the country preselected for a
 * user with no profiles yet gets a code from the server, and the code screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class AddNumberTest {

    @Test
    public void aNumberGetsItsCodeAndAnEmptyOneIsRefused() throws Exception {
        HomeActivity activity = Screens.signedInHome();
        // the checkout's add-number event is the screen's only opener
        activity.openAddNumber(true);
        Screens.settle();
        View screen = activity.getSupportFragmentManager().findFragmentByTag("AddNumberFragment").requireView();
        screen.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        OrderScreens.shot(activity, "add-number-empty");
        assertEquals(PrefManager.getInstance().getPhoneNumberEmptyMessage(),
                ((TextInputLayout) screen.findViewById(R.id.tl_mobile_number)).getError().toString());

        // a number of the preselected country gets a code, and the code screen opens for it
        ((EditText) screen.findViewById(R.id.et_mobile_number)).setText("502468135");
        screen.findViewById(R.id.bt_select).performClick();
        Screens.settle();
        OrderScreens.shot(activity, "add-number-code");
        assertNotNull(TestApp.server.lastOtpFor("+971", "502468135"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("OTPVerificationFragment"));
    }
}
