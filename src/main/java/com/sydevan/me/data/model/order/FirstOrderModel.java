/*
 * Holds the ordersCount value that Gson reads from JSON; it is a boxed Integer, so it stays null
 * when the key is absent.
 */
package com.sydevan.me.data.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstOrderModel {

    @SerializedName("ordersCount")
    @Expose
    private Integer ordersCount;

    public Integer getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(Integer ordersCount) {
        this.ordersCount = ordersCount;
    }

}
