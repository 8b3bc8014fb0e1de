/*
 * Gson model of walkthrough, widget image and welcome popup data, read from the homeWidgetImage
 * key rather than homeWidgetMedia.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class EnConfigData(
        @SerializedName("walkthrough") val walkthrough: Walkthrough,
        @SerializedName("homeWidgetImage") val homeWidgetImage: HomeWidgetImage,
        @SerializedName("welcomeLottie") val welcomePopUpData: WelcomePopUpData
)
