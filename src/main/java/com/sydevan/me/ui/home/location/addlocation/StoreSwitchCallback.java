/*
 * Handles the switch-store sheet that confirmStoreChange opens when isSwitch is true. Both buttons
 * apply the validated location, set the store's menu times, reset pending state and the checkout
 * and cart flags, raise pendingRefresh and register the store; positive does the same after
 * clearing the cart.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.util.DialogUtils;

public final class StoreSwitchCallback implements DialogUtils.DialogCallback {

    public final LocationValidator validator;
    public final DeliveryPickupFragment fragment;
    public final Store store;

    public StoreSwitchCallback(LocationValidator validator, Store store, DeliveryPickupFragment fragment) {
        this.fragment = fragment;
        this.validator = validator;
        this.store = store;
    }

    @Override
    public void onPositive() {
        // Proceed, the sheet's one button: the items of the old menu go, then the store is switched
        com.sydevan.me.MyFcmMessageListenerService.clearCart();
        onNegative();
    }

    @Override
    public void onNegative() {
        fragment.viewModel.applyValidatedLocation(validator);
        fragment.viewModel.setPickupTime(store.getMenuId(), store.getMenuTempId());
        fragment.clearPendingState();
        fragment.isForCart = false;
        fragment.isForCheckout = false;
        // Raised after clearPendingState, which would otherwise set it back to false.
        fragment.pendingRefresh = true;
        fragment.viewModel.registerStore(store, 1, fragment.source);

    }
}
