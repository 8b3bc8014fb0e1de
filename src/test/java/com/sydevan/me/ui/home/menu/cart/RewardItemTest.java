package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A discount-item deal applied from the deals screen offers its category's products in the cart's
 * sheet, and the one picked there joins the cart as a discount item beside the meal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RewardItemTest {

    @Test
    public void pickedRewardItemJoinsTheCart() throws Exception {
        // the store opens at 8 Dubai time (UTC+4): a run at night orders in its morning
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        HomeActivity activity = Screens.signedInHome();
        PrefManager.getInstance().saveAccessToken(signIn("501234567"));
        Store store = AppComponent.getInstance().apiServiceManager.apiService.getStoreById("101", "PICKUP").execute().body().getData();
        activity.getHomeFragment().applyStoreMenu(store);
        activity.getHomeFragment().openStoreFlow(false, null, store, false, false);
        Screens.settle();
        activity.openMenu();
        Screens.settle();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        // a meal of 24: the half-price-side deal asks for 20
        ProductDbDto meal = menu.categories.get(0).getProductUiDtoList().get(0).getProductDbDto();
        menu.onAddToCart(meal, null, new ArrayList<>());
        Screens.settle();
        activity.getSupportFragmentManager().findFragmentByTag("CustomizeItemsFragmentMenu").requireView()
                .findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();

        activity.openCart();
        Screens.settle();
        activity.onDealDetail(null);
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
        // Coleslaw (5.0), the second side, at half price: 2.5 off
        sheet.findViewById(R.id.ll_free_item).findViewWithTag(3002).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();

        List<Cart> rows = new ArrayList<>();
        Thread reader = new Thread(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        reader.start();
        reader.join();
        assertEquals(2, rows.size());
        Cart line = rows.get(0).getProductId() == meal.getId() ? rows.get(0) : rows.get(1);
        Cart reward = rows.get(0) == line ? rows.get(1) : rows.get(0);
        assertEquals(0, line.getIsDiscountItem());
        assertEquals(3002, reward.getProductId());
        assertEquals(1, reward.getIsDiscountItem());
        assertEquals(2.5f, reward.getDiscount(), 0.001f);
        assertEquals(1, reward.getQuantity());
    }

    /** A session of the user of the number: the code the server sent it signs the user in. */
    private static String signIn(String number) throws IOException {
        String otpId = post("user-service/send-otp", "{\"phnNo\":\"" + number + "\"}").body().string()
                .replaceAll(".*\"otpId\":\"([^\"]+)\".*", "$1");
        String code = TestApp.server.issuedOtp(otpId);
        return post("user-service/verify-otp", "{\"otpId\":\"" + otpId + "\",\"otp\":\"" + code + "\"}").header("accessToken");
    }

    private static Response post(String path, String json) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(TestApp.server.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute();
    }
}
