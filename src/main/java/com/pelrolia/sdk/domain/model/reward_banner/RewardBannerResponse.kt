/*
 * Reward banner payload holding English and Arabic content under "en" and "ar", and picking one by
 * language code.
 */
package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName

data class RewardBannerResponse(
    @SerializedName("en")
    var englishHomeReward: RewardBannerLocalizedData? = null,
    @SerializedName("ar")
    var arabicHomeReward: RewardBannerLocalizedData? = null
){
    /**
     * The match ignores case, so "EN" or "en" gives English; any other value, null included, falls
     * back to Arabic.
     */
    fun getLocalizedData(language:String?)= if(language.equals("En",true)){
        englishHomeReward
    }else{
        arabicHomeReward
    }
}
