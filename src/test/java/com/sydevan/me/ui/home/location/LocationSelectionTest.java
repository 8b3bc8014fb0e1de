package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertNotNull;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home screen's order modes lead to location selection: a delivery location, or a saved
 * address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LocationSelectionTest {

    @Test
    public void homeOpensLocationAndSavedAddresses() throws InterruptedException {
        HomeActivity activity = Screens.signedInHome();
        activity.openDeliveryOptions();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LocationFragment"));

        activity.openAddressPicker();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SavedAddressFragment"));
    }
}
