/*
 * Handles LiveData results for two location flows chosen by the constructor's type, and casts
 * target and extra to what that flow needs. Type 0 takes the nearest-store response for a device
 * location on the pickup screen. It preselects city and area, then asks the view model for stores
 * near that point, tagged by serviceability. Any other type completes a country change for the
 * location screen reached through a NonServiceableCallback. It saves the country and reinitialises
 * the screen when a user comes back.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.location.Location;
import android.os.Parcelable;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.NonServiceableCallback;

public final class LocationObserver implements LiveDataObserver {

    /**
     * A DeliveryPickupFragment for type 0 and a NonServiceableCallback otherwise; onChanged casts
     * it without checking.
     */
    public final DialogUtils.DialogCallback target;

    /**
     * The device Location for type 0 and the chosen country model otherwise.
     */
    public final Parcelable extra;

    public final int type;

    public LocationObserver(DialogUtils.DialogCallback target, Parcelable extra, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0: {
                DeliveryPickupFragment fragment = (DeliveryPickupFragment) target;
                Location location = (Location) extra;
                Event<Result<BaseResponse<NearestStore>>> event = (Event<Result<BaseResponse<NearestStore>>>) value;
                int DEFAULT_INDEX = DeliveryPickupFragment.DEFAULT_INDEX;
                fragment.hideLoading();
                // A null event, or one whose isAlreadyHandled reports true, is skipped; the loader
                // has been hidden either way.
                if (event != null && !event.isAlreadyHandled()) {
                    Result<BaseResponse<NearestStore>> result = event.getData();
                    AppStrings.StringResolver sr = AppStrings.resolver;
                    if (result.isSuccessful()) {
                        NearestStore nearestStore = result.getData().getData();
                        if (nearestStore != null) {
                            if (fragment.etCityAuto != null) {
                                fragment.etCityAuto.selectItemById(nearestStore.getCityId());
                            }
                            if (fragment.etStoreAuto != null) {
                                fragment.etStoreAuto.selectItemById(nearestStore.getAreaId());
                            }
                            // Example: a serviceable screen with cityId 4 and areaId 0 loads
                            // stores and fetches with the not-serviceable tag, then the next check
                            // fetches again with the serviceable tag, so both requests go out.
                            // With both ids non-zero, only the serviceable fetch runs.
                            if (fragment.isServiceable && (nearestStore.getCityId() == 0 || nearestStore.getAreaId() == 0)) {
                                fragment.loadStores();
                                fragment.viewModel.fetchStoresNear(5, "IsNotServiceable",
                                        true, new LatLng(location.getLatitude(), location.getLongitude()), "Pickup(Store)");
                            }
                            if (fragment.isServiceable) {
                                fragment.viewModel.fetchStoresNear(5, "IsServiceable", true,
                                        new LatLng(location.getLatitude(), location.getLongitude()), "Pickup(Store)");
                            }
                            // Set only when a nearest store came back; the store validation
                            // observer later passes this source when it registers a store.
                            fragment.locationSource = "UseMyLocation";
                        } else {
                            // With no nearest store, the server message is shown if there is one,
                            // and stores are still fetched under the not-serviceable tag.
                            if (result.getData() != null) {
                                fragment.showError(result.getData().getMessage());
                            } else {
                                fragment.showError(sr.forContext(App.instance)
                                        .getString(R.string.txt_something_went_wrong));
                            }
                            fragment.viewModel.fetchStoresNear(5, "IsNotServiceable",
                                    true, new LatLng(location.getLatitude(), location.getLongitude()), "Pickup(Store)");
                        }
                    } else if (result.getData() != null) {
                        fragment.showError(result.getData().getMessage());
                    } else {
                        fragment.showError(sr.forContext(App.instance)
                                .getString(R.string.txt_something_went_wrong));
                    }
                }
                break;
            }
            default: {
                NonServiceableCallback host = (NonServiceableCallback) target;
                ContrySpecificValidation countryModel = (ContrySpecificValidation) extra;
                UserModel userModel = (UserModel) value;
                LocationFragment fragment = host.fragment;
                // The change is logged against the saved country before the new name replaces it
                // in preferences.
                fragment.viewModel.logCountryChange(fragment.viewModel.getSavedCountry(),
                        countryModel.getCountry(), "IsServiceable");
                AppComponent.getComponent().prefManager.setCountryName(countryModel.getCountry());
                fragment.refreshLocation();
                // The loader is hidden in both outcomes; only initialising the screen depends on a
                // user being returned.
                fragment.hideLoading();
                if (userModel != null) {
                    fragment.initLocationScreen();
                } else {
                    fragment.showError(fragment.getString(R.string.txt_something_went_wrong));
                }
                // The UI is updated whether or not initialisation ran.
                fragment.updateUi();
                break;
            }
        }
    }
}
