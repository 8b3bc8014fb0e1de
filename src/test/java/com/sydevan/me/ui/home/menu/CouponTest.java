package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The cart's coupon row opens the deals: for a pick-up cart of 48 AED they list the pick-up deals
 * only (not the delivery-only FLAT5), a deal's terms open its details, a code the server does not
 * know is refused with its message, and SAVE10 goes back to the cart with its discount off the
 * total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class CouponTest {
    @Test
    public void pickUpDealsAndCouponCodes() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807004");
        Screens.addFirstProduct(activity);
        MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        View cart = MenuSteps.screen(activity, "CartFragment");
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        Screens.row(lines, "Crispy Chicken Meal").findViewById(R.id.iv_add_quantity).performClick();
        Screens.settle();

        Screens.row(lines, activity.getString(R.string.add_coupon)).findViewById(R.id.cl_apply_voucher).performClick();
        Screens.settle();
        View deals = MenuSteps.screen(activity, "DealsAndOffersFragment");
        Screens.shot(deals, "deals");
        RecyclerView list = deals.findViewById(R.id.rv_deals);
        assertNull(Screens.row(list, "FLAT5"));
        Screens.row(list, "SAVE10").findViewById(R.id.tv_offer_tc).performClick();
        Screens.settle();
        DialogFragment details = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PromoCodeDetailBottomSheet");
        Screens.shot(details.requireDialog().getWindow().getDecorView(), "deal-details");
        assertEquals("10% off orders above 30", ((TextView) details.requireDialog().findViewById(R.id.tv_coupon_desc)).getText().toString());
        details.requireDialog().findViewById(R.id.iv_cross).performClick();
        Screens.settle();

        ((EditText) deals.findViewById(R.id.et_coupon_code)).setText("BOGUS77");
        deals.findViewById(R.id.tv_apply).performClick();
        Screens.settle();
        assertEquals(activity.getString(R.string.coupon_not_valid), ((TextView) deals.findViewById(R.id.tv_coupon_invalid)).getText().toString());
        assertEquals(View.VISIBLE, deals.findViewById(R.id.tv_coupon_invalid).getVisibility());

        // the apply button now reads Remove and clears the field
        deals.findViewById(R.id.tv_apply).performClick();
        Screens.settle();
        ((EditText) deals.findViewById(R.id.et_coupon_code)).setText("SAVE10");
        deals.findViewById(R.id.tv_apply).performClick();
        Screens.settle();
        assertNull(MenuSteps.screen(activity, "DealsAndOffersFragment"));
        Screens.shot(cart, "cart-coupon");
        assertNotNull(Screens.row(lines, "SAVE10"));
        assertEquals("43.20 AED", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());

        // SAVE10 removed by its row's delete, the side deal applied from its row is
        // checked by the server, and the cart's sheet offers the side it waits for
        Screens.row(lines, "SAVE10").findViewById(R.id.iv_delete).performClick();
        Screens.settle();
        Screens.row(lines, activity.getString(R.string.add_coupon)).findViewById(R.id.cl_apply_voucher).performClick();
        Screens.settle();
        list = MenuSteps.screen(activity, "DealsAndOffersFragment").findViewById(R.id.rv_deals);
        Screens.row(list, "SIDEHALF").findViewById(R.id.tv_offer_apply).performClick();
        Screens.settle();
        CartFragment cartFragment = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        assertTrue(cartFragment.freeItemsBottomSheet != null && cartFragment.freeItemsBottomSheet.isShowing());
        Screens.shot(cartFragment.freeItemsBottomSheet.getWindow().getDecorView(), "cart-sidehalf-sheet");
    }
}
