package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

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
 * Reordering a delivered order from the home screen puts its items back in the cart and opens the
 * cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReorderTest {

    @Test
    public void reorderingPutsThePastOrderInTheCart() throws Exception {
        // the store opens at 8 Dubai time (UTC+4): a run at night orders in its morning
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        HomeActivity activity = Screens.signedInHome();
        String token = signIn("501234568");
        PrefManager.getInstance().saveAccessToken(token);
        Store store = AppComponent.getInstance().apiServiceManager.apiService.getStoreById("101", "PICKUP").execute().body().getData();
        activity.getHomeFragment().applyStoreMenu(store);
        activity.getHomeFragment().openStoreFlow(false, null, store, false, false);
        Screens.settle();

        // an earlier order of two family boxes, paid in cash at the store, delivered since
        post("cart-service/validate", token, "{\"country\":\"AE\",\"orderType\":\"PICKUP\",\"storeId\":\"101\","
                + "\"items\":[{\"id\":1003,\"qty\":2,\"name\":\"Family Box\",\"catId\":1}]}");
        post("order-service/place", token, "{\"storeId\":\"101\",\"paymentMethodId\":\"101\"}");
        TestApp.server.advanceClock(600_000L);
        OrderInfo order = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 0).execute().body().getData().getOrderList().get(0);
        assertEquals(OrderInfo.OrderStatus.DELIVERED, order.getStatus());

        // the reorder card's tap with zero-click on
        activity.getHomeFragment().startZeroClickReorder(1, order);
        Screens.settle();

        List<Cart> rows = new ArrayList<>();
        Thread reader = new Thread(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        reader.start();
        reader.join();
        assertEquals(1, rows.size());
        assertEquals(1003, rows.get(0).getProductId());
        assertEquals(2, rows.get(0).getQuantity());
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        assertEquals(1003, cart.cartItems.get(0).getCart().getProductId());
        assertEquals(1, cart.cartItems.size());
    }

    /** A session of the user of the number: the code the server sent it signs the user in. */
    private static String signIn(String number) throws IOException {
        String otpId = post("user-service/send-otp", null, "{\"phnNo\":\"" + number + "\"}").body().string()
                .replaceAll(".*\"otpId\":\"([^\"]+)\".*", "$1");
        String code = TestApp.server.issuedOtp(otpId);
        return post("user-service/verify-otp", null, "{\"otpId\":\"" + otpId + "\",\"otp\":\"" + code + "\"}").header("accessToken");
    }

    private static Response post(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(TestApp.server.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        return new OkHttpClient().newCall(token == null ? request.build() : request.header("accessToken", token).build()).execute();
    }
}
