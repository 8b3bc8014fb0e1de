/*
 * Two tests drive the side menu's track-order form through the same pair of helpers:
 * openTrackOrder opens the form, and track fills both fields, submits and settles. Each test
 * starts as its own signed-in number from Screens.pickUpHome. The first places one order for a
 * second number through direct server calls and one in the app, then checks the recent list, the
 * own order's status and its refreshed LiveData value, and the second number's order found by id.
 * The second submits three bad pairs to the same form and checks each refusal.
 */
package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * From the side menu's track order screen, which lists the user's own recent orders, a listed
 * order's Track order shows its status, and an order another number placed is found by its id and
 * that number, and its status screen shows it; empty fields, a wrong id and a short number are
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class TrackOrderTest {

    @Test
    public void anotherNumbersOrderIsTrackedByItsIdAndNumber() throws Exception {
        HomeActivity activity = Screens.pickUpHome("507654300");
        // another number orders through the server's own routes
        String token = Screens.signIn("507654321");
        // The cart is validated before the order is placed, since the place request names no items
        // of its own.
        Screens.post("cart-service/validate", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"items\":[{\"id\":\"1001\",\"qty\":1}]}", token);
        String placed = Screens.post("order-service/place", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"paymentMethodId\":\"100\"}", token).body().string();
        // The new order's id is read from the place response at data.orderPlaced.orderInfo.id.
        String orderId = JsonParser.parseString(placed).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("orderPlaced")
                .getAsJsonObject("orderInfo").get("id").getAsString();
        // the app's user orders in the app
        Screens.addFirstProduct(activity);
        Screens.checkOutInCash(activity);
        // Kept to match against the value the status refresh hands back further down.
        String ownOrderId = ((OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment")).orderInfo.getOrderId();
        // Going back closes the status screen, so the side menu can open the track form next.
        activity.onBackPressed();
        Screens.settle();

        View form = openTrackOrder(activity);
        assertEquals("+971", ((EditText) form.findViewById(R.id.et_country_code)).getText().toString());
        RecyclerView recent = form.findViewById(R.id.rv_order_track_list);
        // Only the app user's own order is listed; the order placed for 507654321 is not, so the
        // count is one.
        assertEquals(1, recent.getAdapter().getItemCount());
        Screens.shot(activity, "track-form");

        // the recent order's own Track order shows that order's status, as one the form finds
        View row = recent.getChildAt(0);
        Screens.tap(row.findViewById(R.id.tv_track_order));
        TrackOrderStatusFragment own = (TrackOrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("TrackOrderStatusFragment");
        assertEquals(((TextView) row.findViewById(R.id.tv_order_no)).getText().toString(),
                ((TextView) own.requireView().findViewById(R.id.tv_order_no)).getText().toString());
        Screens.shot(activity, "track-own-order");
        // a refresh of its status, which no screen asks for yet, hands on the stored order
        List<Object> refreshed = new ArrayList<>();
        // Observed forever because no lifecycle owner is at hand; every value emitted is
        // collected.
        own.orderViewModel.orderStatusViewModel.refreshOrderStatus(ownOrderId).observeForever(refreshed::add);
        Screens.waitFor(() -> !refreshed.isEmpty());
        // Any collected value may match, so values that are not the stored order do not fail the
        // check.
        assertTrue(refreshed.stream().anyMatch(v -> v instanceof PendingOrderUIDTO && ownOrderId.equals(((PendingOrderUIDTO) v).getOrderId())));
        activity.onBackPressed();
        Screens.settle();

        // The form view from before is reused; track overwrites both fields, so nothing typed
        // earlier carries over.
        track(form, orderId, "507654321");
        TrackOrderStatusFragment status = (TrackOrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("TrackOrderStatusFragment");
        assertEquals(orderId, status.orderInfo.getId());
        assertEquals("Order No. " + orderId, ((TextView) status.requireView().findViewById(R.id.tv_order_no)).getText().toString());
        // No toast was shown, so the lookup raised no error on the way to the status screen.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Screens.shot(activity, "track-status");
    }

    @Test
    public void emptyFieldsAWrongIdAndAShortNumberAreRefused() throws Exception {
        HomeActivity activity = Screens.pickUpHome("507654322");
        View form = openTrackOrder(activity);

        // With both fields empty, each field shows its own error.
        track(form, "", "");
        assertEquals("Please enter the order number", ((TextInputLayout) form.findViewById(R.id.til_order_id)).getError().toString());
        assertEquals("Please enter your phone number", ((TextInputLayout) form.findViewById(R.id.til_mobile_num)).getError().toString());
        Screens.shot(activity, "track-empty");

        // A well-formed number with an id the server does not know is refused by a toast, not a
        // field error.
        track(form, "424242", "507654322");
        assertEquals("No order found for this number", ShadowToast.getTextOfLatestToast());

        // A five-digit number is refused on the number field even though an id is given.
        track(form, "100001", "50765");
        assertEquals("Please enter a valid phone number", ((TextInputLayout) form.findViewById(R.id.til_mobile_num)).getError().toString());
        // None of the three attempts opened a status screen.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("TrackOrderStatusFragment"));
    }

    private static View openTrackOrder(HomeActivity activity) throws Exception {
        // the side menu's first row, track order
        OrderScreens.sideMenuRow(activity, 0);
        return activity.getSupportFragmentManager().findFragmentByTag("TrackOrderFragment").requireView();
    }

    /**
     * Settling after the submit lets the server's answer reach the form before the caller asserts.
     */
    private static void track(View form, String orderId, String number) throws InterruptedException {
        ((EditText) form.findViewById(R.id.et_order_id)).setText(orderId);
        ((EditText) form.findViewById(R.id.et_mobile_number)).setText(number);
        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle();
    }
}
