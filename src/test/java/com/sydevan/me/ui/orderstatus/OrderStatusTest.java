package com.sydevan.me.ui.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

/**
 * A placed pick-up order's status screen follows the server's order from received to delivered:
 * each answer schedules the next check after the wait the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class OrderStatusTest {

    @Test
    public void statusFollowsTheOrderToDelivered() throws Exception {
        // the checks wait on RxJava's clock, which the test moves on instead of waiting minutes
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        HomeActivity activity = Screens.pickUpHome("501112233");
        Screens.addFirstProduct(activity);
        Screens.checkOutInCash(activity);
        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment");
        TextView statusText = status.requireView().findViewById(R.id.tv_status);
        assertEquals("Order received", statusText.getText().toString());
        Screens.shot(activity, "status-received");
        // the notification permission not granted, the screen asks for it in words; Not now closes it
        View ask = Screens.dialog().getWindow().getDecorView();
        assertNotNull(Screens.findText(ask, "Allow"));
        Screens.shot(ask, "status-notification-ask");
        Screens.tapText(ask, "Not now");
        assertNull(Screens.dialog());

        String[] seen = new String[4];
        long[] stepSeconds = {15, 30, 45, 90};
        for (int i = 0; i < seen.length; i++) {
            TestApp.server.advanceClock(stepSeconds[i] * 1000);
            clock.advanceTimeBy(stepSeconds[i], TimeUnit.SECONDS);
            Screens.settle();
            seen[i] = statusText.getText().toString();
            Screens.shot(activity, "status-" + i);
        }
        assertEquals("[Order confirmed, Being prepared, Ready for pickup, Delivered]", java.util.Arrays.toString(seen));
        assertEquals("Order ID: UAE-" + status.orderId, ((TextView) status.requireView().findViewById(R.id.tv_order_id)).getText().toString());
    }
}
