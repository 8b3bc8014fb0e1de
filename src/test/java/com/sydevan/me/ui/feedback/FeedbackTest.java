package com.sydevan.me.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A placed order's status screen sends no feedback with nothing written; it takes a low rating and
 * what went wrong, and the server holds both.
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
        OrderScreens.shot(activity, "feedback-stars");
        ((EditText) view.findViewById(R.id.et_description)).setText("The fries were cold");
        view.findViewById(R.id.btn_send).performClick();
        Screens.settle();
        OrderScreens.shot(activity, "feedback-sent");

        JsonObject feedback = TestApp.server.feedbackOn(status.orderInfo.getOrderId());
        assertEquals("The fries were cold", feedback.get("comment").getAsString());
        assertEquals(2, feedback.get("rating").getAsInt());
        // the rating stays on the device: the order counts as rated and its stars are put away
        assertEquals(1, status.ratingFeedback.getRating());
        assertEquals(View.GONE, view.findViewById(R.id.cl_rating_container).getVisibility());
    }
}
