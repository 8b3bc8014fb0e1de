package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.core.common.shared.support.internal.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Reordering a delivered order from the home screen puts its items back in the cart and opens the
 * cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ReorderTest {

    @Test
    public void reorderingPutsThePastOrderInTheCart() throws Exception {
        HomeActivity activity = Screens.pickUpHome("501234568");
        String token = PrefManager.getAuthToken();

        // an earlier order of two family boxes, paid in cash at the store, delivered since
        Screens.post("cart-service/validate", "{\"country\":\"AE\",\"orderType\":\"PICKUP\",\"storeId\":\"101\","
                + "\"items\":[{\"id\":1003,\"qty\":2,\"name\":\"Family Box\",\"catId\":1}]}", token);
        Screens.post("order-service/place", "{\"storeId\":\"101\",\"paymentMethodId\":\"101\"}", token);
        TestApp.server.advanceClock(600_000L);
        OrderInfo order = AppComponent.getInstance().apiServiceManager.apiService.getOrderList(1, 0).execute().body().getData().getOrderList().get(0);
        assertEquals(OrderInfo.OrderStatus.DELIVERED, order.getStatus());

        // the reorder card's tap with zero-click on
        activity.getHomeFragment().startZeroClickReorder(1, order);
        Screens.settle();

        List<Cart> rows = new ArrayList<>();
        Screens.onWorker(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        assertEquals(1, rows.size());
        assertEquals(1003, rows.get(0).getProductId());
        assertEquals(2, rows.get(0).getQuantity());
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        assertEquals(1003, cart.cartItems.get(0).getCart().getProductId());
        assertEquals(1, cart.cartItems.size());
    }
}
