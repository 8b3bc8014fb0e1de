package com.sydevan.me.ui.home.menu.cart;

import static com.sydevan.me.Screens.onWorker;
import static com.sydevan.me.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.google.gson.Gson;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CartViewModelFactory;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;

/**
 * The cart as the menu and cart screens change it: the stepper sets a product's total quantity,
 * line prices are quantity times unit price, a customized line carries its customization, a
 * quantity of 0 removes the line, and the total, savings and count the menu shows and the cart's
 * subtotal and count follow, with 0 for an empty cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CartRulesTest {

    @Test
    public void menuStepperAndCartScreenSetQuantitiesAndTotals() throws Exception {
        ProductDetailViewModel menu = new ProductDetailViewModelFactory(new CartRepository(AppComponent.getInstance()))
                .create(ProductDetailViewModel.class);
        menu.cartTotalEvent.observeForever(event -> { });
        menu.cartSavingsEvent.observeForever(event -> { });
        menu.cartCountEvent.observeForever(event -> { });
        // the cart screen's subtotal and count, from the cart rows the menu repository keeps
        CartScreenViewModel cart = new CartViewModelFactory(new CartViewModel(AppComponent.getInstance()))
                .create(CartScreenViewModel.class);
        cart.loadCart();
        cart.subTotalAmount.observeForever(event -> { });
        cart.quantityEvent.observeForever(event -> { });
        waitFor(() -> menu.cartCountEvent.getValue() != null);
        assertShows(menu, cart, 0f, 0f, 0);

        // the menu's stepper passes the total it wants for the product
        ProductDbDto burger = product(1, "simple", 10f, 0f);
        menu.updateCartQuantity(10f, 10f, new QuantityChange(1, true), burger, null, new ArrayList<>(), null, "Menu");
        assertShows(menu, cart, 10f, 0f, 1);
        menu.updateCartQuantity(10f, 10f, new QuantityChange(3, true), burger, null, new ArrayList<>(), null, "Menu");
        assertShows(menu, cart, 30f, 0f, 3);
        assertEquals(1, rows().size());

        // a product added whole takes its selling price, its final price standing as the original
        ProductDbDto wrap = product(2, "simple", 10f, 8f);
        onWorker(() -> new CartRepository(AppComponent.getInstance()).addProductToCart(null, wrap));
        assertShows(menu, cart, 38f, 2f, 4);

        // a customized line carries its customization, which takes the line's unit price
        ProductDbDto meal = product(3, "configurable", 12f, 0f);
        Customization large = new Customization();
        large.setId(7);
        large.setCustomizationTableProductId(3);
        large.getCustomizationUiDtoV1().setTypeId("configurable");
        large.getCustomizationUiDtoV1().setConfigurableProductOptions(new ArrayList<>());
        onWorker(() -> DbHelper.getInstance().customizationDao().insert(large));
        menu.updateCartQuantity(15f, 15f, new QuantityChange(1, true), meal, large, new ArrayList<>(), null, "Menu");
        assertShows(menu, cart, 53f, 2f, 5);
        assertEquals(15f, customizationSellingPrice(7), 0.001f);

        // 0 removes the product's line, and the customization with a customized one
        menu.updateCartQuantity(10f, 10f, new QuantityChange(0, false), burger, null, rows(), null, "Menu");
        menu.updateCartQuantity(15f, 15f, new QuantityChange(0, false), meal, large, rows(), null, "Menu");
        assertShows(menu, cart, 8f, 2f, 1);
        assertEquals(1, rows().size());
        waitFor(() -> customizationSellingPrice(7) == null);
        assertNull(customizationSellingPrice(7));

        // the cart screen's stepper sets the line's own quantity at its unit prices; 0 removes it
        Cart line = rows().get(0);
        cart.changeQuantity(line, null, line.getProductDbDto(), new QuantityChange(2, true));
        assertShows(menu, cart, 16f, 4f, 2);
        cart.changeQuantity(rows().get(0), null, line.getProductDbDto(), new QuantityChange(0, false));
        assertShows(menu, cart, 0f, 0f, 0);
    }

    private static ProductDbDto product(int id, String typeId, float finalPrice, float sellingPrice) {
        ProductDbDto product = new ProductDbDto();
        product.setId(id);
        product.setName("item " + id);
        product.setTypeId(typeId);
        product.setFinalPrice(finalPrice);
        product.setSellingPrice(sellingPrice);
        product.setConfigurableProductOptions(new ArrayList<>());
        product.setMenuId(PrefManager.getInstance().getMenuId());
        product.setMenuTempId(PrefManager.getInstance().getMenuTempId());
        product.setAllRelationId();
        return product;
    }

    private static void assertShows(ProductDetailViewModel menu, CartScreenViewModel cart, float total, float savings,
                                    int count) throws InterruptedException {
        // the feeds are queried apart: wait until the counts and totals have all come
        waitFor(() -> Integer.valueOf(count).equals(menu.cartCountEvent.getValue().peekContent())
                && Math.abs(total - menu.cartTotalEvent.getValue().peekContent()) < 0.001f
                && cart.quantityEvent.getValue() != null
                && Integer.valueOf(count).equals(cart.quantityEvent.getValue().peekContent())
                && Math.abs(total - cart.subTotalAmount.getValue().peekContent()) < 0.001f);
        assertEquals(total, cart.subTotalAmount.getValue().peekContent(), 0.001f);
        assertEquals(Integer.valueOf(count), cart.quantityEvent.getValue().peekContent());
        assertEquals(total, menu.cartTotalEvent.getValue().peekContent(), 0.001f);
        assertEquals(savings, menu.cartSavingsEvent.getValue().peekContent(), 0.001f);
        assertEquals(Integer.valueOf(count), menu.cartCountEvent.getValue().peekContent());
    }

    private static List<Cart> rows() {
        List<Cart> rows = new ArrayList<>();
        onWorker(() -> rows.addAll(DbHelper.getInstance().categoryDao().getCartItems()));
        return rows;
    }

    /** The selling price a stored customization holds, or null when it is gone. */
    private static Float customizationSellingPrice(int id) {
        Float[] price = new Float[1];
        onWorker(() -> {
            try (Cursor cursor = DbHelper.getInstance().query(
                    "SELECT customizationUiDtoV1 FROM t_customization WHERE customization_id = ?", new Object[]{id})) {
                if (cursor.moveToFirst()) {
                    price[0] = new Gson().fromJson(cursor.getString(0), CustomizationUiDto.class).getSellingPrice();
                }
            }
        });
        return price[0];
    }
}
