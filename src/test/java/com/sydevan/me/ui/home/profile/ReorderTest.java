/*
 * Signs in for pickup, places a past order of two product 1003 items through the server's routes,
 * then opens the home again with the stored token. It taps the last home widget's reorder button
 * and checks the result in two places: the cart table read through the DAO, and the list held by
 * the CartFragment it opens.
 */
package com.sydevan.me.ui.home.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Reordering a delivered order from the home screen's reorder card puts its items back in the
 * cart and opens the cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReorderTest {

    @Test
    public void reorderingPutsThePastOrderInTheCart() throws Exception {
        // The returned home is not kept; the sign-in leaves the auth token that the next line
        // reads.
        Screens.pickUpHome("501234568");
        String token = PrefManager.getAuthToken();

        // an earlier order of two family boxes, paid in cash at the store, delivered since
        Screens.post("cart-service/validate", "{\"country\":\"AE\",\"orderType\":\"PICKUP\",\"storeId\":\"101\","
                + "\"items\":[{\"id\":1003,\"qty\":2,\"name\":\"Family Box\",\"catId\":1}]}", token);
        Screens.post("order-service/place", "{\"storeId\":\"101\",\"paymentMethodId\":\"101\"}", token);
        // Moves the server clock 600,000 ms, ten minutes, past the order before the home is
        // rebuilt.
        TestApp.server.advanceClock(600_000L);

        // the app opened again: the home's reorder card offers that order, and its button is tapped
        HomeActivity activity = OrderScreens.storedUserHome(token);
        RecyclerView widgets = activity.getHomeFragment().requireView().findViewById(R.id.rv_home);
        // The reorder card is taken to be the last widget, so position is item count minus one.
        int card = widgets.getAdapter().getItemCount() - 1;
        // Scrolling first lets the list bind that position, so findViewHolderForAdapterPosition
        // below can find its holder.
        widgets.scrollToPosition(card);
        Screens.shot(activity, "home-reorder");
        ReOrderViewHolder holder = (ReOrderViewHolder) widgets.findViewHolderForAdapterPosition(card);
        assertTrue(holder.itemView.isShown());
        assertTrue(((TextView) holder.itemView.findViewById(R.id.tv_detail)).getText().toString().contains("2 Family Box"));
        holder.itemView.findViewById(R.id.ll_one_click_reorder).performClick();
        Screens.settle();

        List<Cart> rows = new ArrayList<>();
        // The rows are collected through Screens.onWorker into a list the asserts read afterwards.
        Screens.onWorker(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        assertEquals(1, rows.size());
        assertEquals(1003, rows.get(0).getProductId());
        assertEquals(2, rows.get(0).getQuantity());
        // The cart screen must agree with the stored cart: exactly one row, product 1003.
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        assertEquals(1003, cart.cartItems.get(0).getCart().getProductId());
        assertEquals(1, cart.cartItems.size());
        Screens.shot(activity, "reorder-cart");
    }
}
