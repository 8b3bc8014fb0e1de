package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes an edited customization back, with the cart line it belongs to. Prices are unit prices;
 * the line stores them times its quantity, and a selling price of zero or less means the base
 * price applies. Without a cart line only the customization is written.
 */
public final class UpdateCartTask implements Callable<Object> {
    public final CartRepository repository;
    public final Customization customization;
    public final float sellingPrice;
    public final float price;
    public final List<Cart> cartItems;
    public final Cart cart;

    public UpdateCartTask(CartRepository repository, Customization customization, float sellingPrice, float price, List<Cart> cartItems, Cart cart) {
        this.repository = repository;
        this.customization = customization;
        this.sellingPrice = sellingPrice;
        this.price = price;
        this.cartItems = cartItems;
        this.cart = cart;
    }

    @Override
    public final Object call() {
        float unitSellingPrice = sellingPrice > 0.0f ? sellingPrice : price;
        if (customization != null) {
            customization.getCustomizationUiDtoV1().setSellingPrice(unitSellingPrice);
            customization.getCustomizationUiDtoV1().setOrignalPrice(price);
            // A customization without an id is not stored yet.
            if (customization.getId() > 0) {
                repository.appComponent.database.customizationDao().update(customization);
            } else {
                repository.appComponent.database.customizationDao().insert(customization);
            }
        }
        if (cart != null) {
            cart.setCustomization(customization);
            cart.setSellingPrice(cart.getQuantity() * unitSellingPrice);
            cart.setOrignalPrice(cart.getQuantity() * price);
            repository.appComponent.database.categoryDao().insertCart(cart);
        }
        return null;
    }
}
