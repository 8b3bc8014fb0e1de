/*
 * Handles a store validation result on the pickup screen for the store given when the observer was
 * made. On success it copies the menu ids onto that store and attaches any typed instructions to
 * the selected address. It then marks the store as PICKUP/STORE, and either asks the fragment to
 * confirm a menu change or registers the store directly.
 */
package com.sydevan.me.ui.home.location.addlocation;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import app.shared.core.common.support.util.LiveDataObserver;

public final class PickupStoreValidationObserver implements LiveDataObserver {

    public final DeliveryPickupFragment fragment;

    public final Store store;

    public PickupStoreValidationObserver(DeliveryPickupFragment fragment, Store store) {
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public void onChanged(Object value) {
        Result<LocationValidator> result = (Result<LocationValidator>) value;
        // Failures, a missing payload and a payload without a store are all ignored.
        if (result.isSuccessful() && result.getData() != null && result.getData().getStore() != null) {
            LocationValidator data = result.getData();
            if (data != null) {
                this.store.setMenuTempId(data.getMenuTempId());
                this.store.setMenuId(data.getMenuId());
                DeliveryPickupFragment fragment = this.fragment;
                AppCompatEditText tvDeliveryInstructions = fragment.tvDeliveryInstructions;
                // Only non-blank instructions are copied, but the untrimmed text is stored;
                // selectedAddress must be non-null at this point.
                if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null && this.fragment.tvDeliveryInstructions.getText().toString().trim().length() > 0) {
                    String instructions = this.fragment.tvDeliveryInstructions.getText().toString();
                    this.fragment.selectedAddress.setDeliveryInstructions(instructions);
                }
                this.store.setAddressType("PICKUP");
                this.store.setAddressSubType("STORE");
                // A null cart list counts as empty, as on the other location screens. The menu id
                // is checked first, and the temp id only when the menu ids match. Direct
                // registration happens only for an empty cart or matching ids.
                if (this.store.getMenuId() != this.fragment.viewModel.getMenuId() && (this.fragment.cartItems != null && this.fragment.cartItems.size() != 0)) {
                    // Example: store menu 12 against view-model menu 10 with two cart items asks
                    // to confirm with true. Equal menus but temp ids 3 and 4 ask with false. An
                    // empty cart registers with mode 1 whatever the ids are.
                    this.fragment.confirmMenuChange(true, this.store, data);
                } else if (this.fragment.viewModel.getMenuTempId() != this.store.getMenuTempId() && (this.fragment.cartItems != null && this.fragment.cartItems.size() != 0)) {
                    this.fragment.confirmMenuChange(false, this.store, data);
                } else {
                    // Pending state is cleared before registering with the fragment's current
                    // location source.
                    this.fragment.clearPendingState();
                    this.fragment.viewModel.registerStore(this.store, 1, this.fragment.locationSource);
                }
            }
        }
    }
}
