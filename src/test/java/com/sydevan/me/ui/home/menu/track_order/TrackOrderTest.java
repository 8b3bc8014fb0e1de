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

/**
 * An order placed by one number is found from the side menu's track order screen by its id and
 * that number, and the status screen of that order opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TrackOrderTest {

    @Test
    public void trackingAnOrderShowsItsStatus() throws Exception {
        // the user of the number, signed in on the app too, orders through the server's own routes
        HomeActivity activity = Screens.pickUpHome("507654321");
        String token = PrefManager.getAuthToken();
        Screens.post("cart-service/validate", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"items\":[{\"id\":\"1001\",\"qty\":1}]}", token);
        String placed = Screens.post("order-service/place", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"paymentMethodId\":\"100\"}", token).body().string();
        String orderId = JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("orderPlaced")
                .getAsJsonObject("orderInfo").get("id").getAsString();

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
}
