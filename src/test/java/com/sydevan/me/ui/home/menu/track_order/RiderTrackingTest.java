package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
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


/**
 * A delivery order on its way, tracked from the side menu, opens the rider's tracking screen; the
 * rider's document in Firestore reaches it, and calling the driver dials the driver's number
 * (with no number, nothing is dialled).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class RiderTrackingTest {

    /** Tracks the order by its id and number from the side menu's track-order form. */
    private static void trackFromSideMenu(HomeActivity activity, String orderId, String number) throws Exception {
        OrderScreens.sideMenuRow(activity, 0);
        View form = activity.getSupportFragmentManager().findFragmentByTag("TrackOrderFragment").requireView();
        ((EditText) form.findViewById(R.id.et_order_id)).setText(orderId);
        ((EditText) form.findViewById(R.id.et_mobile_number)).setText(number);
        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle();
    }

    @Test
    public void anOrderOnItsWayShowsItsRiderAndCallsTheDriver() throws Exception {
        HomeActivity activity = Screens.pickUpHome("506300400");
        String token = PrefManager.getAuthToken();
        String orderId = orderOnItsWay(token);
        writeRider(orderId, "+971501112233");

        trackFromSideMenu(activity, orderId, "506300400");
        RiderTrackOrderStatusFragment rider = (RiderTrackOrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingStatusFragment");
        Screens.shot(activity, "rider-status");
        assertEquals("Karim Haddad is on his way",
                ((TextView) rider.requireView().findViewById(R.id.tv_delivery_desc)).getText().toString());
        // each step done shows its Done on its own row, beside the step's name
        assertOnRow(Screens.findText(rider.requireView(), "Order confirmed"), rider.requireView().findViewById(R.id.tv_done));
        assertOnRow(Screens.findText(rider.requireView(), "Food is ready"), rider.requireView().findViewById(R.id.tv_next));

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

    @Test
    public void aDeliveredOrderOpensTheRiderFeedbackWhoseStarsAndCommentReachTheServer() throws Exception {
        HomeActivity activity = Screens.pickUpHome("506300401");
        String token = PrefManager.getAuthToken();
        String orderId = orderOnItsWay(token);
        writeRider(orderId, "+971501112233");
        trackFromSideMenu(activity, orderId, "506300401");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingStatusFragment"));

        // the order is delivered; the rider screen's refresh finds it so, closes and opens the feedback
        TestApp.server.advanceClock(600_000L);
        activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingStatusFragment").requireView().findViewById(R.id.tv_refresh).performClick();
        Screens.settle();
        Fragment feedback = activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingFeedbackFragment");
        assertNotNull(feedback);
        View screen = feedback.requireView();
        Screens.shot(activity, "rider-feedback");

        // mistake: sending with no comment shows the field's error and sends nothing
        screen.findViewById(R.id.tv_delivered_on_time).performClick();
        Screens.settle();
        Screens.shot(activity, "rider-feedback-on-time");
        screen.findViewById(R.id.btn_send).performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty_des).getVisibility());
        assertNull(TestApp.server.feedbackOn(orderId));

        // a RatingBar takes no performClick; setRating is what its touch calls
        ((RatingBar) screen.findViewById(R.id.rating_bar)).setRating(4);
        // the reason's list opens as a spinner pop-up, which Robolectric does not draw: the choice is set
        // as its row's tap sets it
        ((Spinner) screen.findViewById(R.id.dropdown_reason)).setSelection(1);
        ((EditText) screen.findViewById(R.id.et_description)).setText("Hot and on time");
        Screens.settle();
        screen.findViewById(R.id.btn_send).performClick();
        Screens.settle();
        Screens.shot(activity, "rider-feedback-sent");
        assertEquals(activity.getString(R.string.thanks_feedback), ((TextView) screen.findViewById(R.id.tv_header)).getText().toString());
        JsonObject sent = TestApp.server.feedbackOn(orderId);
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Hot and on time", sent.get("comment").getAsString());
        assertEquals("Delivery time", sent.get("reason").getAsString());
    }

    /** The label is shown, reads Done and is drawn level with the text, on its right. */
    private static void assertOnRow(View text, View label) {
        int[] at = new int[2];
        int[] labelAt = new int[2];
        text.getLocationInWindow(at);
        label.getLocationInWindow(labelAt);
        assertEquals("Done", ((TextView) label).getText().toString());
        assertTrue(label.isShown() && labelAt[0] >= at[0] + text.getWidth());
        assertTrue(labelAt[1] < at[1] + text.getHeight() && at[1] < labelAt[1] + label.getHeight());
    }

    /** A delivery order of the signed-in user, placed through the server's routes and now on its way; its id. */
    private static String orderOnItsWay(String token) throws Exception {
        String added = Screens.post("address-service/addresses", "{\"description\":\"Villa 12, Palm Lane\",\"flatNum\":\"7\",\"bldgName\":\"B0\","
                + "\"tag\":\"HOME\",\"lat\":25.083,\"lng\":55.145}", token).body().string();
        String addressId = added.replaceAll(".*\"addressId\":\"?([0-9]+)\"?.*", "$1");
        Screens.post("cart-service/validate", "{\"orderType\":\"DELIVERY\",\"addressId\":\"" + addressId + "\",\"items\":[{\"id\":\"1003\",\"qty\":1}]}", token);
        String placed = Screens.post("order-service/place", "{\"orderType\":\"DELIVERY\",\"addressId\":\"" + addressId + "\",\"paymentMethodId\":\"100\"}", token).body().string();
        String orderId = JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("orderPlaced")
                .getAsJsonObject("orderInfo").get("id").getAsString();
        TestApp.server.advanceClock(100_000L);
        return orderId;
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
