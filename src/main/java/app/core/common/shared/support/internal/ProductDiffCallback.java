/*
 * Tells RecyclerView's DiffUtil how two product rows relate. Items are the same only when final
 * price, id and LangMenuIdCatId (when both are non-empty) agree. Contents are the same when
 * country, LangMenuIdCatId and final price agree and the two items are equal. For the same item
 * with changed contents, getChangePayload returns a list of integer change codes so only the
 * affected parts are rebound.
 */
package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductUiDto;

import java.util.ArrayList;

public final class ProductDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ProductUiDto oldProd = (ProductUiDto) oldItem;
        ProductUiDto newProd = (ProductUiDto) newItem;
        if (!oldProd.getProductDbDto().getCountry().equalsIgnoreCase(newProd.getProductDbDto().getCountry()))
            return false;
        boolean langChange = true;
        // When either side's LangMenuIdCatId is empty, the key isn't compared and counts as
        // unchanged.
        if (!CartTextUtils.isEmpty(oldProd.getProductDbDto().getLangMenuIdCatId()) && !CartTextUtils.isEmpty(newProd.getProductDbDto().getLangMenuIdCatId())) {
            langChange = oldProd.getProductDbDto().getLangMenuIdCatId().equalsIgnoreCase(newProd.getProductDbDto().getLangMenuIdCatId());
        }
        if (!langChange)
            return false;
        if (oldProd.getProductDbDto().getFinalPrice() != newProd.getProductDbDto().getFinalPrice()) {
            return false;
        }
        return oldProd.equals(newProd);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ProductUiDto oldProd = (ProductUiDto) oldItem;
        ProductUiDto newProd = (ProductUiDto) newItem;
        // A changed final price makes DiffUtil treat the rows as different items, so it is shown
        // as a removal plus an insertion rather than a rebind.
        if (oldProd.getProductDbDto().getFinalPrice() != newProd.getProductDbDto().getFinalPrice()) {
            return false;
        }
        boolean langChange = true;
        if (!CartTextUtils.isEmpty(oldProd.getProductDbDto().getLangMenuIdCatId()) && !CartTextUtils.isEmpty(newProd.getProductDbDto().getLangMenuIdCatId())) {
            langChange = oldProd.getProductDbDto().getLangMenuIdCatId().equalsIgnoreCase(newProd.getProductDbDto().getLangMenuIdCatId());
        }
        if (!langChange)
            return false;
        return oldProd.getProductDbDto().getId() == newProd.getProductDbDto().getId();
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        ProductUiDto oldProd = (ProductUiDto) oldItem;
        ProductUiDto newProd = (ProductUiDto) newItem;
        // The codes are 1 quantity, 2 customization, 3 price, 4 favorite, 5 name and 6 previous
        // order, and the code that reads the payload must use the same numbers.
        int QUANTITY_CHANGE = 1;
        int NAME_CHANGE = 5;
        int PREV_ORDER_CHANGE = 6;
        int CUSTOM_CHANGE = 2;
        int FAV_CHANGE = 4;
        int PRICE_CHANGE = 3;
        ArrayList<Integer> diffBundle = new ArrayList<>();
        // A different cart count adds a quantity change and skips the per-cart comparison; with
        // equal counts, carts are compared position by position.
        if (oldProd.getCarts().size() != newProd.getCarts().size()) {
            diffBundle.add(QUANTITY_CHANGE);
        } else {
            int i = 0;
            while (i < oldProd.getCarts().size()) {
                Cart oldCart = oldProd.getCarts().get(i);
                Cart newCart = newProd.getCarts().get(i);
                // One entry is added for each differing field of each cart, so codes can repeat;
                // for example, two carts whose selling prices both changed add 3 four times.
                if (oldCart.getQuantity() != newCart.getQuantity())
                    diffBundle.add(QUANTITY_CHANGE);
                if (oldCart.getOrignalPrice() != newCart.getOrignalPrice())
                    diffBundle.add(PRICE_CHANGE);
                if (oldCart.getSellingPrice() != newCart.getSellingPrice())
                    diffBundle.add(PRICE_CHANGE);
                if (oldCart.getSellingPrice() != newCart.getSellingPrice())
                    diffBundle.add(PRICE_CHANGE);
                ++i;
            }
        }
        // A null on exactly one side counts as a change, while nulls on both sides do not.
        if (oldProd.getPrevOrderedProduct() == null || newProd.getPrevOrderedProduct() == null) {
            if (oldProd.getPrevOrderedProduct() != null || newProd.getPrevOrderedProduct() != null) {
                diffBundle.add(PREV_ORDER_CHANGE);
            }
        } else if (!oldProd.getPrevOrderedProduct().equals(newProd.getPrevOrderedProduct())) {
            diffBundle.add(PREV_ORDER_CHANGE);
        }
        if (!oldProd.getProductDbDto().getName().equals(newProd.getProductDbDto().getName())) {
            diffBundle.add(NAME_CHANGE);
        }
        // favoriteProducts is compared with != rather than equals.
        if (oldProd.favoriteProducts != newProd.favoriteProducts) {
            diffBundle.add(FAV_CHANGE);
        }
        if (oldProd.getProductDbDto().getFinalPrice() != newProd.getProductDbDto().getFinalPrice()) {
            diffBundle.add(PRICE_CHANGE);
        }
        if (oldProd.getCustomization() == null || newProd.getCustomization() == null) {
            if (oldProd.getCustomization() != null || newProd.getCustomization() != null) {
                diffBundle.add(CUSTOM_CHANGE);
            }
        } else if (!oldProd.getCustomization().equals(newProd.getCustomization())) {
            diffBundle.add(CUSTOM_CHANGE);
        }

        // A change of country is reported as a price change.
        if (!oldProd.getProductDbDto().getCountry().equalsIgnoreCase(newProd.getProductDbDto().getCountry())) {
            diffBundle.add(PRICE_CHANGE);
        }
        return diffBundle;
    }
}
