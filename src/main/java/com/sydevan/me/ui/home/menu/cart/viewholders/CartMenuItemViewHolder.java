/*
 * Serves as the shared base of the cart and edit-cart rows, holding the listener each row reports
 * to. It also declares the callbacks a row uses to send taps, quantity and customization changes,
 * and offer expiry back, mostly by adapter position.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;

import java.util.ArrayList;

/**
 * Base of the cart and edit-cart rows. Every row reports its events to the one CartItemListener,
 * which is the adapter that created it.
 */
public class CartMenuItemViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;

    /**
     * Set once in the constructor; every callback of the row goes through this one reference.
     */
    public final CartItemListener listener;

    public CartMenuItemViewHolder(View itemView, CartItemListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public interface CartItemListener {
        void onImageClick(int position);

        void toggleDetails(int position);

        /**
         * Carries a QuantityCallback so the receiver can report back to the stepper view, unlike
         * onItemQuantityChanged, which passes none.
         */
        void onQuantityChanged(int position, QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback);

        void onItemQuantityChanged(int position, QuantityChange quantityChange);

        void onItemRemoved(int position);

        void onEditItem(int position);

        void onCustomizationChanged(int position, Customization customization, ProductDbDto productDbDto, ArrayList customizationDetailRawInterfaces, boolean isReset);

        /**
         * This callback and onEditDismissed take no position argument, unlike the row callbacks
         * above them.
         */
        void onLimitedOfferExpired();

        void onEditDismissed();
    }
}
