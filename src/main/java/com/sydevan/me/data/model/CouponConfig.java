/*
 * Carries two CouponPopupData objects keyed COUPON_POP_UP_HOME and COUPON_POP_UP_CART, plus the
 * string keyed COUPON_APPLIED_TEXT_ON_CART. Gson fills these fields through the serialized keys,
 * and the object moves between Android components as a Parcelable. The Parcel constructor reads
 * the fields in the same order writeToParcel writes them: home pop-up, cart pop-up, then the
 * applied text.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponConfig implements Parcelable{

    @SerializedName("COUPON_POP_UP_HOME")
    @Expose
    private CouponPopupData couponHome ;
    @SerializedName("COUPON_POP_UP_CART")
    @Expose
    private CouponPopupData couponPopupCart ;
    @SerializedName("COUPON_APPLIED_TEXT_ON_CART")
    @Expose
    private String couponAppliedText;

    /**
     * Each nested pop-up is read with CouponPopupData's class loader so its CREATOR can be found.
     * A null written by writeToParcel comes back as null.
     */
    public CouponConfig(Parcel in) {
        couponHome = (CouponPopupData) in.readParcelable(CouponPopupData.class.getClassLoader());
        couponPopupCart = (CouponPopupData) in.readParcelable(CouponPopupData.class.getClassLoader());
        couponAppliedText = in.readString();
    }

    public static final Creator<CouponConfig> CREATOR = new Creator<CouponConfig>() {
        @Override
        public CouponConfig createFromParcel(Parcel in) {
            return new CouponConfig(in);
        }

        @Override
        public CouponConfig[] newArray(int size) {
            return new CouponConfig[size];
        }
    };

    public String getCouponAppliedText() {
        return couponAppliedText;
    }

    public CouponPopupData getCouponHome() {
        return couponHome;
    }

    public CouponPopupData getCouponPopupCart() {
        return couponPopupCart;
    }

    public void setCouponAppliedText(String couponAppliedText) {
        this.couponAppliedText = couponAppliedText;
    }

    public void setCouponHome(CouponPopupData couponHome) {
        this.couponHome = couponHome;
    }

    public void setCouponPopupCart(CouponPopupData couponPopupCart) {
        this.couponPopupCart = couponPopupCart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this write order changes without the same change in the Parcel constructor, every
        // field read after the change point is shifted.
        dest.writeParcelable(couponHome,flags);
        dest.writeParcelable(couponPopupCart,flags);
        dest.writeString(couponAppliedText);
    }
}
