package com.sydevan.me.data.model.checkoutApi;

public class Data {
    private Object cartValidate;
    private long orderPlaced;

    public Object getCartValidate() {
        return cartValidate;
    }

    public long getOrderPlaced() {
        return orderPlaced;
    }
}
