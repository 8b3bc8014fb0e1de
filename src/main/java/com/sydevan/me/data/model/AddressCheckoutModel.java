package com.sydevan.me.data.model;

public class AddressCheckoutModel {
    private Object locationScreenType;
    private boolean forCheckout;
    private int position;

    public AddressCheckoutModel() {
    }

    public AddressCheckoutModel(boolean forCheckout, int position) {
        this.forCheckout = forCheckout;
        this.position = position;
    }

    public Object getLocationScreenType() {
        return locationScreenType;
    }

    public boolean isForCheckout() {
        return forCheckout;
    }
}
