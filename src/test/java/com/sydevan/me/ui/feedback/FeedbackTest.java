package com.sydevan.me.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A placed order's status screen sends no feedback with nothing written; it takes a low rating and
 * what went wrong, and the server holds both. The side menu's feedback asks for more when sent
 * empty, and rates the latest order or another chosen from the orders list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class FeedbackTest {

    @Test
    public void feedbackOnAPlacedOrderReachesTheServer() throws Exception {
        // the order is placed as in PlaceOrderTest: a pick-up order paid in cash, in the store's hours
        HomeActivity activity = Screens.pickUpHome("501234568");
        Screens.addFirstProduct(activity);
        Screens.checkOutInCash(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();

        // the feedback card sent with nothing written sends nothing
        OrderStatusFragment status = (OrderStatusFragment) fragments.findFragmentByTag("OrderStatusFragment");
        View view = status.requireView();
        view.findViewById(R.id.cl_feedback_header_view).performClick();
        Screens.settle();
        view.findViewById(R.id.btn_send).performClick();
        Screens.settle();
        assertNull(TestApp.server.feedbackOn(status.orderInfo.getOrderId()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_empty_des).getVisibility());

        // two stars (a RatingBar takes no performClick; setRating is what its touch calls), then
        // what went wrong, sent
        ((RatingBar) view.findViewById(R.id.rating_bar)).setRating(2);
        Screens.settle();
        Screens.shot(activity, "feedback-stars");
        assertNotNull(Screens.findText(Screens.dialog().getWindow().getDecorView(), activity.getString(R.string.we_value_feedback)));
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "Got it");
        ((EditText) view.findViewById(R.id.et_description)).setText("The fries were cold");
        view.findViewById(R.id.btn_send).performClick();
        Screens.settle();
        Screens.shot(activity, "feedback-sent");
        // the sent rating asks, in words, for a rating on the store; Later closes the sheet
        View sheet = Screens.dialog().getWindow().getDecorView();
        Screens.shot(sheet, "feedback-rate-sheet");
        assertNotNull(Screens.findText(sheet, activity.getString(R.string.orders_rate_on_store)));
        assertNotNull(Screens.findText(sheet, "Sure"));
        Screens.tapText(sheet, "Later");
        assertNull(Screens.dialog());

        JsonObject feedback = TestApp.server.feedbackOn(status.orderInfo.getOrderId());
        assertEquals("The fries were cold", feedback.get("comment").getAsString());
        assertEquals(2, feedback.get("rating").getAsInt());
        // the rating stays on the device: the order counts as rated and its stars are put away
        assertEquals(1, status.ratingFeedback.getRating());
        assertEquals(View.GONE, view.findViewById(R.id.cl_rating_container).getVisibility());
    }

    @Test
    public void theSideMenusFeedbackRatesAChosenOrder() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234570");
        String token = PrefManager.getAuthToken();
        PrefManager.getInstance().saveUserInfo(AppComponent.getInstance().apiServiceManager.apiService.getProfileData().execute().body().getData().get(0));
        for (String id : new String[]{"1003", "1001"}) {
            Screens.post("cart-service/validate", "{\"orderType\":\"PICKUP\",\"storeId\":\"101\",\"items\":[{\"id\":" + id
                    + ",\"qty\":1,\"name\":\"Meal\",\"catId\":1,\"typeId\":\"simple\",\"description\":\"\"}]}", token);
            Screens.post("order-service/place", "{\"storeId\":\"101\",\"paymentMethodId\":\"101\"}", token);
            TestApp.server.advanceClock(600_000L);
        }

        // the signed-in user's home, with the signed-in side menu (its feedback row at 6, after the separator)
        activity = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.settle();
        // the side menu's feedback row opens the feedback on the latest order
        OrderScreens.sideMenuRow(activity, 6);
        View feedback = activity.getSupportFragmentManager().findFragmentByTag("FeedbackFragment").requireView();
        assertEquals("Order no 100002", ((TextView) feedback.findViewById(R.id.tv_order_no)).getText().toString());
        // sent with nothing given, nothing is sent and the screen asks for more, as the status
        // screen's feedback does
        Screens.tap(feedback.findViewById(R.id.btn_send));
        Screens.shot(activity, "feedback-menu-empty");
        assertNull(TestApp.server.feedbackOn("100002"));
        TextView empty = feedback.findViewById(R.id.tv_empty_des);
        assertEquals("Please tell us more", empty.isShown() ? empty.getText().toString() : null);

        // another order chosen from the list, four stars and a comment
        feedback.findViewById(R.id.tv_change_order).performClick();
        Screens.settle();
        RecyclerView orders = activity.getSupportFragmentManager().findFragmentByTag("OrderSelectionFragment").requireView().findViewById(R.id.rv_order_list);
        Screens.shot(activity, "feedback-orders");
        orders.getChildAt(1).findViewById(R.id.cl_order_container).performClick();
        Screens.settle();
        assertEquals("Order no 100001", ((TextView) feedback.findViewById(R.id.tv_order_no)).getText().toString());
        // a RatingBar takes no performClick; setRating is what its touch calls
        ((RatingBar) feedback.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) feedback.findViewById(R.id.et_description)).setText("Hot and fresh");
        Screens.shot(activity, "feedback-menu");
        feedback.findViewById(R.id.btn_send).performClick();
        Screens.settle();

        JsonObject sent = TestApp.server.feedbackOn("100001");
        assertEquals(4, sent.get("rating").getAsInt());
        assertEquals("Hot and fresh", sent.get("comment").getAsString());
    }
}
