/*
 * Carries the loyalty member between screens as a Parcelable. writeToParcel flattens the fields in
 * a fixed order, and the CREATOR companion rebuilds them in that same order, so both sides must
 * change together. The nested PointMetrics is written value by value, not as a parcelable of its
 * own.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The loyalty member as the member, register, add-number and profile calls return it.
 */
data class LoyaltyMemberDetailModel(
    @SerializedName("memberId")
    val memberId: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("cCode")
    val cCode: String?,
    @SerializedName("phnNo")
    val phnNo: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("pointMetrics")
    val pointMetrics: PointMetrics?,
    @SerializedName("joiningBonusInfo")
    val joiningBonusInfo: JoiningBonusInfo?
) : Parcelable {

    /**
     * Point metrics go after the strings as two nullable ints, a nullable long and whether they
     * were there; createFromParcel reads the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The eight strings go first, in constructor order. createFromParcel reads them back by
        // position, so a new field must be added at the same place on both sides.
        parcel.writeString(memberId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(cCode)
        parcel.writeString(phnNo)
        parcel.writeString(dob)
        parcel.writeString(gender)
        parcel.writeValue(pointMetrics?.pointBalance)
        parcel.writeValue(pointMetrics?.expiringPoints)
        parcel.writeValue(pointMetrics?.expiringAfter)
        // This flag tells a missing PointMetrics apart from one whose three values are all null.
        // Without it, both would read back the same.
        parcel.writeValue(pointMetrics != null)
        parcel.writeParcelable(joiningBonusInfo, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyMemberDetailModel> {
        /**
         * Kotlin evaluates the three PointMetrics arguments before takeIf reads the flag, which
         * matches the write order. For a member written without metrics, PointMetrics(null, null,
         * null) is built and takeIf turns it into null.
         */
        override fun createFromParcel(parcel: Parcel): LoyaltyMemberDetailModel =
            LoyaltyMemberDetailModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                PointMetrics(
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readValue(Long::class.java.classLoader) as Long?
                ).takeIf { parcel.readValue(Boolean::class.java.classLoader) as Boolean },
                parcel.readParcelable(JoiningBonusInfo::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<LoyaltyMemberDetailModel?> = arrayOfNulls(size)
    }
}
