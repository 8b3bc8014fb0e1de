/*
 * Holds one search result's pending quantity change until the add-ons sheet answers. On confirm,
 * the fragment's loadItemImage runs only if the quantity rose. The menu view model then updates
 * the cart with both prices, the change, the product, the customization, the cart rows and the
 * chosen add-ons, and logs the add-ons, each with source "MenuSearch". On cancel the product goes
 * to dontAskAgain; a dismiss does nothing.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.sydevan.me.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The add-ons sheet of a search result: the chosen add-ons go into the cart with the row's
 * quantity change; "don't ask again" is remembered.
 */
public final class AddonSelectionListener implements DialogUtils.AddOnCallback {
    public final SearchItemFragment fragment;
    /**
     * price and oldPrice go to updateCartQuantity in this order.
     */
    public final float price;
    public final float oldPrice;
    public final QuantityChange quantityChange;
    public final ProductDbDto productDbDto;
    public final Customization customization;
    public final List<Cart> carts;
    public final View itemView;

    public AddonSelectionListener(SearchItemFragment fragment, float price, float oldPrice, QuantityChange quantityChange, ProductDbDto productDbDto, Customization customization, List<Cart> carts, View itemView) {
        this.fragment = fragment;
        this.price = price;
        this.oldPrice = oldPrice;
        this.quantityChange = quantityChange;
        this.productDbDto = productDbDto;
        this.customization = customization;
        this.carts = carts;
        this.itemView = itemView;
    }

    /**
     * A null map means the user went on without add-ons.
     */
    @Override
    public final void onOptionsSelected(HashMap hashMap) {
        // Unchecked cast; null is kept and passed on to both calls.
        HashMap<Integer, ProductLinks> productLinks = (HashMap<Integer, ProductLinks>) hashMap;
        if (quantityChange.isIncreased()) {
            fragment.loadItemImage(itemView, productDbDto);
        }
        // Runs for every confirm, whether the quantity went up or down.
        fragment.menuViewModel.updateCartQuantity(price, oldPrice, quantityChange, productDbDto, customization, carts, productLinks, "MenuSearch");
        fragment.menuViewModel.trackDoneAddOns(productLinks, productDbDto, "MenuSearch");
    }

    @Override
    public final void onAddOnsCancel() {
        // Nothing in the cart changes on cancel.
        fragment.menuViewModel.dontAskAgain(productDbDto, "MenuSearch");
    }

    @Override
    public final void onAddOnsDismiss() {
    }
}
