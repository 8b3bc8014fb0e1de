/*
 * Holds a member's joining bonus expiry and amount, both kept as the raw strings Gson reads from
 * JSON, and makes them Parcelable.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JoiningBonusInfo(
    @SerializedName("expiresAt")
    val expiresAt: String,
    @SerializedName("metricAmount")
    val metricAmount: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiresAt)
        parcel.writeString(metricAmount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JoiningBonusInfo> {
        /**
         * Reads expiresAt and then metricAmount, the order writeToParcel writes them; a null
         * string in the parcel throws a NullPointerException at the !! calls.
         */
        override fun createFromParcel(parcel: Parcel): JoiningBonusInfo = JoiningBonusInfo(
            parcel.readString()!!,  parcel.readString()!!
        )

        override fun newArray(size: Int): Array<JoiningBonusInfo?> = arrayOfNulls(size)
    }
}
