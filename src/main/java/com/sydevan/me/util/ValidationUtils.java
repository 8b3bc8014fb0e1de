package com.sydevan.me.util;

import com.sydevan.me.data.model.ContrySpecificValidation;

import app.core.common.shared.support.internal.AppUtils3;

/**
 * Checks against the country-specific validation rules.
 */
public final class ValidationUtils {

    /**
     * Receives the validation rules of a country once they are found.
     */
    public interface CountryValidationListener {
        void onValidation(ContrySpecificValidation validation);
    }

    public static boolean matchesPattern(String value, String regex) {
        return AppUtils3.matchesPattern(value, regex);
    }

    /**
     * The rules of the country with this short name, or null when there are none.
     */
    public static ContrySpecificValidation forCountry(String shortCountryName) {
        return AppUtils3.findCountryByShortName(shortCountryName);
    }
}
