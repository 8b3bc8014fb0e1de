/*
 * The result of placing an order: the order details, a Firestore flag and a noonpay redirection
 * URL.
 */
package com.sydevan.me.data.model.checkoutApi;

public class OrderPlaced {
    private OrderInfo orderInfo;
    private boolean firestoreEnable;
    private String noonpayRedirectionUrl;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public boolean isFirestoreEnable() {
        return firestoreEnable;
    }

    public String getNoonpayRedirectionUrl() {
        return noonpayRedirectionUrl;
    }

    /**
     * This is the only setter, so the URL can be replaced after the object is built, while the
     * other two fields have no setter here.
     */
    public void setNoonpayRedirectionUrl(String noonpayRedirectionUrl) {
        this.noonpayRedirectionUrl = noonpayRedirectionUrl;
    }
}
