package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A store's link opens the store's sheet over the home screen: a pick-up store's names the store
 * and asks nothing of a car, a carhop link's asks for the car details and holds its button until
 * they are typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreSheetTest {

    @Test
    public void onlyACarhopLinkAsksForTheCar() throws Exception {
        MenuSteps.launchAtTen("558807104").finish();

        Dialog store = open("fromStore");
        assertEquals("Marina Walk", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals(View.GONE, store.findViewById(R.id.cl_carhop_cont).getVisibility());
        store.dismiss();

        Dialog carhop = open("carhop");
        Screens.shot(carhop.getWindow().getDecorView(), "store-sheet-carhop");
        assertEquals(View.VISIBLE, carhop.findViewById(R.id.cl_carhop_cont).getVisibility());
        assertEquals("We will bring your order to your car", ((TextView) carhop.findViewById(R.id.tv_hint_bottom)).getText().toString());
        View submit = carhop.findViewById(R.id.btn_order_now);
        assertFalse(submit.isEnabled());
        ((TextView) carhop.findViewById(R.id.et_carhop)).setText("White sedan A 12345");
        assertTrue(submit.isEnabled());
    }

    /** The link of store 101 of that type, opened through the launcher's VIEW filter. */
    static Dialog open(String type) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://order.sydevan.me/store?countryId=UAE&storeId=101&type=" + type))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Screens.settle();
        Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        Screens.settle();
        Screens.settle();
        return Screens.dialog();
    }
}
