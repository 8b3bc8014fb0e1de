/*
 * Holds five integer values that Gson reads from the JSON keys din, del, tak, carHop and
 * driveThru, and passes them between Android components as a Parcelable. The Parcel constructor,
 * the CREATOR and writeToParcel move the same five ints in one fixed order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvanceOrderService implements Parcelable {
    @Expose
    @SerializedName("din")
    private int din;

    @Expose
    @SerializedName("del")
    private int del;

    @Expose
    @SerializedName("tak")
    private int tak;

    @Expose
    @SerializedName("carHop")
    private int carHop;

    @Expose
    @SerializedName("driveThru")
    private int driveThru;



    /**
     * Must read in writeToParcel's order: din, del, tak, carHop, driveThru. All five are ints, so
     * reordering either side fails silently by moving values between fields.
     */
    public AdvanceOrderService(Parcel in) {
        din = in.readInt();
        del = in.readInt();
        tak = in.readInt();
        carHop = in.readInt();
        driveThru = in.readInt();
    }

    /**
     * Android uses createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate a typed array of nulls.
     */
    public static final Creator<AdvanceOrderService> CREATOR = new Creator<AdvanceOrderService>() {
        @Override
        public AdvanceOrderService createFromParcel(Parcel in) {
            return new AdvanceOrderService(in);
        }

        @Override
        public AdvanceOrderService[] newArray(int size) {
            return new AdvanceOrderService[size];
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
     * flags is not used; only plain ints are written, which is why describeContents returns 0.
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
