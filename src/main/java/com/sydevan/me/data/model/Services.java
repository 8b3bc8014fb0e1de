/*
 * Five int fields that Android can parcel, with getters only; the Parcel constructor reads them in
 * the same order writeToParcel writes them.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Services implements Parcelable {
    private int carHop;
    private int del;
    private int din;
    private int driveThru;
    private int tak;

    public Services() {
    }

    protected Services(Parcel in) {
        // Order here must match writeToParcel exactly: carHop, del, din, driveThru, tak. Since all
        // five are ints, swapping two lines silently swaps their values.
        carHop = in.readInt();
        del = in.readInt();
        din = in.readInt();
        driveThru = in.readInt();
        tak = in.readInt();
    }

    public int getCarHop() {
        return carHop;
    }

    public int getDel() {
        return del;
    }

    public int getDin() {
        return din;
    }

    public int getDriveThru() {
        return driveThru;
    }

    public int getTak() {
        return tak;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(carHop);
        dest.writeInt(del);
        dest.writeInt(din);
        dest.writeInt(driveThru);
        dest.writeInt(tak);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static final field named CREATOR is what the framework looks up to rebuild a
     * Services.
     */
    public static final Creator<Services> CREATOR = new Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel in) {
            return new Services(in);
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };
}
