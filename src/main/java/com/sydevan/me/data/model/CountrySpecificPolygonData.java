/*
 * Holds one country's name, full name, code and short name alongside a list of LatLng points for
 * its polygon. It is a plain holder with no parceling or JSON mapping: values come in through the
 * constructor and are read or replaced through getters and setters.
 */
package com.sydevan.me.data.model;

import com.sydevan.gms.map.LatLng;

import java.util.List;

public class CountrySpecificPolygonData {
    private String countryName;
    private String countryFullName;
    private String countryCode;
    private String countryShortName;
    /**
     * Polygon vertices in list order. The constructor and the setter store the caller's list
     * itself rather than a copy, so later changes to that list show through getmListPolygon.
     */
    private List<LatLng> mListPolygon;

    public CountrySpecificPolygonData(String countryName, String countryFullName, String countryCode, String countryShortName, List<LatLng> mListPolygon) {
        this.countryName = countryName;
        this.countryFullName = countryFullName;
        this.countryCode = countryCode;
        this.countryShortName = countryShortName;
        this.mListPolygon = mListPolygon;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryFullName() {
        return countryFullName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public List<LatLng> getmListPolygon() {
        return mListPolygon;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryFullName(String countryFullName) {
        this.countryFullName = countryFullName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public void setmListPolygon(List<LatLng> mListPolygon) {
        this.mListPolygon = mListPolygon;
    }
}
