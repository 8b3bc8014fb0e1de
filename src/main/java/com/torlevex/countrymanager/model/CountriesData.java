/*
 * Immutable record for one country, filled by Gson through the @SerializedName keys and passed
 * between Android components through a Parcel. equals and hashCode use all eight fields.
 * writeToParcel and ParcelCreator.createFromParcel must keep the same field order: the six
 * strings, then the geofence as a point count followed by each point's length and doubles, then
 * the switch interval.
 */
package com.torlevex.countrymanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * @property [country] Country code.
 * @property [defaultCCode] Default country code.
 * @property [shortCountryName] Short country name.
 * @property [fullCountryName] Full country name.
 * @property [countryGeoFenceCoords] Latitude and longitude pairs of the country's geofence.
 */
public final class CountriesData implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild instances from a parcel, so
     * its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CountriesData> CREATOR = new ParcelCreator();

    @SerializedName("country")
    public final String country;

    @SerializedName("countryAr")
    public final String countryAr;

    @SerializedName("defaultCCode")
    public final String defaultCCode;

    @SerializedName("flagImage")
    public final String flagImage;

    @SerializedName("fullCountryName")
    public final String fullCountryName;

    @SerializedName("shortCountryName")
    public final String shortCountryName;


    /**
     * The outer list holds points. Each inner list's length is written to the parcel separately,
     * so points of any length survive a round trip.
     */
    @SerializedName("countryGeoFenceCoords")
    public final List<? extends List<Double>> countryGeoFenceCoords;

    @SerializedName("countrySwitchInterval")
    public final int countrySwitchInterval;

    /**
     * The parameters are positional and follow the field order: str to str6 are country,
     * countryAr, defaultCCode, flagImage, fullCountryName and shortCountryName. The list reference
     * is stored as given, so later changes by the caller show through.
     */
    public CountriesData(String str, String str2, String str3, String str4, String str5, String str6, ArrayList arrayList, int i) {
        this.country = str;
        this.countryAr = str2;
        this.defaultCCode = str3;
        this.flagImage = str4;
        this.fullCountryName = str5;
        this.shortCountryName = str6;
        this.countryGeoFenceCoords = arrayList;
        this.countrySwitchInterval=i;
    }



    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountriesData)) {
            return false;
        }
        CountriesData countriesData = (CountriesData) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null string
        // fields compare without throwing.
        if (!Intrinsics.areEqual(this.country, countriesData.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryAr, countriesData.countryAr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultCCode, countriesData.defaultCCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flagImage, countriesData.flagImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullCountryName, countriesData.fullCountryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortCountryName, countriesData.shortCountryName)) {
            return false;
        }
        // List equality is element by element, so two geofences match only when they have the same
        // points in the same order.
        if (!Intrinsics.areEqual(this.countryGeoFenceCoords, countriesData.countryGeoFenceCoords)) {
            return false;
        }
        return this.countrySwitchInterval == countriesData.countrySwitchInterval;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the factor 31, counting null strings as 0.
        // For example, with all strings null, an empty geofence (hash 1) and interval 5, the
        // result is ((0 * 31) + 1) * 31 + 5 = 36.
        int hashCodeC = (this.country == null ? 0 : this.country.hashCode()) * 31;
        String str = this.countryAr;
        int hashCodeB = (((hashCodeC + (str == null ? 0 : str.hashCode())) * 31) + (this.defaultCCode == null ? 0 : this.defaultCCode.hashCode())) * 31;
        String str2 = this.flagImage;
        int hashCodeB2 = (((hashCodeB + (str2 == null ? 0 : str2.hashCode())) * 31) + (this.fullCountryName == null ? 0 : this.fullCountryName.hashCode())) * 31;
        String str3 = this.shortCountryName;
        return ((((hashCodeB2 + (str3 == null ? 0 : str3.hashCode())) * 31) + this.countryGeoFenceCoords.hashCode()) * 31) + Integer.hashCode(this.countrySwitchInterval);
    }

    @Override
    public String toString() {
        return "CountriesData(country=" + this.country + ", countryAr=" + this.countryAr + ", defaultCCode=" + this.defaultCCode + ", flagImage=" + this.flagImage + ", fullCountryName=" + this.fullCountryName + ", shortCountryName=" + this.shortCountryName + ", countryGeoFenceCoords=" + this.countryGeoFenceCoords + ", countrySwitchInterval=" + this.countrySwitchInterval +')';
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override 
    public int describeContents() {
        return 0;
    }

    @Override 
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeString(country);
        out.writeString(countryAr);
        out.writeString(defaultCCode);
        out.writeString(flagImage);
        out.writeString(fullCountryName);
        out.writeString(shortCountryName);
        // For example, [[25.2, 55.3]] writes 1, then 2, then 25.2 and 55.3.
        List<? extends List<Double>> list = this.countryGeoFenceCoords;
        out.writeInt(list.size());
        Iterator<? extends List<Double>> it = list.iterator();
        while (it.hasNext()) {
            List<Double> list2 = it.next();
            out.writeInt(list2.size());
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                // Each element is unboxed through Number.doubleValue before it is written.
                out.writeDouble(((Number) it2.next()).doubleValue());
            }
        }
        out.writeInt(this.countrySwitchInterval);
    }

    public static final class ParcelCreator implements Parcelable.Creator<CountriesData> {
        @Override
        public CountriesData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads mirror writeToParcel exactly; swapping any two would shift every later
            // value into the wrong field.
            String country = parcel.readString();
            String countryAr = parcel.readString();
            String defaultCCode = parcel.readString();
            String flagImage = parcel.readString();
            String fullCountryName = parcel.readString();
            String shortCountryName = parcel.readString();
            int size = parcel.readInt();
            ArrayList<List> countryGeofenceCoords = new ArrayList(size);
            // Loop bounds come from the counts stored in the parcel, so reading 1 and then 2
            // builds one inner list of two doubles.
            for (int index = 0; index != size; index++) {
                int size2 = parcel.readInt();
                ArrayList<Double> value = new ArrayList(size2);
                for (int index2 = 0; index2 != size2; index2++) {
                    value.add(Double.valueOf(parcel.readDouble()));
                }
                countryGeofenceCoords.add(value);
            }
            // The interval is read last because writeToParcel writes it after the geofence.
            int readInt = parcel.readInt();
            return new CountriesData(country,countryAr,defaultCCode,flagImage,fullCountryName,shortCountryName,countryGeofenceCoords,readInt);

        }
        @Override
        public CountriesData[] newArray(int i) {
            // Returns an array of nulls of length i for the framework to fill.
            return new CountriesData[i];
        }
    }
}
