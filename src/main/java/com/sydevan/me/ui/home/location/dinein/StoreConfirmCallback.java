/*
 * Button handler for the country choice dialog opened by DineInFragment.showStoreConfirmDialog.
 * The positive button does nothing. The negative button puts the validator and the menu ids on the
 * view model, clears the checkout and cart flags, marks the store confirmed, shows the loader and
 * registers the store.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.util.DialogUtils;

public final class StoreConfirmCallback implements DialogUtils.DialogCallback {
    private final LocationValidator validator;
    private final Store store;
    private final DineInFragment fragment;

    public StoreConfirmCallback(LocationValidator validator, Store store, DineInFragment fragment) {
        this.fragment = fragment;
        this.validator = validator;
        this.store = store;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        DineInFragment fragment = this.fragment;
        fragment.storeViewModel.setLocationValidator(this.validator);
        fragment.storeViewModel.setPickupTime(this.store.getMenuId(), this.store.getMenuTempId());
        fragment.isForCart = false;
        fragment.isForCheckout = false;
        fragment.isStoreConfirmed = true;
        fragment.showLoader();
        fragment.storeViewModel.registerStore(this.store, 4, fragment.selectionSource);
    }
}
