/*
 * Parcelable pair of strings that OrderDisplayMessage holds once per language; the Parcel
 * constructor reads title then description, the order in which writeToParcel writes them.
 */
package com.sydevan.me.data.model.checkoutApi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order's display message in one language: a title and a description.
 */
public class DisplayMessage implements Parcelable {
    private String title;
    private String description;

    public DisplayMessage() {
    }

    protected DisplayMessage(Parcel in) {
        // Title comes first, then description, matching writeToParcel. Both are strings, so
        // swapping the order would not fail but would swap the texts.
        title = in.readString();
        description = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework entry point for rebuilding instances, found by its name.
     */
    public static final Creator<DisplayMessage> CREATOR = new Creator<DisplayMessage>() {
        @Override
        public DisplayMessage createFromParcel(Parcel in) {
            return new DisplayMessage(in);
        }

        @Override
        public DisplayMessage[] newArray(int size) {
            return new DisplayMessage[size];
        }
    };
}
