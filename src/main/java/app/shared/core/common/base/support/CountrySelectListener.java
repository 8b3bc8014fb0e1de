package app.shared.core.common.base.support;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Receives the country picked on home (kind 0 from the country button, kind 1 from the side
 * menu), validates it with the server and switches to it (HomeFragment.applyCountryValidation).
 */
public final class CountrySelectListener implements DialogUtils.ValidationCallback {
    public final HomeFragment fragment;
    public final int kind;

    public CountrySelectListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation countryValidation) {
        if (countryValidation != null && fragment.getView() != null) {
            HomeFragment.applyCountryValidation(fragment, countryValidation);
        }
    }
}
