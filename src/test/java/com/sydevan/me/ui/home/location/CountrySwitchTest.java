package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * On the home screen's country sheet, picking the country already selected (the default one)
 * switches nothing, and picking another switches, clearing the old country's session and store:
 * the header asks for a location again, and prices read the new country's currency.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CountrySwitchTest {

    @Test
    public void onlyAnotherCountrySwitches() throws Exception {
        PrefManager.getInstance().preferences.edit().putBoolean("isMultiCountrySupportedAndroid", true).commit();
        HomeActivity activity = Screens.pickUpHome("551122944");
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // the config's countries, kept as the home screen's location check keeps them for the sheet
        PrefManager.setCountries(AppUtils.getCountryValidations(AppComponent.getInstance().configManager));

        pick(home, "United Arab Emirates");
        assertEquals("uae", PrefManager.getCountryTag());
        assertTrue(PrefManager.getInstance().hasUserSession());
        assertEquals("AED", PrefManager.getInstance().getCurrency());

        pick(home, "Saudi Arabia");
        assertFalse(PrefManager.getInstance().hasUserSession());
        assertEquals("SELECT LOCATION", ((TextView) home.requireView().findViewById(R.id.tv_deliver_to)).getText().toString());
        assertEquals("SAR", PrefManager.getInstance().getCurrency());
        // the side menu, signed out with the session, offers Login
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.rl_guest_login).getVisibility());
    }

    /** Opens the sheet from the side menu's flag, taps the country's row and then done. */
    private static void pick(HomeFragment home, String countryName) throws InterruptedException {
        home.requireView().findViewById(R.id.iv_flag).performClick();
        Screens.settle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView countries = sheet.findViewById(R.id.rv_country_list);
        boolean shown = false;
        for (int i = 0; i < countries.getChildCount(); i++) {
            View row = countries.getChildAt(i);
            if (countryName.contentEquals(((TextView) row.findViewById(R.id.name_text)).getText())) {
                row.findViewById(R.id.container).performClick();
                shown = true;
            }
        }
        assertTrue(shown);
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();
    }
}
