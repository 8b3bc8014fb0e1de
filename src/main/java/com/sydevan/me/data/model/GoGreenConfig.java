/*
 * Go-green settings: heading and description texts, a list of options, and two int switches. It is
 * both a Parcelable and a list item.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import app.core.common.shared.support.internal.ListItem;

public class GoGreenConfig implements Parcelable, ListItem {
    private EnArModel goGreenDescription;
    private GoGreenHeading goGreenHeading;
    private int goGreenLottieEnable;
    private List<GoGreenOptions> goGreenOptions;
    private int goGreenWidgetEnable;

    public GoGreenConfig() {
    }

    /**
     * The order description, heading, lottie flag, options, widget flag must match writeToParcel.
     */
    protected GoGreenConfig(Parcel in) {
        // description is written with writeParcelable, so it must be read with readParcelable. The
        // EnArModel class loader lets the Parcel find that class.
        goGreenDescription = in.readParcelable(EnArModel.class.getClassLoader());
        goGreenHeading = (GoGreenHeading) in.readValue(getClass().getClassLoader());
        goGreenLottieEnable = in.readInt();
        goGreenOptions = (List) in.readValue(getClass().getClassLoader());
        goGreenWidgetEnable = in.readInt();
    }

    public EnArModel getGoGreenDescription() {
        return goGreenDescription;
    }

    public GoGreenHeading getGoGreenHeading() {
        return goGreenHeading;
    }

    public int getGoGreenLottieEnable() {
        return goGreenLottieEnable;
    }

    public List<GoGreenOptions> getGoGreenOptions() {
        return goGreenOptions;
    }

    public int getGoGreenWidgetEnable() {
        return goGreenWidgetEnable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, so readParcelable can rebuild
        // the right type.
        dest.writeParcelable(goGreenDescription, flags);
        dest.writeValue(goGreenHeading);
        dest.writeInt(goGreenLottieEnable);
        dest.writeValue(goGreenOptions);
        dest.writeInt(goGreenWidgetEnable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoGreenConfig> CREATOR = new Creator<GoGreenConfig>() {
        @Override
        public GoGreenConfig createFromParcel(Parcel in) {
            return new GoGreenConfig(in);
        }

        @Override
        public GoGreenConfig[] newArray(int size) {
            return new GoGreenConfig[size];
        }
    };

    /**
     * Returns the fixed number 8 for every instance, so a list treats each GoGreenConfig as the
     * same view type.
     */
    @Override
    public int getItemViewType() {
        return 8;
    }
}
