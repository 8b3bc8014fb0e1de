package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CountryChangeObserver;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationObserver;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.NonServiceableCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/**
 * The home screen's address bar opens the saved addresses, whose add-address row opens the
 * delivery location screen with its map, whose address field names the point the map is moved to
 * ("Locate me" moves it to the device); a point confirmed there opens the address sheet, whose
 * save waits for the flat number, and the server holds the saved address. Two addresses saved so
 * are listed, as is one the server held before; a row's menu edits one and deletes the other, which
 * its NOT SURE keeps. An empty building name, and a point no store delivers to, are refused; a point
 * in the other country offers a switch to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationSelectionTest {

    @Test
    public void homeOpensSavedAddressesAndLocation() throws Exception {
        HomeActivity activity = HomeTaps.launchSignedIn("556677201");
        View home = activity.getHomeFragment().requireView();
        // no place chosen yet: the header asks for one
        assertEquals("SELECT LOCATION", ((TextView) home.findViewById(R.id.tv_deliver_to)).getText().toString());
        assertEquals("Get accurate pricing and menu listing", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        Screens.tap(home.findViewById(R.id.tv_address));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment"));

        Screens.tap(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView().findViewById(R.id.tv_current_loc));
        LocationFragment location = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        assertNotNull(location.map);
        assertFalse(location.requireView().findViewById(R.id.ll_no_result_popup).isShown());
        // the map dragged to Dubai Marina: Robolectric can't drag a map, so the map stand-in's camera
        // is moved, which settles it as a drag does; the address field shows the server's geocode
        location.map.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.0805, 55.1403), 17));
        Screens.settle();
        assertEquals("Marina Walk, Dubai Marina, Dubai", ((TextView) location.requireView().findViewById(R.id.tv_location)).getText().toString());
        Screens.shot(activity, "location");

        View form = sheetAt(location, "Marina");
        ((EditText) form.findViewById(R.id.et_building_name)).setText("Sea Breeze Residence");
        // a new address is tagged Home; the flat number left empty: save stays disabled
        assertFalse(form.findViewById(R.id.btn_continue).isEnabled());
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("1204");
        Screens.shot(form.getRootView(), "location-sheet");
        save(form);
        // the cart is empty: no "Items will be removed" question
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(HomeTaps.get("address-service/addresses").contains("Sea Breeze Residence"));

        // the second address, through the address bar and the saved list's add row
        Screens.tap(home.findViewById(R.id.tv_address));
        Screens.tap(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView().findViewById(R.id.tv_current_loc));
        location = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        form = sheetAt(location, "Corniche");
        ((EditText) form.findViewById(R.id.et_building_name)).setText("Khalidiya Tower");
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("37");
        save(form);
        // the wait the sheet's save showed closes with the server's answer
        assertFalse(activity.loaderDialog.isShowing());

        Screens.tap(home.findViewById(R.id.tv_address));
        View saved = activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView();
        RecyclerView list = saved.findViewById(R.id.rv_recent_address);
        Screens.shot(activity, "saved-addresses");
        assertEquals(2, list.getChildCount());
        assertNotNull(Screens.findText(list, "37, Khalidiya Tower, Corniche Road, Al Khalidiyah, Abu Dhabi"));

        // the row menu's edit opens the address on the location screen in edit mode, at its point, and
        // Confirm opens its sheet filled; the new flat number is saved on the server and the list shows
        // it, the address line as it was
        menu(list.getChildAt(0), R.id.tv_address_edit);
        LocationFragment edit = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        assertTrue(edit.isEditable);
        Screens.tap(edit.requireView().findViewById(R.id.btn_confirm_location));
        form = edit.getChildFragmentManager().findFragmentByTag(LocationAddressBottomSheet.class.getName()).requireView();
        assertEquals("37", ((EditText) form.findViewById(R.id.et_flat_no)).getText().toString());
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("38");
        Screens.shot(form.getRootView(), "location-sheet-edit");
        save(form);
        assertFalse(activity.progressDialog != null && activity.progressDialog.isShowing() || activity.loaderDialog.isShowing());
        assertTrue(HomeTaps.get("address-service/addresses").contains("\"flatNum\":\"38\""));
        list = activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView().findViewById(R.id.rv_recent_address);
        Screens.shot(activity, "saved-after-edit");
        assertNotNull(Screens.findText(list, "38, Khalidiya Tower, Corniche Road, Al Khalidiyah, Abu Dhabi"));

        // its delete asks first: NOT SURE closes the question and keeps the address; OK removes it on
        // the server and from the list
        menu(list.getChildAt(1), R.id.tv_address_delete);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(HomeTaps.get("address-service/addresses").contains("Sea Breeze Residence"));
        assertEquals(2, list.getChildCount());
        menu(list.getChildAt(1), R.id.tv_address_delete);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertFalse(HomeTaps.get("address-service/addresses").contains("Sea Breeze Residence"));
        assertEquals(1, list.getChildCount());
        assertFalse(activity.loaderDialog.isShowing());
        Screens.shot(activity, "saved-after-delete");
        // the last one deleted leaves no row
        menu(list.getChildAt(0), R.id.tv_address_delete);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        assertEquals(View.GONE, list.getVisibility());

        // a country switch that brings back no user still closes the wait; the list's observer is
        // called directly, as the server stand-in switches to every country the sheet offers
        SavedAddressFragment savedScreen = (SavedAddressFragment) activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment");
        savedScreen.showLoading();
        assertTrue(activity.loaderDialog.isShowing());
        new CountryChangeObserver(savedScreen, null, 1).onChanged(null);
        assertFalse(activity.loaderDialog.isShowing());
    }

    @Test
    public void emptyFieldsAndPointsOutsideEveryAreaAreRefused() throws Exception {
        // an address the server already holds (saved on another device) is listed
        Screens.post("address-service/addresses", "{\"country\":\"AE\",\"lat\":25.1985,\"lng\":55.2790,\"address\":\"Sheikh Mohammed bin Rashid Blvd\",\"houseNumber\":\"37\",\"building\":\"Boulevard Tower B\",\"addressTag\":\"OFFICE\"}",
                Screens.signIn("556677202")).close();
        HomeActivity activity = HomeTaps.launchSignedIn("556677202");
        Screens.tap(activity.getHomeFragment().requireView().findViewById(R.id.tv_address));
        View saved = activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView();
        assertNotNull(Screens.findText(saved.findViewById(R.id.rv_recent_address), "37, Boulevard Tower B, Sheikh Mohammed bin Rashid Blvd"));
        Screens.tap(saved.findViewById(R.id.tv_current_loc));
        LocationFragment location = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        // the building name left empty: save stays off
        View form = sheetAt(location, "Marina");
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("5");
        assertFalse(form.findViewById(R.id.btn_continue).isEnabled());

        // a point no store delivers to is refused with the service's message, and cannot be saved
        form = sheetAt(location, "Majaz");
        assertEquals("This location is outside our service area", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_building_name)).setText("Majaz Tower");
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("5");
        assertFalse(form.findViewById(R.id.btn_continue).isEnabled());
        assertFalse(HomeTaps.get("address-service/addresses").contains("Majaz"));

        // the map dragged to Riyadh (the stand-in's camera: Robolectric can't drag): its sheet names
        // both countries, and its Change country switches to Saudi Arabia, the user still signed in
        location.map.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.695, 46.685), 17));
        Screens.settle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("This location is outside United Arab Emirates. Would you like to change your country to Saudi Arabia?",
                ((TextView) sheet.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("Change country", ((TextView) sheet.findViewById(R.id.btn_change_country)).getText().toString());
        Screens.tap(sheet.findViewById(R.id.btn_change_country));
        assertEquals("ksa", PrefManager.getCountryTag());
        assertTrue(PrefManager.getInstance().hasUserSession());

        // a switch that brings back no user still closes the wait; LocationObserver's switch branch
        // is called directly, as no tap reaches it (this screen's switch goes through CountryChangeObserver)
        location.showProgress();
        assertTrue(activity.loaderDialog.isShowing());
        ContrySpecificValidation ksa = null;
        for (Object each : AppUtils.getCountryValidations(AppComponent.getInstance().menuRepository)) {
            if ("ksa".equalsIgnoreCase(((ContrySpecificValidation) each).getCountry())) ksa = (ContrySpecificValidation) each;
        }
        new LocationObserver(new NonServiceableCallback(location, ksa), ksa, 1).onChanged(null);
        assertFalse(activity.loaderDialog.isShowing());
    }

    @Test
    @Config(shadows = LocationSelectionTest.ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
    public void locateMeMovesTheMapToTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity activity = HomeTaps.launchSignedIn("556677203");
        Screens.tap(activity.getHomeFragment().requireView().findViewById(R.id.tv_address));
        Screens.tap(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView().findViewById(R.id.tv_current_loc));
        LocationFragment location = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        // the map dragged away to Dubai Marina (the stand-in's camera: Robolectric can't drag), then
        // "Locate me" brings it back to the device, at the Downtown store
        location.map.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.0805, 55.1403), 17));
        Screens.settle();
        Screens.tap(location.requireView().findViewById(R.id.iv_fetch_location));
        assertEquals("Downtown, Dubai", ((TextView) location.requireView().findViewById(R.id.tv_location)).getText().toString());
        Screens.shot(activity, "location-locate-me");
    }

    /**
     * Stands in for the fused location service, which Google Play services answers and Robolectric
     * lacks (so neither its shadows nor the client's mock mode reach it): the client reports the
     * device at the Downtown store.
     */
    @Implements(LocationServices.class)
    public static class ShadowLocationServices {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return clientAt(25.1972, 55.2744);
        }

        /** A client that reports the device at the place. */
        public static FusedLocationProviderClient clientAt(double latitude, double longitude) {
            Location device = new Location("fused");
            device.setLatitude(latitude);
            device.setLongitude(longitude);
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class},
                    (proxy, method, args) -> Tasks.forResult(method.getName().equals("getLastLocation") ? device : null));
        }
    }

    /** The place searched for is picked from the drop-down and confirmed; the address sheet opens. */
    static View sheetAt(LocationFragment location, String place) throws InterruptedException {
        View screen = location.requireView();
        AutoCompleteTextView search = screen.findViewById(R.id.et_search_address);
        search.requestFocus();
        search.setText(place);
        Screens.settle();
        // a tap on the field's drop-down row: Robolectric delivers it through the popup
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        Screens.settle();
        Screens.tap(screen.findViewById(R.id.btn_confirm_location));
        Fragment sheet = location.getChildFragmentManager().findFragmentByTag(LocationAddressBottomSheet.class.getName());
        return sheet == null ? null : sheet.requireView();
    }

    /** Save; the cart is empty, so the address is saved without the cart-drop question. */
    static void save(View form) throws InterruptedException {
        assertTrue(form.findViewById(R.id.btn_continue).isEnabled());
        Screens.tap(form.findViewById(R.id.btn_continue));
    }

    /** The row's more button opens its menu, whose entry is tapped. */
    static void menu(View row, int entry) throws InterruptedException {
        Screens.tap(row.findViewById(R.id.iv_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(entry));
    }
}
