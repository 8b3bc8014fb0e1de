package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.location.addlocation.CountryChangeObserver;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * The country picked on the saved-address screen: the user is switched to it, and
 * CountryChangeObserver (kind 1) refreshes the screen once the server confirms.
 */
public final class SelectionListener implements DialogUtils.ValidationCallback {

    public final SavedAddressFragment fragment;
    public final int kind;

    public SelectionListener(SavedAddressFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValidationSelected(ContrySpecificValidation countryValidation) {
        if (countryValidation == null || !fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        fragment.showLoading();
        fragment.viewModel.switchCountry(countryValidation.getCountry())
                .observe(fragment.getViewLifecycleOwner(), new CountryChangeObserver(fragment, countryValidation, 1));
    }
}
