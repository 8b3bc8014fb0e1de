package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;

/**
 * Data access for the t_cart table; CartDao is its Room implementation.
 */
public interface CartItemDao {
    void deleteById(int id);

    void clearCart();

    ArrayList<Cart> getCartItems();

    ArrayList<Cart> getCartItemsList();

    ProductDbDto getLastProduct();

    void insertCart(Cart cart);

    void insertCarts(ArrayList<Cart> carts);
}
