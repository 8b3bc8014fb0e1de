/*
 * Holds strings for type, country id, store id, auto-apply coupon, extra details, sub-menu id,
 * product id and coupon heading, plus the isStoreId flag. The object is built by Gson from the
 * serialized keys, by one of two argument constructors, or from a Parcel. The Parcel constructor
 * and writeToParcel share one fixed field order, with the flag stored as a single byte between
 * extraDetails and subMenuId.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeepLinkPickupData implements Parcelable {

    @SerializedName("type")
    @Expose
    String type;
    @SerializedName("countryId")
    @Expose
    String countryId;
    @SerializedName("storeId")
    @Expose
    String storeId;
    @SerializedName("autoApplyCoupon")
    @Expose
    String autoApplyCoupon;
    @SerializedName("extraDetails")
    @Expose
    String extraDetails;
    @SerializedName("productId")
    @Expose
    String productId;

    @SerializedName("couponHeading")
    @Expose
    String couponHeading;


    public DeepLinkPickupData(Parcel in) {
        type = in.readString();
        countryId = in.readString();
        storeId = in.readString();
        autoApplyCoupon = in.readString();
        extraDetails = in.readString();
        // A stored byte of 0 reads as false and any other value reads as true. writeToParcel
        // writes only 1 or 0.
        isStoreId = in.readByte() != 0;
        subMenuId = in.readString();
        productId = in.readString();
        couponHeading = in.readString();
    }

    public static final Creator<DeepLinkPickupData> CREATOR = new Creator<DeepLinkPickupData>() {
        @Override
        public DeepLinkPickupData createFromParcel(Parcel in) {
            return new DeepLinkPickupData(in);
        }

        @Override
        public DeepLinkPickupData[] newArray(int size) {
            return new DeepLinkPickupData[size];
        }
    };

    public String getAutoApplyCoupon() {
        return autoApplyCoupon;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCouponHeading() {
        return couponHeading;
    }

    public String getExtraDetails() {
        return extraDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getType() {
        return type;
    }

    public boolean isStoreId() {
        return isStoreId;
    }

    /**
     * Java runs this true initializer before every constructor body, and each constructor shown
     * then overwrites it. These two fields sit below the getters but are part of the same parcel
     * layout, sixth and seventh in order.
     */
    boolean isStoreId  = true ;
    String subMenuId ;

    /**
     * Leaves productId and couponHeading null. The nine-argument constructor below sets those two
     * as well.
     */
    public DeepLinkPickupData(String type, String countryId, String storeId, String autoApplyCoupon, String extraDetails, boolean isStoreId, String subMenuId ) {
        this.type = type;
        this.countryId = countryId;
        this.storeId = storeId;
        this.autoApplyCoupon = autoApplyCoupon;
        this.extraDetails = extraDetails;
        this.isStoreId = isStoreId;
        this.subMenuId = subMenuId;
    }

    public DeepLinkPickupData(String type, String countryId, String storeId, String autoApplyCoupon, String extraDetails, boolean isStoreId, String subMenuId , String productId , String couponHeading) {
        this.type = type;
        this.countryId = countryId;
        this.storeId = storeId;
        this.autoApplyCoupon = autoApplyCoupon;
        this.extraDetails = extraDetails;
        this.isStoreId = isStoreId;
        this.subMenuId = subMenuId;
        this.productId = productId ;
        this.couponHeading = couponHeading ;
    }

    public void setAutoApplyCoupon(String autoApplyCoupon) {
        this.autoApplyCoupon = autoApplyCoupon;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCouponHeading(String couponHeading) {
        this.couponHeading = couponHeading;
    }

    public void setExtraDetails(String extraDetails) {
        this.extraDetails = extraDetails;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * This boolean overload changes the isStoreId flag, while the String overload below changes
     * storeId. The argument type alone decides which field is written.
     */
    public void setStoreId(boolean storeId) {
        isStoreId = storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(countryId);
        dest.writeString(storeId);
        dest.writeString(autoApplyCoupon);
        dest.writeString(extraDetails);
        dest.writeByte((byte) (isStoreId ? 1 : 0));
        dest.writeString(subMenuId);
        dest.writeString(productId);
        dest.writeString(couponHeading);
    }
}
