package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Receives the country picked in a country picker. kind 2 is the carhop screen, kind 7 the profile
 * screen, which changes country only when a different one was picked.
 */
public final class CountryPickerCallback implements DialogUtils.ValidationCallback {
    public final Object target;
    public final int kind;

    public CountryPickerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation countryValidation) {
        if (countryValidation == null) {
            return;
        }
        // kind 10 is the login screen, which switches to the picked country.
        if (kind == 10) {
            ((com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment) target).switchCountry(countryValidation);
            return;
        }
        if (kind == 7) {
            boolean countryChanged = !countryValidation.getCountry().equalsIgnoreCase(PrefManager.getCountrySlug());
            ((CreateProfileFragment) target).onCountryChanged(countryValidation, countryChanged);
        } else {
            ((CarhopFragment) target).validateCountry(countryValidation);
        }
    }
}
