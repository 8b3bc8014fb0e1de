/*
 * Holds a type string, a float value and a GoGreenHeading label, mapped from JSON keys type, value
 * and label and passed as a Parcelable. Both the Parcel constructor and writeToParcel use the
 * order type, value, label.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryBreakupModel implements Parcelable{

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private float value;
    @SerializedName("label")
    @Expose
    private GoGreenHeading label;

    public DeliveryBreakupModel(Parcel in) {
        type = in.readString();
        value = in.readFloat();
        // The label is a nested Parcelable read with GoGreenHeading's class loader so its CREATOR
        // can be found. A null label written by writeToParcel reads back as null.
        label = in.readParcelable(GoGreenHeading.class.getClassLoader());
    }

    public static final Creator<DeliveryBreakupModel> CREATOR = new Creator<DeliveryBreakupModel>() {
        @Override
        public DeliveryBreakupModel createFromParcel(Parcel in) {
            return new DeliveryBreakupModel(in);
        }

        @Override
        public DeliveryBreakupModel[] newArray(int size) {
            return new DeliveryBreakupModel[size];
        }
    };

    public GoGreenHeading getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public float getValue() {
        return value;
    }

    public void setLabel(GoGreenHeading label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(float value) {
        this.value = value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeFloat(value);
        dest.writeParcelable(label, flags);
    }
}
