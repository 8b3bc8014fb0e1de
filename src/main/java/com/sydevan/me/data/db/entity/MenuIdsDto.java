/*
 * Holds a menu id string with a long time stamp and passes both through an Android Parcel.
 */
package com.sydevan.me.data.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuIdsDto implements Parcelable {
    private String menuId;
    private long timeStamp;

    /**
     * Reads menuId, then timeStamp, the same order writeToParcel writes them; swapping either side
     * would misread both values.
     */
    public MenuIdsDto(Parcel in) {
        menuId = in.readString();
        timeStamp = in.readLong();
    }


    public MenuIdsDto() {
    }

    /**
     * Factory the Parcelable framework uses to rebuild instances through the Parcel constructor
     * and to allocate typed arrays.
     */
    public static final Creator<MenuIdsDto> CREATOR = new Creator<MenuIdsDto>() {
        @Override
        public MenuIdsDto createFromParcel(Parcel in) {
            return new MenuIdsDto(in);
        }

        @Override
        public MenuIdsDto[] newArray(int size) {
            return new MenuIdsDto[size];
        }
    };

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
        dest.writeLong(timeStamp);
    }
}
