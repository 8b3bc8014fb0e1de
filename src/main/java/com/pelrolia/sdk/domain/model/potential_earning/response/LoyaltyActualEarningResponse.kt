/*
 * Gson model for an order's loyalty earnings, with its id, actual earning and potential earning
 * read from same-named JSON keys.
 */
package com.pelrolia.sdk.domain.model.potential_earning.response

import com.google.gson.annotations.SerializedName

data class LoyaltyActualEarningResponse(
    @SerializedName("orderId")
    val orderId: String? = "",

    @SerializedName("actualEarning")
    val actualEarning: Float? = 0.0f,

    @SerializedName("potentialEarning")
    val potentialEarning: Float? = 0.0f,
)
