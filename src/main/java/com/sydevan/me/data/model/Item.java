/*
 * Describes one item with its price, identifiers, bundle options and flags, and passes between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * eleven fields in the same order, because a Parcel is read back strictly in the order it was
 * written. Items sort by position through compareTo, and clone gives a shallow copy.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class Item implements Parcelable, Cloneable, Comparable<Item> {
    private int position;
    private List<BundleProductOptions> bundleProductOptions;
    private float finalPrice;
    private int id;
    private long promoId;
    private int sdmId;
    private int sel1Value;
    private int sku;
    private int spicyOutConfig;
    private String title;
    private long visibility;

    public Item() {
    }

    protected Item(Parcel in) {
        position = in.readInt();
        // readValue rebuilds the list that writeValue stored. The cast is unchecked, so element
        // types are not verified here.
        bundleProductOptions = (List) in.readValue(getClass().getClassLoader());
        finalPrice = in.readFloat();
        id = in.readInt();
        promoId = in.readLong();
        sdmId = in.readInt();
        sel1Value = in.readInt();
        sku = in.readInt();
        spicyOutConfig = in.readInt();
        title = in.readString();
        visibility = in.readLong();
    }

    public List<BundleProductOptions> getBundleProductOptions() {
        return bundleProductOptions;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public int getId() {
        return id;
    }

    public long getPromoId() {
        return promoId;
    }

    public int getSdmId() {
        return sdmId;
    }

    public int getSel1Value() {
        return sel1Value;
    }

    public int getSku() {
        return sku;
    }

    public int getSpicyOutConfig() {
        return spicyOutConfig;
    }

    public String getTitle() {
        return title;
    }

    public long getVisibility() {
        return visibility;
    }

    public void setBundleProductOptions(List<BundleProductOptions> bundleProductOptions) {
        this.bundleProductOptions = bundleProductOptions;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public void setSdmId(int sdmId) {
        this.sdmId = sdmId;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setVisibility(long visibility) {
        this.visibility = visibility;
    }

    /**
     * Object.clone copies field values only, so the clone and the original share the same
     * bundleProductOptions list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Sorts by position in ascending order. Integer.compare avoids the overflow that subtracting
     * two large ints could cause; for example, position 2 against 5 gives a negative result.
     */
    @Override
    public int compareTo(Item other) {
        return Integer.compare(position, other.position);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        // writeValue stores the list with a type tag, so a null list comes back as null. Each
        // element must be a type Parcel can write.
        dest.writeValue(bundleProductOptions);
        dest.writeFloat(finalPrice);
        dest.writeInt(id);
        dest.writeLong(promoId);
        dest.writeInt(sdmId);
        dest.writeInt(sel1Value);
        dest.writeInt(sku);
        dest.writeInt(spicyOutConfig);
        dest.writeString(title);
        dest.writeLong(visibility);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
