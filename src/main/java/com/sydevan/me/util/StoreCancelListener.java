/*
 * When the store sheet is cancelled without its confirm button being used, removes the added cart
 * item for stores whose address subtype is not CARHOP.
 */
package com.sydevan.me.util;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.DeepLinkPickupCallback;

public final class StoreCancelListener implements DialogInterface.OnCancelListener {

    /**
     * One-element flag shared by reference; a confirm listener such as
     * BeatQueueExploreClickListener sets index 0 on its own array.
     */
    public final boolean[] flags;
    public final Store store;
    public final AppCompatTextView view;
    public final int position;
    public final DialogUtils.StoreListener callback;

    public StoreCancelListener(int position, AppCompatTextView view, Store store,

                               DeepLinkPickupCallback callback,
                               boolean[] flags) {
        this.flags = flags;
        this.store = store;
        this.position = position;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A null subtype, or "CARHOP" in any letter case, keeps the cart item.
        if(!flags[0]&&store.getAddressSubType()!=null&&!store.getAddressSubType().equalsIgnoreCase("CARHOP")) {
            // Position 0 is never removed, and the item is removed only while the view is visible.
            if (position != 0 && view.getVisibility() == View.VISIBLE) {
                if (((DeepLinkPickupCallback) callback).fragment.productViewModel != null) {
                    ((DeepLinkPickupCallback) callback).fragment.productViewModel.removeCartItem(position);
                }
            }
        }
    }
}
