/*
 * Groups free items for a list row, either as ar and en lists with a combined list or as a single
 * en/ar item pair, together with a showDetails toggle. It is passed between Android components as
 * a Parcelable, with writing and reading following one fixed field order, and getItemViewType
 * gives every instance view type 6.
 */
package com.sydevan.me.data.cartModel;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import app.core.common.shared.support.internal.ListItem;

public class FreeItems implements Parcelable, ListItem {
    private List<FreeItemDbDto> arFreeItemDbDtoList;
    private List<FreeItemDbDto> enFreeItemDbDtoList;
    private List<FreeItemDbDto> freeItemDbDtoList;
    private boolean showDetails;
    /**
     * eng has a setter but no getter, so it is read back only by the parcel constructor.
     */
    private int eng;
    private FreeItemDbDto enFreeItemDbDto;
    private FreeItemDbDto arFreeItemDbDto;

    public FreeItems() {
    }

    /**
     * Sets only the single-item pair; all three lists stay null.
     */
    public FreeItems(FreeItemDbDto enFreeItemDbDto, FreeItemDbDto arFreeItemDbDto) {
        this.enFreeItemDbDto = enFreeItemDbDto;
        this.arFreeItemDbDto = arFreeItemDbDto;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. readValue rebuilds each
     * list as a new list and each FreeItemDbDto through Java serialization, and any value written
     * as null comes back null.
     */
    protected FreeItems(Parcel in) {
        arFreeItemDbDtoList = (List) in.readValue(getClass().getClassLoader());
        enFreeItemDbDtoList = (List) in.readValue(getClass().getClassLoader());
        freeItemDbDtoList = (List) in.readValue(getClass().getClassLoader());
        showDetails = in.readByte() != 0;
        eng = in.readInt();
        enFreeItemDbDto = (FreeItemDbDto) in.readValue(getClass().getClassLoader());
        arFreeItemDbDto = (FreeItemDbDto) in.readValue(getClass().getClassLoader());
    }

    public List<FreeItemDbDto> getArFreeItemDbDtoList() {
        return arFreeItemDbDtoList;
    }

    public List<FreeItemDbDto> getEnFreeItemDbDtoList() {
        return enFreeItemDbDtoList;
    }

    public List<FreeItemDbDto> getFreeItemDbDtoList() {
        return freeItemDbDtoList;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setEng(int eng) {
        this.eng = eng;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(arFreeItemDbDtoList);
        dest.writeValue(enFreeItemDbDtoList);
        dest.writeValue(freeItemDbDtoList);
        dest.writeByte((byte) (showDetails ? 1 : 0));
        dest.writeInt(eng);
        dest.writeValue(enFreeItemDbDto);
        dest.writeValue(arFreeItemDbDto);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FreeItems> CREATOR = new Creator<FreeItems>() {
        @Override
        public FreeItems createFromParcel(Parcel in) {
            return new FreeItems(in);
        }

        @Override
        public FreeItems[] newArray(int size) {
            return new FreeItems[size];
        }
    };

    /**
     * Returns the fixed view type 6 for every instance, whichever fields are set.
     */
    @Override
    public int getItemViewType() {
        return 6;
    }
}
