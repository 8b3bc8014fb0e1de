/*
 * One go-green option with a name in plain, Arabic and English forms, a type, and int enable and
 * visible values. It is parcelled field by field.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoGreenOptions implements Parcelable {
    private String name;
    private String name_ar;
    private String name_en;
    private String type;
    /**
     * Both the enable and visible flags are ints, and their is-prefixed getters return the int as
     * stored rather than a boolean.
     */
    private int eNABLE;
    private int vISIBLE;

    public GoGreenOptions() {
    }

    /**
     * The six reads follow the write order in writeToParcel: the four strings, then eNABLE, then
     * vISIBLE.
     */
    protected GoGreenOptions(Parcel in) {
        name = in.readString();
        name_ar = in.readString();
        name_en = in.readString();
        type = in.readString();
        eNABLE = in.readInt();
        vISIBLE = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getName_ar() {
        return name_ar;
    }

    public String getName_en() {
        return name_en;
    }

    public String getType() {
        return type;
    }

    /**
     * The getter returns the int unchanged, so callers compare it to a number themselves.
     */
    public int isENABLE() {
        return eNABLE;
    }

    public int isVISIBLE() {
        return vISIBLE;
    }

    /**
     * The enable value is the only field that can change after construction.
     */
    public void setENABLE(int eNABLE) {
        this.eNABLE = eNABLE;
    }

    /**
     * Keep this order in step with the Parcel constructor; swapping the two ints would silently
     * swap enable and visible.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(name_ar);
        dest.writeString(name_en);
        dest.writeString(type);
        dest.writeInt(eNABLE);
        dest.writeInt(vISIBLE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoGreenOptions> CREATOR = new Creator<GoGreenOptions>() {
        @Override
        public GoGreenOptions createFromParcel(Parcel in) {
            return new GoGreenOptions(in);
        }

        @Override
        public GoGreenOptions[] newArray(int size) {
            return new GoGreenOptions[size];
        }
    };
}
