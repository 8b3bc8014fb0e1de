/*
 * Mutable product option link that can be parcelled between Android components, copied with clone
 * and sorted by position. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and CREATOR ties the two together when the framework unpacks an instance. Setters
 * cover price, selection, quantity and ids, so a copy can be adjusted without touching the
 * original's primitive fields.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ProductLinks implements Parcelable, Cloneable, Comparable<ProductLinks> {
    private List<Integer> dependentSteps;
    private int id;
    private String imageThumbnail;
    private int modGroupId;
    private String name;
    private long position;
    private float price;
    private int sdmId;
    private int selected;
    private int selectionQty;
    private int sku;
    /**
     * Elements are SubOption, which is Parcelable, so writeValue can marshal the list element by
     * element.
     */
    private List<SubOption> subOptionList;
    private String tag;
    private String title;

    public ProductLinks() {
    }

    protected ProductLinks(Parcel in) {
        // readValue rebuilds the list that writeValue wrote, using this class's loader to create
        // the elements; a list written as null comes back as null.
        dependentSteps = (List) in.readValue(getClass().getClassLoader());
        id = in.readInt();
        imageThumbnail = in.readString();
        modGroupId = in.readInt();
        name = in.readString();
        position = in.readLong();
        price = in.readFloat();
        sdmId = in.readInt();
        selected = in.readInt();
        selectionQty = in.readInt();
        sku = in.readInt();
        subOptionList = (List) in.readValue(getClass().getClassLoader());
        tag = in.readString();
        title = in.readString();
    }

    public List<Integer> getDependentSteps() {
        return dependentSteps;
    }

    public int getId() {
        return id;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public int getModGroupId() {
        return modGroupId;
    }

    public String getName() {
        return name;
    }

    public long getPosition() {
        return position;
    }

    public float getPrice() {
        return price;
    }

    public int getSdmId() {
        return sdmId;
    }

    public int getSelected() {
        return selected;
    }

    public int getSelectionQty() {
        return selectionQty;
    }

    public int getSku() {
        return sku;
    }

    public List<SubOption> getSubOptionList() {
        return subOptionList;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void setModGroupId(int modGroupId) {
        this.modGroupId = modGroupId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSdmId(int sdmId) {
        this.sdmId = sdmId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSelectionQty(int selectionQty) {
        this.selectionQty = selectionQty;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public void setSubOptionList(List<SubOption> subOptionList) {
        this.subOptionList = subOptionList;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field as it stands, so the copy shares dependentSteps and
        // subOptionList with the original. Editing a SubOption through either object shows in
        // both, while setting a primitive on the copy does not.
        return super.clone();
    }

    @Override
    public int compareTo(ProductLinks other) {
        // Orders by position ascending, and Long.compare avoids the overflow that a subtraction
        // cast to int could hit. For positions 3 and 7 the result is negative, so the link at 3
        // sorts first; equal positions give 0.
        return Long.compare(position, other.position);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay identical to the read order in the Parcel constructor; inserting,
        // removing or swapping a line shifts every later field.
        dest.writeValue(dependentSteps);
        dest.writeInt(id);
        dest.writeString(imageThumbnail);
        dest.writeInt(modGroupId);
        dest.writeString(name);
        dest.writeLong(position);
        dest.writeFloat(price);
        dest.writeInt(sdmId);
        dest.writeInt(selected);
        dest.writeInt(selectionQty);
        dest.writeInt(sku);
        dest.writeValue(subOptionList);
        dest.writeString(tag);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by its name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ProductLinks> CREATOR = new Creator<ProductLinks>() {
        @Override
        public ProductLinks createFromParcel(Parcel in) {
            return new ProductLinks(in);
        }

        @Override
        public ProductLinks[] newArray(int size) {
            return new ProductLinks[size];
        }
    };
}
