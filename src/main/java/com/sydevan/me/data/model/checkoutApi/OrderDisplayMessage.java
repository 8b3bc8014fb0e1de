package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDisplayMessage implements Parcelable {
    private Object ar;
    private Object en;

    public OrderDisplayMessage() {
    }

    protected OrderDisplayMessage(Parcel in) {
        ar = (Object) in.readValue(getClass().getClassLoader());
        en = (Object) in.readValue(getClass().getClassLoader());
    }

    public Object getAr() {
        return ar;
    }

    public Object getEn() {
        return en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ar);
        dest.writeValue(en);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDisplayMessage> CREATOR = new Creator<OrderDisplayMessage>() {
        @Override
        public OrderDisplayMessage createFromParcel(Parcel in) {
            return new OrderDisplayMessage(in);
        }

        @Override
        public OrderDisplayMessage[] newArray(int size) {
            return new OrderDisplayMessage[size];
        }
    };
}
