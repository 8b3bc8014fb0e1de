package com.sydevan.me.riderTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rider-tracking state of an order: its status name and the driver and customer shown with
 * it.
 */
public class RiderTrackingOrderStatusModel {

    @SerializedName("orderStatusName")
    @Expose
    private String orderStatusName;
    @SerializedName("driverName")
    @Expose
    private String driverName;
    @SerializedName("driverPhone")
    @Expose
    private String driverPhone;
    @SerializedName("customerFirstName")
    @Expose
    private String customerFirstName;

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }
}
