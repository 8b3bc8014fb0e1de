/*
 * Holds two ints keyed DEFAULT and COUPON_USAGE_EXHAUST in JSON, read through getters and carried
 * through a Parcel as two ints in that same order.
 */
package com.sydevan.me.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponReasons implements Parcelable {
    @SerializedName("DEFAULT")
    @Expose
    private int default_;
    @SerializedName("COUPON_USAGE_EXHAUST")
    @Expose
    private int couponUsageExhaust;


    /**
     * Reads default_ first and couponUsageExhaust second, matching writeToParcel. Swapping one
     * side alone would swap the two values after a round trip.
     */
    public CouponReasons(Parcel in) {
        default_ = in.readInt();
        couponUsageExhaust = in.readInt();
    }

    public static final Creator<CouponReasons> CREATOR = new Creator<CouponReasons>() {
        @Override
        public CouponReasons createFromParcel(Parcel in) {
            return new CouponReasons(in);
        }

        @Override
        public CouponReasons[] newArray(int size) {
            return new CouponReasons[size];
        }
    };

    public int getCouponUsageExhaust() {
        return couponUsageExhaust;
    }


    public int getDefault_() {
        return default_;
    }


    public void setCouponUsageExhaust(int couponUsageExhaust) {
        this.couponUsageExhaust = couponUsageExhaust;
    }

    public void setDefault_(int default_) {
        this.default_ = default_;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(default_);
        dest.writeInt(couponUsageExhaust);
    }
}
