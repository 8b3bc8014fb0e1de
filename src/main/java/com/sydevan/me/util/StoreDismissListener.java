/*
 * When the store sheet is dismissed without its confirm button being used, removes the added cart
 * item for stores whose address subtype is not CARHOP.
 */
package com.sydevan.me.util;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.DeepLinkPickupCallback;

public final class StoreDismissListener implements DialogInterface.OnDismissListener {

    public final boolean[] flags;
    public final Store store;
    public final AppCompatTextView view;
    public final int position;
    public final DialogUtils.StoreListener callback;

    public StoreDismissListener(int position, AppCompatTextView view, Store store,

                         DeepLinkPickupCallback callback, boolean[] flags) {
        this.flags = flags;
        this.store = store;
        this.view = view;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // As in StoreCancelListener, a set flag, a null subtype or "CARHOP" in any letter case
        // keeps the item.
        if(!flags[0]&& store.getAddressSubType()!=null&& !store.getAddressSubType().equalsIgnoreCase("CARHOP")) {
            if (view.getVisibility() == View.VISIBLE) {
                // An item at position 0, or one with no view model, is left in the cart.
                if (position != 0 && ((DeepLinkPickupCallback) callback).fragment.productViewModel != null) {
                    ((DeepLinkPickupCallback) callback).fragment.productViewModel.removeCartItem(position);
                }
            }
        }
    }
}
