/*
 * Middle level of the payment tree: a description string plus the nested TokenizationData and
 * Info, filled by Gson and parcelled field by field.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodData implements Parcelable {

    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("tokenizationData")
    @Expose
    public TokenizationData tokenizationData;
    @SerializedName("info")
    @Expose
    public Info info;

    public PaymentMethodData() {
    }

    public PaymentMethodData(Parcel in) {
        description = in.readString();
        // Reads description, tokenizationData and info in exactly the order writeToParcel writes
        // them; changing the order on either side breaks the round trip.
        tokenizationData = in.readParcelable(TokenizationData.class.getClassLoader());
        info = in.readParcelable(Info.class.getClassLoader());
    }

    public static final Creator<PaymentMethodData> CREATOR = new Creator<PaymentMethodData>() {
        @Override
        public PaymentMethodData createFromParcel(Parcel in) {
            return new PaymentMethodData(in);
        }

        @Override
        public PaymentMethodData[] newArray(int size) {
            return new PaymentMethodData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        // Passes the incoming flags down so the nested objects are written with the same flags.
        dest.writeParcelable(tokenizationData, flags);
        dest.writeParcelable(info, flags);
    }
}
