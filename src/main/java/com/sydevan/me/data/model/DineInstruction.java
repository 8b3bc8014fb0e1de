/*
 * Holds two strings, a placeholder and a note, mapped from JSON keys of the same names and passed
 * between components as a Parcelable. Getters and setters expose both values directly.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DineInstruction implements Parcelable {

    @SerializedName("placeholder")
    @Expose
    String placeholder;
    @SerializedName("note")
    @Expose
    String note;


    /**
     * Reads placeholder before note, the order writeToParcel writes them. Swapping either side
     * alone would swap the two values after a round trip.
     */
    public DineInstruction(Parcel in) {
        placeholder = in.readString();
        note = in.readString();
    }

    public static final Creator<DineInstruction> CREATOR = new Creator<DineInstruction>() {
        @Override
        public DineInstruction createFromParcel(Parcel in) {
            return new DineInstruction(in);
        }

        @Override
        public DineInstruction[] newArray(int size) {
            return new DineInstruction[size];
        }
    };

    public String getNote() {
        return note;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeholder);
        dest.writeString(note);
    }
}
