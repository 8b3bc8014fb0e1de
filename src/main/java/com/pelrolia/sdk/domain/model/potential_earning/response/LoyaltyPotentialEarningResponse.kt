/*
 * Gson model for the estimated loyalty earnings reply, with flags for whether to show the
 * estimate, membership and store enablement. Each annotated field reads the JSON key of the same
 * name.
 */
package com.pelrolia.sdk.domain.model.potential_earning.response

import com.google.gson.annotations.SerializedName

data class LoyaltyPotentialEarningResponse(
    @SerializedName("earnEstimates")
    val earnEstimates: Float? = 0.0f,
    @SerializedName("showEstimates")
    val showEstimates: Boolean? = false,
    @SerializedName("isLoyaltyMember")
    val isLoyaltyMember: Boolean = false,
    @SerializedName("isStoreEnabled")
    val isStoreEnabled: Boolean = false,

    var popUpDesc : String?
)
