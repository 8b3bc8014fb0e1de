/*
 * Gson fills this from extra reward JSON, and its two getters choose the English or Arabic terms
 * and coupon type by language code.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName

data class ExtraJsonData(
    @SerializedName("tncEn")
    val tncListEn:MutableList<String>?,
    @SerializedName("tncAr")

    val tncListAr:MutableList<String>?,
    @SerializedName("couponType")
    val couponType:String?,
    @SerializedName("couponTypeAr")

    val couponTypeAr:String?,
    @SerializedName("type")

    val type: String? = "",

    @SerializedName("ribbon")
    val couponTag: String? = "",
    @SerializedName("couponDuration")
    val couponDuration: String? = "0",
    @SerializedName("durationUnit")
    val couponDurationUnit: String? = ""



) {
    fun getLocalizedTnc(language: String): MutableList<String>? {
        // Only "En", ignoring case, selects English; any other code, including an empty one,
        // returns the Arabic list, which may be null.
        return if (language.equals("En", true)) {
            tncListEn
        } else {
            tncListAr
        }
    }


    /**
     * Unlike the terms getter, a missing coupon type comes back as an empty string, not null.
     */
    fun getLocalizedCouponType(language: String): String {
        return if (language.equals("En", true)) {
            couponType?:""
        }else{
            couponTypeAr?:""
        }
    }
}
