package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An order placed by one number is found from the side menu's track order screen by its id and
 * that number, and the status screen of that order opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TrackOrderTest {

    @Test
    public void trackingAnOrderShowsItsStatus() throws Exception {
        // the store opens at 8 Dubai time (UTC+4): a run at night orders in its morning
        int hour = ZonedDateTime.now(ZoneOffset.ofHours(4)).getHour();
        TestApp.server.advanceClock(hour < 8 ? (8 - hour) * 3_600_000L : 0);
        HomeActivity activity = Screens.signedInHome();
        // the user of the number, signed in on the app too, orders through the server's own routes
        String token = signIn("507654321");
        PrefManager.getInstance().saveAccessToken(token);
        String orderId = placeOrder(token);

        // the side menu's first row, track order (its tap calls onMenuItemSelected with its position)
        activity.getHomeFragment().onMenuItemSelected(0);
        Screens.settle();
        TrackOrderFragment track = (TrackOrderFragment) activity.getSupportFragmentManager().findFragmentByTag("TrackOrderFragment");
        ((EditText) track.requireView().findViewById(R.id.et_order_id)).setText(orderId);
        ((EditText) track.requireView().findViewById(R.id.et_mobile_number)).setText("507654321");
        track.requireView().findViewById(R.id.btn_submit).performClick();
        Screens.settle();

        TrackOrderStatusFragment status = (TrackOrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("TrackOrderStatusFragment");
        assertEquals(orderId, status.orderInfo.getId());
        assertEquals(OrderInfo.OrderStatus.PENDING, status.orderInfo.getStatus());
        assertEquals("Order No. " + orderId, ((TextView) status.requireView().findViewById(R.id.tv_order_no)).getText().toString());
    }

    /** A session of the user of the number: the code the server sent it signs the user in. */
    private static String signIn(String number) throws IOException {
        String otpId = post("user-service/send-otp", "{\"phnNo\":\"" + number + "\"}", null).body().string()
                .replaceAll(".*\"otpId\":\"([^\"]+)\".*", "$1");
        return post("user-service/verify-otp", "{\"otpId\":\"" + otpId + "\",\"otp\":\""
                + TestApp.server.issuedOtp(otpId) + "\"}", null).header("accessToken");
    }

    /** The session's user orders the first product for pick-up at store 101, paid in cash. */
    private static String placeOrder(String token) throws IOException {
        post("cart-service/validate", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"items\":[{\"id\":\"1001\",\"qty\":1}]}", token);
        String placed = post("order-service/place", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"paymentMethodId\":\"100\"}", token).body().string();
        return JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("orderPlaced")
                .getAsJsonObject("orderInfo").get("id").getAsString();
    }

    private static Response post(String path, String json, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(TestApp.server.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            request.header("accessToken", token);
        }
        return new OkHttpClient().newCall(request.build()).execute();
    }
}
