/*
 * Gson model for an entry with a title, a description and an icon string.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class Content(
        @SerializedName("desc") val desc: String?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("title") val title: String?
)
