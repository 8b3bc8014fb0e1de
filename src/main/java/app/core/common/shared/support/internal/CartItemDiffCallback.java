package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductUiDto;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

/**
 * DiffUtil callback for ProductUiDto rows. Identity is the product id; content uses equals.
 */
public final class CartItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return ((ProductUiDto) obj).equals((ProductUiDto) obj2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        return ((ProductUiDto) obj).getProductDbDto().getId() == ((ProductUiDto) obj2).getProductDbDto().getId();
    }

    /**
     * Returns change codes: 1 quantity or cart count, 2 customization, 3 price, 4 favorite, 5
     * name, 6 previous order. Codes can repeat, and the list is empty when nothing differs.
     */
    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        ProductUiDto productUiDto = (ProductUiDto) obj;
        ProductUiDto productUiDto2 = (ProductUiDto) obj2;
        ArrayList arrayList = new ArrayList();
        // A different cart count adds 1 and skips the per-cart checks. Equal counts compare carts
        // by index.
        if (productUiDto.getCarts().size() != productUiDto2.getCarts().size()) {
            arrayList.add(1);
        } else {
            for (int i = 0; i < productUiDto.getCarts().size(); i++) {
                Cart cart = (Cart) productUiDto.getCarts().get(i);
                Cart cart2 = (Cart) productUiDto2.getCarts().get(i);
                if (cart.getQuantity() != cart2.getQuantity()) {
                    arrayList.add(1);
                }
                if (cart.getOrignalPrice() != cart2.getOrignalPrice()) {
                    arrayList.add(3);
                }
                if (cart.getSellingPrice() != cart2.getSellingPrice()) {
                    arrayList.add(3);
                }
                if (cart.getSellingPrice() != cart2.getSellingPrice()) {
                    arrayList.add(3);
                }
            }
        }
        // Exactly one null counts as a change, while two nulls count as no change. The
        // customization check below follows the same rule.
        if (productUiDto.getPrevOrderedProduct() != null && productUiDto2.getPrevOrderedProduct() != null) {
            if (!productUiDto.getPrevOrderedProduct().equals(productUiDto2.getPrevOrderedProduct())) {
                arrayList.add(6);
            }
        } else if (productUiDto.getPrevOrderedProduct() != null || productUiDto2.getPrevOrderedProduct() != null) {
            arrayList.add(6);
        }
        if (!productUiDto.getProductDbDto().getName().equals(productUiDto2.getProductDbDto().getName())) {
            arrayList.add(5);
        }
        if (productUiDto.favoriteProducts != productUiDto2.favoriteProducts) {
            arrayList.add(4);
        }
        if (productUiDto.getProductDbDto().getFinalPrice() != productUiDto2.getProductDbDto().getFinalPrice()) {
            arrayList.add(3);
        }
        if (productUiDto.getCustomization() != null && productUiDto2.getCustomization() != null) {
            if (!productUiDto.getCustomization().equals(productUiDto2.getCustomization())) {
                arrayList.add(2);
            }
        } else if (productUiDto.getCustomization() != null || productUiDto2.getCustomization() != null) {
            arrayList.add(2);
        }
        return arrayList;
    }
}
