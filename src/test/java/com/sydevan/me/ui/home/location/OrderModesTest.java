package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * The home screen's dine-in and drive-thru tabs each choose a store that offers the mode, and the
 * carhop tab lists the stores that offer carhop.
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
        HomeTaps.shot(activity, "modes-home");

        View dineIn = open(activity, tabs, 2, "DineInFragment", "Marina Walk");
        HomeTaps.tap(dineIn.findViewById(R.id.btn_pickup_proceed));
        assertStore(4, 101);

        View driveThru = open(activity, tabs, 3, "DriveThruFragment", "Downtown Boulevard");
        HomeTaps.tap(driveThru.findViewById(R.id.btn_pickup_proceed));
        assertStore(5, 102);

        // carhop lists the city's stores that offer it
        View carhop = open(activity, tabs, 4, "CarhopFragment", "Marina Walk");
        assertEquals("Marina Walk", ((AutoCompleteTextView) carhop.findViewById(R.id.et_store_auto)).getText().toString());
    }

    /** Taps the mode's tab and picks Dubai and the store on the screen it opens. */
    static View open(HomeActivity activity, TabLayout tabs, int tab, String tag, String store) throws Exception {
        tabs.getTabAt(tab).view.performClick();
        HomeTaps.settle();
        View screen = activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        HomeTaps.pick((AutoCompleteTextView) screen.findViewById(R.id.et_city_auto), "Dubai", "Dubai");
        HomeTaps.pick((AutoCompleteTextView) screen.findViewById(R.id.et_store_auto), "", store);
        HomeTaps.shot(activity, "modes-" + tag);
        return screen;
    }

    static void assertStore(int deliveryType, int storeId) {
        SavedAddress saved = PrefManager.getInstance().getSavedAddress();
        assertEquals(deliveryType, saved.getDeliveryType());
        assertEquals(storeId, saved.getStore().getStoreId());
    }
}
