/*
 * Gson-mapped voucher response with a nullable isNextPage flag and a mutable, nullable vouchers
 * list.
 */
package com.pelrolia.sdk.domain.model.voucher

import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.reward_history.Voucher

data class LoyaltyVouchersResponse(
    @SerializedName("isNextPage")
    val isNextPage: Boolean?,
    @SerializedName("vouchers")
    var vouchers: ArrayList<Voucher>?,
)
