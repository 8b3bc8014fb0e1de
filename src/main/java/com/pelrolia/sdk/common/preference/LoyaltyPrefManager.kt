/*
 * Keeps the loyalty SDK's settings, tokens and server config in one SharedPreferences store, which
 * is encrypted when the platform allows it. Config objects from server responses are turned into
 * JSON with Gson when saved and parsed back when read, and a parse failure reads as null. Until
 * initPelroliaPreferenceManager runs, every write does nothing. clearAllPreferences removes every
 * key missing from getPelroliaConfigKeys, so config survives while tokens, user name, points and
 * flags go. Callers reach one shared object through Instance, and it still needs initializing
 * before use.
 */
package com.pelrolia.sdk.common.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.pelrolia.sdk.domain.model.config.HomeWidgetImage
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.config.LoyaltyCouponTagList
import com.pelrolia.sdk.domain.model.config.Walkthrough
import com.pelrolia.sdk.domain.model.config.WelcomePopUpData
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp

/**
 * Holds SDK state in one SharedPreferences store. The store is null until
 * initPelroliaPreferenceManager runs, so getters ending in !! throw before then and the others
 * return null or a default.
 */
class LoyaltyPrefManager {

    /**
     * Set only by initPelroliaPreferenceManager, and read through safe calls everywhere, so while
     * it is null each saveInPreference overload skips its write.
     */
    private var preferences: SharedPreferences? = null

    //------------------------------------GETTERS---------------------------------//
    val baseUrl get() = preferences?.getString("BASE_URL", "")!!
    /**
     * Unlike baseUrl this has no !!, so it gives null before init and an empty string when never
     * saved; clearAllPreferences removes it because its key is not in the kept set.
     */
    val accessToken get() = preferences?.getString("accessToken", "")
    /**
     * Reads 0 when never saved; the !! throws NullPointerException if read before init.
     */
    val rewardsPoints get() = preferences?.getInt("PELROLIA_REWARDS_POINTS", 0)!!
    val countryName get() = preferences?.getString("COUNTRY_NAME", "")!!
    val countryArName get() = preferences?.getString("COUNTRY_NAME_AR", "")
    val widgetData: HomeWidgetImage?
        get() {
            return try {
                // Gson returns null for a null or empty string, so an unsaved key or an
                // uninitialized store gives null, and malformed JSON throws JsonSyntaxException,
                // which the catch turns into null.
                Gson().fromJson(preferences?.getString("WIDGET_DATA", ""), HomeWidgetImage::class.java)
            } catch (e: Exception) {
                null
            }
        }
    val brandName: String get() = preferences?.getString("BRAND_NAME", "")!!
    val channel: String get() = preferences?.getString("CHANNEL", "")!!
    val isShowHistoryLable: Boolean get() = preferences?.getBoolean("IS_SHOW_HISTORY_LABLE", false)!!
    /**
     * Defaults to "En"; saveConfigData, saveVouherPopUPData and saveHowItWorkData pass this value
     * to pick localized data, so a language set later does not change content already saved.
     */
    val language: String get() = preferences?.getString("KEY_APP_LANGUAGE", "En")!!
    val isShowLocationDisablePopUp: Boolean
        get() = preferences
            ?.getBoolean("IS_SHOW_LOCATION_DISABLE_POPUP", false)!!
    val couponTypeTagList: LoyaltyCouponTagList?
        get() {
            return try {
                Gson()
                    .fromJson(
                        preferences?.getString("COUPONS_TAGS_URL", ""),
                        LoyaltyCouponTagList::class.java
                    )
            } catch (e: Exception) {
                null
            }
        }
    val potentialEarningPopUpDesc: String?
        get() = preferences
            ?.getString("POTENTIAL_EARNING_POP_UP_DESC", "")

    val pointExpireText: String?
        get() = preferences
            ?.getString("POINT_EXPIRE_AFTER_TEXT", "")

    val voucherPopData: VoucherPopUp?
        get() {
            return try {
                Gson()
                    .fromJson(preferences?.getString("VOUCHER_POP_UP_DATA", ""), VoucherPopUp::class.java)
            } catch (e: Exception) {
                null
            }
        }

    val isPelroliaUser: Boolean get() = preferences?.getBoolean("IS_PELROLIA_USER", false)!!
    val welcomePopUpDta: WelcomePopUpData?
        get() {
            return try {
                Gson().fromJson(
                    preferences?.getString("WELCOME_POPUP_DATA", ""),
                    WelcomePopUpData::class.java
                )
            } catch (e: Exception) {
                null
            }
        }
    /**
     * Null only before init; reads 0 both when never saved and when saveMaxPopUpCounter got a null
     * counter.
     */
    val maxPopUpCounter: Int?
        get() = preferences
            ?.getInt("MAX_POP_COUNTER", 0)
    /**
     * The elvis makes this the one String getter that returns an empty string instead of throwing
     * before init.
     */
    val trueCountry: String get() = preferences?.getString("TRUE_COUNTRY", "") ?: ""
    /**
     * Declared nullable, yet the !! still throws before init rather than returning null.
     */
    val cartItemCount: Int? get() = preferences?.getInt("CART_ITEM_COUNT", 0)!!
    val howItWorkData: LoyaltyFaqList?
        get() {
            return try {
                Gson()
                    .fromJson(
                        preferences?.getString("HOW_IT_WORK_DATA", ""),
                        LoyaltyFaqList::class.java
                    )
            } catch (e: Exception) {
                null
            }
        }
    /**
     * The key string must match the one in saveWalkThroughData and getPelroliaConfigKeys exactly,
     * or reads find nothing and clearing removes it.
     */
    val walkthroughData: Walkthrough?
        get() {
            return try {
                Gson()
                    .fromJson(preferences?.getString("WALKTHOUGH_DATA", ""), Walkthrough::class.java)
            } catch (e: Exception) {
                null
            }
        }
    val loyaltyUserName: String? get() = preferences?.getString("USER_NAME", "")
    val refreshToken: String? get() = preferences?.getString("refreshToken", "")

    // Redemption threshold
    val redemptionThreshold: Int?
        get() = preferences
            ?.getInt("REDEMPTION_THRESHOLD", 0)

    /**
     * Tries an encrypted store backed by an AES256_GCM master key; if building the key or the
     * store throws, it falls back to a plain private preferences file with the same name. Calling
     * it again replaces the store this object uses.
     */
    fun initPelroliaPreferenceManager(appContext: Context) {
        preferences = try {
            val masterKey = MasterKey.Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                appContext,
                "PelroliaPreference",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            appContext.getSharedPreferences("PelroliaPreference", Context.MODE_PRIVATE)
        }
    }

    /**
     * apply writes to disk in the background, but getters see the new value at once; passing a
     * null value removes the key, so the getter then returns its default.
     */
    private fun saveInPreference(key: String, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()
    }

    private fun saveInPreference(key: String, value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    private fun saveInPreference(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    /**
     * Gson writes a null object as the text "null", which widgetData parses back to null, so
     * saving null clears the widget data in effect.
     */
    private fun saveWidgetsData(homeWidgetImage: HomeWidgetImage?) {
        try {
            saveInPreference("WIDGET_DATA", Gson().toJson(homeWidgetImage))
        } catch (e: Exception) {
        }
    }

    private fun saveCouponTypeTags(couponTypeTags: LoyaltyCouponTagList?) {
        try {
            saveInPreference("COUPONS_TAGS_URL", Gson().toJson(couponTypeTags))
        } catch (e: Exception) {
        }
    }

    private fun savePotentialEarningPopUpDesc(potentialEarningPopupDesc: String?) =
        saveInPreference("POTENTIAL_EARNING_POP_UP_DESC", potentialEarningPopupDesc)

    private fun savePointExpireText(pointExpireAfterText: String?) =
        saveInPreference("POINT_EXPIRE_AFTER_TEXT", pointExpireAfterText)

    /**
     * A missing flag is stored as false, which matches what the getter returns for an unsaved key.
     */
    private fun saveIsShowLocationDisablePopUp(showLocationDisabledPopup: Boolean?) =
        saveInPreference(
            "IS_SHOW_LOCATION_DISABLE_POPUP",
            showLocationDisabledPopup ?: false
        )

    /**
     * Expression body: the try value is Unit from either branch, so the function returns Unit.
     */
    private fun saveWelcomePopUpData(data: WelcomePopUpData?) =
        try {
            saveInPreference("WELCOME_POPUP_DATA", Gson().toJson(data))
        } catch (e: Exception) {
        }

    /**
     * A null counter is stored as 0, so readers cannot tell "not sent" from zero.
     */
    private fun saveMaxPopUpCounter(counter: Int?) =
        saveInPreference("MAX_POP_COUNTER", counter ?: 0)

    private fun saveWalkThroughData(data: Walkthrough?) =
        try {
            saveInPreference("WALKTHOUGH_DATA", Gson().toJson(data))
        } catch (e: Exception) {
        }

    // Redemption Threshold
    private fun saveRedemptionThreshold(threshold: Int?) =
        saveInPreference("REDEMPTION_THRESHOLD", threshold ?: 0)

    fun setLanguage(lang: String) = saveInPreference("KEY_APP_LANGUAGE", lang)
    fun setIsPelroliaUser(isUser: Boolean) =
        saveInPreference("IS_PELROLIA_USER", isUser)

    fun setShowHistoryStatus(status: Boolean) =
        saveInPreference("IS_SHOW_HISTORY_LABLE", status)

    fun saveBaseUrl(baseUrl: String) = saveInPreference("BASE_URL", baseUrl)
    fun saveAccessToken(accessToken: String) = saveInPreference("accessToken", accessToken)
    fun saveRewardsPoints(rewardsPoints: Int) =
        saveInPreference("PELROLIA_REWARDS_POINTS", rewardsPoints)

    fun saveCountryName(countryName: String) = saveInPreference("COUNTRY_NAME", countryName)
    fun saveCountryNameAr(countryName: String) = saveInPreference("COUNTRY_NAME_AR", countryName)
    fun saveChannel(channel: String) = saveInPreference("CHANNEL", channel)
    fun saveBrandName(brandName: String) =
        saveInPreference("BRAND_NAME", brandName)

    fun saveTrueCountry(trueCountry: String) = saveInPreference("TRUE_COUNTRY", trueCountry)
    fun setCartItemCount(cartItemCount: Int) = saveInPreference("CART_ITEM_COUNT", cartItemCount)

    fun saveCountryCode(countryCode: String) = saveInPreference("defaultCCode", countryCode)

    /**
     * Writes only when the response has localized data for the current language with a
     * voucherPopUp; otherwise the earlier saved value stays.
     */
    fun saveVouherPopUPData(response: RewardBannerResponse?) {
        val localData = response?.getLocalizedData(language)
        localData?.voucherPopUp?.let {
            try {
                saveInPreference("VOUCHER_POP_UP_DATA", Gson().toJson(it))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Saves only a non-empty list, so a null or empty fqaList leaves the earlier How-it-works data
     * in place.
     */
    fun saveHowItWorkData(response: RewardBannerResponse?) {
        val localData = response?.getLocalizedData(language)
        localData?.let { loyaltyLocalizedData ->
            var data = loyaltyLocalizedData.fqaList
            if (data != null && data.size > 0)
                try {
                    saveInPreference("HOW_IT_WORK_DATA", Gson().toJson(data))
                } catch (e: Exception) {
                }
        }
    }

    /**
     * If no localized config exists for the current language, nothing is saved, including the
     * fields that do not depend on language. Otherwise it writes language fields from data and
     * global ones from it, each with its own apply. For example, a null redemptionThreshold is
     * stored as 0.
     */
    fun saveConfigData(response: LoyaltyConfigResponse?) {
        response?.let {
            val localData = it.getLocalizedConfig(language)
            localData?.let { data ->
                saveWidgetsData(data.homeWidgetImage)
                saveWalkThroughData(data.walkthrough)
                saveMaxPopUpCounter(it.maxPopupCounter)
                saveRedemptionThreshold(it.redemptionThreshold)
                saveWelcomePopUpData(data.welcomePopUpData)
                saveIsShowLocationDisablePopUp(it.showLocationDisabledPopup)
                saveCouponTypeTags(it.couponsTypeList)
                savePotentialEarningPopUpDesc(data.potentialEarningPopupDesc)
                savePointExpireText(data.pointExpireAfterText)
            }
        }
    }

    fun saveUserName(userName: String?) = saveInPreference("USER_NAME", userName)
    fun saveRefreshToken(refreshToken: String) = saveInPreference("refreshToken", refreshToken)


    /**
     * Lists the keys that clearAllPreferences keeps; a new config key has to be added here to
     * survive clearing.
     */
    fun getPelroliaConfigKeys(): HashSet<String> {
        val keysList = HashSet<String>()

        keysList.add("COUNTRY_NAME")
        keysList.add("defaultCCode")
        keysList.add("COUNTRY_NAME_AR")
        keysList.add("BASE_URL")
        keysList.add("Currency")
        keysList.add("WIDGET_DATA")
        keysList.add("WALKTHOUGH_DATA")
        keysList.add("MAX_POP_COUNTER")
        keysList.add("WELCOME_POPUP_DATA")
        keysList.add("REDEMPTION_THRESHOLD")
        keysList.add("KEY_APP_LANGUAGE")
        keysList.add("CHANNEL")
        keysList.add("BRAND_NAME")
        keysList.add("HOW_IT_WORK_DATA")
        keysList.add("IS_SHOW_LOCATION_DISABLE_POPUP")
        keysList.add("COUPONS_TAGS_URL")
        keysList.add("POTENTIAL_EARNING_POP_UP_DESC")
        keysList.add("POINT_EXPIRE_AFTER_TEXT")
        return keysList
    }

    /**
     * Each key outside the kept set is removed with its own edit and apply. For example, if
     * BASE_URL, accessToken and USER_NAME are stored, only BASE_URL remains. VOUCHER_POP_UP_DATA,
     * IS_PELROLIA_USER and CART_ITEM_COUNT are removed too.
     */
    fun clearAllPreferences() {
        val keyList = getPelroliaConfigKeys()
        (preferences?.all as HashMap<String, *>).forEach {
            if (!keyList.contains(it.key)) {
                preferences?.edit()!!.remove(it.key).apply()
            }
        }
    }


    /**
     * Builds the instance on first call only. initPelroliaPreferenceManager must still be called on
     * it before use.
     */
    object Instance {
        /**
         * Public and lateinit, so callers can also assign it directly; the getter below only fills
         * it when it is unset.
         */
        lateinit var instance: LoyaltyPrefManager
        val loyaltyPrefManager: LoyaltyPrefManager
            get() {
                if (!this::instance.isInitialized) {
                    instance = LoyaltyPrefManager()
                }
                return instance
            }
    }
}
