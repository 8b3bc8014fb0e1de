package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * A member's voucher: listed on the loyalty home, its details opened from its row, and applied
 * from there to the cart, whose total takes its value off, and no longer offered once an order
 * used it; applied with an empty cart, it is kept for the cart and its sheet leads to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyVoucherTest {

    @Test
    public void voucherDetailsApplyItToTheCart() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithProductInCart("556677004");
        activity.getHomeFragment().requireView().findViewById(com.kfc.me.R.id.fb_cart).performClick();
        Screens.settle();
        // the server validates the cart as it opens, which gives the total
        View cartView = activity.getSupportFragmentManager().findFragmentByTag("CartFragment").requireView();
        assertTrue(LoyaltySteps.texts(cartView).contains("Total  24 AED"));
        activity.onBackPressed();
        Screens.settle();
        activity.onBackPressed();
        Screens.settle();

        Fragment home = LoyaltySteps.openLoyaltyHome(activity);
        String code = redeemFreeDrink(home);

        // the voucher's row on the loyalty home opens its details
        View row = LoyaltySteps.find(home.requireView(), code);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.shot(activity, "voucher-list");
        row.performClick();
        Screens.settle();
        Dialog details = Screens.dialog();
        Screens.shot(details.getWindow().getDecorView(), "voucher-details");
        List<String> texts = LoyaltySteps.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(code) && texts.contains("Free Drink"));

        details.findViewById(R.id.cl_apply_voucher).performClick();
        Screens.settle();
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        assertNotNull(cart);
        Screens.shot(activity, "voucher-cart");
        assertEquals(code, PrefManager.getInstance().getCouponCode());
        assertTrue(LoyaltySteps.texts(cart.requireView()).contains(code));
        cart.requireView().findViewById(com.kfc.me.R.id.tv_add_to_cart).performClick();
        Screens.settle();
        Screens.shot(activity, "voucher-cart-validated");
        // the drink's value (3) comes off the total the server validates
        texts = LoyaltySteps.texts(cart.requireView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Discount  3 AED", "Total  21 AED")));

        // the order placed with it (a second meal above the pick-up minimum) uses the voucher up:
        // the loyalty home offers it no more
        Screens.row(cart.requireView().findViewById(com.kfc.me.R.id.rv_cart), "Crispy Chicken Meal").findViewById(com.kfc.me.R.id.iv_add_quantity).performClick();
        Screens.settle();
        cart.requireView().findViewById(com.kfc.me.R.id.tv_add_to_cart).performClick();
        Screens.settle();
        MenuSteps.payWith(MenuSteps.screen(activity, "CheckOutFragment"), "Pay on delivery");
        home = LoyaltySteps.openLoyaltyHome(activity);
        Screens.shot(activity, "voucher-used-loyalty-home");
        texts = LoyaltySteps.texts(home.requireView());
        assertFalse(texts.toString(), texts.contains(code) || texts.contains("Apply to cart"));
    }

    @Test
    public void voucherAppliedWithAnEmptyCartLeadsToTheMenu() throws Exception {
        HomeActivity activity = LoyaltySteps.signInFromLauncher("556677014");
        LoyaltySteps.joinRewards(activity);
        DialogFragment welcome = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelcomePopupDialogFragment");
        welcome.requireDialog().findViewById(com.kfc.me.R.id.iv_cross).performClick();
        Screens.settle();
        Fragment home = LoyaltySteps.openLoyaltyHome(activity);
        String code = redeemFreeDrink(home);

        // nothing in the cart: the voucher is kept for it and the sheet leads to the menu
        LoyaltySteps.find(home.requireView(), "Apply to cart").performClick();
        Screens.settle();
        Dialog sheet = Screens.dialog();
        Screens.shot(sheet.getWindow().getDecorView(), "voucher-empty-cart");
        List<String> texts = LoyaltySteps.texts(sheet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Your voucher", "Add items from the menu to use your voucher", "Explore menu")));
        assertEquals(code, PrefManager.getInstance().getCouponCode());
        sheet.findViewById(R.id.btn_explore_menu).performClick();
        Screens.settle();
        Screens.shot(activity, "voucher-empty-cart-menu");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MenuFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HomeLoyaltyFragment"));
    }

    /** Free Drink redeemed on the loyalty home by taps; the new voucher's code, its pop-up closed. */
    static String redeemFreeDrink(Fragment home) throws InterruptedException {
        LoyaltySteps.within(LoyaltySteps.find(home.requireView(), "Free Drink"), R.id.tv_redeem_now).performClick();
        Screens.settle();
        Screens.dialog().findViewById(R.id.cl_redeem_offer).performClick();
        Screens.settle();
        Dialog redeemed = Screens.dialog();
        String code = ((TextView) redeemed.findViewById(R.id.tv_coupon_code)).getText().toString();
        redeemed.findViewById(R.id.iv_close).performClick();
        Screens.settle();
        return code;
    }
}
