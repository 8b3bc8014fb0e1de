package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.functions.Action;

/**
 * Puts one item of an earlier order back into the cart, as a new row of the current menu with the
 * ordered quantity.
 */
public final class CartItemSyncAction implements Action {
    public final HomeSyncRepository owner;
    public final OrderInfo order;
    public final ProductDbDto product;
    public final int quantity;

    public CartItemSyncAction(HomeSyncRepository owner, OrderInfo order, ProductDbDto product, int quantity) {
        this.owner = owner;
        this.order = order;
        this.product = product;
        this.quantity = quantity;
    }

    @Override
    public final void run() {
        AppComponent appComponent = owner.appComponent;
        product.setMenuId(appComponent.prefManager.getMenuId());
        product.setMenuTempId(appComponent.prefManager.getMenuTempId());
        insertRow(product, quantity, product.getSellingPrice(), product.getOrignalPrice());
    }

    /**
     * Inserts the product, already set to the current menu, as a new cart row with the quantity
     * and the given unit prices.
     */
    public static void insertRow(ProductDbDto product, int quantity, float sellingPrice, float originalPrice) {
        product.setAllRelationId();
        DbHelper.getInstance().categoryDao().insertCart(newRow(product, quantity, sellingPrice, originalPrice));
    }

    /**
     * A new cart row, not yet stored, for the product under the keys it already holds, with the
     * quantity and the given unit prices.
     */
    public static Cart newRow(ProductDbDto product, int quantity, float sellingPrice, float originalPrice) {
        Cart cart = new Cart();
        cart.setProductId(product.getId());
        cart.setProdId(product.getId());
        cart.setCartTableProductId(product.getId());
        cart.setLangMenuIdProductId(product.getLangMenuIdProductId());
        cart.setLangMenuIdCatIdProductId(product.getLangMenuIdCatIdProductId());
        cart.setProductDbDto(product);
        cart.setQuantity(quantity);
        cart.setSellingPrice(sellingPrice * quantity);
        cart.setOrignalPrice(originalPrice * quantity);
        return cart;
    }
}
