/*
 * Holds five integer values that Gson reads from the JSON keys dine_in, delevery, take_away,
 * carhop and driveThru, and passes them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move the same five ints in one fixed order, and the CREATOR sends
 * each Parcel read to that constructor.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductServices implements Parcelable {
    @Expose
    @SerializedName("dine_in")
    private int din;

    @Expose
    @SerializedName("delevery")
    private int del;

    @Expose
    @SerializedName("take_away")
    private int tak;

    @Expose
    @SerializedName("carhop")
    private int carHop;

    @Expose
    @SerializedName("driveThru")
    private int driveThru;



    /**
     * Reads the ints in the order writeToParcel writes them: din, del, tak, carHop, driveThru. All
     * five are ints, so a reordered line would not fail; it would quietly put values into the
     * wrong fields.
     */
    public ProductServices(Parcel in) {
        din = in.readInt();
        del = in.readInt();
        tak = in.readInt();
        carHop = in.readInt();
        driveThru = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate a typed array of the given size filled with nulls.
     */
    public static final Creator<ProductServices> CREATOR = new Creator<ProductServices>() {
        @Override
        public ProductServices createFromParcel(Parcel in) {
            return new ProductServices(in);
        }

        @Override
        public ProductServices[] newArray(int size) {
            return new ProductServices[size];
        }
    };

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

    public void setCarHop(int carHop) {
        this.carHop = carHop;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setDin(int din) {
        this.din = din;
    }

    public void setDriveThru(int driveThru) {
        this.driveThru = driveThru;
    }

    public void setTak(int tak) {
        this.tak = tak;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is what the Parcel constructor reads back. flags is not used, and
     * describeContents returns 0 because only plain ints are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(din);
        dest.writeInt(del);
        dest.writeInt(tak);
        dest.writeInt(carHop);
        dest.writeInt(driveThru);
    }
}
