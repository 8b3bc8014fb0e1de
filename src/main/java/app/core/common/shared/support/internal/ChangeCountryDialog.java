package app.core.common.shared.support.internal;

import com.torlevex.countrymanager.model.CountriesData;

/**
 * Listener of the country picker sheet: it hears the country picked with the done button and
 * closes the sheet.
 */
public interface ChangeCountryDialog {
    void onCountryResult(CountriesData data);

    void dismiss();

    default void onCountryChanged(CountriesData data) {
        onCountryResult(data);
    }
}
