/*
 * Mutable snapshot of a chosen address, its confirmed map location, a delivery type, a store and a
 * long time value. Each field has a plain getter and setter, and nothing checks that the fields
 * agree with each other.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.geocoder.Location;

public class SavedAddress {
    private Address address;
    /**
     * Location is imported from the geocoder package, so it is a different type from the Location
     * a Store holds.
     */
    private Location confirmedLocation;
    private int deliveryType;
    private Store store;
    private long time;

    public Address getAddress() {
        return address;
    }

    public Location getConfirmedLocation() {
        return confirmedLocation;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public Store getStore() {
        return store;
    }

    public long getTime() {
        return time;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setConfirmedLocation(Location confirmedLocation) {
        this.confirmedLocation = confirmedLocation;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
