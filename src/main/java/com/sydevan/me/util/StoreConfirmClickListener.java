/*
 * Confirms the store chosen in a pickup sheet. A click closes the sheet and sets slot 0 of the
 * shared flags array. For car-hop or dine-in stores, it saves any typed instructions and asks the
 * home fragment to proceed with the store. For other stores with the instructions view visible, it
 * only tells the host that a store was selected. Every click ends by logging a pickup click event
 * with the button's label.
 */
package com.sydevan.me.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.DeepLinkPickupCallback;
import com.sydevan.me.ui.home.HomeFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ProductDetailViewModel;

public final class StoreConfirmClickListener implements View.OnClickListener {
    public final int position;
    public final Store store;
    public final AppCompatTextView instructionsView;
    public final DialogUtils.StoreConfirmListener callback;
    public final BottomSheetDialog sheet;
    public final boolean[] flags;
    public final AppCompatEditText instructionsInput;
    public final DeepLinkPickupData pickupData;
    public final AppCompatButton confirmButton;
    public final boolean trackEvent;

    public StoreConfirmClickListener(BottomSheetDialog sheet, boolean[] flags, Store store, AppCompatTextView instructionsView, int position, DeepLinkPickupCallback deepLinkPickupCallback, AppCompatEditText instructionsInput, DeepLinkPickupData deepLinkPickupData, AppCompatButton confirmButton, boolean trackEvent) {
        this.sheet = sheet;
        this.flags = flags;
        this.store = store;
        this.instructionsView = instructionsView;
        this.position = position;
        this.callback = deepLinkPickupCallback;
        this.instructionsInput = instructionsInput;
        this.pickupData = deepLinkPickupData;
        this.confirmButton = confirmButton;
        this.trackEvent = trackEvent;
    }

    public final void onClick(View view) {
        this.sheet.dismiss();
        // This is set before the branches, so the flag is true after any confirm, whichever path
        // follows.
        this.flags[0] = true;
        // Matching ignores case, so "carhop" and "DineIn" also match. A null sub-type goes to the
        // else branch.
        if (this.store.getAddressSubType() != null && (this.store.getAddressSubType().equalsIgnoreCase("CARHOP") || this.store.getAddressSubType().equalsIgnoreCase("DINEIN"))) {
            // Position 0 is never passed to selectPosition.
            if (this.instructionsView.getVisibility() == View.VISIBLE && this.position != 0) {
                DialogUtils.StoreConfirmListener deepLinkPickupCallback = this.callback;
                // The callback must be a DeepLinkPickupCallback, which exposes the home fragment.
                // If its view model is null, the position update is skipped.
                ProductDetailViewModel productDetailViewModel = ((DeepLinkPickupCallback) deepLinkPickupCallback).fragment.productDetailViewModel;
                if (productDetailViewModel != null) {
                    productDetailViewModel.selectPosition(this.position);
                }
            }
            // A null editable counts as empty. Blank or whitespace-only input leaves the callback
            // store's instructions unchanged.
            String instruction = this.instructionsInput.getText() != null ? this.instructionsInput.getText().toString().trim() : "";
            DialogUtils.StoreConfirmListener deepLinkPickupCallback2 = this.callback;
            ((DeepLinkPickupCallback) deepLinkPickupCallback2).fragment.hideKeyboard();
            if (!CartTextUtils.isEmpty(instruction)) {
                ((DeepLinkPickupCallback) deepLinkPickupCallback2).store.setDeliveryInstructions(instruction);
            }
            // proceedWithStore receives the callback's deep-link flag and data, its store with any
            // new instructions, true, and its reorder flag.
            DialogUtils.StoreConfirmListener deepLinkPickupCallback3 = this.callback;
            ((DeepLinkPickupCallback) deepLinkPickupCallback3).fragment.proceedWithStore(((DeepLinkPickupCallback) deepLinkPickupCallback3).isFromDeepLink, ((DeepLinkPickupCallback) deepLinkPickupCallback3).deepLinkData, ((DeepLinkPickupCallback) deepLinkPickupCallback3).store, true, ((DeepLinkPickupCallback) deepLinkPickupCallback3).isReorder);
        } else if (this.instructionsView.getVisibility() == View.VISIBLE) {
            if (this.instructionsView.getVisibility() == View.VISIBLE && this.position != 0) {
                DialogUtils.StoreConfirmListener deepLinkPickupCallback4 = this.callback;
                ProductDetailViewModel productDetailViewModel2 = ((DeepLinkPickupCallback) deepLinkPickupCallback4).fragment.productDetailViewModel;
                if (productDetailViewModel2 != null) {
                    productDetailViewModel2.selectPosition(this.position);
                }
            }
            // This branch neither reads instructions nor calls proceedWithStore. It only notifies
            // the host callbacks, if they are set.
            DialogUtils.StoreConfirmListener deepLinkPickupCallback5 = this.callback;
            HomeFragment.HomeHostCallbacks homeHostCallbacks = ((DeepLinkPickupCallback) deepLinkPickupCallback5).fragment.hostCallbacks;
            if (homeHostCallbacks != null) {
                homeHostCallbacks.onStoreSelected();
            }
        }
        // This runs on every path, including a store that is neither car-hop nor dine-in with the
        // instructions view hidden, where the click does nothing else.
        AnalyticsTracker.logPickupEvent(this.pickupData, "Click", this.confirmButton.getText().toString(), this.trackEvent);
    }
}
