package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A product added from its customization screen goes through the cart and the checkout, paid in
 * cash at the pick-up store, to the status screen of the order the server placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PlaceOrderTest {

    @Test
    public void placingAnOrderLeadsToItsStatus() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234567");
        Screens.addFirstProduct(activity);
        Screens.checkOutInCash(activity);

        OrderInfo placed = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 1).execute().body().getData().getOrderList().get(0);
        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment");
        assertEquals(placed.getId(), status.orderId);
        assertEquals(OrderInfo.OrderStatus.PENDING, status.orderInfo.getStatus());
        assertEquals("Order received", ((TextView) status.requireView().findViewById(R.id.tv_status)).getText().toString());
    }
}
