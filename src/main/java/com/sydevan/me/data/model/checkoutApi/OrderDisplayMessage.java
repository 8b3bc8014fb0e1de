/*
 * Parcelable holder of an order's display message in two languages, ar and en, each a
 * DisplayMessage nested in the parcel.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDisplayMessage implements Parcelable {
    private DisplayMessage ar;
    private DisplayMessage en;

    public OrderDisplayMessage() {
    }

    protected OrderDisplayMessage(Parcel in) {
        // readParcelable uses DisplayMessage's class loader to rebuild each nested message from
        // the class name that writeParcelable stored; ar is read before en, as written.
        ar = in.readParcelable(DisplayMessage.class.getClassLoader());
        en = in.readParcelable(DisplayMessage.class.getClassLoader());
    }

    public DisplayMessage getAr() {
        return ar;
    }

    public DisplayMessage getEn() {
        return en;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay ar then en; a message written as null comes back as null.
        dest.writeParcelable(ar, flags);
        dest.writeParcelable(en, flags);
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
