/*
 * Carries one menu row's pending quantity change until the add-ons sheet answers. On confirm,
 * animateProductToCart runs only when the quantity went up. The fragment's view model then gets
 * the prices, the change, the product, the customization, the cart rows and the chosen add-ons,
 * updates the cart and logs the add-ons, both with source "Menu". Cancelling passes the product to
 * dontAskAgain; dismissing does nothing.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The add-ons sheet of a menu row: the chosen add-ons go into the cart with the row's quantity
 * change; "don't ask again" is remembered.
 */
public final class AddOnsSheetListener implements DialogUtils.AddOnCallback {
    public final MenuListFragment fragment;
    /**
     * Passed first and second to updateCartQuantity, in this order.
     */
    public final float originalPrice;
    public final float sellingPrice;
    public final QuantityChange quantityChange;
    public final ProductDbDto productDbDto;
    public final Customization customization;
    public final List<Cart> carts;
    public final View itemView;

    public AddOnsSheetListener(MenuListFragment fragment, float originalPrice, float sellingPrice, QuantityChange quantityChange, ProductDbDto productDbDto, Customization customization, List<Cart> carts, View itemView) {
        this.fragment = fragment;
        this.originalPrice = originalPrice;
        this.sellingPrice = sellingPrice;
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
        // Unchecked cast: a null map stays null and reaches both view model calls as null.
        HashMap<Integer, ProductLinks> productLinks = (HashMap<Integer, ProductLinks>) hashMap;
        if (quantityChange.isIncreased()) {
            // A decrease updates the cart without the animation.
            fragment.animateProductToCart(itemView, productDbDto);
        }
        fragment.viewModel.updateCartQuantity(originalPrice, sellingPrice, quantityChange, productDbDto, customization, carts, productLinks, "Menu");
        fragment.viewModel.trackDoneAddOns(productLinks, productDbDto, "Menu");
    }

    @Override
    public final void onAddOnsCancel() {
        // The cart is left as it was; only the product and source are passed on.
        fragment.viewModel.dontAskAgain(productDbDto, "Menu");
    }

    @Override
    public final void onAddOnsDismiss() {
    }
}
