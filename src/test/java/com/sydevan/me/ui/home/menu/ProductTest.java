package com.sydevan.me.ui.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.Screens;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pick-up store's menu comes from the server into the menu screen, its rows and tabs showing;
 * a simple product's row adds it to the cart; a product's "Customize" opens its customization
 * screen, where each extra ticked adds its price, and adding the product closes it, the menu's
 * cart bar then counting both and showing their total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class ProductTest {

    @Test
    public void storeMenuShowsAndAProductIsCustomizedIntoTheCart() throws Exception {
        HomeActivity activity = MenuSteps.launchAtTen("558807002");
        MenuSteps.pickUpAt(activity, "Marina Walk");
        View menu = MenuSteps.openMenu(activity);
        TabLayout tabs = menu.findViewById(R.id.tb);
        assertEquals("Meals", tabs.getTabAt(0).getText().toString());
        RecyclerView list = menu.findViewById(R.id.rv_menu);
        // a simple product goes into the cart by its row's own button
        View sandwich = Screens.row(list, "Classic Chicken Sandwich");
        ((AddToCartView) sandwich.findViewById(R.id.tv_add_to_cart)).titleView.performClick();
        Screens.settle();
        assertEquals("1", ((TextView) menu.findViewById(R.id.tv_items)).getText().toString());
        assertEquals("14 AED", ((TextView) menu.findViewById(R.id.tv_price)).getText().toString());
        Screens.shot(activity.getWindow().getDecorView(), "menu");
        View meal = Screens.row(list, "Crispy Chicken Meal");
        assertEquals("24 AED", ((TextView) meal.findViewById(R.id.tv_latest_price)).getText().toString());

        meal.findViewById(R.id.tv_customize).performClick();
        Screens.settle();
        View product = MenuSteps.screen(activity, "CustomizeItemsFragmentMenu");
        assertEquals("Crispy Chicken Meal", ((TextView) product.findViewById(R.id.tv_title)).getText().toString());
        TextView price = product.findViewById(R.id.tv_price);
        assertEquals("24 AED", price.getText().toString());
        RecyclerView options = product.findViewById(R.id.rv_menu_detail);
        View extras = Screens.row(options, "Extras");
        ((View) Screens.findText(extras, "Large fries (+ 3 AED)").getParent()).performClick();
        Screens.settle();
        ((View) Screens.findText(extras, "Extra sauce (+ 1.50 AED)").getParent()).performClick();
        Screens.settle();
        Screens.shot(product, "customization");
        assertEquals("28.50 AED", price.getText().toString());

        product.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        assertNull(MenuSteps.screen(activity, "CustomizeItemsFragmentMenu"));
        Screens.shot(menu, "menu-cart-bar");
        assertEquals("2", ((TextView) menu.findViewById(R.id.tv_items)).getText().toString());
        assertEquals("42.50 AED", ((TextView) menu.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cart).getVisibility());

        // customized once more without extras, the meal has two lines: its row's minus asks first,
        // and NO keeps both
        Screens.row(list, "Crispy Chicken Meal").findViewById(R.id.tv_customize).performClick();
        Screens.settle();
        MenuSteps.screen(activity, "CustomizeItemsFragmentMenu").findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        assertEquals("3", ((TextView) menu.findViewById(R.id.tv_items)).getText().toString());
        Screens.tap(((AddToCartView) Screens.row(list, "Crispy Chicken Meal").findViewById(R.id.tv_add_to_cart)).removeButton);
        Screens.shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "remove-customization");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertEquals("3", ((TextView) menu.findViewById(R.id.tv_items)).getText().toString());

        // the cart's server check prices the options as the menu did, so the checkout opens
        menu.findViewById(R.id.cl_view_cart).performClick();
        Screens.settle();
        View cart = MenuSteps.screen(activity, "CartFragment");
        Screens.shot(cart, "cart-customized");
        assertEquals("66.50 AED", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(cart.findViewById(R.id.tv_add_to_cart).isEnabled());
        cart.findViewById(R.id.tv_add_to_cart).performClick();
        Screens.settle();
        // paid in cash, the order's status lists each line at the price paid for it
        MenuSteps.payWith(MenuSteps.screen(activity, "CheckOutFragment"), "Pay on delivery");
        View items = MenuSteps.screen(activity, "OrderStatusFragment").findViewById(R.id.ll_items_container);
        Screens.shot(activity, "status-customized");
        assertNotNull(Screens.findText(items, "28.50 AED"));
        assertNotNull(Screens.findText(items, "14 AED"));
    }
}
