/*
 * Pairs two ints, compId and position, and passes them between Android components as a Parcelable.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddOnData implements Parcelable {

    private int compId, position;

    public AddOnData(int compId, int position) {
        this.compId = compId;
        this.position = position;
    }

    /**
     * Reads compId before position to match writeToParcel. Both are ints, so swapping the order
     * would exchange the values without any error.
     */
    public AddOnData(Parcel in) {
        compId = in.readInt();
        position = in.readInt();
    }

    /**
     * Android uses createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate a typed array of nulls.
     */
    public static final Creator<AddOnData> CREATOR = new Creator<AddOnData>() {
        @Override
        public AddOnData createFromParcel(Parcel in) {
            return new AddOnData(in);
        }

        @Override
        public AddOnData[] newArray(int size) {
            return new AddOnData[size];
        }
    };

    public int getCompId() {
        return compId;
    }

    public int getPosition() {
        return position;
    }

    public void setCompId(int compId) {
        this.compId = compId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(compId);
        dest.writeInt(position);
    }
}
