/*
 * Button handler for the non-serviceable country sheet opened by
 * DineInFragment.showStoreConfirmDialog. Either button puts the validator and the store's menu ids
 * on the shared view model, records the choice in storeSelectionType (1 for positive, 0 for
 * negative), shows the loader and registers the store. Only the positive button also clears the
 * checkout and cart flags.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.util.DialogUtils;

public final class StoreChoiceCallback implements DialogUtils.DialogCallback {
    private final LocationValidator validator;
    private final Store store;
    private final DineInFragment fragment;

    public StoreChoiceCallback(LocationValidator validator, Store store, DineInFragment fragment) {
        this.fragment = fragment;
        this.validator = validator;
        this.store = store;
    }

    @Override
    public void onPositive() {
        DineInFragment fragment = this.fragment;
        fragment.storeViewModel.setLocationValidator(this.validator);
        fragment.storeViewModel.setPickupTime(this.store.getMenuId(), this.store.getMenuTempId());
        fragment.isForCheckout = false;
        fragment.isForCart = false;
        fragment.storeSelectionType = 1;
        fragment.showLoader();
        // selectionSource is read when the button is pressed, so the registration uses the
        // fragment's current value.
        fragment.storeViewModel.registerStore(this.store, 4, fragment.selectionSource);
    }

    @Override
    public void onNegative() {
        DineInFragment fragment = this.fragment;
        fragment.storeViewModel.setLocationValidator(this.validator);
        fragment.storeViewModel.setPickupTime(this.store.getMenuId(), this.store.getMenuTempId());
        fragment.storeSelectionType = 0;
        fragment.showLoader();
        fragment.storeViewModel.registerStore(this.store, 4, fragment.selectionSource);
    }
}
