/*
 * A saved payment card: brand, card number, issuer, token and type, plus an optional subscription
 * and three int flags covering default status and lightning pay. Only defaultValue,
 * isLightningBlocked, subscription and viewType can be changed from code.
 */
package com.sydevan.me.data.model.savedcards;

public class SavedCard {
    private String brand;
    private String cardNo;
    private int defaultValue;
    private int enableLightningPayInNextPay;
    private int isLightningBlocked;
    private String issuerName;
    private Subscription subscription;
    private String token;
    private String type;
    /**
     * This is set from code but never read inside this class, and it defaults to 0.
     */
    private int viewType;

    public String getBrand() {
        return brand;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getEnableLightningPayInNextPay() {
        return enableLightningPayInNextPay;
    }

    public int getIsLightningBlocked() {
        return isLightningBlocked;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    /**
     * Changes which card counts as the default on this in-memory object only; nothing in this
     * class persists it.
     */
    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setIsLightningBlocked(int isLightningBlocked) {
        this.isLightningBlocked = isLightningBlocked;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
