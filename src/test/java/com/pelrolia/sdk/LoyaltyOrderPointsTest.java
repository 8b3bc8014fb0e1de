package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.sydevan.me.OrderScreens;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import java.util.Arrays;
import java.util.List;

/**
 * A member's order: the cart, the checkout and the status screen show the points it may earn, and
 * once the order is delivered its points are credited, which the loyalty home shows in the balance
 * and the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoyaltyOrderPointsTest {

    @Test
    public void deliveredOrderCreditsItsPoints() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithProductInCart("556677006");

        activity.getHomeFragment().requireView().findViewById(com.kfc.me.R.id.fb_cart).performClick();
        Screens.settle();
        CartFragment cart = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment");
        // the server validates the cart as it opens, after which it asks for the estimate
        Screens.shot(activity, "order-cart");
        // 10% of 24: 2 points to earn
        List<String> shown = LoyaltySteps.texts(cart.requireView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Total  24 AED", "You will earn up to", "2", "points for this order")));
        // its info button tells how the points come
        cart.requireView().findViewById(com.kfc.me.R.id.iv_earning_info).performClick();
        Screens.settle();
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.shot(info.getContentView(), "order-cart-info");
        assertTrue(info.isShowing());
        assertTrue(LoyaltySteps.texts(info.getContentView()).contains("Points you can earn with this order"));
        info.getContentView().findViewById(com.kfc.me.R.id.iv_cross).performClick();
        activity.onBackPressed();
        Screens.settle();

        // the checkout words the same estimate in one sentence
        View checkout = MenuSteps.openCheckout(activity);
        Screens.shot(checkout, "order-checkout");
        assertEquals("You will earn up to 2 Rewards points for this order",
                ((TextView) checkout.findViewById(com.kfc.me.R.id.tv_potential_earning)).getText().toString());
        MenuSteps.payWith(checkout, "Pay on delivery");
        Screens.shot(activity, "order-status");
        // the status screen is handed the checkout's estimate and words it as one sentence on one
        // line, and it stays there when the store confirms the order, which Refresh shows
        View status = activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment").requireView();
        assertEquals("Order confirmed", refreshLater(activity, status, 20_000L, "order-status-confirmed"));
        View earning = status.findViewById(com.kfc.me.R.id.ll_potential_earning);
        assertEquals(earning.findViewById(com.kfc.me.R.id.tv_msg).getTop(), earning.findViewById(com.kfc.me.R.id.tv_msg_3).getTop());
        // the order history's Track order opens the order's status screen with no estimate handed
        // over: it asks for one, and keeps it when a refresh finds the order being prepared
        activity.onBackPressed();
        Screens.settle();
        OrderScreens.sideMenuRow(activity, 1);
        RecyclerView history = activity.getSupportFragmentManager().findFragmentByTag("OrderHistoryFragment").requireView().findViewById(com.kfc.me.R.id.rv_order_list);
        Screens.tap(history.getChildAt(0).findViewById(com.kfc.me.R.id.tv_track_order));
        View tracked = activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment").requireView();
        assertEquals("Being prepared", refreshLater(activity, tracked, 30_000L, "order-status-tracked"));
        activity.onBackPressed();
        activity.onBackPressed();
        Screens.settle();
        // the order is delivered a few minutes later
        TestApp.server.advanceClock(600_000L);
        Fragment home = LoyaltySteps.openLoyaltyHome(activity);
        Screens.shot(activity, "order-loyalty-home");
        assertEquals("102", LoyaltySteps.points(home.requireView()));
        List<String> texts = LoyaltySteps.texts(home.requireView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Points earned on order")));
    }

    /**
     * The status screen's points estimate, shown, then the server's clock moved on by millis and
     * Refresh tapped: the estimate is still shown, and the status the screen then shows is returned.
     */
    private static String refreshLater(HomeActivity activity, View status, long millis, String shot) throws InterruptedException {
        View earning = status.findViewById(com.kfc.me.R.id.ll_potential_earning);
        assertEquals("Up to 2 Rewards points would be credited within 48 hours", String.join(" ", LoyaltySteps.texts(earning)));
        TestApp.server.advanceClock(millis);
        Screens.tap(status.findViewById(com.kfc.me.R.id.tv_refresh));
        Screens.shot(activity, shot);
        assertEquals("Up to 2 Rewards points would be credited within 48 hours", String.join(" ", LoyaltySteps.texts(earning)));
        return ((TextView) status.findViewById(com.kfc.me.R.id.tv_status)).getText().toString();
    }
}
