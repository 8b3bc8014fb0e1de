/*
 * Pairs a checkout flag with an int screen type. Neither has a setter, so both values are fixed
 * once the object is built.
 */
package com.sydevan.me.data.model;

public class AddressCheckoutModel {
    private int locationScreenType;
    private boolean forCheckout;

    /**
     * Yields forCheckout false and locationScreenType 0.
     */
    public AddressCheckoutModel() {
    }

    public AddressCheckoutModel(boolean forCheckout, int locationScreenType) {
        this.forCheckout = forCheckout;
        this.locationScreenType = locationScreenType;
    }

    public int getLocationScreenType() {
        return locationScreenType;
    }

    public boolean isForCheckout() {
        return forCheckout;
    }
}
