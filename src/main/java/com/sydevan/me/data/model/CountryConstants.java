/*
 * Holds three string-to-string maps. Implementing Serializable, with HashMap and String both
 * serializable, lets the whole object be serialized, which is how ContrySpecificValidation parcels
 * it.
 */
package com.sydevan.me.data.model;

import java.io.Serializable;
import java.util.HashMap;

public class CountryConstants implements Serializable {
    private HashMap<String,String> cartAmountHashmap;
    private HashMap<String,String> paymentMethodHashmap;
    private HashMap<String,String> shortPaymentMethodHashmap;

    /**
     * Each getter hands out the live map, so a caller that changes it changes this object's state.
     */
    public HashMap<String,String> getCartAmountHashmap() {
        return cartAmountHashmap;
    }

    public HashMap<String,String> getPaymentMethodHashmap() {
        return paymentMethodHashmap;
    }

    public HashMap<String,String> getShortPaymentMethodHashmap() {
        return shortPaymentMethodHashmap;
    }
}
