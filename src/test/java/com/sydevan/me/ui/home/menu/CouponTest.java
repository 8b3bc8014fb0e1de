package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * For a pick-up cart of 48 AED the deals list the pick-up deals only (not the delivery-only
 * FLAT5), and a code the server does not know is refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class CouponTest {
    @Test
    public void pickUpDealsAndCouponCodes() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807004");
        Screens.addFirstProduct(activity);
        activity.openCart();
        Screens.settle();
        View cart = MenuSteps.screen(activity, "CartFragment");
        MenuSteps.row(cart.findViewById(R.id.rv_cart), "Crispy Chicken Meal").findViewById(R.id.iv_add_quantity).performClick();
        Screens.settle();
        cart.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();

        // no view of the cart opens the deals yet: the host's method the surprise-coupon info calls
        activity.onDealDetail(null);
        Screens.settle();
        View deals = MenuSteps.screen(activity, "DealsAndOffersFragment");
        MenuSteps.shot(deals, "deals");
        RecyclerView list = deals.findViewById(R.id.rv_deals);
        assertNotNull(MenuSteps.row(list, "SAVE10"));
        assertNull(MenuSteps.row(list, "FLAT5"));

        ((EditText) deals.findViewById(R.id.et_coupon_code)).setText("BOGUS77");
        deals.findViewById(R.id.tv_apply).performClick();
        Screens.settle();
        assertEquals(activity.getString(R.string.coupon_not_valid), ((TextView) deals.findViewById(R.id.tv_coupon_invalid)).getText().toString());
        assertEquals(View.VISIBLE, deals.findViewById(R.id.tv_coupon_invalid).getVisibility());
    }
}
