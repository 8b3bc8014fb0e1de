/*
 * A Parcelable coordinate holder with two separate pairs: the boxed, nullable lat and lng, which
 * have setters, and the primitive latitude and longitude, which only the parcel constructor
 * assigns.
 */
package com.sydevan.me.data.model.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {
    private Double lat;
    private double latitude;
    private Double lng;
    private double longitude;

    public Location() {
    }

    /**
     * This must read in exactly the writeToParcel order (lat, latitude, lng, longitude), because
     * any mismatch shifts every later value.
     */
    protected Location(Parcel in) {
        lat = (Double) in.readValue(getClass().getClassLoader());
        latitude = in.readDouble();
        lng = (Double) in.readValue(getClass().getClassLoader());
        longitude = in.readDouble();
    }

    public Double getLat() {
        return lat;
    }

    public double getLatitude() {
        return latitude;
    }

    public Double getLng() {
        return lng;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null lat intact, whereas writeDouble would unbox the Double and throw
        // on null; readValue restores that same null.
        dest.writeValue(lat);
        dest.writeDouble(latitude);
        dest.writeValue(lng);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
