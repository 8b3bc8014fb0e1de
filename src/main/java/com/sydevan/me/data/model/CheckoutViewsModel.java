/*
 * Mutable holder for checkout figures: the ordered list of amount lines, a separate VAT amount, a
 * cart hash string, and a saved address. Callers fill it through the setters.
 */
package com.sydevan.me.data.model;

import java.util.List;

public class CheckoutViewsModel {
    private List<Amount> amountDistributions;
    private String cartHash;
    private Amount vat;
    private SavedAddress addressRequest;

    public List<Amount> getAmountDistributions() {
        return amountDistributions;
    }

    public String getCartHash() {
        return cartHash;
    }

    public Amount getVat() {
        return vat;
    }

    public void setAmountDistributions(List<Amount> amountDistributions) {
        this.amountDistributions = amountDistributions;
    }

    public void setCartHash(String cartHash) {
        this.cartHash = cartHash;
    }

    public void setVat(Amount vat) {
        this.vat = vat;
    }

    public void setAddressRequest(SavedAddress addressRequest) {
        this.addressRequest = addressRequest;
    }
}
