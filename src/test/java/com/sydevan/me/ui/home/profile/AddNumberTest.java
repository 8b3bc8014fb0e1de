package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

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

/** With no country preselected, adding an empty number shows the empty-number error. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class AddNumberTest {

    @Test
    public void anEmptyNumberIsRefused() throws Exception {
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
    }
}
