/*
 * Represents one selectable feedback option: English and Arabic texts that Gson reads from "En"
 * and "Ar", plus a selected flag that the user sets. The option moves between components as a
 * Parcelable through FeedbackKeyAreaCreator. Equality and hashing cover all three fields, so
 * toggling selected makes the object unequal to its earlier state.
 */
package com.sydevan.me.deleteaccount.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.shared.common.core.util.support.HashCodes;
import kotlin.jvm.internal.Intrinsics;

/**
 * Feedback key area option
 */
public final class FeedbackKeyArea implements Parcelable {

    public static final Parcelable.Creator<FeedbackKeyArea> CREATOR = new FeedbackKeyAreaCreator();

    /**
     * English version of key area
     */
    @SerializedName("En")
    public final String english;

    /**
     * Arabic version of key area
     */
    @SerializedName("Ar")
    public final String arabic;

    /**
     * Whether this key area is selected by the user
     */
    public boolean selected;

    /**
     * Feedback key area option
     *
     * @param english  English text
     * @param arabic   Arabic text
     * @param selected selected
     */
    public FeedbackKeyArea(String english, String arabic, boolean selected) {
        // Rejects a null English or Arabic text up front, so hashCode can call english.hashCode()
        // on objects built here without a null check.
        Intrinsics.checkNotNull(english, "En");
        Intrinsics.checkNotNull(arabic, "Ar");
        this.english = english;
        this.arabic = arabic;
        this.selected = selected;
    }
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out, "out");
        out.writeString(english);
        out.writeString(arabic);
        // Stored as 1 for true and 0 for false; createFromParcel treats any nonzero value as true.
        out.writeInt(selected ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackKeyArea)) {
            return false;
        }
        FeedbackKeyArea other = (FeedbackKeyArea) o;
        // Compares both texts by value and then the flag, so two options with the same texts still
        // differ when only one of them is selected.
        if (!Intrinsics.areEqual(english, other.english)) {
            return false;
        }
        if (!Intrinsics.areEqual(arabic, other.arabic)) {
            return false;
        }
        return selected == other.selected;
    }

    @Override
    public final int hashCode() {
        int result = english.hashCode() * 31;
        result = HashCodes.combine(arabic, result, 31);
        // Adds 1 when selected, so the same texts hash to h or h + 1. Changing selected while the
        // object is in a hash set or is a map key leaves it in the wrong bucket.
        return result + (selected ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "FeedbackKeyArea(" +
                "En=" + english + ", " +
                "Ar=" + arabic + ", " +
                "isSelected=" + selected + ")";
    }

    @SuppressWarnings("unchecked")
    public static final class FeedbackKeyAreaCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel, "parcel");
            // Reads English, then Arabic, then the flag, matching writeToParcel; a null string
            // from the parcel fails the constructor's checks.
            return new FeedbackKeyArea(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int length) {
            return new FeedbackKeyArea[length];
        }
    }
}
