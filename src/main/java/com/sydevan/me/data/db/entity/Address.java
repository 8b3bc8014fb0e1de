/*
 * Address carries one delivery address between JSON, Android parcels and the app's screens. Gson
 * fills the annotated fields by their serialized names. The Parcel constructor and writeToParcel
 * copy all twenty fields in one fixed order. equals and hashCode identify an address by its
 * coordinates, id and the text shown for it, and every other field is plain state behind a getter
 * and setter.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Address implements Parcelable {


    /**
     * Rebuilds parcelled addresses through the Parcel constructor, so reading follows the same
     * field order that writeToParcel uses.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    /**
     * Fields marked with Expose are only honoured specially when Gson is set to exclude unmarked
     * fields; without that setting every non-transient field here is read and written under its
     * serialized name.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("lat")
    @Expose
    private double lat;
    @SerializedName("lng")
    @Expose
    private double lng;
    @Expose
    @SerializedName("flatNum")
    private String flatNum;
    @Expose
    @SerializedName("bldgName")
    private String buildingName;
    @Expose
    @SerializedName("tag")
    private String tag;
    /**
     * savedAddressType, updatedAt and country carry no Gson annotation, so JSON maps them by their
     * field names unless Gson is set to require Expose.
     */
    private int savedAddressType;
    private long updatedAt;
    @SerializedName("moreListSize")
    @Expose
    private int moreListSize;
    @Expose
    @SerializedName("addressType")
    private String addressType;
    private String country;

    /**
     * addressId, menuId and menuTempId have serialized names but no Expose, so a Gson that
     * requires Expose skips them; menuTempId is read from the key menuTemplateId.
     */
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("menuId")
    private int menuId;

    @SerializedName("menuTemplateId")
    private int menuTempId;

    public int getMenuTempId() {
        return menuTempId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }


    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    @SerializedName("addressSubType")
    private String addressSubType;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressSubType() {
        return addressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @SerializedName("howToReach")
    private String deliveryInstructions;

    @SerializedName("storeId")
    private int storeId;

    @SerializedName("cityId")
    private int cityId;

    @SerializedName("areaId")
    private int areaId;

    public String getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {

        this.deliveryInstructions = deliveryInstructions;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public Address() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The parcel holds no names, so
     * adding, removing or reordering a field in one method without the other shifts every later
     * value, for example reading a string where an int was written.
     */
    public Address(Parcel in) {
        id = in.readString();
        description = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        flatNum = in.readString();
        buildingName = in.readString();
        tag = in.readString();
        savedAddressType = in.readInt();
        updatedAt = in.readLong();
        moreListSize = in.readInt();
        addressType = in.readString();
        country = in.readString();
        addressId = in.readString();
        menuId = in.readInt();
        menuTempId = in.readInt();
        addressSubType = in.readString();
        deliveryInstructions = in.readString();
        storeId = in.readInt();
        cityId = in.readInt();
        areaId = in.readInt();
    }

    public int getSavedAddressType() {
        return savedAddressType;
    }

    public void setSavedAddressType(int savedAddressType) {
        this.savedAddressType = savedAddressType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFlatNum() {
        return flatNum;
    }

    public void setFlatNum(String flatNum) {
        this.flatNum = flatNum;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getMoreListSize() {
        return moreListSize;
    }

    public void setMoreListSize(int moreListSize) {
        this.moreListSize = moreListSize;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(flatNum);
        dest.writeString(buildingName);
        dest.writeString(tag);
        dest.writeInt(savedAddressType);
        dest.writeLong(updatedAt);
        dest.writeInt(moreListSize);
        dest.writeString(addressType);
        dest.writeString(country);
        dest.writeString(addressId);
        dest.writeInt(menuId);
        dest.writeInt(menuTempId);

        dest.writeString(addressSubType);
        dest.writeString(deliveryInstructions);
        dest.writeInt(storeId);
        dest.writeInt(cityId);
        dest.writeInt(areaId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Address)) return false;
        Address address = (Address) o;
        return
                getLat() == address.getLat() &&
                        getLng() == address.getLng() &&
                        Objects.equals(getId(), address.getId()) &&
                        Objects.equals(getDescription(), address.getDescription()) &&
                        Objects.equals(getBuildingName(), address.getBuildingName()) &&
                        Objects.equals(getFlatNum(), address.getFlatNum()) &&
                        Objects.equals(getTag(), address.getTag());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getLat(), getLng(), getBuildingName(), getDescription(), getFlatNum(), getTag());
    }

    /**
     * Returns the constant 1 whatever the field values are.
     */
    public int getOrderItemType() {
        return 1;
    }

}
