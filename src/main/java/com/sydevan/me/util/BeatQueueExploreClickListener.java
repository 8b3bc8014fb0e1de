/*
 * Handles the confirm button of the deep-link pickup sheet: it closes the sheet, marks the shared
 * flag, may drop a cart item, tells the host fragment that the deep link was handled, and records
 * the click in analytics.
 */
package com.sydevan.me.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.ui.home.DeepLinkPickupCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.core.common.shared.support.internal.AnalyticsTracker;

public final class BeatQueueExploreClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    /**
     * A one-element array, so the click can be seen by other listeners that hold the same array,
     * which a final boolean could not do.
     */
    public final boolean[] clickedFlags;
    public final AppCompatTextView visibilityView;
    public final int position;
    /**
     * Declared as StoreListener but always cast to DeepLinkPickupCallback to reach its fragment,
     * so the object passed in must be that type.
     */
    public final DialogUtils.StoreListener checkoutCallback;
    public final DeepLinkPickupData deepLinkData;
    public final AppCompatButton confirmButton;
    public final boolean trackEvents;

    public BeatQueueExploreClickListener(BottomSheetDialog dialog, boolean[] clickedFlags, AppCompatTextView visibilityView,

                         int position, DeepLinkPickupCallback checkoutCallback,
                         DeepLinkPickupData deepLinkData, AppCompatButton confirmButton,
                         boolean trackEvents
    ) {
        this.dialog = dialog;
        this.clickedFlags = clickedFlags;
        this.visibilityView = visibilityView;
        this.position = position;
        this.checkoutCallback = checkoutCallback;
        this.deepLinkData = deepLinkData;
        this.confirmButton = confirmButton;
        this.trackEvents = trackEvents;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Set before any later step, so listeners that check this flag when the sheet closes know
        // the button was pressed.
        clickedFlags[0] = true;
        if(visibilityView.getVisibility() == View.VISIBLE){
            // A cart item is removed only when the view is visible, the position is not 0 and the
            // view model exists; position 0 is never removed here.
            if(position!=0&&((DeepLinkPickupCallback)checkoutCallback).fragment.productViewModel!=null){
                ((DeepLinkPickupCallback)checkoutCallback).fragment.productViewModel.removeCartItem(position);
            }
        }
        if(((DeepLinkPickupCallback)checkoutCallback).fragment.hostCallbacks != null){
            ((DeepLinkPickupCallback)checkoutCallback).fragment.hostCallbacks.onDeepLinkHandled();
        }
        // The button's current label is sent as the event value, so the analytics record follows
        // whatever text the button shows.
        AnalyticsTracker.trackDeepLinkPickup(deepLinkData, "Click", confirmButton.getText().toString(), trackEvents);
    }
}
