/*
 * Handles the result of a country-change request and applies it to the screen that asked for it.
 * One constructor binds it to the home screen with a country name; the other binds it to the
 * location screen with a country validation record. The branch field picks which path onChanged
 * takes. On a non-null UserModel, both paths store the currency, record the preference change and
 * update their screen; a null result shows a generic error instead.
 */
package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseFragment;

public final class CountryChangeObserver implements Observer {
    /**
     * 0 selects the home-screen path and 1 the location path; any value other than 1 falls into
     * the default (home) case.
     */
    public final int branch;
    public final BaseFragment target;
    /**
     * Holds the country name String for branch 0, or the ContrySpecificValidation for branch 1.
     * onChanged casts it to match the branch, so each constructor's pairing must be kept.
     */
    public final Object payload;
    public final String currencyCode;
    public CountryChangeObserver(HomeFragment fragment, String currencyCode, String countryName) {
        branch = 0;
        this.target = fragment;
        this.currencyCode = currencyCode;
        this.payload = countryName;
    }

    public CountryChangeObserver(ContrySpecificValidation contrySpecificValidation, LocationFragment fragment, String currencyCode) {
        branch = 1;
        this.target = fragment;
        this.payload = contrySpecificValidation;
        this.currencyCode = currencyCode;
    }

    /**
     * data is cast to UserModel and null is taken as a failed update, so each path shows the error
     * message instead of applying the country.
     */
    @Override
    public void onChanged(Object data) {
        switch (branch) {
            default:
                HomeFragment fragment = (HomeFragment) target;
                String countryName = (String) payload;
                UserModel userSettings = (UserModel) data;
                fragment.hideLoading();
                if (userSettings != null) {
                    fragment.setLoadingVisible(false);
                    // The currency goes into the app-wide preferences only on success, before the
                    // view model and screen are updated.
                    AppComponent.getInstance().prefManager.prefs.edit().putString("Currency", currencyCode).apply();
                    fragment.viewModel.updateUserPreference(fragment.viewModel.getSavedCountry(), countryName, "ChangeCountryDialogOnHome", "Confirm", false);
                    fragment.applyCountry(countryName);
                    // Refresh the visible What's New rows for the new country
                    HomeWidgetsAdapter adapter = fragment.widgetsAdapter;
                    RecyclerView rvHome = fragment.rvHome;
                    LinearLayoutManager layoutManager = adapter.layoutManager;
                    if (layoutManager != null) {
                        // With no visible rows, both positions are RecyclerView.NO_POSITION (-1),
                        // so the loop runs once and finds no holder. Otherwise each visible
                        // position from first to last inclusive is checked.
                        int i = layoutManager.findFirstVisibleItemPosition();
                        int last = adapter.layoutManager.findLastVisibleItemPosition();
                        for (; i <= last; i++) {
                            RecyclerView.ViewHolder holder = rvHome.findViewHolderForLayoutPosition(i);
                            if (holder instanceof WhatsNewViewHolder) {
                                ((WhatsNewViewHolder) holder).refresh();
                            }
                        }
                    }
                } else {
                    fragment.showMessage3(fragment.getString(R.string.txt_something_went_wrong));
                }
                break;
            case 1:
                LocationFragment fragment_ = (LocationFragment) target;
                ContrySpecificValidation contrySpecificValidation = (ContrySpecificValidation) payload;
                UserModel userSettings_ = (UserModel) data;
                // Runs before the result check, so the map panels close whether the update worked
                // or not.
                fragment_.setMapPanelVisibility(View.GONE, View.GONE);
                fragment_.hideLoading();
                if (userSettings_ != null) {
                    AppComponent.getInstance().prefManager.prefs.edit().putString("Currency", currencyCode).apply();
                    fragment_.viewModel.updateUserPreference(fragment_.viewModel.getSavedCountry(), contrySpecificValidation.getCountry(), "ChangeCountryDialogOnLocation", "Confirm", false);
                    PrefManager.setCountryName(contrySpecificValidation.getCountry());
                    fragment_.host.onCountryConfirmed();
                    fragment_.initLocationScreen();
                    // useDefaultLocation is skipped when the fragment was opened with
                    // isForCheckout set.
                    if (!fragment_.isForCheckout) {
                        fragment_.useDefaultLocation();
                    }
                } else {
                    fragment_.showMessage3(fragment_.getString(R.string.txt_something_went_wrong));
                }
                // Sits outside the if/else, so the fragment is notified after both success and
                // failure.
                fragment_.notifyCountryUpdated();
        }
    }
}
