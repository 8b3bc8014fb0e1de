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
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A placed order's status screen takes a low rating and what went wrong; the server holds the feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FeedbackTest {

    @Test
    public void feedbackOnAPlacedOrderReachesTheServer() throws Exception {
        // the order is placed as in PlaceOrderTest: a pick-up order paid in cash, in the store's hours
        HomeActivity activity = Screens.pickUpHome("501234568");
        Screens.addFirstProduct(activity);
        Screens.checkOutInCash(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();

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
}
