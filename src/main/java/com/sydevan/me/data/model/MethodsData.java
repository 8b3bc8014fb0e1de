/*
 * Describes one payment method offered at checkout: gateway and merchant details, a display image,
 * offer and terms texts in English and Arabic, and the payment modes under it. It is a mutable
 * bean. clone gives a shallow copy whose scalar fields can then be changed one by one without
 * touching the original.
 */
package com.sydevan.me.data.model;

import java.util.List;

public class MethodsData implements Cloneable {
    private int active;
    private int defaultValue;
    private String gateway;
    private String gatewayMerchantId;
    /**
     * Boxed, so getId returns null until an id is assigned; a caller that unboxes it to int would
     * then throw NullPointerException.
     */
    private Integer id;
    private String image;
    private String merchantId;
    private String merchantName;
    private String merchantOrigin;
    private String name;
    private String offerAr;
    private String offerEn;
    private String orderCategory;
    /**
     * Shared with any clone, since clone copies the reference and not the list.
     */
    private List<PaymentModes> paymentModes;
    private String termsAr;
    private String termsEn;
    private String type;
    private boolean termsOpen;

    public int getActive() {
        return active;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * merchantName has no setter, unlike merchantId and merchantOrigin, so only its getter is
     * exposed.
     */
    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantOrigin() {
        return merchantOrigin;
    }

    public String getName() {
        return name;
    }

    public String getOfferAr() {
        return offerAr;
    }

    public String getOfferEn() {
        return offerEn;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public List<PaymentModes> getPaymentModes() {
        return paymentModes;
    }

    public String getTermsAr() {
        return termsAr;
    }

    public String getTermsEn() {
        return termsEn;
    }

    public String getType() {
        return type;
    }

    public boolean isTermsOpen() {
        return termsOpen;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGatewayMerchantId(String gatewayMerchantId) {
        this.gatewayMerchantId = gatewayMerchantId;
    }

    /**
     * Takes an int, so once this is called the boxed id cannot be null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOrigin(String merchantOrigin) {
        this.merchantOrigin = merchantOrigin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferAr(String offerAr) {
        this.offerAr = offerAr;
    }

    public void setOfferEn(String offerEn) {
        this.offerEn = offerEn;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setPaymentModes(List<PaymentModes> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setTermsAr(String termsAr) {
        this.termsAr = termsAr;
    }

    public void setTermsEn(String termsEn) {
        this.termsEn = termsEn;
    }

    public void setTermsOpen(boolean termsOpen) {
        this.termsOpen = termsOpen;
    }

    /**
     * super.clone succeeds because the class implements Cloneable. Strings, the boxed id and the
     * paymentModes list are copied by reference only.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
