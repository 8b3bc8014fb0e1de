package com.sydevan.me.ui.home.menu;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kfc.me.R;
import com.sydevan.me.HomeTaps;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.StorePickupTest;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * What the menu, cart and checkout tests share: a signed-in user's pick-up store and menu reached
 * by taps, a screen's view.
 */
public final class MenuSteps {

    private MenuSteps() {
    }

    /** The signed-in user of the number opens the app from the launcher at 10:00 Dubai time, when every store is open. */
    public static HomeActivity launchAtTen(String number) throws Exception {
        int hour = Instant.ofEpochMilli(TestApp.server.now()).atOffset(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock((10 - hour + 24) % 24 * 3_600_000L);
        return HomeTaps.launchSignedIn(number);
    }

    /** The home screen's pick-up tab: the Dubai store of that name, and proceed. */
    public static void pickUpAt(HomeActivity activity, String store) throws Exception {
        StorePickupTest.choose(activity, activity.getHomeFragment().requireView(), "Dubai", store);
        Screens.tap(StorePickupTest.view(activity, "DeliveryPickupFragment", R.id.btn_pickup_proceed));
    }

    /** The side menu's "Explore menu" row opens the menu screen. */
    public static View openMenu(HomeActivity activity) throws Exception {
        View home = activity.getHomeFragment().requireView();
        Screens.tap(home.findViewById(R.id.iv_menu));
        Screens.tapText(home.findViewById(R.id.rv_side_menu), "Explore menu");
        return screen(activity, "MenuFragment");
    }

    /**
     * The cart opened from the menu's View cart bar, which has the server check it as it opens,
     * and its Place order tapped once.
     */
    public static View openCheckout(HomeActivity activity) throws InterruptedException {
        screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        screen(activity, "CartFragment").findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        return screen(activity, "CheckOutFragment");
    }

    /** The payment sheet's method of that name chosen, and the order placed with it. */
    public static void payWith(View checkout, String method) throws InterruptedException {
        checkout.findViewById(R.id.tv_cl_selected_payment_option).performClick();
        Screens.settle();
        View sheet = Screens.dialog().getWindow().getDecorView();
        Screens.row(sheet.findViewById(R.id.rv_payments), method).findViewById(R.id.rb_payment).performClick();
        Screens.settle();
        sheet.findViewById(R.id.btn_payment).performClick();
        Screens.settle();
        checkout.findViewById(R.id.cl_make_payment_fast).performClick();
        Screens.settle();
    }

    public static View screen(HomeActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }
}
