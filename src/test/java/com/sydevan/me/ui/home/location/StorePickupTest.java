package com.sydevan.me.ui.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorStateListDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * From the home screen's pick-up tab a store is chosen by city and name, with its hours in the
 * store's own time: a closed one is refused with a message; proceeding with an open one makes it
 * the home screen's store, and a second visit chooses another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorePickupTest {

    @Test
    public void aClosedStoreIsRefusedAndOpenOnesAreChosenOneAfterTheOther() throws Exception {
        // 23:00 in Dubai (UTC+4): the Abu Dhabi store has closed, the server refuses it and says so
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock((23 - hour + 24) % 24 * 3_600_000L);
        HomeActivity activity = HomeTaps.launchSignedIn("558800301");
        View home = activity.getHomeFragment().requireView();
        choose(activity, home, "Abu Dhabi", "Corniche Road");
        Screens.tap(view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        assertEquals("Corniche Road is closed now; it opens at 8:00", ShadowToast.getTextOfLatestToast());
        assertNull(PrefManager.getInstance().getSavedAddress());
        activity.onBackPressed();

        // the next morning at 10, the Dubai stores are open
        TestApp.server.advanceClock(11 * 3_600_000L);
        choose(activity, home, "Dubai", "Marina Walk");
        assertEquals("OPENING HOURS 08:00 am - 12:00 am", text(activity, "DeliveryPickupFragment", R.id.tv_store_status));
        Screens.tap(view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        // the store's name ends before Change, which would otherwise cover it
        assertTrue(home.findViewById(R.id.tv_tag).getRight() <= home.findViewById(R.id.btn_change_location).getLeft());
        Screens.shot(activity, "pickup-home");
        assertEquals("MARINA WALK", ((TextView) home.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("Marina Walk, Dubai", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(101, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        // scrolled down, the home's best sellers and what's new rows show the products of the store's menu
        RecyclerView widgets = home.findViewById(R.id.rv_home);
        Screens.row(widgets, "What's new");
        Screens.settle();
        View bestSellers = Screens.row(widgets, "Best sellers");
        Screens.shot(bestSellers, "pickup-home-best-sellers");
        assertNotNull(Screens.findText(bestSellers, "Classic Chicken Sandwich"));
        assertNotNull(Screens.findText(bestSellers, "24 AED"));
        assertNotNull(Screens.findText(Screens.row(widgets, "What's new"), "Chicken Wrap"));

        choose(activity, home, "Dubai", "Downtown Boulevard");
        // the cart still empty, the pick-up screen's view model counts no item in it (no view shows the count)
        assertEquals(0, ((DeliveryPickupFragment) activity.getSupportFragmentManager().findFragmentByTag("DeliveryPickupFragment")).viewModel.getCartItemCount());
        Screens.tap(view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        assertEquals("DOWNTOWN BOULEVARD", ((TextView) home.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals(102, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        // its best sellers are its own menu's, and the soft drink's order button opens the menu scrolled to it
        Screens.row(widgets, "Rewards");
        Screens.settle();
        View bestSeller = Screens.row(widgets, "Best sellers");
        Screens.shot(bestSeller, "pickup-home-102-best-sellers");
        assertNull(Screens.findText(bestSeller, "Classic Chicken Sandwich"));
        assertNotNull(Screens.findText(bestSeller, "Hot Fillet Burger"));
        Screens.tapText(Screens.row(bestSeller.findViewById(R.id.rv), "Soft Drink"), "Order now");
        RecyclerView products = (RecyclerView) view(activity, "MenuFragment", R.id.rv_menu);
        assertTrue(((LinearLayoutManager) products.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertNotNull(Screens.findText(products, "Soft Drink"));
        Screens.shot(activity, "pickup-best-seller-menu");

        // with an item in the cart, another store asks first; its one button, Proceed, changes the store
        Screens.tap(((AddToCartView) Screens.row(products, "Soft Drink").findViewById(R.id.tv_add_to_cart)).titleView);
        activity.onBackPressed();
        choose(activity, home, "Dubai", "Marina Walk");
        Screens.tap(view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
        Screens.tap(Screens.dialog().findViewById(R.id.txt_positive));
        assertEquals(101, PrefManager.getInstance().getSavedAddress().getStore().getStoreId());
        assertEquals("MARINA WALK", ((TextView) home.findViewById(R.id.tv_tag)).getText().toString());
        assertFalse(home.findViewById(R.id.tv_cart_count).isShown());
    }

    /** The pick-up tab (after the delivery tab, so that it is picked anew), then the city and the store. */
    public static void choose(HomeActivity activity, View home, String city, String store) throws Exception {
        TabLayout tabs = home.findViewById(R.id.tb_delivery_type);
        // the delivery tab, already selected on a fresh home screen, opens nothing then, and a back
        // press would close the home screen itself (the checkout then drops the payment chosen)
        if (tabs.getSelectedTabPosition() != 0) {
            tabs.getTabAt(0).view.performClick();
            activity.onBackPressed();
        }
        Screens.settle();
        tabs.getTabAt(1).view.performClick();
        Screens.settle();
        Screens.shot(activity, "pickup-open");
        // no store yet: Proceed is off and grey, apart from the red it turns once a store is chosen
        View proceed = view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed);
        assertFalse(proceed.isEnabled());
        assertEquals(0xFF757575, ((ColorStateListDrawable) proceed.getBackground()).getColorStateList().getColorForState(proceed.getDrawableState(), 0));
        HomeTaps.pick((AutoCompleteTextView) view(activity, "DeliveryPickupFragment", R.id.et_city_auto), city, city);
        HomeTaps.pick((AutoCompleteTextView) view(activity, "DeliveryPickupFragment", R.id.et_store_auto), "", store);
        Screens.shot(activity, "pickup-chosen");
    }

    public static View view(HomeActivity activity, String tag, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(id);
    }

    static String text(HomeActivity activity, String tag, int id) {
        return ((TextView) view(activity, tag, id)).getText().toString();
    }
}
