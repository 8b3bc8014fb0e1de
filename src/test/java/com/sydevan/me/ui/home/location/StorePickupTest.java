package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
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
 * From the home screen's pick-up tab a store is chosen by city and name, with its hours in the
 * store's own time; proceeding makes it the home screen's store, and a second visit chooses
 * another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorePickupTest {

    @Test
    public void pickUpStoresAreChosenOneAfterTheOther() throws Exception {
        // the stores open at 8 and 9 Dubai time (UTC+4): a run at night picks up in the morning
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 10 ? (10 - hour) * 3_600_000L : 0);
        HomeActivity activity = HomeTaps.launchSignedIn("558800301");
        View home = activity.getHomeFragment().requireView();

        choose(activity, home, "Marina Walk");
        assertEquals("OPENING HOURS 08:00 am - 12:00 am", text(activity, "DeliveryPickupFragment", R.id.tv_store_status));
        HomeTaps.tap(view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        HomeTaps.shot(activity, "pickup-home");
        assertEquals("MARINA WALK", ((TextView) home.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("Marina Walk, Dubai", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(101, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());

        choose(activity, home, "Downtown Boulevard");
        HomeTaps.tap(view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        assertEquals("DOWNTOWN BOULEVARD", ((TextView) home.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals(102, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
    }

    /** The pick-up tab (after the delivery tab, so that it is picked anew), then Dubai and the store. */
    static void choose(HomeActivity activity, View home, String store) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tb_delivery_type);
        tabs.getTabAt(0).view.performClick();
        activity.onBackPressed();
        HomeTaps.settle();
        tabs.getTabAt(1).view.performClick();
        HomeTaps.settle();
        HomeTaps.shot(activity, "pickup-open");
        HomeTaps.pick((AutoCompleteTextView) view(activity, "DeliveryPickupFragment", R.id.et_city_auto), "Dubai", "Dubai");
        HomeTaps.pick((AutoCompleteTextView) view(activity, "DeliveryPickupFragment", R.id.et_store_auto), "", store);
        HomeTaps.shot(activity, "pickup-chosen");
    }

    static View view(HomeActivity activity, String tag, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    static String text(HomeActivity activity, String tag, int id) {
        return ((TextView) view(activity, tag, id)).getText().toString();
    }
}
