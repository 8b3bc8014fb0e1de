package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertNotNull;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen's address bar opens the saved addresses, whose add-address row opens the
 * delivery location screen with its map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LocationSelectionTest {

    @Test
    public void homeOpensSavedAddressesAndLocation() throws Exception {
        HomeActivity activity = HomeTaps.launchSignedIn("556677201");
        HomeTaps.tap(activity.getHomeFragment().requireView().findViewById(R.id.tv_address));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment"));

        HomeTaps.tap(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment").requireView().findViewById(R.id.tv_current_loc));
        com.sydevan.me.ui.home.location.addlocation.LocationFragment location =
                (com.sydevan.me.ui.home.location.addlocation.LocationFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationFragment");
        assertNotNull(location.map);
    }
}
