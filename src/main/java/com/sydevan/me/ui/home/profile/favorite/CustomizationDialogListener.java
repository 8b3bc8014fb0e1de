/*
 * Keeps the context of one add-to-cart action from the favourites screen, captured when the add-on
 * dialog opens, and acts only when the user confirms options. On confirmation it hands that
 * context and the chosen options to the fragment's cart view model, records the add-ons for
 * tracking, and then tells the host that the cart changed.
 */
package com.sydevan.me.ui.home.profile.favorite;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.util.DialogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The add-on choices of a favourite product: the chosen options go into the cart with the prices
 * and quantity worked out when the dialog opened.
 */
public final class CustomizationDialogListener implements DialogUtils.AddOnCallback {
    /**
     * The cart view model and the host are read from this fragment on each confirmation, not at
     * construction.
     */
    public final MyFavoriteProductFragment fragment;
    public final float originalPrice;
    public final float finalPrice;
    public final QuantityChange quantityChange;
    public final ProductDbDto product;
    public final Customization customization;
    public final List cartList;

    public CustomizationDialogListener(MyFavoriteProductFragment fragment, float originalPrice, float finalPrice,
                                       QuantityChange quantityChange, ProductDbDto product,
                                       Customization customization, List cartList) {
        this.fragment = fragment;
        this.originalPrice = originalPrice;
        this.finalPrice = finalPrice;
        this.quantityChange = quantityChange;
        this.product = product;
        this.customization = customization;
        this.cartList = cartList;
    }

    @Override
    public final void onOptionsSelected(HashMap hashMap) {
        // The two view-model calls both carry the source tag "FAVORITES". The host is told last,
        // after the cart view model has been given the change.
        fragment.cartViewModel.updateCartQuantity(originalPrice, finalPrice, quantityChange, product, customization, cartList, hashMap, "FAVORITES");
        fragment.cartViewModel.trackDoneAddOns(hashMap, product, "FAVORITES");
        fragment.host.onCartUpdated();
    }

    /**
     * Cancelling leaves the cart as it was.
     */
    @Override
    public final void onAddOnsCancel() {
    }

    /**
     * Dismissing does nothing either, so the cart changes only through onOptionsSelected.
     */
    @Override
    public final void onAddOnsDismiss() {
    }
}
