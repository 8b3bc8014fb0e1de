/*
 * Request body for a profile update with the date of birth and first and last names; Gson's
 * default settings leave null fields out.
 */
package com.pelrolia.sdk.domain.model.profile.request

import com.google.gson.annotations.SerializedName

data class LoyaltyUpdateProfileRequestModel(
    @SerializedName("dob")
    val dob: String?,

    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,
)
