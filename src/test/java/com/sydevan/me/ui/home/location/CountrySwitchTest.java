package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * On the home screen's country sheet, picking the country already selected (the default one)
 * switches nothing, and picking another switches, clearing the old country's session and store:
 * the header asks for a location again, and prices read the new country's currency. With the
 * device in another country, the pick-up screen's sheet switches to it, the user still signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, shadows = CountrySwitchTest.ShadowDeviceInRiyadh.class, instrumentedPackages = "com.google.android.gms.location")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountrySwitchTest {

    @Test
    public void onlyAnotherCountrySwitches() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefManager.getInstance().preferences.edit().putBoolean("isMultiCountrySupportedAndroid", true).commit();
        HomeActivity activity = Screens.pickUpHome("551122944");
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // the config's countries, kept as the home screen's location check keeps them for the sheet
        PrefManager.setCountries(AppUtils.getCountryValidations(AppComponent.getInstance().configManager));

        pick(home, "United Arab Emirates");
        assertEquals("uae", PrefManager.getCountryTag());
        assertTrue(PrefManager.getInstance().hasUserSession());
        assertEquals("AED", PrefManager.getInstance().getCurrency());

        // the pick-up screen, opened anew in Riyadh, offers Saudi Arabia; there it offers Olaya Street
        TabLayout tabs = home.requireView().findViewById(R.id.tb_delivery_type);
        tabs.getTabAt(0).view.performClick();
        activity.onBackPressed();
        Screens.tap(tabs.getTabAt(1).view);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("We are not operational in United Arab Emirates", ((TextView) sheet.findViewById(R.id.tv_des)).getText().toString());
        choose(sheet, "Saudi Arabia");
        assertFalse(sheet.isShowing());
        // the switch reloads the pick-up screen's store list, which arrives for its observers
        Result<List<PickupLocation>> stores = ((DeliveryPickupFragment) activity.getSupportFragmentManager().findFragmentByTag("DeliveryPickupFragment")).viewModel.dataSource.getPickupLiveData().getValue();
        assertTrue(stores.isSuccessful() && !stores.getData().isEmpty());
        assertEquals("ksa", PrefManager.getCountryTag());
        assertTrue(PrefManager.getInstance().hasUserSession());
        assertEquals("SAR", PrefManager.getInstance().getCurrency());
        // back home, the tabs follow Saudi Arabia's modes: with no drive-thru store there, Drive-thru opens pick-up
        activity.onBackPressed();
        Screens.tap(tabs.getTabAt(3).view);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DriveThruFragment"));
        HomeTaps.pick((AutoCompleteTextView) StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.et_city_auto), "Riyadh", "Riyadh");
        HomeTaps.pick((AutoCompleteTextView) StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.et_store_auto), "", "Olaya Street");
        Screens.shot(activity, "country-sheet-olaya");
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        assertEquals("OLAYA STREET", ((TextView) home.requireView().findViewById(R.id.tv_tag)).getText().toString());

        pick(home, "United Arab Emirates");
        assertFalse(PrefManager.getInstance().hasUserSession());
        assertEquals("SELECT LOCATION", ((TextView) home.requireView().findViewById(R.id.tv_deliver_to)).getText().toString());
        assertEquals("AED", PrefManager.getInstance().getCurrency());
        // the side menu, signed out with the session, offers Login
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.rl_guest_login).getVisibility());
    }

    /** Opens the sheet from the side menu's flag, taps the country's row and then done. */
    private static void pick(HomeFragment home, String countryName) throws InterruptedException {
        home.requireView().findViewById(R.id.iv_flag).performClick();
        Screens.settle();
        choose((BottomSheetDialog) ShadowDialog.getLatestDialog(), countryName);
    }

    private static void choose(BottomSheetDialog sheet, String countryName) throws InterruptedException {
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

    /** The fused location service (see LocationSelectionTest) with the device at Olaya Street, Riyadh. */
    @Implements(LocationServices.class)
    public static class ShadowDeviceInRiyadh {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return LocationSelectionTest.ShadowLocationServices.clientAt(24.69, 46.685);
        }
    }
}
