/*
 * Leaf of the payment tree, holding the tokenization type and token strings from Gson, written to
 * and read from a Parcel in type-then-token order.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenizationData implements Parcelable {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("token")
    @Expose
    public String token;


    public TokenizationData() {
    }

    /**
     * Must mirror writeToParcel, type first and then token; either may be null, since Parcel
     * string reads and writes accept null.
     */
    public TokenizationData(Parcel in) {
        type = in.readString();
        token = in.readString();
    }

    public static final Creator<TokenizationData> CREATOR = new Creator<TokenizationData>() {
        @Override
        public TokenizationData createFromParcel(Parcel in) {
            return new TokenizationData(in);
        }

        @Override
        public TokenizationData[] newArray(int size) {
            return new TokenizationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(token);
    }
}
