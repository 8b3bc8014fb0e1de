package lib.core.ui.common.support.helpers;

import com.torlevex.countrymanager.model.CountriesData;

import java.util.Comparator;

/**
 * Puts the country with the given code before all others. The others compare equal, so a stable
 * sort leaves them in their order.
 */
public final class CountryNameComparator implements Comparator<CountriesData> {
    public final String countryName;

    public CountryNameComparator(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public final int compare(CountriesData first, CountriesData second) {
        boolean firstMatches = countryName.equals(first.country);
        boolean secondMatches = countryName.equals(second.country);
        return Boolean.compare(secondMatches, firstMatches);
    }
}
