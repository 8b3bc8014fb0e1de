/*
 * Carries a native display type, two loyalty flags and a unit id parsed by Gson, and serves as
 * both a ContentListener and a Parcelable. Its only constructor reads from a Parcel, in the same
 * order that writeToParcel writes the fields.
 */
package com.sydevan.me.nativedisplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.core.common.shared.support.internal.ContentListener;

public class CTCheckLoyaltyModel implements ContentListener, Parcelable {

    @SerializedName("ctNativeDisplayType")
    @Expose
    public String ctNativeDisplayType;
    @SerializedName("userQualified")
    @Expose
    public boolean userQualified;
    @SerializedName("loyaltyUser")
    @Expose
    public final boolean loyaltyUser;
    @SerializedName("unitID")
    @Expose
    public String unitID;


    public CTCheckLoyaltyModel(Parcel in) {
        ctNativeDisplayType = in.readString();
        // Each boolean travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        userQualified = in.readByte() != 0;
        loyaltyUser = in.readByte() != 0;
        unitID = in.readString();
    }

    public static final Creator<CTCheckLoyaltyModel> CREATOR = new Creator<CTCheckLoyaltyModel>() {
        @Override
        public CTCheckLoyaltyModel createFromParcel(Parcel in) {
            return new CTCheckLoyaltyModel(in);
        }

        @Override
        public CTCheckLoyaltyModel[] newArray(int size) {
            return new CTCheckLoyaltyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, string, byte, byte, string, must match the Parcel constructor
        // exactly.
        dest.writeString(ctNativeDisplayType);
        dest.writeByte((byte) (userQualified ? 1 : 0));
        dest.writeByte((byte) (loyaltyUser ? 1 : 0));
        dest.writeString(unitID);
    }
}
