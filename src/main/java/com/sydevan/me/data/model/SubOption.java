/*
 * Parcelable, cloneable option with an id, name, price and selection value; price and selection
 * are the only fields that can change after construction.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubOption implements Parcelable, Cloneable {
    private int id;
    private String name;
    private float price;
    /**
     * Held as an int rather than a boolean and parcelled with writeInt, so any int value survives
     * the round trip.
     */
    private int selected;

    public SubOption() {
    }

    protected SubOption(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readFloat();
        selected = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getSelected() {
        return selected;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Every field is a primitive or an immutable String, so this field-by-field copy is fully
        // independent: calling setPrice or setSelected on the copy leaves the original unchanged.
        return super.clone();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, price, selected must match the reads in the Parcel
        // constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeFloat(price);
        dest.writeInt(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubOption> CREATOR = new Creator<SubOption>() {
        @Override
        public SubOption createFromParcel(Parcel in) {
            return new SubOption(in);
        }

        @Override
        public SubOption[] newArray(int size) {
            return new SubOption[size];
        }
    };
}
