/*
 * Store record with identity, address, hours, menu ids, location, services and advance-order
 * settings, parcelable so it can pass between Android components. Most fields are read-only. The
 * address type, subtype, delivery instructions, id, menu ids and selected flag have setters, so a
 * Store can be adjusted after it arrives and still be parcelled with those changes. The Parcel
 * constructor and writeToParcel share one field order, and that order is the parcel format.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Store implements Parcelable {
    private int active;
    private String address;
    private String addressSubType;
    private String addressType;
    private AdvanceOrderService advanceOrder;
    private int areaId;
    private int cityId;
    private String deliveryInstructions;
    private String endTime;
    /**
     * A String id, separate from the int storeId; each has its own getter and is parcelled on its
     * own.
     */
    private String id;
    private String localizedAddress;
    private String localizedName;
    private Location location;
    private int menuId;
    private int menuTempId;
    private String nameEn;
    private String phone1;
    private Services services;
    private String startTime;
    private int storeId;
    private boolean online;
    /**
     * Selection state kept on the model and included in the parcel, so a selected store stays
     * selected after passing between components.
     */
    private boolean selected;

    public Store() {
    }

    protected Store(Parcel in) {
        active = in.readInt();
        address = in.readString();
        addressSubType = in.readString();
        addressType = in.readString();
        // readParcelable reads the class name that writeParcelable stored and builds the object
        // with this loader; an advanceOrder written as null comes back as null.
        advanceOrder = in.readParcelable(AdvanceOrderService.class.getClassLoader());
        areaId = in.readInt();
        cityId = in.readInt();
        deliveryInstructions = in.readString();
        endTime = in.readString();
        id = in.readString();
        localizedAddress = in.readString();
        localizedName = in.readString();
        // Location and Services go through readValue to match the writeValue calls on the writing
        // side; switching one side to readParcelable without the other breaks the format.
        location = (Location) in.readValue(getClass().getClassLoader());
        menuId = in.readInt();
        menuTempId = in.readInt();
        nameEn = in.readString();
        phone1 = in.readString();
        services = (Services) in.readValue(getClass().getClassLoader());
        startTime = in.readString();
        storeId = in.readInt();
        // Booleans travel as single bytes: any nonzero byte reads as true, and writeToParcel only
        // writes 1 or 0.
        online = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public int getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressSubType() {
        return addressSubType;
    }

    public String getAddressType() {
        return addressType;
    }

    public AdvanceOrderService getAdvanceOrder() {
        return advanceOrder;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getDeliveryInstructions() {
        return deliveryInstructions;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLocalizedAddress() {
        return localizedAddress;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public Location getLocation() {
        return location;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getPhone1() {
        return phone1;
    }

    public Services getServices() {
        return services;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAddressSubType(String addressSubType) {
        this.addressSubType = addressSubType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        this.deliveryInstructions = deliveryInstructions;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuTempId(int menuTempId) {
        this.menuTempId = menuTempId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here pairs with the read at the same position in the Parcel constructor, so
        // a new field must be added to both at the same spot.
        dest.writeInt(active);
        dest.writeString(address);
        dest.writeString(addressSubType);
        dest.writeString(addressType);
        dest.writeParcelable(advanceOrder, flags);
        dest.writeInt(areaId);
        dest.writeInt(cityId);
        dest.writeString(deliveryInstructions);
        dest.writeString(endTime);
        dest.writeString(id);
        dest.writeString(localizedAddress);
        dest.writeString(localizedName);
        dest.writeValue(location);
        dest.writeInt(menuId);
        dest.writeInt(menuTempId);
        dest.writeString(nameEn);
        dest.writeString(phone1);
        dest.writeValue(services);
        dest.writeString(startTime);
        dest.writeInt(storeId);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point for unparcelling, which depends on this exact name and these
     * modifiers.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
