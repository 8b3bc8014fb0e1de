package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount-item deal applied from the deals screen offers its category's products in the cart's
 * sheet, and the one picked there joins the cart as a discount item beside the meal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class RewardItemTest {

    @Test
    public void pickedRewardItemJoinsTheCart() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234567");
        // a meal of 24: the half-price-side deal asks for 20
        ProductDbDto meal = Screens.addFirstProduct(activity);

        MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        View cartLines = activity.getSupportFragmentManager().findFragmentByTag("CartFragment").requireView().findViewById(R.id.rv_cart);
        Screens.row((RecyclerView) cartLines, activity.getString(R.string.add_coupon)).findViewById(R.id.cl_apply_voucher).performClick();
        Screens.settle();
        // the deals list laid out in full, its rows bound
        View deals = activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment").requireView()
                .findViewById(R.id.rv_deals);
        deals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        deals.layout(0, 0, 1080, deals.getMeasuredHeight());
        ArrayList<View> code = new ArrayList<>();
        deals.findViewsWithText(code, "SIDEHALF", View.FIND_VIEWS_WITH_TEXT);
        View deal = code.get(0);
        while (deal.findViewById(R.id.tv_offer_apply) == null) {
            deal = (View) deal.getParent();
        }
        deal.findViewById(R.id.tv_offer_apply).performClick();
        Screens.settle();

        // the cart's first tap has the server validate it: the deal waits for its side, which the
        // sheet offers at the deal's discount
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        cart.requireView().findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        BottomSheetDialog sheet = cart.freeItemsBottomSheet;
        assertTrue(sheet != null && sheet.isShowing());
        Screens.shot(sheet.getWindow().getDecorView(), "free-item-sheet");
        // Coleslaw (5.0), the second side, at half price: 2.5 off
        sheet.findViewById(R.id.ll_free_item).findViewWithTag(3002).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();

        List<Cart> rows = new ArrayList<>();
        Screens.onWorker(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        assertEquals(2, rows.size());
        Cart line = rows.get(0).getProductId() == meal.getId() ? rows.get(0) : rows.get(1);
        Cart reward = rows.get(0) == line ? rows.get(1) : rows.get(0);
        assertEquals(0, line.getIsDiscountItem());
        assertEquals(3002, reward.getProductId());
        assertEquals(1, reward.getIsDiscountItem());
        assertEquals(2.5f, reward.getDiscount(), 0.001f);
        assertEquals(1, reward.getQuantity());
    }
}
