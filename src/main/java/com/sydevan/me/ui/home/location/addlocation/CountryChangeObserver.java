/*
 * Reacts to a LiveData value in one of three modes picked by the constructor's type, and casts
 * target and data to suit that mode. Type 0 finishes a country change on the delivery/pickup
 * screen and type 1 on the saved-address screen. Any other type rebuilds a bundle option group's
 * product rows once an event carries data. In the two country modes a null user means the change
 * failed and an error is shown; otherwise the new country name is stored in preferences and the
 * screen's data and host are refreshed. The casts throw if the type and the objects passed in
 * disagree.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.content.Intent;
import android.os.Parcelable;

import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressListObserver;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import java.util.Iterator;
import java.util.List;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.shared.core.common.support.util.LiveDataObserver;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.PickupLiveDataObserver;
import app.core.common.shared.support.internal.SavedAddressViewModel;
import app.core.common.shared.support.internal.StoreLocationViewModel;

public final class CountryChangeObserver implements LiveDataObserver {

    /**
     * Extra input for the chosen mode: the country selection for types 0 and 1, and the bundle
     * options to reselect for any other type.
     */
    public final Parcelable data;

    /**
     * The object the mode works on; onChanged casts it without checking, so its class must match
     * the type.
     */
    public final Object target;

    /**
     * Selects the branch in onChanged: 0 and 1 are the country modes, and any other number is the
     * bundle-row mode.
     */
    public final int type;

    public CountryChangeObserver(Object target, Parcelable data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                DeliveryPickupFragment deliveryPickupFragment = (DeliveryPickupFragment) this.target;
                ContrySpecificValidation cs = (ContrySpecificValidation) this.data;
                UserModel userModel = (UserModel) value;
                // Runs before the user is checked, so the preference update goes out even when the
                // returned user is null.
                deliveryPickupFragment.viewModel.updateUserPreference(deliveryPickupFragment.viewModel.getSavedCountry(), cs.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
                deliveryPickupFragment.hideLoading();
                // A null user, or a view model that is already null, counts as a failed change and
                // only shows the generic error.
                if (userModel != null && deliveryPickupFragment.viewModel != null) {
                    AppComponent.getComponent().prefManager.setCountryName(cs.getCountry());
                    deliveryPickupFragment.etCityAuto.setCountryFlag(AppUtils3.getCountryFlagPath(AppComponent.getComponent().prefManager.getHomeImageUrl(), AppComponent.getComponent().prefManager.getCountrySlug()));
                    deliveryPickupFragment.host.clearSearch();
                    deliveryPickupFragment.hasPendingRequest = false;
                    // A new pickup observer is attached for this view's lifecycle each time this
                    // branch runs.
                    deliveryPickupFragment.viewModel.dataSource.getPickupLiveData().observe(deliveryPickupFragment.getViewLifecycleOwner(), new PickupLiveDataObserver(deliveryPickupFragment, 1));
                    // A cart flow refreshes the view model and the host's addresses; otherwise the
                    // user is reloaded and watched through a dispatcher in mode 7.
                    if (deliveryPickupFragment.isForCart) {
                        deliveryPickupFragment.viewModel.refresh();
                        deliveryPickupFragment.host.refreshAddresses();
                    } else {
                        AppComponent.getComponent().refreshUser("", true);
                        AppComponent.getComponent().userLiveData.observe(deliveryPickupFragment.getViewLifecycleOwner(), new ChangeDispatcher(deliveryPickupFragment, 7));
                    }
                    deliveryPickupFragment.host.resetPickup();
                    StoreLocationViewModel storeLocationViewModel = deliveryPickupFragment.viewModel;
                    List<CartUiDto> list = deliveryPickupFragment.cartItems;
                    // Stores load in a mode that depends on whether the cart holds anything; a
                    // null list counts as empty.
                    storeLocationViewModel.loadLocalisedStores(list != null && list.size() > 0);
                    deliveryPickupFragment.host.notifyCartChanged();
                    Intent intent = deliveryPickupFragment.pendingIntent;
                    // A pending intent, if there is one, is confirmed with the host and then
                    // posted to the view model.
                    if (intent != null) {
                        deliveryPickupFragment.host.onPickupConfirmed();
                        deliveryPickupFragment.viewModel.postIntent(intent);
                    }
                    StoreLocationViewModel storeLocationViewModel2 = deliveryPickupFragment.viewModel;
                    boolean storePickupEnabled = false;

                    // Leaving this block through its label skips the QR step, so QR scanning is
                    // switched on only when store pickup is found enabled.
                    pickupCheck:
                    {
                        if (storeLocationViewModel2 != null) {
                            // Store pickup is offered only when the first PICKUP config with a STORE subtype enables it.
                            configLoop:
                            for (AddressTypeConfig addressTypeConfig : storeLocationViewModel2.dataSource.repository.prefManager.getAddressTypeConfigs()) {
                                // PICKUP is matched case-sensitively and STORE ignoring case.
                                // Example: configs DELIVERY, then PICKUP with subtypes HOME and
                                // STORE(enable=false), give false, so the dialog shows. A PICKUP
                                // config with no STORE subtype is passed over, and the search goes
                                // on to the next config. With no match at all the flag stays
                                // false.
                                if (addressTypeConfig.getType().equals("PICKUP")) {
                                    Iterator<AddressSubType> it = addressTypeConfig.getSubType().iterator();

                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        } else {
                                            AddressSubType addressSubType = it.next();

                                            if (addressSubType.getType().equalsIgnoreCase("STORE")) {
                                                storePickupEnabled = addressSubType.isEnable();
                                                break configLoop;
                                            }
                                        }
                                    }
                                }
                            }


                            if (!storePickupEnabled) {
                                // The dialog's negative action runs PickupRetryCallback, which
                                // resets pickup and asks the host to retry.
                                DialogUtils.showCartMessageDialog(deliveryPickupFragment.getActivity(), CartTextUtils.getServiceTypeTitle(deliveryPickupFragment.getString(R.string.pick_up_address)), CartTextUtils.getServiceTypeDescription(deliveryPickupFragment.getString(R.string.pick_up_address)), deliveryPickupFragment.getString(R.string.ok), new PickupRetryCallback(deliveryPickupFragment));
                                break pickupCheck;
                            }
                        }
                        StoreLocationViewModel storeLocationViewModel3 = deliveryPickupFragment.viewModel;
                        if (storeLocationViewModel3 != null) {
                            MutableLiveData<Boolean> qrScanEnabledLiveData = storeLocationViewModel3.qrScanEnabledLiveData;
                            if (qrScanEnabledLiveData != null) {
                                qrScanEnabledLiveData.setValue(true);
                            }
                        }
                    }
                    // Host loading ends on every success path, whether or not the dialog appeared.
                    deliveryPickupFragment.host.hideLoading();
                } else {
                    deliveryPickupFragment.showError(deliveryPickupFragment.getString(R.string.txt_something_went_wrong));
                }
                break;
            case 1:
                SavedAddressFragment savedAddressFragment = (SavedAddressFragment) this.target;
                ContrySpecificValidation cs2 = (ContrySpecificValidation) this.data;
                UserModel userModel2 = (UserModel) value;
                int defaultIndex = SavedAddressFragment.DEFAULT_INDEX;

                // In this mode the loader is hidden in both outcomes, and the preference updated
                // only when a user came back.
                savedAddressFragment.hideLoading();
                if (userModel2 != null) {
                    savedAddressFragment.viewModel.updateUserPreference(savedAddressFragment.viewModel.getSavedCountry(), cs2.getCountry(), "ChangeCountryOnSavedAddress", "Confirm", false);
                    AppComponent.getComponent().prefManager.setCountryName(cs2.getCountry());
                    AppComponent.getComponent().prefManager.saveAddressApiStatus(Result.Status.FAILURE);
                    savedAddressFragment.host.clearSearch();
                    // Checkout leaves the refresh to the host. Otherwise addresses are seeded and
                    // fetched, the user is reloaded and observed in list mode 1, and the store
                    // menu is reloaded for the stored menu id.
                    if (savedAddressFragment.isForCheckout) {
                        savedAddressFragment.host.refreshAddresses();
                    } else {
                        savedAddressFragment.viewModel.setAddresses(savedAddressFragment.addresses);
                        savedAddressFragment.viewModel.fetchAddresses();
                        savedAddressFragment.viewModel.fetchAddressesIfNeeded();
                        AppComponent.getComponent().refreshUser("", true);
                        AppComponent.getComponent().userLiveData.observe(savedAddressFragment.getViewLifecycleOwner(), new SavedAddressListObserver(savedAddressFragment, 1));
                        SavedAddressViewModel savedAddressViewModel = savedAddressFragment.viewModel;
                        List<CartUiDto> list2 = savedAddressFragment.cartItems;
                        // A null or empty cart list counts as having no cart items when the menu
                        // is reloaded.
                        boolean hasCartItems = list2 != null && list2.size() > 0;
                        HomeSyncRepository homeSyncRepository = savedAddressViewModel.repository;
                        homeSyncRepository.applyConfigSettings();
                        homeSyncRepository.reloadStoreMenu(AppComponent.getComponent().prefManager.getMenuId(), hasCartItems);
                    }
                    savedAddressFragment.host.notifyCartChanged();
                    savedAddressFragment.host.hideLoading();
                } else {
                    savedAddressFragment.showError(savedAddressFragment.getString(R.string.txt_something_went_wrong));
                }
                break;
            default:
                CustomizationCustomRadioGroup customizationCustomRadioGroup = (CustomizationCustomRadioGroup) this.target;
                BundleProductOptions bundleProductOptions = (BundleProductOptions) this.data;
                // Only an event carrying data rebuilds the rows; a null payload leaves the group
                // as it is.
                if (((Event) value).getData() != null) {
                    // The last child is dropped first, then one view is appended for each product
                    // link from startIndex to the end of the list. For example, startIndex 3 with
                    // five links adds links 3 and 4.
                    customizationCustomRadioGroup.removeViewAt(customizationCustomRadioGroup.getChildCount() - 1);
                    for (int i2 = customizationCustomRadioGroup.startIndex; i2 < customizationCustomRadioGroup.bundleOptions.getProductLinksList().size(); i2++) {
                        customizationCustomRadioGroup.addView(customizationCustomRadioGroup.createProductView((ProductLinks) customizationCustomRadioGroup.bundleOptions.getProductLinksList().get(i2)));
                    }
                    // Selection is applied after the rows are rebuilt, so the new views reflect
                    // the given bundle options.
                    customizationCustomRadioGroup.setSelectionOfBundleProductViews(bundleProductOptions);
                    break;
                }
                break;
        }
    }
}
