/*
 * Groups an address type name and its enable switch with a list of AddressSubType entries, read
 * from JSON and passed between Android components as a Parcelable. The list uses the typed-list
 * Parcel calls, so each entry goes through AddressSubType's own writeToParcel and CREATOR.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressTypeConfig implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("enable")
    private boolean enable;

    @Expose
    @SerializedName("subType")
    private List<AddressSubType> subType;

    public AddressTypeConfig() {
    }

    /**
     * createTypedArrayList must stay paired with writeTypedList. A null list is written with a
     * length of -1 and comes back as null, not as an empty list.
     */
    public AddressTypeConfig(Parcel in) {
        type = in.readString();
        enable = in.readByte() != 0;
        subType = in.createTypedArrayList(AddressSubType.CREATOR);
    }

    public static final Creator<AddressTypeConfig> CREATOR = new Creator<AddressTypeConfig>() {
        @Override
        public AddressTypeConfig createFromParcel(Parcel in) {
            return new AddressTypeConfig(in);
        }

        @Override
        public AddressTypeConfig[] newArray(int size) {
            return new AddressTypeConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AddressSubType> getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSubType(List<AddressSubType> subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The order here is type, then enable as a 1 or 0 byte, then the list, and it must match the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeTypedList(subType);
    }
}
