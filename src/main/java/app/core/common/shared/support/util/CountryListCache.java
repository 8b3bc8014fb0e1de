package app.core.common.shared.support.util;

/**
 * Keeps the country list, as JSON, for the time the app runs.
 */
public final class CountryListCache {

    public static CountryListCache instance;

    public String countryListJson;
}
