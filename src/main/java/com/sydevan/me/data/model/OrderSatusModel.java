/*
 * Holds an order's status together with its amounts, store, display message, single-click payment
 * setting, a next ping value and an order reference. All fields are exposed through getters only.
 * The amount list and nested objects are returned as the same references held here.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import java.util.List;

public class OrderSatusModel {
    private List<Amount> amount;
    private int isVisaCoupon;
    private int nextPing;
    private OrderDisplayMessage orderDisplayMessage;
    private PaymentSingleClick paymentSingleClick;
    private OrderInfo.OrderStatus status;
    private Store store;
    private String uOrderRef;

    public List<Amount> getAmount() {
        return amount;
    }

    public int getIsVisaCoupon() {
        return isVisaCoupon;
    }

    public int getNextPing() {
        return nextPing;
    }

    public OrderDisplayMessage getOrderDisplayMessage() {
        return orderDisplayMessage;
    }

    public PaymentSingleClick getPaymentSingleClick() {
        return paymentSingleClick;
    }

    public OrderInfo.OrderStatus getStatus() {
        return status;
    }

    public Store getStore() {
        return store;
    }

    public String getuOrderRef() {
        return uOrderRef;
    }
}
