/*
 * Carries the fields of a cart checkout-validation request. There are no getters or setters, so
 * values go in only through the full constructor and are read only by field-level serialization,
 * where Gson's SerializedName renames a single field.
 */
package com.sydevan.me.data.cartModel;

import com.google.gson.annotations.SerializedName;
import com.sydevan.me.googlepayment.PaymentDataModel;

public class CartValidateForCheckoutModel {
    private String cartId;
    private int storeId;
    private long time;
    /**
     * Stored as a float, which keeps about seven significant digits, so a coordinate near 25
     * degrees is held to within roughly 0.000002 degrees.
     */
    private float lat;
    private float lng;
    private String couponCode;
    // the checkout's promoCode holds the chosen address's or store's id (showSavedAddress)
    @SerializedName("locationId")
    private String promoCode;
    private int paymentMethodId;
    private String mobileNumber;
    private long addressId;
    private String goGreenInstructions;
    private int contactless;
    private String instruction;
    private String token;
    private boolean cardFlow;
    private PaymentDataModel paymentData;
    private String deepLinkDetails;
    private String countryCode;
    private String futureOrderDate;
    private int orderSource;
    private String cartHash;
    private int addressType;
    private String lightningStatus;
    private String deliveryNote;
    private int pendingStep;

    /**
     * Leaves every field at its Java default: null for objects, zero for numbers, false for
     * cardFlow.
     */
    public CartValidateForCheckoutModel() {
    }

    /**
     * Assigns its 25 arguments to the fields of the same names, in declaration order. Callers must
     * match that order exactly, because adjacent arguments of the same type, such as couponCode
     * and promoCode, can be swapped without a compile error.
     */
    public CartValidateForCheckoutModel(String cartId, int storeId, long time, float lat, float lng, String couponCode, String promoCode, int paymentMethodId, String mobileNumber, long addressId, String goGreenInstructions, int contactless, String instruction, String token, boolean cardFlow, PaymentDataModel paymentData, String deepLinkDetails, String countryCode, String futureOrderDate, int orderSource, String cartHash, int addressType, String lightningStatus, String deliveryNote, int pendingStep) {
        this.cartId = cartId;
        this.storeId = storeId;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.couponCode = couponCode;
        this.promoCode = promoCode;
        this.paymentMethodId = paymentMethodId;
        this.mobileNumber = mobileNumber;
        this.addressId = addressId;
        this.goGreenInstructions = goGreenInstructions;
        this.contactless = contactless;
        this.instruction = instruction;
        this.token = token;
        this.cardFlow = cardFlow;
        this.paymentData = paymentData;
        this.deepLinkDetails = deepLinkDetails;
        this.countryCode = countryCode;
        this.futureOrderDate = futureOrderDate;
        this.orderSource = orderSource;
        this.cartHash = cartHash;
        this.addressType = addressType;
        this.lightningStatus = lightningStatus;
        this.deliveryNote = deliveryNote;
        this.pendingStep = pendingStep;
    }
}
