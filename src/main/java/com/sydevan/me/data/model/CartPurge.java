package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cart purge settings parsed by Gson. The JSON key for the offset is the capitalised "Offset",
 * which the annotation must match exactly.
 */
public class CartPurge implements Parcelable {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("time")
    private int cartPurgeTime;

    @Expose
    @SerializedName("Offset")
    private int cartPurgeOffset;


    /**
     * Read order must match writeToParcel: status as a byte, then time, then offset.
     */
    public CartPurge(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        status = in.readByte() != 0;
        cartPurgeTime = in.readInt();
        cartPurgeOffset = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Method to get cart purge offset
     * @return cartPurgeOffset
     */
    public int getCartPurgeOffset() {
        return cartPurgeOffset;
    }

    /**
     * Method to get cart purge time
     * @return cartPurgeTime
     */
    public int getCartPurgeTime() {
        return cartPurgeTime;
    }

    /**
     * Method to get cart purge status
     * @return status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Method to set Cart purge offset
     *
     * @param cartPurgeOffset to be set
     */
    public void setCartPurgeOffset(int cartPurgeOffset) {
        this.cartPurgeOffset = cartPurgeOffset;
    }

    /**
     * Method to set cart purge time
     *
     * @param cartPurgeTime to be set
     */
    public void setCartPurgeTime(int cartPurgeTime) {
        this.cartPurgeTime = cartPurgeTime;
    }

    /**
     * Method to set cart purge status
     *
     * @param status to be set
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeByte((byte) (status ? 1 : 0));
        parcel.writeInt(cartPurgeTime);
        parcel.writeInt(cartPurgeOffset);
    }

    public static final Creator<CartPurge> CREATOR = new Creator<CartPurge>() {
        @Override
        public CartPurge createFromParcel(Parcel in) {
            return new CartPurge(in);
        }

        @Override
        public CartPurge[] newArray(int size) {
            return new CartPurge[size];
        }
    };
}
