/*
 * Holds one vendor link for a member: Gson fills it from the JSON keys named in the annotations,
 * and Android passes it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: id, the two flags, then vendor and
 * vendorMemberId.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntegrationId(
    @SerializedName("id")
    val id: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean,
    @SerializedName("vendor")
    val vendor: String,
    @SerializedName("vendorMemberId")
    val vendorMemberId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Each boolean is written as an int, 1 for true and 0 for false; createFromParcel reads
        // any nonzero int back as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if(isMemberDeleted) 1 else 0)
        parcel.writeString(vendor)
        parcel.writeString(vendorMemberId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IntegrationId> {
        override fun createFromParcel(parcel: Parcel): IntegrationId =
            IntegrationId(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<IntegrationId?> = arrayOfNulls(size)
    }
}
