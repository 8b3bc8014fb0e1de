/*
 * Root of a Gson-parsed payment response, made of the API version numbers and a PaymentMethodData,
 * which in turn nests TokenizationData and Info. Parcelling walks the same tree: each level writes
 * its own fields and hands nested objects to their own writeToParcel and Parcel constructor.
 */
package com.sydevan.me.googlepayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDataModel implements Parcelable {

    @SerializedName("apiVersionMinor")
    @Expose
    public int apiVersionMinor;
    @SerializedName("apiVersion")
    @Expose
    public int apiVersion;
    @SerializedName("paymentMethodData")
    @Expose
    public PaymentMethodData paymentMethodData;


    public PaymentDataModel() {
    }

    public PaymentDataModel(Parcel in) {
        apiVersionMinor = in.readInt();
        apiVersion = in.readInt();
        // Uses PaymentMethodData's class loader so the nested object can be rebuilt; a null that
        // writeParcelable wrote comes back as null.
        paymentMethodData = in.readParcelable(PaymentMethodData.class.getClassLoader());
    }

    public static final Creator<PaymentDataModel> CREATOR = new Creator<PaymentDataModel>() {
        @Override
        public PaymentDataModel createFromParcel(Parcel in) {
            return new PaymentDataModel(in);
        }

        @Override
        public PaymentDataModel[] newArray(int size) {
            return new PaymentDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(apiVersionMinor);
        dest.writeInt(apiVersion);
        dest.writeParcelable(paymentMethodData, flags);
    }
}
