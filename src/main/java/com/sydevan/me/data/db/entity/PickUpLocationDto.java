/*
 * Holds one set of pickup locations for a country, along with the etag and last-modified values
 * that came with it. The constructor fills every field except id. Gson maps the country and
 * pickupLocations fields by the JSON names given in their annotations.
 */
package com.sydevan.me.data.db.entity;

import android.text.TextUtils;

import com.sydevan.me.data.model.PickupLocation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickUpLocationDto {
    /**
     * Defaults to 1, so every instance carries the same id unless setId is called.
     */
    private int id = 1;

    private String etag;

    private String lastModified;

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value="pickupLocations")
    @Expose
    private List<PickupLocation> pickupLocations;

    public PickUpLocationDto(String etag, String lastModified, List<PickupLocation> pickupLocations, String country) {
        this.etag = etag;
        this.lastModified = lastModified;
        this.pickupLocations = pickupLocations;
        this.country = country;
    }

    public String getEtag() {

        // TextUtils.isEmpty treats null and "" alike, so a missing etag is reported as "0" instead
        // of null; the stored field itself is left unchanged.
        return TextUtils.isEmpty(etag)? "0":etag;
    }



    public int getId() {
        return id;
    }

    public String getLastModified() {
        return lastModified;
    }

    public List<PickupLocation> getPickupLocations() {
        return pickupLocations;
    }

    public void setPickupLocations(List<PickupLocation> pickupLocations) {
        this.pickupLocations = pickupLocations;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
