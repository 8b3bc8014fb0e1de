/*
 * One part of a geocoded address. Gson maps the snake_case JSON keys long_name and short_name onto
 * camel-case fields, and types keeps its own name.
 */
package com.sydevan.me.data.model.geocoder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponent {
    @SerializedName("long_name")
    private String longName;
    @SerializedName("short_name")
    private String shortName;
    private List<String> types;

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
