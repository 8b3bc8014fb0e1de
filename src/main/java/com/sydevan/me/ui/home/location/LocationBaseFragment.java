package com.sydevan.me.ui.home.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.LocationFetchListener;
import app.core.common.shared.support.internal.LocationHelper;

/**
 * Base of the location screens (delivery address, pickup, drive-thru, carhop, dine-in, saved
 * addresses). It inflates the layout the screen names and binds its views, and it knows which
 * order type the screen serves.
 */
public abstract class LocationBaseFragment extends BaseFragment {
    // Read by callbacks only to make sure this class is initialised
    public static final int DEFAULT_VALUE = 0;
    public Unbinder unbinder;

    /**
     * The screen's layout. Screens name it through any one of the three getters.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return -1;
    }

    /**
     * The order type the screen serves (DELIVERY, STORE, DRIVETHRU, CARHOP or DINEIN). Screens
     * name it through any one of the three getters.
     */
    public String getServiceType() {
        return getPickupType();
    }

    public String getPickupType() {
        return getOrderType();
    }

    public String getOrderType() {
        return getAddressType();
    }

    public String getAddressType() {
        return "";
    }

    /**
     * Called when the user picks another order type on a location screen.
     */
    public void onServiceTypeSelected(String type) {
        onOrderModeSelected(type);
    }

    public void onOrderModeSelected(String orderMode) {
        onOrderTypeSelected(orderMode);
    }

    public void onOrderTypeSelected(String orderType) {
        onPickupTypeSelected(orderType);
    }

    public void onPickupTypeSelected(String orderType) {
        switchAddressType(orderType);
    }

    public void switchAddressType(String orderType) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The views stay bound until the screen goes, as the subclasses' onDestroyView still releases
     * them after calling up.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Fetches the last known location again; a screen that listens for locations receives it.
     */
    public void refreshLocation() {
        if (getActivity() != null && this instanceof LocationFetchListener) {
            LocationHelper.factory.create(getActivity()).fetchLastLocation((LocationFetchListener) this);
        }
    }

    // Short names the screen's helpers use for the base fragment's loader, keyboard and message calls.
    // A wait shows as the activity's loader, which the screens' observers also close with hideLoading,
    // so showProgress shows it too; BaseFragment's other loader names already show it and close both.

    public void showProgress() {
        showEmptyState();
    }

    public void dismissProgress() {
        hideProgress();
    }

    public void dismissKeyboard() {
        hideSoftKeyboard();
    }

    public void hideKeyBoard() {
        hideSoftKeyboard();
    }

    public void showInfoMessage(String message) {
        showMessage(message);
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showErrorDialog(String message) {
        showMessage(message);
    }

    public void showGenericToast(String message) {
        showToast(message);
    }

    public void showNoInternetMessage(String message) {
        showMessage(message);
    }

    public void handleFailure(com.sydevan.me.data.model.FailureResponse failure) {
        hideProgress();
        showFailure(failure);
    }

    // Keyboard and view refresh calls shared by the location screens

    /** Shows the soft keyboard for the focused field of the screen. */
    public void showKeyboard() {
        View focused = getView() != null ? getView().findFocus() : null;
        if (focused != null && getActivity() != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(focused, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void showKeyboardForInput() {
        showKeyboard();
    }

    public void showKeyboardOnManual() {
        showKeyboard();
    }

    /** Takes the focus off the focused field and hides the keyboard. */
    public void clearFocus() {
        View focused = getView() != null ? getView().findFocus() : null;
        if (focused != null) {
            focused.clearFocus();
        }
        hideSoftKeyboard();
    }

    /** Lays the screen out again after its state changed. */
    public void updateViews() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    public void updateUi() {
        updateViews();
    }

    public void refreshUi() {
        updateViews();
    }
}
