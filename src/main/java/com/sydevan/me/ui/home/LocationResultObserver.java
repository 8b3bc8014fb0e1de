/*
 * Handles a location result in one of two modes fixed by the constructor used. With a
 * LocationFragment it only passes the geocode result on. Otherwise it reads a validation result
 * for the home fragment and applies the returned store for pickup-type address types. It then runs
 * a one-time menu-change check against the cart, and on failure sends the location, name and error
 * details to the matching fragment flow. The fragment's menuChangeChecked and errorDialog fields
 * are also used by HomeEventObserver.
 */
package com.sydevan.me.ui.home;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.App;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Services;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import app.core.shared.common.support.helpers.GeocodeResult;
import app.shared.core.common.support.util.AddressFailureObserver;
import app.core.common.shared.support.internal.CartTextUtils;
import app.shared.core.common.support.util.FragmentActionCallback;
import app.shared.core.common.support.util.LiveDataObserver;
import app.shared.core.common.support.util.LocalizedResources;
import app.shared.core.common.support.util.MenuChangeTexts;

/**
 * Observes the location validation result.
 *
 * <p>On success the store is applied for the selected address type (unless it does
 * not offer that service) and the user is warned when a menu change affects the
 * cart. On failure the HTTP code picks the recovery flow (409, 411, 457, 400).
 */
public final class LocationResultObserver implements LiveDataObserver {

    public final HomeFragment fragment;
    /**
     * Set only by the first form; they are passed on to the fragment's country and failure
     * handlers.
     */
    public final String  locationName;
    public final double  latitude;
    public final double  longitude;

    /**
     * Set only by the second form: the address screen awaiting the geocoded map centre (kind 1)
     * and the country it was validated against.
     */
    public final LocationFragment locationFragment;
    public final ContrySpecificValidation validation;

    /**
     * Leaves locationFragment null, which sends onChanged down the validation path.
     */
    public LocationResultObserver(HomeFragment fragment, String locationName, double latitude, double longitude) {
        this.fragment = fragment;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationFragment = null;
        this.validation = null;
    }

    /**
     * The kind argument is not stored and the fragment is null, so this form relies on the early
     * return in onChanged.
     */
    public LocationResultObserver(int kind, LocationFragment locationFragment, ContrySpecificValidation validation) {
        this.fragment = null;
        this.locationName = null;
        this.latitude = 0;
        this.longitude = 0;
        this.locationFragment = locationFragment;
        this.validation = validation;
    }

    @Override
    public final void onChanged(Object result) {
        if (locationFragment != null) {
            LocationFragment.onReverseGeocoded(locationFragment, validation, (GeocodeResult) result);
            return;
        }
        String locationName = this.locationName;
        double latitude     = this.latitude;
        double longitude    = this.longitude;

        // The cast is unchecked; only the success flag, data and failure response of the result
        // are read.
        Result<LocationValidator> ldata = (Result<LocationValidator>) result;
        HomeFragment f = fragment;

        if (ldata.isSuccessful()) {
            f.hideLocationLoader();
            f.homeViewModel.setLoading(false);

            if (ldata.getData() != null) {
                String addressType = f.homeViewModel.getAddressType();

                // For DELIVERY, only an empty location name leads anywhere: the country is
                // resolved from the coordinates with no known country and false. A non-empty name
                // skips straight to the menu check.
                if (addressType.equalsIgnoreCase("DELIVERY")) {
                    if (CartTextUtils.isEmpty(locationName)) {
                        f.handleDetectedCountry(latitude, longitude, null, false);
                    }
                } else if (f.homeViewModel.getSelectedStore() == null && ldata.getData().getStore() != null) {
                    // Reached for other types only when no store is selected yet and the response
                    // has one. A zero service flag means the store lacks that service, while null
                    // services or an unlisted type leave it available; e.g. DINEIN with a din flag
                    // of 0 skips saving and validating.
                    boolean availableForService = true;
                    if (ldata.getData().getStore().getServices() != null) {
                        Services services = ldata.getData().getStore().getServices();
                        if (services != null) {
                            switch (addressType) {
                                case "STORE": availableForService = services.getTak() != 0; break;
                                case "CARHOP": availableForService = services.getCarHop() != 0; break;
                                case "DINEIN": availableForService = services.getDin() != 0; break;
                                case "DRIVETHRU": availableForService = services.getDriveThru() != 0; break;
                            }
                        }
                    }

                    if (availableForService) {
                        // The subtype keeps the raw type, while STORE and CARHOP are stored under
                        // type PICKUP. The store is saved before validation, whose observer also
                        // receives this result.
                        ldata.getData().getStore().setAddressSubType(addressType);
                        ldata.getData().getStore().setAddressType(addressType);
                        if (addressType.equalsIgnoreCase("STORE") || addressType.equalsIgnoreCase("CARHOP")) {
                            ldata.getData().getStore().setAddressType("PICKUP");
                        }
                        f.homeViewModel.homeRepository.saveStoreAddress(ldata.getData().getStore());
                        f.homeViewModel.validateStore(ldata.getData().getStore(), false)
                                .observe(f, new LocationValidationObserver(f, ldata));
                    }
                }

                // Setting the flag first makes the menu check run at most once until something
                // resets it; a failure below sets it as well.
                if (!f.menuChangeChecked) {
                    f.menuChangeChecked = true;
                    int menuChangeType = ldata.getData().getMenuChangeType();

                    if (menuChangeType == 0) {
                        // The cart counts as non-empty when the item list has entries or the item
                        // count is positive.
                        if ((f.cartItems != null && f.cartItems.size() > 0) || f.cartItemCount > 0) {
                            // For menu change type 0 the cart is cleared before the dialog opens.
                            // The title and message come from preferences with localized
                            // fallbacks, and the negative label is empty.
                            f.homeViewModel.clearCart();
                            FragmentActivity activity = f.getActivity();
                            LocalizedResources.Companion resources = LocalizedResources.Companion;
                            String title = f.homeViewModel.homeRepository.appComponent.prefManager.sharedPreferences
                                    .getString("CART_DROP_TITTLE_RETURNING",
                                            resources.getInstance(App.context).getString(R.string.oops));
                            String message = f.homeViewModel.homeRepository.appComponent.prefManager.sharedPreferences
                                    .getString("CART_DROP_MESSAGE_RETURNING",
                                            resources.getInstance(App.context).getString(R.string.cart_drop_menu_id_popup_message));
                            String positiveButtonText = resources.getInstance(App.context).getString(R.string.ok);

                            DialogUtils.showCartDropDialog(
                                    activity, new HomeFragment.CartDropCallback(),
                                    title, message, positiveButtonText, "", false);
                        }
                    } else if (menuChangeType == 1) {
                        // Type 1 leaves the cart as is and asks through a sheet using the view
                        // model's title and message; any other type shows nothing.
                        if ((f.cartItems != null && f.cartItems.size() > 0) || f.cartItemCount > 0) {
                            FragmentActivity activity = f.getActivity();
                            HomeFragmentMenuCallback callbacks = new HomeFragmentMenuCallback(f);
                            String title        = f.homeViewModel.getMenuChangeTitle();
                            String message      = f.homeViewModel.getMenuChangeMessage();
                            String primary      = MenuChangeTexts.getPositiveText();

                            DialogUtils.showNonServiceableCountrySheet(
                                    activity, callbacks, title, message, primary, MenuChangeTexts.getNegativeText(), false);
                        }
                    }
                }
            }

            // An offline store only leads to a log line here.
            if (ldata.getData() != null && ldata.getData().getStore() != null) {
                if (!ldata.getData().getStore().isOnline()) {
                    Log.e("HomeFragment", "checkForNewMenu: started fetching menu for " + ldata.getData().getMenuId());
                }
            }
        } else {
            // Marking the menu check done keeps a later success from showing menu dialogs.
            f.menuChangeChecked = true;
            f.hideLocationLoader();
            f.homeViewModel.setLoading(false);

            // 409 and 411 go to the same handler and differ only in its last flag: false for 409,
            // true for 411.
            if (ldata.getFailureResponse().getCode() == 409) {
                ldata.getFailureResponse().getMessage();
                f.onLocationValidationFailed(latitude, longitude, locationName, false);
            } else if (ldata.getFailureResponse().getCode() == 411) {
                ldata.getFailureResponse().getMessage();
                f.onLocationValidationFailed(latitude, longitude, locationName, true);
            } else if (ldata.getFailureResponse().getCode() == 457) {
                FailureResponse failureResponse = ldata.getFailureResponse();
                // A 457 with a heading and a non-empty attribute list replaces any showing error
                // dialog. The new dialog is built only while the activity is alive and the
                // no-internet layout is not visible. Without those details, the plain message is
                // shown.
                if (failureResponse.getHeading() != null && failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() != 0) {
                    if (f.errorDialog != null && f.errorDialog.isShowing()) {
                        f.errorDialog.dismiss();
                    }

                    if (f.getActivity() != null && !f.getActivity().isFinishing()
                            && (f.rlNoInternetError == null || f.rlNoInternetError.getVisibility() != View.VISIBLE)) {
                        f.errorDialog = null;
                        f.errorDialog = new Dialog(f.getActivity());
                        DialogUtils.showFridayPrayerDialog(f.errorDialog, failureResponse, f.getActivity(),
                                new FragmentActionCallback(f, 3));
                    }
                } else {
                    f.showErrorMessage(failureResponse.getMessage());
                }
            } else if (ldata.getFailureResponse().getCode() == 400) {
                // A 400 with attributes and a heading is recorded on the fragment and shown
                // against the location name, which is first looked up from the coordinates when
                // empty. Any other 400 goes to handleFailure. Codes other than 409, 411, 457 and
                // 400 stop after hiding the loader.
                if (ldata.getFailureResponse().getAttributesList() != null && ldata.getFailureResponse().getAttributesList().size() != 0 && ldata.getFailureResponse().getHeading() != null) {
                    FailureResponse failureResponse = ldata.getFailureResponse();
                    f.hasAddressFailure = true;
                    f.failureResponse = failureResponse;
                    if (CartTextUtils.isEmpty(locationName)) {
                        f.homeViewModel.getAddressFromLocation(latitude, longitude)
                                .observe(f, new AddressFailureObserver(f, failureResponse, 0));
                    } else {
                        f.showAddressFailure(locationName, failureResponse);
                    }
                } else {
                    f.handleFailure(ldata.getFailureResponse());
                }
            }
        }
    }
}
