/*
 * Holds one language's configuration as parsed by Gson, mapping JSON keys onto the Kotlin property
 * names.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON is left null; the homeWidgetMedia key
 * fills homeWidgetImage.
 */
data class ConfigData(
    @SerializedName("walkthrough") val walkthrough: Walkthrough?,
    @SerializedName("homeWidgetMedia") val homeWidgetImage: HomeWidgetImage?,
    @SerializedName("potentialEarningDesc") val potentialEarningPopupDesc: String?,
    @SerializedName("pointExpireAfterText") val pointExpireAfterText: String?,
    @SerializedName("welcomeLottie") val welcomePopUpData: WelcomePopUpData?,

)
