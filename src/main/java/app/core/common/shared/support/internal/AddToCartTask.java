package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;

import io.reactivex.functions.Action;

/**
 * Writes the new quantity of a cart row, priced at the unit price, back to t_cart, or stores the
 * offer sheet's reward item as a new row.
 */
public final class AddToCartTask implements Action {
    public final CartViewModel viewModel;
    public final ProductDbDto product;
    public final Cart cart;
    public final int assetType;
    public final float price;
    public final int discountZoneIndex;
    public final int quantity;
    public final Customization customization;

    public AddToCartTask(CartViewModel viewModel, ProductDbDto product, Cart cart, int assetType, float price, int discountZoneIndex, int quantity, Customization customization) {
        this.viewModel = viewModel;
        this.product = product;
        this.cart = cart;
        this.assetType = assetType;
        this.price = price;
        this.discountZoneIndex = discountZoneIndex;
        this.quantity = quantity;
        this.customization = customization;
    }

    @Override
    public final void run() {
        if (cart == null) {
            // No row yet: the reward item of the cart's offer sheet. The new row keeps the key the
            // sheet gave the product and takes the discount, the discount-item flag and the
            // loyalty status.
            Cart row = CartItemSyncAction.newRow(product, quantity, product.getSellingPrice(), product.getOrignalPrice());
            row.setDiscount(price);
            row.setIsDiscountItem(assetType);
            row.setLoyaltyCouponStatus(discountZoneIndex);
            row.setCustomization(customization);
            DbHelper.getInstance().categoryDao().insertCart(row);
            return;
        }
        // A copy is stored, not the cart line the list shows: changed in place, the shown line
        // would equal the stored one and the list's diff would not rebind its price.
        Cart row = cart.customClone();
        row.setProdId(cart.getProdId());
        row.setIsFromReorder(cart.getIsFromReorder());
        // The line totals keep the row's unit prices: a row of 1 at 8.0 set to 2 gives 16.0.
        row.setSellingPrice(cart.getSellingPrice() / cart.getQuantity() * quantity);
        row.setOrignalPrice(cart.getOrignalPrice() / cart.getQuantity() * quantity);
        row.setQuantity(quantity);
        row.setCustomization(customization);
        // The insert replaces the row with the same id.
        DbHelper.getInstance().categoryDao().insertCart(row);
    }
}
