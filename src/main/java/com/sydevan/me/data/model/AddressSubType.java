/*
 * Describes one selectable sub-type of an address type, taken from configuration JSON: its enable,
 * visible and default switches, display order, images and names in two languages. Instances sort
 * by sequence through compareTo, and getLocalizedName returns the name for the current language.
 * They travel between Android components through a Parcel, and the Parcel constructor and
 * writeToParcel share one field order that starts with type, unlike the declaration order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.ColorUtil;

public class AddressSubType implements Parcelable, Comparable {

    @Expose
    @SerializedName("enable")
    private boolean enable;

    @Expose
    @SerializedName("visible")
    private boolean visible;

    @Expose
    @SerializedName("default")
    private boolean isDefault;

    @Expose
    @SerializedName("sequence")
    private int sequence;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("imageAlt")
    private String imageAlt;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("nameAr")
    private String nameAr;

    @Expose
    @SerializedName("ServiceTypeVisibilityOnHome")
    private boolean serviceTypeVisibilityOnHome;

    /**
     * Sets only type and enable. The other booleans start false, sequence starts at 0 and the
     * strings start null.
     */
    public AddressSubType(String type, boolean enable) {
        this.enable = enable;
        this.type = type;
    }

    public AddressSubType() {
    }

    /**
     * Follows writeToParcel's order exactly. Each boolean travels as a single byte, and any
     * nonzero byte reads back as true.
     */
    public AddressSubType(Parcel in) {
        type = in.readString();
        enable = in.readByte() != 0;
        visible = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        sequence = in.readInt();
        image = in.readString();
        imageAlt = in.readString();
        name = in.readString();
        nameAr = in.readString();
        serviceTypeVisibilityOnHome = in.readByte() != 0;
    }

    public static final Creator<AddressSubType> CREATOR = new Creator<AddressSubType>() {
        @Override
        public AddressSubType createFromParcel(Parcel in) {
            return new AddressSubType(in);
        }

        @Override
        public AddressSubType[] newArray(int size) {
            return new AddressSubType[size];
        }
    };

    /**
     * Sorts ascending by sequence: sequence 2 against 5 gives -3, so 2 comes first. Any object
     * that is not an AddressSubType compares as equal and returns 0.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof AddressSubType) {
            return sequence - ((AddressSubType) o).getSequence();
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    /**
     * Returns nameAr when ColorUtil.isArabic() is true and name otherwise. It does not fall back
     * to the other name when the chosen one is null.
     */
    public String getLocalizedName() {
        if (ColorUtil.isArabic()) {
            return nameAr;
        }
        return name;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public int getSequence() {
        return sequence;
    }

    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isServiceTypeVisibilityOnHome() {
        return serviceTypeVisibilityOnHome;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setServiceTypeVisibilityOnHome(boolean serviceTypeVisibilityOnHome) {
        this.serviceTypeVisibilityOnHome = serviceTypeVisibilityOnHome;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Each boolean is written as a byte of 1 or 0. A new field must be added at the same position
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeInt(sequence);
        dest.writeString(image);
        dest.writeString(imageAlt);
        dest.writeString(name);
        dest.writeString(nameAr);
        dest.writeByte((byte) (serviceTypeVisibilityOnHome ? 1 : 0));
    }
}
