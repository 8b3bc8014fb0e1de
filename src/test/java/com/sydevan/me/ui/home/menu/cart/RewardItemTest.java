package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A discount-item deal applied from the deals screen offers its category's products in the cart's
 * sheet, and the one picked there joins the cart as a discount item beside the meal; the cart is
 * checked again with it, its bill takes the deal's discount and its cash order carries it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class RewardItemTest {

    @Test
    public void pickedRewardItemJoinsTheCart() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234567");
        // a meal of 24: the side deal asks for 20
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

        // the apply has the server check the cart: the deal waits for its side, which the sheet
        // offers at the deal's discount
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        BottomSheetDialog sheet = cart.freeItemsBottomSheet;
        assertTrue(sheet != null && sheet.isShowing());
        Screens.shot(sheet.getWindow().getDecorView(), "free-item-sheet");
        // Coleslaw (5.0), the second side, at the deal's 2.50 off: the sheet shows the 2.50 the cart charges
        View coleslaw = sheet.findViewById(R.id.ll_free_item).findViewWithTag(3002);
        assertEquals("2.50 AED", ((TextView) coleslaw.findViewById(R.id.tv_free)).getText().toString());
        coleslaw.performClick();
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

        // the cart is checked again with the side: the deal's 2.50 comes off the bill
        Screens.shot(activity, "cart-after-side");
        RecyclerView lines = cart.requireView().findViewById(R.id.rv_cart);
        assertNotNull(Screens.row(lines, "Subtotal  29 AED"));
        assertNotNull(Screens.row(lines, "Discount  2.50 AED"));
        assertEquals("2.50 AED", ((TextView) Screens.row(lines, "Coleslaw").findViewById(R.id.tv_latest_price)).getText().toString());
        // beside it the side's own price, struck through as on the bill
        View struck = Screens.row(lines, "Coleslaw").findViewById(R.id.tv_orignal_price);
        assertEquals("5 AED ", ((TextView) struck).getText().toString());
        assertEquals(R.drawable.strikethru_transp, shadowOf(struck.getBackground()).getCreatedFromResId());
        assertEquals("26.50 AED", ((TextView) cart.requireView().findViewById(R.id.tv_price)).getText().toString());
        // the suggestions show each product's small image above its name
        View fries = Screens.row(cart.requireView().findViewById(R.id.rv_add_ons), "Fries");
        View image = fries.findViewById(R.id.iv_product_image);
        assertTrue(image.getBottom() <= fries.findViewById(R.id.tv_title).getTop() && image.getWidth() * 2 <= fries.getWidth());
        // Place order opens the checkout, and the cash order placed there carries the deal
        cart.requireView().findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        View checkout = MenuSteps.screen(activity, "CheckOutFragment");
        assertNotNull(checkout);
        Screens.shot(activity, "checkout-after-side");
        MenuSteps.payWith(checkout, "Pay on delivery");
        List<Amount> bill = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 1).execute()
                .body().getData().getOrderList().get(0).getAmount();
        assertTrue(bill.stream().anyMatch(amount -> amount.getType().equals("DISCOUNT") && amount.getAmount() == 2.5f));
    }
}
