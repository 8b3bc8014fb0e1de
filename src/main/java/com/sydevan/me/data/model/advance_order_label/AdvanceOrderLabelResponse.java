package com.sydevan.me.data.model.advance_order_label;

import android.os.Parcel;
import android.os.Parcelable;
import com.sydevan.me.data.model.Store;

public class AdvanceOrderLabelResponse implements Parcelable {
    private Object carhop;
    private Object delivery;
    private Object dineIn;
    private int driveThru;
    private Store store;

    public AdvanceOrderLabelResponse() {
    }

    protected AdvanceOrderLabelResponse(Parcel in) {
        carhop = (Object) in.readValue(getClass().getClassLoader());
        delivery = (Object) in.readValue(getClass().getClassLoader());
        dineIn = (Object) in.readValue(getClass().getClassLoader());
        driveThru = in.readInt();
        store = (Store) in.readValue(getClass().getClassLoader());
    }

    public Object getCarhop() {
        return carhop;
    }

    public Object getDelivery() {
        return delivery;
    }

    public Object getDineIn() {
        return dineIn;
    }

    public int getDriveThru() {
        return driveThru;
    }

    public Store getStore() {
        return store;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(carhop);
        dest.writeValue(delivery);
        dest.writeValue(dineIn);
        dest.writeInt(driveThru);
        dest.writeValue(store);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvanceOrderLabelResponse> CREATOR = new Creator<AdvanceOrderLabelResponse>() {
        @Override
        public AdvanceOrderLabelResponse createFromParcel(Parcel in) {
            return new AdvanceOrderLabelResponse(in);
        }

        @Override
        public AdvanceOrderLabelResponse[] newArray(int size) {
            return new AdvanceOrderLabelResponse[size];
        }
    };
}
