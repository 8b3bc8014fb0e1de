package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's address bar opens the saved addresses, whose add-address row opens the
 * delivery location screen with its map; a point confirmed there opens the address sheet, whose
 * save waits for the flat number, and the server holds the saved address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationSelectionTest {

    @Test
    public void homeOpensSavedAddressesAndLocation() throws Exception {
        HomeActivity activity = HomeTaps.launchSignedIn("556677201");
        View home = activity.getHomeFragment().requireView();
        HomeTaps.tap(home.findViewById(R.id.tv_address));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment"));

        HomeTaps.tap(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView().findViewById(R.id.tv_current_loc));
        LocationFragment location = (LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        assertNotNull(location.map);
        View screen = location.requireView();
        assertFalse(screen.findViewById(R.id.ll_no_result_popup).isShown());
        HomeTaps.shot(activity, "location");

        AutoCompleteTextView search = screen.findViewById(R.id.et_search_address);
        search.requestFocus();
        search.setText("Marina");
        HomeTaps.settle();
        // a tap on the field's drop-down row: Robolectric delivers it through the popup
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        HomeTaps.settle();
        HomeTaps.tap(screen.findViewById(R.id.btn_confirm_location));
        Fragment sheet = location.getChildFragmentManager().findFragmentByTag(LocationAddressBottomSheet.class.getName());
        View form = sheet.requireView();
        ((EditText) form.findViewById(R.id.et_building_name)).setText("Sea Breeze Residence");
        // a new address is tagged Home; the flat number left empty: save stays disabled
        assertFalse(form.findViewById(R.id.btn_continue).isEnabled());
        ((EditText) form.findViewById(R.id.et_flat_no)).setText("1204");
        HomeTaps.shot(form.getRootView(), "location-sheet");
        assertTrue(form.findViewById(R.id.btn_continue).isEnabled());
        HomeTaps.tap(form.findViewById(R.id.btn_continue));
        // the store serving the point is another than the chosen one: the cart-drop question
        HomeTaps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(HomeTaps.get("address-service/addresses").contains("Sea Breeze Residence"));
    }
}
