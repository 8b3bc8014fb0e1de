package com.sydevan.me.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Store;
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

/** A placed order's status screen takes a low rating and what went wrong; the server holds the feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FeedbackTest {

    @Test
    public void feedbackOnAPlacedOrderReachesTheServer() throws Exception {
        // the order is placed as in PlaceOrderTest: a pick-up order paid in cash, in the store's hours
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        HomeActivity activity = Screens.signedInHome();
        PrefManager.getInstance().saveAccessToken(signIn("501234568"));
        Store store = AppComponent.getInstance().apiServiceManager.apiService.getStoreById("101", "PICKUP").execute().body().getData();
        activity.getHomeFragment().applyStoreMenu(store);
        activity.getHomeFragment().openStoreFlow(false, null, store, false, false);
        Screens.settle();
        activity.openMenu();
        Screens.settle();
        FragmentManager fragments = activity.getSupportFragmentManager();
        MenuFragment menu = (MenuFragment) fragments.findFragmentByTag("MenuFragment");
        ProductDbDto product = menu.categories.get(0).getProductUiDtoList().get(0).getProductDbDto();
        menu.onAddToCart(product, null, new ArrayList<>());
        Screens.settle();
        fragments.findFragmentByTag("CustomizeItemsFragmentMenu").requireView().findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        activity.openCart();
        Screens.settle();
        for (int tap = 0; tap < 2; tap++) {
            fragments.findFragmentByTag("CartFragment").requireView().findViewById(R.id.tv_add_to_cart).performClick();
            Screens.settle();
        }
        CheckOutFragment checkout = (CheckOutFragment) fragments.findFragmentByTag("CheckOutFragment");
        new PaymentSelectionCallback(checkout).onPaymentMethodSelected(checkout.paymentMethods.get(0), null, false);
        checkout.requireView().findViewById(R.id.cl_make_payment_fast).performClick();
        Screens.settle();

        // two stars, then the feedback card: what went wrong, sent
        OrderStatusFragment status = (OrderStatusFragment) fragments.findFragmentByTag("OrderStatusFragment");
        View view = status.requireView();
        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(2);
        view.findViewById(R.id.cl_feedback_header_view).performClick();
        Screens.settle();
        ((EditText) view.findViewById(R.id.et_description)).setText("The fries were cold");
        view.findViewById(R.id.btn_send).performClick();
        Screens.settle();

        JsonObject feedback = TestApp.server.feedbackOn(status.orderInfo.getOrderId());
        assertEquals("The fries were cold", feedback.get("comment").getAsString());
        // the rating stays on the device: the order counts as rated and its stars are put away
        assertEquals(1, status.ratingFeedback.getRating());
        assertEquals(View.GONE, view.findViewById(R.id.cl_rating_container).getVisibility());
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
