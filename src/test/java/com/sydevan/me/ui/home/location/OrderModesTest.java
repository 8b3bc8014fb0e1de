package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * The home screen's dine-in and drive-thru tabs each choose a store that offers the mode (dine-in
 * refuses a store number no store has), and the carhop tab lists the stores that offer carhop; its
 * car details are required and saved with the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderModesTest {

    @Test
    public void dineInDriveThruAndCarhopChooseTheirStores() throws Exception {
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 10 ? (10 - hour) * 3_600_000L : 0);
        HomeActivity activity = HomeTaps.launchSignedIn("557700401");
        TabLayout tabs = activity.getHomeFragment().requireView().findViewById(R.id.tb_delivery_type);
        Screens.shot(activity, "modes-home");

        View dineIn = open(activity, tabs, 2, "DineInFragment", "Marina Walk");
        // the screen's title and its field's hint read as what they label
        assertEquals("Choose your dine-in store", ((TextView) dineIn.findViewById(R.id.tv_store_pickup_title)).getText().toString());
        assertEquals("Table number", String.valueOf(((TextInputLayout) dineIn.findViewById(R.id.til_delivery_instructions)).getHint()));
        // a store number no store has is refused with the reader's message, as pick-up's is
        Screens.tap(dineIn.findViewById(R.id.ll_manual_input_container));
        ((EditText) dineIn.findViewById(R.id.et_manual_store)).setText("7");
        Screens.tap(dineIn.findViewById(R.id.tv_manual_submit));
        Screens.shot(activity, "modes-dinein-unknown-number");
        assertEquals("No store has this number", ShadowToast.getTextOfLatestToast());
        Screens.tap(dineIn.findViewById(R.id.btn_pickup_proceed));
        assertStore(4, 101);
        // the chosen mode's tab is told apart from the others: its label alone is red
        Screens.shot(activity, "modes-home-dinein");
        assertEquals(0xFFD32F2F, label(tabs, 2).getCurrentTextColor());
        assertEquals(0xFF000000, label(tabs, 0).getCurrentTextColor());

        View driveThru = open(activity, tabs, 3, "DriveThruFragment", "Downtown Boulevard");
        Screens.tap(driveThru.findViewById(R.id.btn_pickup_proceed));
        assertStore(5, 102);
        assertEquals("DRIVE-THRU FROM", ((TextView) activity.getHomeFragment().requireView().findViewById(R.id.tv_deliver_to)).getText().toString());

        // carhop lists the city's stores that offer it; the car details are asked for, then saved with the store
        View carhop = open(activity, tabs, 4, "CarhopFragment", "Marina Walk");
        assertEquals(1, ((RecyclerView) carhop.findViewById(R.id.rv_stores)).getChildCount());
        Screens.tap(carhop.findViewById(R.id.btn_pickup_proceed));
        assertEquals("Please enter the bay or car number", String.valueOf(((TextInputLayout) carhop.findViewById(R.id.til_delivery_instructions)).getError()));
        ((EditText) carhop.findViewById(R.id.tv_delivery_instructions)).setText("Red coupe, bay 2");
        Screens.tap(carhop.findViewById(R.id.btn_pickup_proceed));
        assertStore(1, 101);
        assertEquals("CARHOP", PrefManager.getInstance().getSavedAddress().getStore().getAddressSubType());
        assertEquals("Red coupe, bay 2", PrefManager.getInstance().getSavedAddress().getStore().getDeliveryInstructions());
        Screens.shot(activity, "modes-home-carhop");

        // dine-in with table 12 typed: the checkout shows the table the order is served to
        dineIn = open(activity, tabs, 2, "DineInFragment", "Marina Walk");
        ((EditText) dineIn.findViewById(R.id.tv_delivery_instructions)).setText("12");
        Screens.tap(dineIn.findViewById(R.id.btn_pickup_proceed));
        Screens.addFirstProduct(activity);
        assertEquals("12", ((TextView) MenuSteps.openCheckout(activity).findViewById(R.id.tv_delivery_instruction)).getText().toString());
    }

    /** Taps the mode's tab and picks Dubai and the store on the screen it opens. */
    static View open(HomeActivity activity, TabLayout tabs, int tab, String tag, String store) throws Exception {
        tabs.getTabAt(tab).view.performClick();
        Screens.settle();
        View screen = activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        HomeTaps.pick((AutoCompleteTextView) screen.findViewById(R.id.et_city_auto), "Dubai", "Dubai");
        HomeTaps.pick((AutoCompleteTextView) screen.findViewById(R.id.et_store_auto), "", store);
        Screens.shot(activity, "modes-" + tag);
        return screen;
    }

    static TextView label(TabLayout tabs, int tab) {
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_tab_text);
    }

    static void assertStore(int deliveryType, int storeId) {
        SavedAddress saved = PrefManager.getInstance().getSavedAddress();
        assertEquals(deliveryType, saved.getDeliveryType());
        assertEquals(storeId, saved.getStore().getStoreId());
    }
}
