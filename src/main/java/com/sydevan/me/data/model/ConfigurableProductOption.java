/*
 * One titled group of options for a product, ordered by position. It can be parcelled,
 * shallow-cloned and sorted, and it serves as a CustomizationEntry.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

import app.core.common.shared.support.internal.CustomizationEntry;

public class ConfigurableProductOption implements Parcelable, Cloneable, Comparable<ConfigurableProductOption>, CustomizationEntry {
    private List<Option> options;
    private int position;
    private String title;

    public ConfigurableProductOption() {
    }

    /**
     * The order options, position, title must match writeToParcel; options comes back as an
     * untyped List cast to List<Option>.
     */
    protected ConfigurableProductOption(Parcel in) {
        options = (List) in.readValue(getClass().getClassLoader());
        position = in.readInt();
        title = in.readString();
    }

    public List<Option> getOptions() {
        return options;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Object.clone copies fields one level deep, so the clone shares the same options list object
     * with the original. Implementing Cloneable is what stops super.clone from throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Sorts by position ascending; for example, positions 0, 3, 1 sort to 0, 1, 3.
     */
    @Override
    public int compareTo(ConfigurableProductOption other) {
        return Integer.compare(position, other.position);
    }

    /**
     * writeValue tags the options list with its type so the Parcel constructor can rebuild it with
     * readValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(options);
        dest.writeInt(position);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigurableProductOption> CREATOR = new Creator<ConfigurableProductOption>() {
        @Override
        public ConfigurableProductOption createFromParcel(Parcel in) {
            return new ConfigurableProductOption(in);
        }

        @Override
        public ConfigurableProductOption[] newArray(int size) {
            return new ConfigurableProductOption[size];
        }
    };
}
