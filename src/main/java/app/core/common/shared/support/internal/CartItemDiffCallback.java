/*
 * DiffUtil callback for product rows. Rows are the same item when their product ids match, the
 * same content when ProductUiDto.equals holds, and when contents differ the change payload lists
 * integer codes for what changed. The codes used here are 1 for cart count or quantity, 2 for
 * customization, 3 for any price, 4 for the favourite field, 5 for the name and 6 for the
 * previously ordered product.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductUiDto;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

public final class CartItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((ProductUiDto) oldItem).equals((ProductUiDto) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity rests on the product id alone, so a product whose carts or price change is
        // still the same row.
        return ((ProductUiDto) oldItem).getProductDbDto().getId() == ((ProductUiDto) newItem).getProductDbDto().getId();
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        ProductUiDto productUiDto = (ProductUiDto) oldItem;
        ProductUiDto productUiDto2 = (ProductUiDto) newItem;
        // Codes can repeat, e.g. two carts with changed quantities add 1 twice; an empty list
        // means none of the checked fields changed.
        ArrayList changes = new ArrayList();
        // When the cart counts differ, the per-cart comparison is skipped because the index pairs
        // would not line up; only code 1 is recorded for carts.
        if (productUiDto.getCarts().size() != productUiDto2.getCarts().size()) {
            changes.add(1);
        } else {
            for (int i = 0; i < productUiDto.getCarts().size(); i++) {
                Cart cart = (Cart) productUiDto.getCarts().get(i);
                Cart cart2 = (Cart) productUiDto2.getCarts().get(i);
                if (cart.getQuantity() != cart2.getQuantity()) {
                    changes.add(1);
                }
                if (cart.getOrignalPrice() != cart2.getOrignalPrice()) {
                    changes.add(3);
                }
                if (cart.getSellingPrice() != cart2.getSellingPrice()) {
                    changes.add(3);
                }
                if (cart.getSellingPrice() != cart2.getSellingPrice()) {
                    changes.add(3);
                }
            }
        }
        // Null-aware check: both present and unequal, or exactly one present, counts as a change;
        // both null does not.
        if (productUiDto.getPrevOrderedProduct() != null && productUiDto2.getPrevOrderedProduct() != null) {
            if (!productUiDto.getPrevOrderedProduct().equals(productUiDto2.getPrevOrderedProduct())) {
                changes.add(6);
            }
        } else if (productUiDto.getPrevOrderedProduct() != null || productUiDto2.getPrevOrderedProduct() != null) {
            changes.add(6);
        }
        if (!productUiDto.getProductDbDto().getName().equals(productUiDto2.getProductDbDto().getName())) {
            changes.add(5);
        }
        // Compared with != rather than equals.
        if (productUiDto.favoriteProducts != productUiDto2.favoriteProducts) {
            changes.add(4);
        }
        if (productUiDto.getProductDbDto().getFinalPrice() != productUiDto2.getProductDbDto().getFinalPrice()) {
            changes.add(3);
        }
        // Same null handling as the previously ordered product check.
        if (productUiDto.getCustomization() != null && productUiDto2.getCustomization() != null) {
            if (!productUiDto.getCustomization().equals(productUiDto2.getCustomization())) {
                changes.add(2);
            }
        } else if (productUiDto.getCustomization() != null || productUiDto2.getCustomization() != null) {
            changes.add(2);
        }
        return changes;
    }
}
