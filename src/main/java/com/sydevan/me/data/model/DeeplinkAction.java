/*
 * Holds four strings, type, action, id and delimiter, mapped from JSON keys of the same names and
 * passed between components as a Parcelable. The public no-argument constructor lets code build an
 * empty instance and fill it through setters. The Parcel constructor restores the four fields in
 * the order writeToParcel writes them.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeeplinkAction implements Parcelable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("delimiter")
    @Expose
    private String delimiter;

    public DeeplinkAction(Parcel in) {
        type = in.readString();
        action = in.readString();
        id = in.readString();
        delimiter = in.readString();
    }

    /**
     * All four fields stay null until a setter assigns them.
     */
    public DeeplinkAction() {
    }

    public static final Creator<DeeplinkAction> CREATOR = new Creator<DeeplinkAction>() {
        @Override
        public DeeplinkAction createFromParcel(Parcel in) {
            return new DeeplinkAction(in);
        }

        @Override
        public DeeplinkAction[] newArray(int size) {
            return new DeeplinkAction[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, action, id, delimiter. The Parcel constructor reads in this order, so
        // reordering one side alone would put each string into the wrong field.
        dest.writeString(type);
        dest.writeString(action);
        dest.writeString(id);
        dest.writeString(delimiter);
    }
}
