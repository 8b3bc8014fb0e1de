package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Handles the result of validating a candidate drive-thru store. On a successful result that
 * includes a store, it copies the returned menu ids onto the candidate, adds any typed delivery
 * instructions and marks the address type as drive-thru. If the cart has items and a menu id
 * differs, it asks the fragment to confirm instead. Otherwise it refreshes the views and selects
 * the store.
 */
public final class StoreValidationObserver implements LiveDataObserver {
    public final Store s;
    public final DriveThruFragment djf;
    public StoreValidationObserver(DriveThruFragment djf, Store s) {
        this.djf = djf;
        this.s = s;
    }
    @Override public final void onChanged(Object o) {
        Result result = (Result) o;
        if (result.isSuccessful() && result.getData() != null && ((LocationValidator) result.getData()).getStore() != null) {
            LocationValidator data = (LocationValidator) result.getData();
            if (data == null) return;
            s.setMenuTempId(data.getMenuTempId());
            s.setMenuId(data.getMenuId());
            // Blank or whitespace-only instructions are skipped, but non-blank text is stored
            // untrimmed, so " leave at window " keeps its spaces.
            if (djf.tvDeliveryInstructions != null && djf.tvDeliveryInstructions.getText() != null && djf.tvDeliveryInstructions.getText().toString().trim().length() > 0) {
                String deliveryInstructions = djf.tvDeliveryInstructions.getText().toString();
                s.setDeliveryInstructions(deliveryInstructions);
            }
            s.setAddressType("DRIVETHRU");
            s.setAddressSubType("DRIVETHRU");
            // A null cart counts as empty. A menu id change is checked before a temp id change
            // and passes true.
            if ((s.getMenuId() != djf.pickupViewModel.getMenuId() && (djf.cartItems != null && djf.cartItems.size() != 0))) {
                djf.confirmAddressLocation(true, data);
                return;
            }
            if ((djf.pickupViewModel.getMenuTempId() != s.getMenuTempId() && (djf.cartItems != null && djf.cartItems.size() != 0))) {
                djf.confirmAddressLocation(false, data);
                return;
            }
            // Reached when the cart is null or empty, or when both menu ids match; for example, an
            // empty cart with a new menu id still selects the store directly.
            djf.updateViews();
            djf.pickupViewModel.selectStore(s, 5, djf.addressSource);
        }
    }
}
