package com.torlevex.countrymanager.utils;

import com.google.gson.reflect.TypeToken;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

/**
 * The list type the countries JSON is read into.
 */
public final class CountriesDataListType extends TypeToken<List<CountriesData>> {
}
