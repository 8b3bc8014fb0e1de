/*
 * A Parcelable product tile of a home widget: a media URL and type, an optional video URL and a
 * call-to-action. Its fields are read-only from code and move through the parcel in the fixed
 * order action, mediaType, mediaUrl, videoUrl.
 */
package com.sydevan.me.data.model.homeresponse;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {
    private CtaAction action;
    private String mediaType;
    private String mediaUrl;
    private String videoUrl;

    public Product() {
    }

    protected Product(Parcel in) {
        // CtaAction is only Serializable, so it is read with readSerializable, and a null written
        // by writeToParcel is restored as null.
        action = (CtaAction) in.readSerializable();
        mediaType = in.readString();
        mediaUrl = in.readString();
        videoUrl = in.readString();
    }

    public CtaAction getAction() {
        return action;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(action);
        dest.writeString(mediaType);
        dest.writeString(mediaUrl);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
