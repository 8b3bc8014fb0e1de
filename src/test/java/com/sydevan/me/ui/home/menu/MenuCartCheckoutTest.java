package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * A product added from the menu shows as a line of the cart the menu's bar opens; the line's plus
 * doubles its quantity and the cart's total, which the server checks again; the cart's tap opens
 * the checkout, whose back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class MenuCartCheckoutTest {

    @Test
    public void cartLinesChangeTheTotalAndCheckOut() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807003");
        Screens.addFirstProduct(activity);
        MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        View cart = MenuSteps.screen(activity, "CartFragment");
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        View line = Screens.row(lines, "Crispy Chicken Meal");
        assertEquals("24 AED", ((TextView) line.findViewById(R.id.tv_latest_price)).getText().toString());

        line.findViewById(R.id.iv_add_quantity).performClick();
        Screens.settle();
        Screens.shot(cart, "cart");
        // the wait the plus shows over the cart closes with the server's answer
        assertFalse(activity.progressDialog.isShowing());
        // the cart's two go-green rows offer each option once: the country's cutlery box, and the
        // server's list for the cart beside it
        ArrayList<View> cutlery = new ArrayList<>();
        cart.findViewsWithText(cutlery, "No cutlery", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, cutlery.size());
        // a box ticked in the cart stands ticked on the checkout, which sends what it shows
        Screens.findText(cart, "No napkins").performClick();
        line = Screens.row(lines, "Crispy Chicken Meal");
        assertEquals("2", ((TextView) line.findViewById(R.id.tv_quantity)).getText().toString());
        // the line shows its total after the step, as when first added
        assertEquals("48 AED", ((TextView) line.findViewById(R.id.tv_latest_price)).getText().toString());
        assertEquals("48 AED", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());

        cart.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        View checkout = MenuSteps.screen(activity, "CheckOutFragment");
        assertTrue(((CheckBox) Screens.findText(checkout.findViewById(R.id.fl_go_green), "No napkins")).isChecked());
        // the checkout's back arrow closes it, back to the cart
        checkout.findViewById(R.id.iv_back).performClick();
        Screens.settle();
        Screens.shot(activity, "checkout-back");
        assertNull(MenuSteps.screen(activity, "CheckOutFragment"));
        assertTrue(MenuSteps.screen(activity, "CartFragment").isShown());
    }

    /**
     * The checkout lists the server's go-green options for the cart, unticked, beside the
     * country's cutlery box; one ticked there and the other ticked and unticked again, and the
     * cutlery ticked, the order placed in cash carries the cutlery and the first, with the delivery
     * instruction typed there.
     */
    @Test
    public void aGoGreenOptionTickedAtCheckoutGoesWithTheOrder() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807004");
        Screens.addFirstProduct(activity);
        View checkout = MenuSteps.openCheckout(activity);
        ViewGroup options = checkout.findViewById(R.id.fl_go_green);
        Screens.shot(checkout, "checkout-go-green");
        assertEquals(2, options.getChildCount());
        // the country's own go-green box shows its cutlery choice, the only one on the checkout
        assertTrue(checkout.findViewById(R.id.cb_cutlery).isShown());
        ArrayList<View> cutlery = new ArrayList<>();
        checkout.findViewsWithText(cutlery, "No cutlery", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, cutlery.size());
        CheckBox napkins = (CheckBox) Screens.findText(options, "No napkins");
        CheckBox bag = (CheckBox) Screens.findText(options, "No bag");
        assertFalse(napkins.isChecked());
        napkins.performClick();
        bag.performClick();
        bag.performClick();
        Screens.settle();
        Screens.shot(checkout, "checkout-go-green-ticked");
        assertTrue(napkins.isChecked());
        assertEquals("1 " + activity.getString(R.string.item_selected), ((TextView) checkout.findViewById(R.id.tv_count)).getText().toString());

        // the config's delivery instructions: Done with nothing typed adds none; a typed one
        // shows as a chip before the field and goes with the order
        ViewGroup chips = checkout.findViewById(R.id.chip_container);
        assertTrue(checkout.findViewById(R.id.tv_add_instructions).isShown());
        checkout.findViewById(R.id.tv_add_instructions).performClick();
        checkout.findViewById(R.id.tv_instructions_done).performClick();
        Screens.settle();
        assertEquals(1, chips.getChildCount());
        ((TextView) checkout.findViewById(R.id.et_instruction)).setText("Please pack the sauce apart");
        checkout.findViewById(R.id.tv_instructions_done).performClick();
        Screens.settle();
        Screens.shot(checkout, "checkout-instructions");
        assertEquals("Please pack the sauce apart", ((TextView) chips.getChildAt(0)).getText().toString());

        checkout.findViewById(R.id.cb_cutlery).performClick();
        Screens.settle();
        MenuSteps.payWith(checkout, "Pay on delivery");
        JsonObject placed = lastOrder();
        assertEquals("No cutlery, No napkins", placed.get("goGreen").getAsString());
        assertEquals("Please pack the sauce apart", placed.get("foodInstr").getAsString());
    }

    /**
     * A delivery instruction typed at checkout and taken off again with the delete key (once to
     * mark its chip, once to remove it) goes with no order.
     */
    @Test
    public void anInstructionTakenOffAtCheckoutStaysOffTheOrder() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807005");
        Screens.addFirstProduct(activity);
        View checkout = MenuSteps.openCheckout(activity);
        ViewGroup chips = checkout.findViewById(R.id.chip_container);
        TextView field = checkout.findViewById(R.id.et_instruction);
        checkout.findViewById(R.id.tv_add_instructions).performClick();
        field.setText("Please pack the sauce apart");
        checkout.findViewById(R.id.tv_instructions_done).performClick();
        Screens.settle();
        assertEquals(2, chips.getChildCount());
        for (int i = 0; i < 2; i++) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            Screens.settle();
        }
        assertEquals(1, chips.getChildCount());

        MenuSteps.payWith(checkout, "Pay on delivery");
        JsonObject placed = lastOrder();
        assertFalse(placed.get("foodInstr").toString().contains("sauce"));
    }

    /** The user's latest order, as the server's order list gives it. */
    private static JsonObject lastOrder() throws Exception {
        Request orders = new Request.Builder().url(TestApp.server.baseUrl() + "order-service/orders")
                .header("accessToken", PrefManager.getInstance().getAccessToken()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(orders).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orderList").get(0).getAsJsonObject();
    }
}
