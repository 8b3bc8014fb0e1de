/*
 * Gson model of home widget image strings for logged-in, logged-in with no points, and
 * non-logged-in states, plus a media type.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class HomeWidgetImage (
        @SerializedName("loggedIn") val loggedInImg: String?,
        @SerializedName("noPointsLoggedIn") val noPointsLoggedInImg: String?,
        @SerializedName("nonLoggedIn") val nonLoggedInImg: String?,
        @SerializedName("mediaType") val mediaType: String?
)
