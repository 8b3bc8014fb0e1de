/*
 * Gson model of walkthrough config: the JSON key "content" fills mTourList, while banner and
 * mediaType may be null.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class Walkthrough(

    @field:SerializedName("banner") val banner: String?,
    @field:SerializedName("content") val mTourList: List<Content>,
    @field:SerializedName("mediaType") val mediaType: String?
)
