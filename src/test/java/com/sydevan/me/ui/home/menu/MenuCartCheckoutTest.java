package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * From the home screen the menu, the search, the cart and, from the cart, the server's deals and the
 * checkout open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MenuCartCheckoutTest {

    @Test
    public void menuSearchCartAndCheckoutOpen() throws InterruptedException {
        HomeActivity activity = Screens.signedInHome();
        activity.openMenu();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment"));

        activity.openSearch();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchItemFragment"));

        activity.openCart();
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CartFragment"));

        activity.onDealDetail(null);
        Screens.settle();
        DealsAndOffersFragment deals = (DealsAndOffersFragment) activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment");
        assertTrue(deals.dealsAdapter.getItemCount() > 0);

        activity.onCheckoutRequested(new ArrayList<>(), null, 0, "", false, null);
        Screens.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CheckOutFragment"));
    }
}
