/*
 * Handles the result of validating a chosen store for dine-in. On a successful result that
 * includes a store, it copies the menu ids from the LocationValidator onto the Store captured at
 * construction, and marks that store and the fragment's selected store as DINEIN. It then either
 * asks the user to confirm a menu change or selects the store on the view model. Whether
 * confirmation is needed depends on the fragment's cartItems.
 */
package com.sydevan.me.ui.home.location.dinein;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import java.util.List;

import app.shared.core.common.support.util.LiveDataObserver;

public final class StoreValidationObserver implements LiveDataObserver {

    public final DineInFragment fragment;
    public final Store store;

    public StoreValidationObserver(DineInFragment dineInFragment, Store store) {
        this.fragment = dineInFragment;
        this.store = store;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        // A failed result, a null payload or a validator without a store ends here with no
        // feedback.
        if (result.isSuccessful() && result.getData() != null
                && ((LocationValidator) result.getData()).getStore() != null) {
            LocationValidator locationValidator = (LocationValidator) result.getData();
            if (locationValidator != null) {
                int menuTempId = locationValidator.getMenuTempId();
                Store store = this.store;
                // The ids are written onto the store before the comparisons below, so those checks
                // compare the store's new ids with the view model's current ones.
                store.setMenuTempId(menuTempId);
                store.setMenuId(locationValidator.getMenuId());
                int i2 = DineInFragment.INITIAL_VALUE;
                DineInFragment dineInFragment = this.fragment;
                dineInFragment.getClass();
                // The store and the selected store, which takes the typed table number, are marked DINEIN.
                store.setAddressType("DINEIN");
                store.setAddressSubType("DINEIN");
                if (dineInFragment.selectedStore != null) {
                    AppCompatEditText tvDeliveryInstructions = dineInFragment.tvDeliveryInstructions;
                    if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null) {
                        String instructions = dineInFragment.tvDeliveryInstructions.getText().toString();
                        dineInFragment.selectedStore.setDeliveryInstructions(instructions);
                    }
                    dineInFragment.selectedStore.setAddressType("DINEIN");
                    dineInFragment.selectedStore.setAddressSubType("DINEIN");
                }
                // A non-empty cart needs confirmation before switching to another menu
                if (store.getMenuId() != dineInFragment.storeViewModel.getMenuId()) {
                    List<CartUiDto> cartItems = dineInFragment.cartItems;
                    // A null cart counts as empty, so the dialog is skipped for no cart or a cart
                    // known to be empty.
                    if (cartItems != null && cartItems.size() != 0) {
                        dineInFragment.showMenuChangeDialog(true, store, locationValidator);
                        return;
                    }
                }
                if (dineInFragment.storeViewModel.getMenuTempId() != store.getMenuTempId()) {
                    List<CartUiDto> cartItems = dineInFragment.cartItems;
                    if (cartItems != null && cartItems.size() != 0) {
                        dineInFragment.showMenuChangeDialog(false, store, locationValidator);
                        return;
                    }
                }
                // Reached only when neither id differs or the cart is null or empty; the keyboard
                // is hidden before the store is selected with the fragment's storeSource.
                dineInFragment.hideKeyboard();
                dineInFragment.storeViewModel.selectStore(store, 4, dineInFragment.storeSource);
            }
        }
    }
}
