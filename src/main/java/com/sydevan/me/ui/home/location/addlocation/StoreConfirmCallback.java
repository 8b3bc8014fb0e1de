/*
 * Handles the answer to the change-store dialog that confirmStoreChange opens. Either answer
 * applies the validated location, sets the store's menu times and registers the store with the
 * fragment's source. Positive also resets the checkout and cart flags and leaves pendingAction at
 * 1, negative at 0. Both set pendingAction after clearPendingState, which would otherwise reset it
 * to -1.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.util.DialogUtils;

public final class StoreConfirmCallback implements DialogUtils.DialogCallback {

    public final LocationValidator validator;
    public final DeliveryPickupFragment fragment;
    public final Store store;

    public StoreConfirmCallback(LocationValidator validator, Store store, DeliveryPickupFragment fragment) {
        this.fragment = fragment;
        this.validator = validator;
        this.store = store;
    }

    @Override
    public void onPositive() {
        fragment.clearPendingState();
        fragment.isForCheckout = false;
        fragment.isForCart = false;
        fragment.viewModel.applyValidatedLocation(validator);
        fragment.viewModel.setPickupTime(store.getMenuId(), store.getMenuTempId());
        fragment.pendingAction = 1;
        fragment.viewModel.registerStore(store, 1, fragment.source);
    }

    @Override
    public void onNegative() {
        fragment.viewModel.applyValidatedLocation(validator);
        fragment.viewModel.setPickupTime(store.getMenuId(), store.getMenuTempId());
        fragment.clearPendingState();
        fragment.viewModel.registerStore(store, 1, fragment.source);
        fragment.pendingAction = 0;
    }
}
