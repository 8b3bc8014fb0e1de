/*
 * Handles both buttons of a location dialog for a LocationFragment. Each button restores the
 * fragment's validator on its view model when one is set, sets a location mode and refreshes the
 * UI. It then saves the address from the four captured strings.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

public final class LocationDialogCallback implements com.sydevan.me.util.DialogUtils.DialogCallback {

    public final LocationFragment fragment;
    public final String value1;
    public final String value2;
    public final String value3;
    public final String value4;

    public LocationDialogCallback(LocationFragment fragment, String value1, String value2, String value3, String value4){
        this.fragment = fragment;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override
    public void onPositive() {
        LocationFragment fragment = this.fragment;
        if (fragment.locationValidator != null) {
            fragment.viewModel.setValidator(fragment.locationValidator);
        }
        // The positive choice selects mode 1 and clears both validation flags before refreshUi, so
        // the refresh already sees the cleared state.
        fragment.locationMode = 1;
        fragment.pendingValidation = false;
        fragment.isValidated = false;
        fragment.refreshUi();
        LocationFragment.saveAddress(fragment, value1, value2, value3, value4);

    }

    @Override
    public void onNegative() {
        LocationFragment fragment = this.fragment;
        if (fragment.locationValidator != null) {
            fragment.viewModel.setValidator(fragment.locationValidator);
        }
        // Unlike onPositive, the pendingValidation and isValidated flags are left as they were,
        // and only the mode changes, to 0.
        fragment.locationMode = 0;
        fragment.refreshUi();
        LocationFragment.saveAddress(fragment, value1, value2, value3, value4);
    }
}
