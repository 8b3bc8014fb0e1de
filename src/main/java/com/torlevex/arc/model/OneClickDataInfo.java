package com.torlevex.arc.model;

/**
 * One-click checkout state of an order, as stored in its Firestore document.
 */
public final class OneClickDataInfo {
    public String noonpayRedirectionUrl;
    public boolean lightningPayEnable;

    public OneClickDataInfo() {
    }

    public String getNoonpayRedirectionUrl() {
        return noonpayRedirectionUrl;
    }

    public boolean getLightningPayEnable() {
        return lightningPayEnable;
    }
}
