/*
 * Drives a code sign-in from the launcher in each test, each with its own number, and checks the
 * resulting home through its views and the stored preferences. The first test sets the server
 * clock, then walks home tabs, store pick-up and cart in that order, since each step opens the
 * screen the next one reads. The second opens the side menu and reads the profile rows. tabText
 * reads a tab's label from its custom view.
 */
package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.pelrolia.sdk.LoyaltySteps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.StorePickupTest;
import com.sydevan.me.ui.home.menu.MenuSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

/**
 * A new user who keeps the default country, signed in by code from the launcher: the first home
 * offers the country's order modes once its config arrives, a pick-up store is chosen there and
 * the cart's bill reads the country's labels; the side menu shows the user's name and verified
 * number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeSignInHomeTest {

    @Test
    public void theFirstHomeOffersOrderModesAndTheCartReadsTheCountrysLabels() throws Exception {
        // The current hour at UTC+4, from the device clock, sets how far the server clock moves
        // next.
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        // Moves the test server's clock forward to at least 8:00 at UTC+4, and leaves it alone
        // when it is already past that. At 5:40, for example, it advances (8 - 5) × 3,600,000 =
        // 10,800,000 ms, landing at 8:40.
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        HomeActivity activity = LoyaltySteps.signInFromLauncher("558800901");
        View home = activity.getHomeFragment().requireView();
        Screens.shot(activity, "code-sign-in-home");
        TabLayout tabs = home.findViewById(R.id.tb_delivery_type);
        assertTrue(tabs.isShown());
        // The tabs exist only once the country's config has arrived, so these labels also show
        // that the config reached the home.
        assertEquals("Delivery", tabText(tabs, 0));
        assertEquals("Pick up", tabText(tabs, 1));

        // Picks the city and then the store on the pick-up screen; proceeding returns to the home
        // with that store set.
        StorePickupTest.choose(activity, home, "Dubai", "Marina Walk");
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        Screens.shot(activity, "code-sign-in-pickup");
        // The header tag shows the chosen store's name in upper case.
        assertEquals("MARINA WALK", ((TextView) home.findViewById(R.id.tv_tag)).getText().toString());
        // The choice is kept in the saved address, not only shown in the header.
        assertEquals(101, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());

        Screens.addFirstProduct(activity);
        Screens.tap(MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart));
        View cart = MenuSteps.screen(activity, "CartFragment");
        // the server checks the cart as it opens, which gives the bill
        Screens.shot(activity, "code-sign-in-cart");
        // Collects every text on the cart screen; the joined list becomes the failure message of
        // both checks below.
        List<String> texts = LoyaltySteps.texts(cart);
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Subtotal")));
        // The bill's labels must be resolved text such as Subtotal, never the raw key.
        assertFalse(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("SUB_TOTAL")));
    }

    @Test
    public void theSideMenuShowsTheVerifiedNumberOfAUserInTheDefaultCountry() throws Exception {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("558800902");
        View home = activity.getHomeFragment().requireView();
        Screens.tap(home.findViewById(R.id.iv_menu));
        Screens.shot(activity, "code-sign-in-side-menu");
        assertTrue(LoyaltySteps.texts(home).contains(LoyaltySteps.NAME));
        // The verified number shows with the default country's dialling prefix and a space.
        assertEquals("+971 558800902", ((TextView) home.findViewById(R.id.tv_phone)).getText().toString());
        // A verified number in the default country gets no prompt to add a local number.
        assertFalse(LoyaltySteps.texts(home).contains("Add your local number"));
    }

    static String tabText(TabLayout tabs, int index) {
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tv_tab_text)).getText().toString();
    }
}
