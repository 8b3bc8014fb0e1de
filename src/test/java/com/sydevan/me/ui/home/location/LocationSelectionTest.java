package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's address bar opens the saved addresses, whose add-address row opens the
 * delivery location screen with its map, no search result popup before any search.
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
    }
}
