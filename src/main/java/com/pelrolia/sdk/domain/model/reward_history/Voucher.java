/*
 * Gson-mapped voucher from reward history: coupon code, creation and expiry values, a consumed
 * flag and reward data, plus an isFooter flag with no @SerializedName. It is Parcelable, but
 * writeToParcel stores only isFooter and Creator rebuilds through the one-argument constructor. A
 * voucher passed through a Parcel therefore keeps isFooter alone, with every other field back at
 * its default.
 */
package com.pelrolia.sdk.domain.model.reward_history;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Voucher implements Parcelable {
    public static final Parcelable.Creator<Voucher> CREATOR = new Creator();

    @SerializedName("country")
    private final String country;
    @SerializedName("createdAt")
    private String createdAt;
    private boolean isFooter;
    @SerializedName("isConsumed")
    private boolean isVoucherUsed;
    @SerializedName("rewardInfo")
    private RewardData rewardInfo;

    @SerializedName("couponCode")
    private String couponCode;
    @SerializedName("expiresAt")
    private String expiresAt;
    @SerializedName("expiryDate")
    private Long expiresDate;

    /**
     * country is final and set to "" here, so a voucher built by this constructor reports an empty
     * country rather than null.
     */
    public Voucher(boolean isFooter) {
        this.isFooter = isFooter;
        this.country = "";
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int is written and no file descriptors travel in the parcel.
        return 0;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getExpiresAt() {
        return this.expiresAt;
    }

    public final Long getExpiresDate() {
        return this.expiresDate;
    }

    public final RewardData getRewardInfo() {
        return this.rewardInfo;
    }

    public final boolean isFooter() {
        return this.isFooter;
    }

    public final boolean isVoucherUsed() {
        return this.isVoucherUsed;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setFooter(boolean isFooter) {
        this.isFooter = isFooter;
    }

    public final void setRewardInfo(RewardData rewardData) {
        this.rewardInfo = rewardData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws if Android hands over a null parcel, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Written as 1 or 0; coupon code, dates, reward info and the consumed flag are not written
        // and are lost on a round trip.
        parcel.writeInt(this.isFooter ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<Voucher> {
        @Override
        public final Voucher createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the single int written by writeToParcel; any nonzero value counts as
            // true.
            return new Voucher(parcel.readInt() != 0);
        }

        @Override
        public final Voucher[] newArray(int i) {
            return new Voucher[i];
        }
    }
}
