/*
 * Card network and card details from a payment method's "info" JSON object. It is carried inside
 * PaymentMethodData and parcelled as two strings.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info implements Parcelable {

    @SerializedName("cardNetwork")
    @Expose
    public String cardNetwork;
    @SerializedName("cardDetails")
    @Expose
    public String cardDetails;

    public Info() {
    }

    /**
     * Reads cardNetwork and then cardDetails, the same order that writeToParcel writes them, so
     * the two methods must change together.
     */
    public Info(Parcel in) {
        cardNetwork = in.readString();
        cardDetails = in.readString();
    }

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNetwork);
        dest.writeString(cardDetails);
    }
}
