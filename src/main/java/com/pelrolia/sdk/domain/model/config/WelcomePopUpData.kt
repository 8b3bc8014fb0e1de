/*
 * Popup media settings that Gson reads from JSON and that can pass through a Parcel. writeToParcel
 * and CREATOR must agree on field order.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WelcomePopUpData(
    @field:SerializedName("backgroundImage") val backgroundImage: String?,
    @field:SerializedName("lottie") val lottieKey: String?,
    @field:SerializedName("popupImage") val popupImage: String?,
    @field:SerializedName("mediaType") val mediaType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomePopUpData> = object : Parcelable.Creator<WelcomePopUpData> {
            // Reads the four strings in the same order writeToParcel writes them, so changing one
            // order without the other swaps fields.
            override fun createFromParcel(parcel: Parcel): WelcomePopUpData {
                return WelcomePopUpData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WelcomePopUpData?> {
                // Array slots start null and are filled by the Parcelable framework.
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundImage)
        parcel.writeString(lottieKey)
        parcel.writeString(popupImage)
        parcel.writeString(mediaType)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
