/*
 * Handles the store validation result for the carhop screen. A successful result with a store
 * copies the menu ids onto this observer's Store. If instructions were typed, the store is marked
 * PICKUP/CARHOP, and then either a menu-change confirmation is shown or the store is selected.
 * When the instructions are blank, the instructions layout shows the configured EmptyBayCarNo
 * error instead.
 */
package com.sydevan.me.ui.home.location.addlocation;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.shared.core.common.support.util.LiveDataObserver;

public final class StoreValidationObserver implements LiveDataObserver {

    public final CarhopFragment fragment;
    /**
     * The store being validated; this observer writes menu ids, instructions and address type into
     * it before passing it to selectStore.
     */
    public final Store store;

    public StoreValidationObserver(CarhopFragment fragment, Store store) {
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        // An unsuccessful result, missing data or a result without a store is ignored and no
        // message is shown.
        if (result.isSuccessful() && result.getData() != null
                && ((LocationValidator) result.getData()).getStore() != null) {
            LocationValidator data = (LocationValidator) result.getData();
            if (data != null) {
                store.setMenuTempId(data.getMenuTempId());
                store.setMenuId(data.getMenuId());
                AppCompatEditText tvDeliveryInstructions = fragment.tvDeliveryInstructions;
                boolean hasInstructions;
                // Whitespace-only text counts as blank, but the saved instructions are the
                // untrimmed text: " Bay 4 " is saved as it is, while "   " goes to the error
                // branch.
                if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null
                        && fragment.tvDeliveryInstructions.getText().toString().trim().length() > 0) {
                    String instructions = fragment.tvDeliveryInstructions.getText().toString();
                    store.setDeliveryInstructions(instructions);
                    hasInstructions = true;
                } else {
                    hasInstructions = false;
                }
                boolean addressTypeSet;
                if (hasInstructions) {
                    // Non-blank instructions are what mark the store as PICKUP/CARHOP.
                    store.setAddressType("PICKUP");
                    store.setAddressSubType("CARHOP");
                    addressTypeSet = true;
                } else {
                    addressTypeSet = false;
                }
                if (addressTypeSet) {
                    store.setAddressType("PICKUP");
                    store.setAddressSubType("CARHOP");
                    // A changed menu id asks for confirmation and stops here when the cart holds
                    // items. With no cart or an empty one the store is selected directly.
                    if (store.getMenuId() != fragment.viewModel.getMenuId()) {
                        List<CartUiDto> cartItems = fragment.cartItems;
                        if (cartItems != null && cartItems.size() != 0) {
                            fragment.showMenuChangeDialog(true, data);
                            return;
                        }
                    }
                    // The temp menu id is checked only after the menu id matches or the cart is
                    // empty; a mismatch while the cart has items opens the dialog with false
                    // instead of true.
                    if (fragment.viewModel.getMenuTempId() != store.getMenuTempId()) {
                        List<CartUiDto> cartItems = fragment.cartItems;
                        if (cartItems != null && cartItems.size() != 0) {
                            fragment.showMenuChangeDialog(false, data);
                            return;
                        }
                    }
                    // The progress dialog is shown before selectStore is called with the
                    // fragment's current locationSource.
                    fragment.showProgressDialog();
                    fragment.viewModel.selectStore(store, 1, fragment.locationSource);
                } else {
                    TextInputLayout tilDeliveryInstructions = fragment.tilDeliveryInstructions;
                    AppComponent appComponent = fragment.viewModel.repository.appComponent;
                    String emptyBayCarNo;
                    // Each link of the config chain is null-checked; if any one is missing, the
                    // error text falls back to an empty string.
                    if (appComponent.appConfig.getValue() != null
                            && appComponent.appConfig.getValue().getConfigModel() != null
                            && appComponent.appConfig.getValue().getConfigModel().getErrorMessages() != null
                            && appComponent.appConfig.getValue().getConfigModel().getErrorMessages()
                                    .getVALIDATION() != null
                            && appComponent.appConfig.getValue().getConfigModel().getErrorMessages()
                                    .getVALIDATION().getEmptyBayCarNo() != null) {
                        emptyBayCarNo = appComponent.appConfig.getValue().getConfigModel().getErrorMessages()
                                .getVALIDATION().getEmptyBayCarNo();
                    } else {
                        emptyBayCarNo = "";
                    }
                    tilDeliveryInstructions.setError(emptyBayCarNo);
                }
            }
        }
    }
}
