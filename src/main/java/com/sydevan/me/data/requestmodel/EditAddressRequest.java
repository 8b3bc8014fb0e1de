package com.sydevan.me.data.requestmodel;

public class EditAddressRequest {
    private String addressId;
    private double lat;
    private double lng;
    private String address;
    private String houseNumber;
    private String building;
    private String landmark;
    private String addressTag;

    public EditAddressRequest() {
    }

    // the values in the order the location screen hands them: building name, flat number, tag, instructions
    public EditAddressRequest(String addressId, double lat, double lng, String address, String building, String houseNumber, String addressTag, String landmark) {
        this.addressId = addressId;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.houseNumber = houseNumber;
        this.building = building;
        this.landmark = landmark;
        this.addressTag = addressTag;
    }
}
