package app.core.common.shared.support.util;

import java.util.List;

import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.MenuRepository;

/**
 * The countries the app serves, with their validation rules, from the loaded configuration.
 */
public final class CountryListUtils {

    private CountryListUtils() {
    }

    public static List getCountryValidations(MenuRepository repository) {
        return AppUtils.getCountryValidations(repository);
    }
}
