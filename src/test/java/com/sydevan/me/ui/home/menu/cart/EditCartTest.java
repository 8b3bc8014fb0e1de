package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.MenuSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.ListItem;

/**
 * The cart's Edit opens the edit screen, whose back closes it with the line kept; there the
 * line's delete asks in the "Remove item" sheet, whose confirm removes the line, and Done closes
 * the edit screen on the cart's empty state, without the cart bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class EditCartTest {

    @Test
    public void editBackKeepsTheLineAndDeleteRemovesIt() throws Exception {
        HomeActivity activity = Screens.pickUpHome("558807011");
        Screens.addFirstProduct(activity);
        MenuSteps.screen(activity, "MenuFragment").findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        View cart = MenuSteps.screen(activity, "CartFragment");
        cart.findViewById(R.id.tv_edit).performClick();
        Screens.settle();
        View edit = MenuSteps.screen(activity, "EditCartFragment");
        Screens.shot(edit, "edit-cart");
        edit.findViewById(R.id.iv_back).performClick();
        Screens.settle();
        assertNull(MenuSteps.screen(activity, "EditCartFragment"));
        assertNotNull(Screens.row(cart.findViewById(R.id.rv_cart), "Crispy Chicken Meal"));
        // a free-items row toggled open lists all its items, in the cart and in the edit screen
        CartAdapter cartAdapter = ((CartFragment) activity.getSupportFragmentManager().findFragmentByTag("CartFragment")).cartAdapter;
        addFreeItemsRow(cartAdapter);
        cartAdapter.toggleDetails(1);
        Screens.settle();
        assertNotNull(Screens.row(cart.findViewById(R.id.rv_cart), "Fries, Coleslaw"));

        cart.findViewById(R.id.tv_edit).performClick();
        Screens.settle();
        edit = MenuSteps.screen(activity, "EditCartFragment");
        RecyclerView lines = edit.findViewById(R.id.rv_cart);
        EditCartAdapter editAdapter = ((EditCartFragment) activity.getSupportFragmentManager().findFragmentByTag("EditCartFragment")).adapter;
        addFreeItemsRow(editAdapter);
        editAdapter.toggleDetails(1);
        Screens.settle();
        assertNotNull(Screens.row(lines, "Fries, Coleslaw"));
        Screens.row(lines, "Crispy Chicken Meal").findViewById(R.id.iv_delete).performClick();
        Screens.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.shot(sheet, "edit-cart-remove");
        sheet.findViewById(R.id.btn_confirm).performClick();
        Screens.settle();
        assertNull(Screens.row(lines, "Crispy Chicken Meal"));
        edit.findViewById(R.id.tv_edit).performClick();
        Screens.settle();
        assertNull(MenuSteps.screen(activity, "EditCartFragment"));
        Screens.shot(activity.getWindow().getDecorView(), "edit-cart-done");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_explore_menu).getVisibility());
        // the cart bar with its item count goes with the last line
        assertFalse(cart.findViewById(R.id.cl_view_cart).isShown());
    }

    /**
     * Puts a coupon's two free items after the first line, as a cart check lists them. This server
     * offers none, and the free row has no details tap, so the row is added and toggled directly.
     */
    private static void addFreeItemsRow(ListAdapter<ListItem, RecyclerView.ViewHolder> adapter) throws Exception {
        String two = "[{\"id\":1,\"name\":\"Fries\"},{\"id\":2,\"name\":\"Coleslaw\"}]";
        String json = "{\"freeItemDbDtoList\":" + two + ",\"enFreeItemDbDtoList\":" + two + ",\"arFreeItemDbDtoList\":" + two + "}";
        List<ListItem> rows = new ArrayList<>(adapter.getCurrentList());
        rows.add(1, new Gson().fromJson(json, FreeItems.class));
        adapter.submitList(rows);
        Screens.settle();
    }
}
