/*
 * One named amount line (type, action, value, struck-out value) that can carry its own sub-tax
 * lines and delivery breakup. Instances travel between Android components as a Parcelable and sort
 * by their sequence number.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class Amount implements Parcelable, Comparable<Amount> {
    private int sequence;
    private String action;
    private float amount;
    private List<DeliveryBreakupModel> deliveryBreakup;
    private double strikeOutAmount;
    private List<Amount> subTaxList;
    private String type;

    public Amount() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing either method
     * alone shifts every later field and corrupts the object.
     */
    protected Amount(Parcel in) {
        sequence = in.readInt();
        action = in.readString();
        amount = in.readFloat();
        // readValue returns an untyped List, which is cast here; the class loader lets the Parcel
        // rebuild the list's element objects.
        deliveryBreakup = (List) in.readValue(getClass().getClassLoader());
        strikeOutAmount = in.readDouble();
        subTaxList = (List) in.readValue(getClass().getClassLoader());
        type = in.readString();
    }

    public String getAction() {
        return action;
    }

    public float getAmount() {
        return amount;
    }

    public List<DeliveryBreakupModel> getDeliveryBreakup() {
        return deliveryBreakup;
    }

    public double getStrikeOutAmount() {
        return strikeOutAmount;
    }

    public List<Amount> getSubTaxList() {
        return subTaxList;
    }

    public String getType() {
        return type;
    }

    /**
     * Orders by sequence ascending, so sequence 2 sorts before 5. Integer.compare avoids the
     * overflow a subtraction could hit, and other must not be null.
     */
    @Override
    public int compareTo(Amount other) {
        return Integer.compare(sequence, other.sequence);
    }

    /**
     * writeValue tags each list with its type, so a null list round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeString(action);
        dest.writeFloat(amount);
        dest.writeValue(deliveryBreakup);
        dest.writeDouble(strikeOutAmount);
        dest.writeValue(subTaxList);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds Amount objects through this field, using the Parcel constructor for single
     * objects and newArray for typed arrays.
     */
    public static final Creator<Amount> CREATOR = new Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel in) {
            return new Amount(in);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
}
