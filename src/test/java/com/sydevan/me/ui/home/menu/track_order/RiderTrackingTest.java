package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonParser;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import t.tc.mtm.slky.cegcp.wstuiw.TrackOrderViewModel;

/**
 * A delivery order on its way, tracked from the side menu, opens the rider's tracking screen; the
 * rider's document in Firestore reaches it, and calling the driver dials the driver's number
 * (with no number, nothing is dialled).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class RiderTrackingTest {

    @Test
    public void anOrderOnItsWayShowsItsRiderAndCallsTheDriver() throws Exception {
        HomeActivity activity = Screens.pickUpHome("506300400");
        String token = PrefManager.getAuthToken();
        String added = Screens.post("address-service/addresses", "{\"description\":\"Villa 12, Palm Lane\",\"flatNum\":\"7\",\"bldgName\":\"B0\","
                + "\"tag\":\"HOME\",\"lat\":25.083,\"lng\":55.145}", token).body().string();
        String addressId = added.replaceAll(".*\"addressId\":\"?([0-9]+)\"?.*", "$1");
        Screens.post("cart-service/validate", "{\"orderType\":\"DELIVERY\",\"addressId\":\"" + addressId + "\",\"items\":[{\"id\":\"1003\",\"qty\":1}]}", token);
        String placed = Screens.post("order-service/place", "{\"orderType\":\"DELIVERY\",\"addressId\":\"" + addressId + "\",\"paymentMethodId\":\"100\"}", token).body().string();
        String orderId = JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("orderPlaced")
                .getAsJsonObject("orderInfo").get("id").getAsString();
        TestApp.server.advanceClock(100_000L);
        writeRider(orderId, "+971501112233");

        OrderScreens.sideMenuRow(activity, 0);
        View form = activity.getSupportFragmentManager().findFragmentByTag("TrackOrderFragment").requireView();
        ((EditText) form.findViewById(R.id.et_order_id)).setText(orderId);
        ((EditText) form.findViewById(R.id.et_mobile_number)).setText("506300400");
        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle();
        TrackOrderViewModel rider = (TrackOrderViewModel) activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingStatusFragment");
        OrderScreens.shot(activity, "rider-status");
        assertEquals("Karim Haddad is on his way",
                ((TextView) rider.requireView().findViewById(R.id.tv_delivery_desc)).getText().toString());

        View call = rider.requireView().findViewById(R.id.iv_call_drive);
        call.performClick();
        Screens.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+971501112233", dial.getData().toString());

        // with no number in the rider's document, the call dials nothing
        writeRider(orderId, "");
        Screens.settle();
        call.performClick();
        Screens.settle();
        assertTrue(ShadowDialog.getLatestDialog() == dialog || !ShadowDialog.getLatestDialog().isShowing());
        for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_DIAL, started.getAction());
        }
    }

    private static void writeRider(String orderId, String phone) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("orderStatusName", "ONTHEWAY");
        doc.put("driverName", "Karim Haddad");
        doc.put("driverPhone", phone);
        doc.put("customerFirstName", "Lina");
        FirebaseFirestore.getInstance().collection("order").document(orderId).set(doc);
    }
}
