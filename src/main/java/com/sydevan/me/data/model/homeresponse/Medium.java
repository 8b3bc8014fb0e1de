/*
 * A Parcelable media entry of a home widget, carrying an optional CtaAction, ribbon, thumbnail and
 * video URL, that sorts by its sequence number. compareTo lets a list of media be ordered with
 * Collections.sort. The parcel constructor and writeToParcel move all fourteen fields in one fixed
 * order, with the CtaAction as a Serializable.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class Medium implements Parcelable, Comparable<Medium> {
    private CtaAction action;
    private String addMediaUrl;
    private String addRibbonUrl;
    private int autoScrollTime;
    private String mediaType;
    private String mediaUrl;
    private String ribbonText;
    private String ribbonUrl;
    private int sequence;
    private String thumb;
    private String title;
    private String to;
    private String unitID;
    private String videoUrl;

    public Medium() {
    }

    protected Medium(Parcel in) {
        // CtaAction is only Serializable, not Parcelable, so it is read with readSerializable. A
        // null action that was written comes back as null.
        action = (CtaAction) in.readSerializable();
        addMediaUrl = in.readString();
        addRibbonUrl = in.readString();
        autoScrollTime = in.readInt();
        mediaType = in.readString();
        mediaUrl = in.readString();
        ribbonText = in.readString();
        ribbonUrl = in.readString();
        sequence = in.readInt();
        thumb = in.readString();
        title = in.readString();
        to = in.readString();
        unitID = in.readString();
        videoUrl = in.readString();
    }

    public CtaAction getAction() {
        return action;
    }

    public String getAddMediaUrl() {
        return addMediaUrl;
    }

    public String getAddRibbonUrl() {
        return addRibbonUrl;
    }

    public int getAutoScrollTime() {
        return autoScrollTime;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getRibbonText() {
        return ribbonText;
    }

    public String getRibbonUrl() {
        return ribbonUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getUnitID() {
        return unitID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * This is the only setter in the class; every other field is read-only from code.
     */
    public void setAutoScrollTime(int autoScrollTime) {
        this.autoScrollTime = autoScrollTime;
    }

    /**
     * Sorts ascending by sequence, so sequences 3, 1 and 2 sort to 1, 2, 3. Integer.compare avoids
     * the overflow that subtraction could hit, for example Integer.MIN_VALUE minus 1. Equal
     * sequences return 0, and other must not be null.
     */
    @Override
    public int compareTo(Medium other) {
        return Integer.compare(sequence, other.sequence);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(action);
        dest.writeString(addMediaUrl);
        dest.writeString(addRibbonUrl);
        dest.writeInt(autoScrollTime);
        dest.writeString(mediaType);
        dest.writeString(mediaUrl);
        dest.writeString(ribbonText);
        dest.writeString(ribbonUrl);
        dest.writeInt(sequence);
        dest.writeString(thumb);
        dest.writeString(title);
        dest.writeString(to);
        dest.writeString(unitID);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Medium> CREATOR = new Creator<Medium>() {
        @Override
        public Medium createFromParcel(Parcel in) {
            return new Medium(in);
        }

        @Override
        public Medium[] newArray(int size) {
            return new Medium[size];
        }
    };
}
