package com.sydevan.me.data.model;

import java.util.List;

public class MethodsData implements Cloneable {
    private int active;
    private int defaultValue;
    private Object gateway;
    private Object gatewayMerchantId;
    private Integer id;
    private String image;
    private Object merchantId;
    private Object merchantName;
    private Object merchantOrigin;
    private String name;
    private Object offerAr;
    private Object offerEn;
    private Object orderCategory;
    private List<Object> paymentModes;
    private Object termsAr;
    private Object termsEn;
    private String type;
    private Object termsOpen;

    public int getActive() {
        return active;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public Object getGateway() {
        return gateway;
    }

    public Object getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public Object getMerchantName() {
        return merchantName;
    }

    public Object getMerchantOrigin() {
        return merchantOrigin;
    }

    public String getName() {
        return name;
    }

    public Object getOfferAr() {
        return offerAr;
    }

    public Object getOfferEn() {
        return offerEn;
    }

    public Object getOrderCategory() {
        return orderCategory;
    }

    public List<Object> getPaymentModes() {
        return paymentModes;
    }

    public Object getTermsAr() {
        return termsAr;
    }

    public Object getTermsEn() {
        return termsEn;
    }

    public String getType() {
        return type;
    }

    public Object isTermsOpen() {
        return termsOpen;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setGateway(Object gateway) {
        this.gateway = gateway;
    }

    public void setGatewayMerchantId(Object gatewayMerchantId) {
        this.gatewayMerchantId = gatewayMerchantId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOrigin(Object merchantOrigin) {
        this.merchantOrigin = merchantOrigin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferAr(Object offerAr) {
        this.offerAr = offerAr;
    }

    public void setOfferEn(Object offerEn) {
        this.offerEn = offerEn;
    }

    public void setOrderCategory(Object orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setPaymentModes(List<Object> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setTermsAr(Object termsAr) {
        this.termsAr = termsAr;
    }

    public void setTermsEn(Object termsEn) {
        this.termsEn = termsEn;
    }

    public void setTermsOpen(Object termsOpen) {
        this.termsOpen = termsOpen;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
