package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.PaymentSelectionCallback;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A product added from its customization screen goes through the cart and the checkout, paid in
 * cash at the pick-up store, to the status screen of the order the server placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlaceOrderTest {

    @Test
    public void placingAnOrderLeadsToItsStatus() throws Exception {
        // the store opens at 8 Dubai time (UTC+4): a run at night orders in its morning
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        HomeActivity activity = Screens.signedInHome();
        PrefManager.getInstance().saveAccessToken(signIn("501234567"));
        // the store a pick-up link names, chosen on the home screen
        Store store = AppComponent.getInstance().apiServiceManager.apiService.getStoreById("101", "PICKUP").execute().body().getData();
        activity.getHomeFragment().applyStoreMenu(store);
        activity.getHomeFragment().openStoreFlow(false, null, store, false, false);
        Screens.settle();

        activity.openMenu();
        Screens.settle();
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
        ProductDbDto product = menu.categories.get(0).getProductUiDtoList().get(0).getProductDbDto();
        menu.onAddToCart(product, null, new ArrayList<>());
        Screens.settle();
        activity.getSupportFragmentManager().findFragmentByTag("CustomizeItemsFragmentMenu").requireView()
                .findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();

        // the cart's first tap has the server validate it, the next goes to checkout
        activity.openCart();
        Screens.settle();
        for (int tap = 0; tap < 2; tap++) {
            activity.getSupportFragmentManager().findFragmentByTag("CartFragment").requireView()
                    .findViewById(R.id.tv_add_to_cart).performClick();
            Screens.settle();
        }
        CheckOutFragment checkout = (CheckOutFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckOutFragment");
        // the payment sheet's choice: the server's first method, paid in cash on collection
        new PaymentSelectionCallback(checkout).onPaymentMethodSelected(checkout.paymentMethods.get(0), null, false);
        checkout.requireView().findViewById(R.id.cl_make_payment_fast).performClick();
        Screens.settle();

        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 1).execute().body().getData().getOrderList().get(0);
        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment");
        assertEquals(placed.getId(), status.orderId);
        assertEquals(OrderInfo.OrderStatus.PENDING, status.orderInfo.getStatus());
        assertEquals(activity.getString(R.string.order_scheduled_we_will_update),
                ((TextView) status.requireView().findViewById(R.id.tv_des)).getText().toString());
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
