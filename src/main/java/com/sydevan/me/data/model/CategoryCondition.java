/*
 * Parcelable condition made of an attribute, an operator and a list of string values. Its two
 * halves must handle the fields in the same order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryCondition implements Parcelable {
    private String attribute;
    private String operator;
    private List<String> value;

    public CategoryCondition() {
    }

    /**
     * createStringArrayList is the reading pair of writeStringList, so a null value list is
     * rebuilt as null and an empty one as empty.
     */
    protected CategoryCondition(Parcel in) {
        attribute = in.readString();
        operator = in.readString();
        value = in.createStringArrayList();
    }

    public String getAttribute() {
        return attribute;
    }

    public String getOperator() {
        return operator;
    }

    public List<String> getValue() {
        return value;
    }

    /**
     * The write order attribute, operator, value must stay in step with the Parcel constructor
     * above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attribute);
        dest.writeString(operator);
        dest.writeStringList(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryCondition> CREATOR = new Creator<CategoryCondition>() {
        @Override
        public CategoryCondition createFromParcel(Parcel in) {
            return new CategoryCondition(in);
        }

        @Override
        public CategoryCondition[] newArray(int size) {
            return new CategoryCondition[size];
        }
    };
}
