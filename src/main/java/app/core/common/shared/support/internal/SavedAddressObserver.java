/*
 * Handles the result of validating a chosen saved address. When validation succeeds with a store,
 * it copies the menu ids onto the address, saves it in the background, logs analytics, and then
 * finishes in a way that depends on whether the fragment was opened for checkout, for the cart, or
 * from the address list. When the address's menu differs from the cart's and the cart is not known
 * to be empty, handleAddressSelection takes over with a mode code instead of the address being
 * persisted here.
 */
package app.core.common.shared.support.internal;

import app.shared.core.common.support.util.LiveDataObserver;
import android.os.Bundle;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.List;

import app.core.common.shared.support.util.LogActionConsumer;

public final class SavedAddressObserver implements LiveDataObserver {
    public final SavedAddressFragment fragment;
    public final Address address;

    public SavedAddressObserver(SavedAddressFragment savedAddressFragment, Address address) {
        this.fragment = savedAddressFragment;
        this.address = address;
    }

    @Override
    public final void onChanged(Object value) {
        SavedAddressFragment savedAddressFragment = this.fragment;
        Address address = this.address;
        Result result = (Result) value;
        // Nothing happens for a failed result, missing data, or a validator without a store.
        if (result.isSuccessful() && result.getData() != null && ((LocationValidator) result.getData()).getStore() != null) {
            LocationValidator locationValidator = (LocationValidator) result.getData();
            if (locationValidator != null) {
                // The menu ids are copied first, so the save and every comparison below use the
                // validated menu.
                address.setMenuTempId(locationValidator.getMenuTempId());
                address.setMenuId(locationValidator.getMenuId());
                AddressController addressController2 = savedAddressFragment.viewModel.addressController;
                addressController2.getClass();
                AnalyticsLogger.logEvent("ConfirmLocationSuccess", "Location", new Bundle());
                // Runs TaskDispatcher kind 4 with the controller and address on IO without
                // waiting, so the persistAddress calls below can run before it finishes.
                Completable.fromRunnable(new TaskDispatcher(4, addressController2, address)).subscribeOn(RxSchedulers.IO).subscribe(new CallbackCompletableObserver(new TaskDispatcher3(15), Functions.EMPTY_ACTION));
                AddressViewModel addressViewModel = savedAddressFragment.viewModel;
                boolean forCheckout = savedAddressFragment.isForCheckout;
                boolean forCart = savedAddressFragment.isForCart;
                addressViewModel.getClass();
                // Checkout takes precedence over cart, e.g. both flags set gives "Checkout".
                String string = forCheckout ? "Checkout" : forCart ? "Cart" : "My Address";
                addressViewModel.addressController.dataSource.preferences.getClass();
                OrderEvents.trackAddressSelected(address, null, PrefManager.getCountrySlug(), string);
                if (savedAddressFragment.isForCheckout) {
                    // Checkout with the same menu: a changed menuTempId and a cart that is not
                    // known to be empty goes to mode 0; otherwise the address is persisted and
                    // confirmed.
                    if (address.getMenuId() == savedAddressFragment.viewModel.getCartMenuId()) {
                        if (savedAddressFragment.viewModel.getCartMenuTempId() != address.getMenuTempId()) {
                            List<CartUiDto> list = savedAddressFragment.cartItems;
                            // A null cart list is treated like a non-empty one; only a list known
                            // to be empty skips handleAddressSelection.
                            if (list == null || list.size() != 0) {
                                savedAddressFragment.handleAddressSelection(address, 0, locationValidator);
                                return;
                            }
                        }
                        savedAddressFragment.viewModel.persistAddress(address);
                        savedAddressFragment.host.onAddressConfirmed(address);
                        return;
                    }
                    // Checkout with a different menu: mode 1, unless the cart is empty, in which
                    // case the cart is reset for the new address after it is persisted.
                    List<CartUiDto> list2 = savedAddressFragment.cartItems;
                    if (list2 == null || list2.size() != 0) {
                        savedAddressFragment.handleAddressSelection(address, 1, locationValidator);
                        return;
                    }
                    savedAddressFragment.viewModel.persistAddress(address);
                    savedAddressFragment.viewModel.resetCart(address);
                    savedAddressFragment.host.onAddressConfirmed(address);
                } else if (savedAddressFragment.isForCart) {
                    // Opened from the cart, the address is persisted without any menu check and
                    // reported with index -1.
                    savedAddressFragment.viewModel.persistAddress(address);
                    savedAddressFragment.host.onAddressReplaced(address, -1);
                } else if (address.getMenuId() == savedAddressFragment.viewModel.getCartMenuId()) {
                    if (savedAddressFragment.viewModel.getCartMenuTempId() != address.getMenuTempId()) {
                        List<CartUiDto> list3 = savedAddressFragment.cartItems;
                        if (list3 == null || list3.size() != 0) {
                            savedAddressFragment.handleAddressSelection(address, 3, locationValidator);
                            return;
                        }
                    }
                    // A changed temp id gets here only with an empty cart list, so the cart is
                    // reset before persisting, without calling handleAddressSelection.
                    if (savedAddressFragment.viewModel.getCartMenuTempId() != address.getMenuTempId()) {
                        savedAddressFragment.viewModel.resetCart(address);
                        savedAddressFragment.viewModel.persistAddress(address);
                        savedAddressFragment.host.onAddressPicked(address, savedAddressFragment.pendingChoice);
                        return;
                    }
                    savedAddressFragment.viewModel.persistAddress(address);
                    savedAddressFragment.host.onAddressPicked(address, savedAddressFragment.pendingChoice);
                } else {
                    // Address list with a different menu: mode 2, unless the cart is empty, in
                    // which case the address is persisted and the cart reset.
                    List<CartUiDto> list4 = savedAddressFragment.cartItems;
                    if (list4 == null || list4.size() != 0) {
                        savedAddressFragment.handleAddressSelection(address, 2, locationValidator);
                        return;
                    }
                    savedAddressFragment.viewModel.persistAddress(address);
                    savedAddressFragment.viewModel.resetCart(address);
                    savedAddressFragment.host.onAddressPicked(address, savedAddressFragment.pendingChoice);
                }
            }
        }
    }
}
