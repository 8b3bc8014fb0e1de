/*
 * Holds a card's lightning-pay setting, an int flag plus a token string, which Gson fills from the
 * JSON keys "enableLightningPay" and "token". The class is passed between Android components as a
 * Parcelable. The Parcel constructor, CREATOR and writeToParcel form one round trip, so their
 * field order must stay int first, then string.
 */
package com.sydevan.me.data.model.savedcards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LightningPayCardStatus implements Parcelable {

    @SerializedName("enableLightningPay")
    @Expose
    int enableLightningPay;

    @SerializedName("token")
    @Expose
    String token;

    public LightningPayCardStatus(int enableLightningPay, String token) {
        this.enableLightningPay = enableLightningPay;
        this.token = token;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means adding
     * it at the same position in both methods.
     */
    public LightningPayCardStatus(Parcel in) {
        enableLightningPay = in.readInt();
        token = in.readString();
    }

    public static final Creator<LightningPayCardStatus> CREATOR = new Creator<LightningPayCardStatus>() {
        @Override
        public LightningPayCardStatus createFromParcel(Parcel in) {
            return new LightningPayCardStatus(in);
        }

        @Override
        public LightningPayCardStatus[] newArray(int size) {
            return new LightningPayCardStatus[size];
        }
    };

    public int getEnableLightningPay() {
        return enableLightningPay;
    }

    public String getToken() {
        return token;
    }

    public void setEnableLightningPay(int enableLightningPay) {
        this.enableLightningPay = enableLightningPay;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        // Zero because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enableLightningPay);
        dest.writeString(token);
    }
}
