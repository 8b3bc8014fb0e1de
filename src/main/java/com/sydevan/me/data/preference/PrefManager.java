/*
 * Keeps the app's settings, session, user, cart and per-country configuration in one key-value
 * store. The instance initializer opens that store as encrypted preferences, falls back to a plain
 * private file if that fails, and hands the chosen store to CountryPrefManager. Static methods
 * answer country, language and country-switch questions through CountryPrefManager and
 * LanguageManager. Instance methods read and write typed values, and Gson-encoded JSON, under
 * fixed keys. JSON saved by saveCountrySpecificData is later searched for the selected country's
 * entry, and that method also copies the entry's dialing code, names and phone rules into their
 * own keys. Many later methods only delegate to earlier ones, and clearUnusedPreferences deletes
 * every key outside a keep-list.
 */
package com.sydevan.me.data.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.sydevan.me.App;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.Constants;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.CouponConfig;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.NotifyOrderStatus;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ab_test.AbTestConfig;
import com.sydevan.me.data.model.ab_test.TestCases;
import com.sydevan.me.data.model.advance_order_label.AdvanceOrderLabelResponse;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.qrPickUp.StoreQRPopupData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kfc.me.R;
import com.pelrolia.sdk.common.LoyaltyUtils;
import com.pelrolia.sdk.domain.LoyaltySdkManager;
import com.torlevex.countrymanager.manager.CountryPrefManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import io.reactivex.Observable;


import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CountryChangeDialog;
import app.core.common.shared.support.util.LanguageManager;
import app.core.common.shared.support.internal.PrefChangeListener;
import app.core.common.shared.support.util.ResourceProvider;
import app.core.common.shared.support.internal.TextStyler;

public final class PrefManager {


    /**
     * Holds the singleton that getInstance creates; it stays null until the first call to
     * getInstance.
     */
    public static PrefManager instance;
    public MutableLiveData<String> prefChangeEvent;
    /**
     * The store behind every instance getter and setter: encrypted preferences when they open,
     * otherwise the plain private file.
     */
    public SharedPreferences prefs;
    /**
     * The same store as prefs, under the names the callers use.
     */
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    public String addressTypeData;
    /**
     * Kept in a field because SharedPreferences holds registered change listeners only weakly.
     * Without this reference the listener could be garbage-collected and would stop receiving
     * changes.
     */
    private PrefChangeListener prefChangeListener;

    {
        // Runs before any constructor body, so App.appContext must already be set when getInstance
        // is first called. Key names are encrypted deterministically with AES-256-SIV, so lookups
        // by name still work; values use AES-256-GCM.
        try {
            MasterKey.Builder keyBuilder = new MasterKey.Builder(App.appContext);
            keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey key = keyBuilder.build();
            prefs = EncryptedSharedPreferences.create(
                    App.appContext,
                    App.appContext.getString(R.string.secured_preference_file_key),
                    key,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            // Migration runs only when the encrypted store opened. It drains the plain file named
            // by preference_file_key, which is the same file the catch branch would open instead.
            migrateOldPreferences(App.appContext);
        } catch (GeneralSecurityException | IOException ex) {
            // If the keystore or the encrypted file fails, the app runs on the plain private file.
            // No migration happens in that case, because prefs is that same file.
            prefs = App.appContext.getSharedPreferences(App.appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        } finally {
            // The finally block runs on both the encrypted and the fallback path, so
            // CountryPrefManager always receives whichever store was chosen.
            if (CountryPrefManager.instance == null) {
                CountryPrefManager.instance = new CountryPrefManager();
            }
            CountryPrefManager.instance.setPreferences(prefs);
        }
        prefChangeListener = new PrefChangeListener();
        prefs.registerOnSharedPreferenceChangeListener(prefChangeListener);
        // Both alias fields are assigned after the fallback decision, so they point at the store
        // actually in use.
        preferences = prefs;
        sharedPreferences = prefs;
    }

    /**
     * Lazily builds the singleton. It is synchronized so that two threads making the first call do
     * not each construct an instance and open the encrypted file twice.
     */
    public static synchronized PrefManager getInstance() {
        if (instance == null) {
            instance = new PrefManager();
        }
        return instance;
    }

    /**
     * Returns the country CountryPrefManager holds, or "uae" when it holds none or an empty one.
     * It first creates CountryPrefManager if it is missing.
     */
    public static String getCountrySlug() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        CountryPrefManager countryPrefManager = CountryPrefManager.instance;
        if (!TextUtils.isEmpty(countryPrefManager.getCountry())) {
            return countryPrefManager.getCountry();
        }
        return "uae";
    }

    /**
     * Caches the country list as JSON in CountryChangeDialog.instance.content. A null or empty
     * list is ignored.
     */
    public static void saveCountryList(List list) {
        if (list != null && !list.isEmpty()) {
            if (CountryChangeDialog.instance == null) {
                CountryChangeDialog.instance = new CountryChangeDialog();
            }
            CountryChangeDialog cache = CountryChangeDialog.instance;
            String countryListJson = cache.content;
            // Only the first non-empty country list is kept
            if (countryListJson == null || countryListJson.length() == 0) {
                // For example, saving [A, B] and then [C] leaves the JSON of [A, B] in place until
                // content is emptied.
                String json = new Gson().toJson(list);
                if (json.length() > 0) {
                    cache.content = json;
                }
            }
        }
    }

    /**
     * Falls back to "+971" when CountryPrefManager has no preferences or the defaultCCode entry is
     * missing or empty. saveCountrySpecificData writes that entry for the selected country.
     */
    public static String getDefaultCountryCode() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        if (!TextUtils.isEmpty(preferences != null ? preferences.getString("defaultCCode", "") : null)) {
            return preferences.getString("defaultCCode", "");
        }
        return "+971";
    }

    /**
     * Stores the time of the last country change under CHANGE_COUNTRY_TIME. If CountryPrefManager
     * has no preferences yet, the value is dropped and getChangeCountryTime keeps returning 0.
     */
    public static void setChangeCountryTime(long time) {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putLong("CHANGE_COUNTRY_TIME", time).apply();
            }
        }
    }

    /**
     * Updates only the country name in CountryPrefManager and tells LoyaltySdkManager about it.
     * The per-country keys written by saveCountrySpecificData are not refreshed here;
     * setCountryName does that as well.
     */
    public static void saveCountry(String countryName) {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        CountryPrefManager.instance.putString("country", countryName);
        LoyaltySdkManager.INSTANCE.updateCountryName(countryName);
    }

    /**
     * Reads the language through LanguageManager with "En" as the default. isArabic,
     * getLanguageCode, getLanguageId and both menu cache keys are all derived from this value.
     */
    public static String getAppLanguage() {
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        return LanguageManager.getLanguage("En");
    }

    /**
     * Writes appLanguage into CountryPrefManager's preferences, a key that clearUnusedPreferences
     * keeps. Nothing is written when those preferences are null. LanguageManager.instance is only
     * made to exist here.
     */
    public static void setAppLanguage(String language) {
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putString("appLanguage", language).apply();
            }
        }
    }

    /**
     * Reads the short name from SHOET_COUNTRY_NAME, the key saveCountrySpecificData writes, and
     * returns "AE" when it is missing or empty.
     */
    public static String getShortCountryName() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        if (!TextUtils.isEmpty(preferences != null ? preferences.getString("SHOET_COUNTRY_NAME", "") : null)) {
            return preferences.getString("SHOET_COUNTRY_NAME", "");
        }
        return "AE";
    }

    /**
     * The comparison ignores case, so "ar", "AR" and "Ar" all count as Arabic. Any other value,
     * including the "En" default, counts as non-Arabic.
     */
    public static boolean isArabic() {
        String language = getAppLanguage();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        return language.equalsIgnoreCase("Ar");
    }

    /**
     * Returns 0L when CountryPrefManager has no preferences or no time was ever stored.
     */
    public static long getChangeCountryTime() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        return preferences != null ? preferences.getLong("CHANGE_COUNTRY_TIME", 0L) : 0L;
    }

    /**
     * Returns the full name saveCountrySpecificData writes, with a built-in fallback when that
     * entry is missing or empty.
     */
    public static String getCountryFullName() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        if (!TextUtils.isEmpty(preferences != null ? preferences.getString("COUNTRY_FULL_NAME", "") : null)) {
            return preferences.getString("COUNTRY_FULL_NAME", "");
        }
        return "United Arab Emirates";
    }

    /**
     * Same lookup and fallback as getCountrySlug. The getters that match COUNTRY_SPECIFIC_DATA
     * entries use one or the other, and both give the same answer.
     */
    public static String getCountryTag() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        CountryPrefManager countryPrefManager = CountryPrefManager.instance;
        if (!TextUtils.isEmpty(countryPrefManager.getCountry())) {
            return countryPrefManager.getCountry();
        }
        return "uae";
    }

    // Interval is stored in seconds and returned in minutes
    public static int getCountrySwitchInterval() {
        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        SharedPreferences preferences = CountryPrefManager.instance.preferences;
        // The default is 180 seconds, so an unset value gives 3 minutes. For example, 300 gives 5,
        // 90 gives 1 because integer division truncates, 30 gives 0, and 0 or any negative value
        // gives 3.
        int interval = 180;
        if (preferences != null) {
            interval = preferences.getInt("countrySwitchInterval", 180);
        }
        return interval > 0 ? interval / 60 : 3;
    }

    // Moves all values from the old plain preference file into the current preferences
    public void migrateOldPreferences(Context context) {
        // Opens the old plain file under the same resource name the fallback path uses. An empty
        // file means there is nothing to move.
        SharedPreferences sharedPref = context.getSharedPreferences(App.appContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        if (sharedPref.getAll().isEmpty()) {
            return;
        }
        Map<String, ?> keys = sharedPref.getAll();
        // One editor for the new store is reused across all entries. Each put is committed
        // synchronously before the old key is removed, so every value is in the new store before
        // it leaves the old one.
        SharedPreferences.Editor edit = prefs.edit();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                edit.putInt(key, (Integer) value).commit();
                sharedPref.edit().remove(key).apply();
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value).commit();
                sharedPref.edit().remove(key).apply();
            } else if (value instanceof Long) {
                edit.putLong(key, (Long) value).commit();
                sharedPref.edit().remove(key).apply();
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value).commit();
                sharedPref.edit().remove(key).apply();
            } else {
                // Any value that is not an Integer, Boolean, Long or Float takes this branch and
                // is cast to String.
                edit.putString(key, (String) value).commit();
                sharedPref.edit().remove(key).apply();
            }
        }
    }

    /**
     * IS_FIRST_LUNCH is on the clearUnusedPreferences keep-list, so the first-launch flag survives
     * a wipe.
     */
    public void setFirstLaunch(boolean value) {
        TextStyler.setBoolean(prefs, "IS_FIRST_LUNCH", value);
    }

    /**
     * This flag is set to true only by the registered-user branch of saveUserInfo. getUser returns
     * null while it is false.
     */
    public boolean isUserInfoSaved() {
        return prefs.getBoolean("userInfo", false);
    }

    public String getEmail() {
        return prefs.getString("email", null);
    }

    /**
     * Static so that callers without an instance can read it. Returns an empty string, not null,
     * when no registered user has been saved.
     */
    public static String getUserId() {
        return getInstance().prefs.getString("USER_ID", "");
    }

    public String getCouponCode() {
        return getString("couponCode", "");
    }

    public void saveCouponCode(String couponCode) {
        AppUtils.saveString(prefs, "couponCode", couponCode);
    }

    public String getBlobSasToken() {
        return prefs.getString("blob_sas_token", "");
    }

    /**
     * Returns null unless isGuest is non-zero. The guest model carries phone, email, name and
     * dialing code (defaulting to "+971"), but no id.
     */
    public UserModel getGuestUser() {
        if (prefs.getInt("isGuest", 0) == 0) {
            return null;
        }
        UserModel userModel = new UserModel();
        userModel.setPhnNo(getPhone());
        userModel.setEmail(getEmail());
        userModel.setName(getName());
        userModel.setcCode(prefs.getString("countryCode", "+971"));
        return userModel;
    }

    /**
     * Builds the model only when the userInfo flag is set. The guest branch of saveUserInfo sets
     * isGuest to 1 without clearing that flag, so a registered save followed by a guest save still
     * yields a model here; isLoggedIn checks both values.
     */
    public UserModel getUser() {
        UserModel userModel = null;
        if (isUserInfoSaved()) {
            userModel = new UserModel();
            userModel.setPhnNo(getPhone());
            userModel.setEmail(getEmail());
            userModel.setName(getName());
            userModel.setcCode(prefs.getString("countryCode", "+971"));
            userModel.setId(getUserId());
            userModel.setPhnVerified(prefs.getInt("phnVerified", 0));
            userModel.setEmailVerified(prefs.getInt("IS_EMAIL_VERIFIED", 0));
            userModel.setMedium(getString("medium", ""));
        }
        return userModel;
    }

    public String getName() {
        return prefs.getString("name", null);
    }

    public String getPhone() {
        return prefs.getString("phone", null);
    }


    /**
     * The string resource is used only as the fallback; a stored CARHOP_PLACEHOLDER value wins.
     * getCarhopNote applies the same rule to CARHOP_NOTE.
     */
    public String getCarhopPlaceholder() {
        String placeholder = ResourceProvider.Companion.getInstance(App.appContext).getString(R.string.carhop_placeholder);
        return prefs.getString("CARHOP_PLACEHOLDER", placeholder);
    }

    public String getCarhopNote() {
        String note = ResourceProvider.Companion.getInstance(App.appContext).getString(R.string.carhop_note);
        return prefs.getString("CARHOP_NOTE", note);
    }

    public int getCardPaymentId() {
        return prefs.getInt("cardpaymentId", 0);
    }

    public int getCashOnDelivery() {
        return prefs.getInt("cashondelivery", 0);
    }

    /**
     * Generic string read; the default is returned only when the key is absent, not when the
     * stored value is empty.
     */
    public String getString(String key, String val) {
        return prefs.getString(key, val);
    }

    /**
     * Stores an empty string as the deep-link details rather than removing them, then removes the
     * saved address so that getSavedAddress returns null.
     */
    public void clearSavedAddress() {
        saveAddressKey("");
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("saved_address");
        editor.apply();
    }

    public void saveAddressKey(String details) {
        AppUtils.saveString(prefs, "DEEP_LINK_EXTRA_DETAILS", details);
    }

    public void saveAddress(SavedAddress savedAddress) {
        prefs.edit().putString("saved_address", new Gson().toJson(savedAddress)).apply();
    }

    /**
     * The value comes first and the key second, which is the reverse of most setters in this
     * class.
     */
    public void saveString(String savedAddress, String keyAddress) {
        AppUtils.saveString(prefs, keyAddress, savedAddress);
    }


    /**
     * When INSTRUCTION_FOR_FUTURE is true, the current user's instructions (or "[]" if there are
     * none) become the saved ones and the current list is kept. Otherwise both lists are removed,
     * and their getters fall back to an empty list.
     */
    public void clearInstructions() {
        if (prefs.getBoolean("INSTRUCTION_FOR_FUTURE", false)) {
            prefs.edit().putString("SAVED_INSTRUCTIONS", prefs.getString("CURRENT_USER_INSTRUCTION", "[]")).apply();

        } else {
            prefs.edit().remove("SAVED_INSTRUCTIONS").apply();
            prefs.edit().remove("CURRENT_USER_INSTRUCTION").apply();

        }
    }

    // Removes every preference that is not a configuration or country key
    public void clearUnusedPreferences() {
        // Keep-list of configuration keys. Every key outside this set and countryKeys is deleted,
        // including access_token, refresh_token, USER_ID, userInfo, isGuest, saved_address,
        // cart_id, LOCAL_CART_ID and any USER_-prefixed user copies. A new configuration key must
        // be added here to survive the wipe.
        HashSet<String> set = new HashSet<>();
        set.add("home_image_url");
        set.add("cashondelivery");
        set.add("cardondelivery");
        set.add("cardpaymentId");
        set.add("supportEmail");
        set.add("customerCare");
        set.add("phnLength");
        set.add("minOrderAmount");
        set.add("phnRegex");
        set.add("phnRegexAr");
        set.add("imageBaseUrl");
        set.add("blob_storage_api");
        set.add("home_storage_api");
        set.add("CART_PURGE_STATUS");
        set.add("CART_PURGE_OFFSET");
        set.add("CART_PURGE_TIME");
        set.add("COUPON_REASONS");
        set.add("COUPON_REASONS_AR");
        set.add("MIN_ORDER_PICKUP");
        set.add("SHOW_DELIVERY_INSTRUCTIONS");
        set.add("PRE_FETCHED_INSTRUCTION");
        set.add("EID_LOTTIE_END_TIME");
        set.add("EID_LOTTIE_START_TIME");
        set.add("CARHOP_PLACEHOLDER");
        set.add("CARHOP_NOTE");
        set.add("EID_SPLASH_SHOWN_TIME");
        set.add("MIN_CART_DEL_MSG");
        set.add("MIN_CART_PICKUP_MSG");
        set.add("INSTRUCTION_NOTE");
        set.add("INSTRUCTION_PLACEHOLDER");
        set.add("blob_sas_token");
        set.add("ENABLE_COUNTRY_POLYGON");
        set.add("DEFUALT_LANGUAGE_SYNED");
        set.add("GOOGLE_PAY_ID");
        set.add("IS_APP_FIRST_TIME_LAUNCH");
        set.add("ENABLE_QR_STORE");
        set.add("STORE_QR_POPUP_DATA");
        set.add("STORE_QR_POPUP_DATA_AR");
        set.add("COUNTRY_CONSTENT");

        set.add("DEFAULT_LAT");
        set.add("DEFAULT_LNG");
        set.add("CONSTENT");
        set.add("ENABLE_REORDER");
        set.add("ENABLE_ZERO_CLICK");
        set.add("ENABLE_ONE_CLICK");
        set.add("REORDER_TIMER_DURATION");
        set.add("MAKE_MEAL_STATUS");
        set.add("MAKE_IT_MEAL_HEADER");
        set.add("MAKE_IT_MEAL_SUBHEADER");
        set.add("LOC_PASS_ENABLED");
        set.add("DECIMAL_DIGITS");
        set.add("LOCATION_VINICITY");
        set.add("FORCE_UPDATE_MSG");
        set.add("SKIP_UPDATE_MSG");
        set.add("COUPON_USAGE_EXHAUST");
        set.add("NON_SERVICABLE_COUNTRY_ERROR");
        set.add("isVatEnabled");
        set.add("REORDER_VAT");

        set.add("REORDER_SHIPPING");
        set.add("BUILDING_NAME_TEXT_HINT");
        set.add("BUILDING_NAME_HELPER_TEXT");

        set.add("Currency");

        set.add("menu_id");
        set.add("CONTACTLESS_CLICKABLE");
        set.add("CONTACTLESS_VISIBLE");

        set.add("PHONE_NUMBER_EMPTY");
        set.add("PHONE_NUMBER_INVALID");
        set.add("ORDER_NUMBER_EMPTY");
        set.add("EMAIL_EMPTY");
        set.add("EMAIL_INVALID");
        set.add("GOOGLE_PLACE_API_KEY");
        set.add("SERVICE_TYPE_TITLE");
        set.add("SERVICE_TYPE_DESCRIPTION");
        set.add("MOBILE_NUMBER_HINT");
        set.add("MENU_TEMP_ID");
        set.add("HOME_MENU_ID");
        set.add("IS_FIRST_LUNCH");
        set.add("ENABLE_MAKE_MEAL_DIALOG");
        set.add("MENU_VERSION");

        set.add("CART_DROP_MESSAGE");
        set.add("CART_DROP_TITTLE");
        set.add("CART_DROP_YES_BUTTON_TXT");
        set.add("CART_DROP_NO_BUTTON_TXT");
        set.add("COUNTRY_SPECIFIC_DATA");
        set.add("LOTTIE_FILE_NAME");
        set.add("TICKMARK_LOTTIE_NAME");
        set.add("LOTTIE_FREQUENCY");
        set.add("LOTTIE_FREQ_DAYS");

        set.add("MIN_CART_MSG_C_NOT_APPLIED");
        set.add("MIN_CART_MSG_C_APPLIED");
        set.add("FLOATING_MENU");
        set.add("MIN_CART_POPUP_C_APPLIED");
        set.add("MIN_CART_POPUP_PICKUP_C_APPLIED");


        set.add("REORDER_POPUP_TEXT");
        set.add("LIGHTNING_PAY_MAX_AMOUNT");
        set.add("EMPTY_NAME");
        set.add("INAVLID_NAME");
        set.add("MIN_CARHOP_AMOUNT");
        set.add("MIN_ORDER_DRIVE_THRU");
        set.add("MIN_DINE_VALUE");
        set.add("scanQrEnableOnLocation");
        set.add("dont_ask_again_camera");
        set.add("qr_wait_time");
        set.add("qr_hide_time");
        set.add("IS_APP_FIRST_TIME_CONFIG");
        set.add("NUM_START_REGEX");
        set.add("SIDE_MENU_VERIFY_NUMBER");
        set.add("CHECKOUT_VERIFY_NUM_MSG");
        set.add("SCAN_QR_ENABLED");
        set.add("FIRESTORE_NOONPAY_WAIT_TIME");
        set.add("NOTIFY_ORDER_STATUS");
        set.add("base_url");
        set.add("base_url_magento");
        set.add("ADDRESS_MODE_VISI_HOME");
        set.add("IS_ADVANCE_VISIBLE");
        set.add("IS_ADVANCE_ORDER_ENABLED");
        set.add("ADVANCE_ORDER_SERVICE_LIST");
        set.add("ADVANCE_ORDER_PREP_MSG");
        set.add("ADVANCE_ORDER_GLOBAL_DISABLED");
        set.add("ADVANCE_ORDER_STORE_DISABLED");
        set.add("TIME_ZONE");
        set.add("PAYMENT_METHOD_NOT_AVAILABLE");
        set.add("PAYMENT_METHOD_CHANGE_WARNING");
        set.add("PAY_ON_DELIVERY");
        set.add("AB_TEST_CONFIG");
        set.add("AB_TEST_STATUS");
        set.add("LIGHTNING_PAY_FAQ_ID");
        set.add("LIGHTNING_PAY_STATUS");
        set.add("LIGHTNING_PAY_TERMS");
        set.add("LIGHTNING_PAY_TIMER");
        set.add("CURRENT_COUNTRY_GO_GREEN_CONFIG");
        set.add("CURRENT_COUNTRY_CUTLERY_ENABLE");
        set.add("CURRENT_COUNTRY_KETCHUP_ENABLE");
        set.add("COUPON_CONFIG");
        set.add("FIRESTORE_NOONPAY_RETRY_COUNT");
        set.add("FIRESTORE_NOONPAY_RETRY_INTERVAL");
        set.add("LIGHTNING_PAY_POP_UP_ENABLE");

        set.add("HOME_NOTIFICATION_ENABLED");
        set.add("SIDE_MENU_NOTIFICATION_ENABLED");
        set.add("LOYALTY_POPUP_SHOWN_COUNT");
        set.add("MAX_ORDER_STATUS_RETRY");
        set.add("MULTI_STEPPER_DATA");
        set.add("ENABLE_API_ERROR_EVENTS");
        set.add("BANNER_AUTO_SCROLL_TIME");
        set.add("BANNER_AUTO_SCROLL");
        set.add("IS_PELROLIA_ENABLED");

        set.add("CART_REVIEW_MESSAGE_HOME");
        set.add("CART_DROP_MESSAGE_RETURNING");
        set.add("CART_DROP_TITTLE_RETURNING");
        set.add("CART_REVIEW_TITLE_HOME");
        set.add("isMultiCountrySupportedAndroid");
        set.add("home_version");
        set.add("homeEtagClearOnLaunch");
        set.add("noti_permission_count");
        set.add("IS_ENABLED_RIDER_TRACKING");
        set.add("RIDER_TRACKING_LOGIN_DATA");
        set.add("RIDER_TRACKING_WEB_VIEW_DATA");
        set.add("RIDER_TRACKING_CONFIG");
        set.add("ORDER_ETA_MESSAGE_CONFIG");
        set.add("GOOGLE_PLACE_API_KEY_ANDROID");


        if (CountryPrefManager.instance == null) {
            CountryPrefManager.instance = new CountryPrefManager();
        }
        // Country and language keys are kept so that the static country getters still answer after
        // the wipe. TICKMARK_LOTTIE_NAME appears in both sets, which the HashSet merge absorbs.
        HashSet<String> countryKeys = new HashSet<>();
        countryKeys.add("COUNTRY_NAME");
        countryKeys.add("COUNTRY_FULL_NAME");
        countryKeys.add("defaultCCode");
        countryKeys.add("country");
        countryKeys.add("TICKMARK_LOTTIE_NAME");
        countryKeys.add("SHOET_COUNTRY_NAME");
        countryKeys.add("CHANGE_COUNTRY_TIME");
        countryKeys.add("countrySwitchInterval");
        countryKeys.add("COUNTRY_NAME_AR");
        countryKeys.add("appLanguage");
        set.addAll(countryKeys);

        // Each key outside the set is removed with its own edit and an asynchronous apply.
        HashMap<String, ?> preferencesMap = (HashMap<String, ?>) prefs.getAll();

        if (preferencesMap != null) {
            for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
                if (entry != null && !set.contains(entry.getKey())) {
                    prefs.edit().remove(entry.getKey()).apply();
                }
            }
        }
        // After the local keys are gone, LoyaltyUtils clears its own non-configuration
        // preferences.
        LoyaltyUtils.INSTANCE.clearAllNonConfigPreference();
    }


    public void setMenuUpdatedAt(long value) {
        prefs.edit().putLong("menu_updated_at", value).apply();
    }

    /**
     * Returns null when no deal JSON is stored or when the stored text is empty.
     */
    public Deal getDeal() {
        String deal = getString("deal", null);
        if (!TextUtils.isEmpty(deal)) {
            return new Gson().fromJson(deal, Deal.class);
        }
        return null;
    }

    /**
     * A null deal hands null to AppUtils.saveString instead of serialising it to the text "null".
     */
    public void saveDeal(Deal deal) {
        if (deal != null) {
            saveString(new Gson().toJson(deal), "deal");
        } else {
            saveString(null, "deal");
        }
    }

    /**
     * Keeps the previous id under old_menu_id before writing the new one. For example, with
     * nothing stored, setMenuId(5) stores old_menu_id 1 (the getMenuId default) and menu_id 5.
     */
    public void setMenuId(int menuId) {
        int simcaMenuID = getMenuId();
        prefs.edit().putInt("old_menu_id", simcaMenuID).apply();
        prefs.edit().putInt("menu_id", menuId).apply();
    }

    public int getMenuId() {
        return prefs.getInt("menu_id", 1);
    }


    /**
     * Enabled unless MAKE_MEAL_STATUS holds a value other than 1; an unset key counts as enabled.
     */
    public boolean isMakeMealEnabled() {
        return (prefs.getInt("MAKE_MEAL_STATUS", 1) == 1);
    }

    public synchronized String getBlobStorageApi() {
        return prefs.getString("blob_storage_api", "https://blobstorage.example/assets/production/");
    }

    /**
     * Appends the lower-cased country and a slash to imageBaseUrl. A stored base B with country
     * "UAE" gives B + "uae/", and with no stored base the result is just "uae/".
     */
    public String getImageBaseUrl() {
        return prefs.getString("imageBaseUrl", "") + getCountrySlug().toLowerCase() + "/";
    }


    /**
     * A null or empty token is ignored, so the previously stored token is kept rather than
     * cleared.
     */
    public void saveAccessToken(String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            AppUtils.saveString(prefs, "access_token", accessToken);
        }
    }

    public String getAccessToken() {
        return prefs.getString("access_token", "");
    }

    /**
     * Same rule as saveAccessToken: an empty value leaves the stored refresh_token untouched.
     */
    public void saveRefreshToken(String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            AppUtils.saveString(prefs, "refresh_token", accessToken);
        }
    }


    public String getCurrency() {
        return prefs.getString("Currency", "AED");
    }

    public String getTimeZone() {
        return prefs.getString("TIME_ZONE", "Asia/Dubai");
    }

    /**
     * Encodes FAILURE as 0 and any other status as 1.
     */
    public void setAddressApiStatus(Result.Status status) {
        prefs.edit().putInt("address_apip_status", status == Result.Status.FAILURE ? 0 : 1).apply();
    }

    /**
     * An unset key reads as 0, so this reports FAILURE until the first save.
     */
    public Result.Status getAddressApiStatus() {
        return prefs.getInt("address_apip_status", 0) == 0 ? Result.Status.FAILURE : Result.Status.SUCCESS;
    }

    /**
     * Only the value 1 enables A/B tests; 0, an unset key or any other number disables them.
     */
    public boolean isAbTestEnabled() {
        return prefs.getInt("AB_TEST_STATUS", 0) == 1;
    }

    /**
     * Returns the name of the first matching case in an enabled OpenCustomization test (name
     * compared ignoring case, status 1), or null. Nothing matches for guests, when tests are
     * switched off, or when no phone is stored.
     */
    public String getMatchingTestName() {
        List<AbTestConfig> abTestConfigs = null;
        String abTestJson = prefs.getString("AB_TEST_CONFIG", null);
        if (!TextUtils.isEmpty(abTestJson)) {
            abTestConfigs = new Gson().fromJson(abTestJson, new TypeToken<List<AbTestConfig>>() {
            }.getType());
            if (isAbTestEnabled() && abTestConfigs != null && prefs.getInt("isGuest", 0) == 0) {
                for (AbTestConfig abTestConfig : abTestConfigs) {
                    if (abTestConfig.getName().equalsIgnoreCase("OpenCustomization") && abTestConfig.getStatus() == 1) {
                        if (abTestConfig.getCasesList() != null) {
                            for (TestCases caseItem : abTestConfig.getCasesList()) {
                                if (caseItem != null && !TextUtils.isEmpty(caseItem.getRange()) && !TextUtils.isEmpty(getPhone())) {
                                    // With scale variant 1 and a non-empty scale type, the first
                                    // case whose test type equals the scale type wins, whatever
                                    // the phone. Otherwise the range is a regex that must match
                                    // the whole phone: range "5.*" matches "501234567", but range
                                    // "50" does not.
                                    if (abTestConfig.getScaleVariant() == 1 && !TextUtils.isEmpty(abTestConfig.getScaleType())) {
                                        if (caseItem.getTestType().equalsIgnoreCase(abTestConfig.getScaleType())) {
                                            return caseItem.getName();
                                        }
                                    } else {
                                        boolean matchFound = Pattern.matches(caseItem.getRange(), getPhone());
                                        if (matchFound) {
                                            return caseItem.getName();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks the same configs as getMatchingTestName but skips the status and scale-variant checks.
     * It returns the test type of the first case whose range fully matches the stored phone.
     */
    public String getMatchingTestType() {
        List<AbTestConfig> abTestConfigs = null;
        String abTestJson = prefs.getString("AB_TEST_CONFIG", null);
        if (!TextUtils.isEmpty(abTestJson)) {
            abTestConfigs = new Gson().fromJson(abTestJson, new TypeToken<List<AbTestConfig>>() {
            }.getType());
            if (isAbTestEnabled() && abTestConfigs != null && prefs.getInt("isGuest", 0) == 0) {
                for (AbTestConfig abTestConfig : abTestConfigs) {
                    if (abTestConfig.getName().equalsIgnoreCase("OpenCustomization")) {
                        if (abTestConfig.getCasesList() != null) {
                            for (TestCases caseItem : abTestConfig.getCasesList()) {
                                if (caseItem != null && !TextUtils.isEmpty(caseItem.getRange()) && !TextUtils.isEmpty(getPhone())) {
                                    if (Pattern.matches(caseItem.getRange(), getPhone())) {
                                        return caseItem.getTestType();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses AB_TEST_CONFIG afresh on each call and returns null when the key is missing or empty.
     * getAbTestConfigs does exactly the same.
     */
    public List<AbTestConfig> getCachedAbTestConfigs() {
        List<AbTestConfig> abTestConfigs = null;
        String abTestJson = prefs.getString("AB_TEST_CONFIG", null);
        if (!TextUtils.isEmpty(abTestJson)) {
            abTestConfigs = new Gson().fromJson(abTestJson, new TypeToken<List<AbTestConfig>>() {
            }.getType());
        }
        return abTestConfigs;
    }

    public List<AbTestConfig> getAbTestConfigs() {
        List<AbTestConfig> abTestConfigs = null;
        String abTestJson = prefs.getString("AB_TEST_CONFIG", null);
        if (!TextUtils.isEmpty(abTestJson)) {
            abTestConfigs = new Gson().fromJson(abTestJson, new TypeToken<List<AbTestConfig>>() {
            }.getType());
        }
        return abTestConfigs;
    }

    /**
     * Returns null, not an empty list, when CLEAR_DATA_TYPE is missing or empty.
     */
    public List<String> getClearDataTypes() {
        String json = prefs.getString("CLEAR_DATA_TYPE", "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = new Gson().fromJson(json, type);
        }
        return list;
    }

    /**
     * Takes the list already encoded as a JSON string.
     */
    public void saveClearDataType(String types) {
        AppUtils.saveString(prefs, "CLEAR_DATA_TYPE", types);
    }

    public void saveInt(int val, String key) {
        prefs.edit().putInt(key, val).apply();
    }

    public int getPhoneLength() {
        return prefs.getInt("phnLength", 9);
    }

    public String getHomeImageUrl() {
        return prefs.getString("home_image_url", "");
    }

    // Get Order status list
    public NotifyOrderStatus getNotifyOrderStatus() {
        // Parses COUNTRY_SPECIFIC_DATA and returns the first entry whose country equals the
        // selected country, ignoring case. Entries saved by saveCountrySpecificData always have a
        // non-null country, which the equalsIgnoreCase call depends on.
        String json = prefs.getString("COUNTRY_SPECIFIC_DATA", null);
        if (!TextUtils.isEmpty(json)) {
            List<ContrySpecificValidation> countrySpecificValidations = new Gson().fromJson(json, new TypeToken<List<ContrySpecificValidation>>() {
            }.getType());
            if (countrySpecificValidations != null) {
                for (ContrySpecificValidation countrySpecificValidation : countrySpecificValidations) {
                    if (countrySpecificValidation != null && countrySpecificValidation.getCountry().equalsIgnoreCase(getCountryTag())) {
                        return countrySpecificValidation.getNotifyOrderStatus();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getNotifyOrderStatus, except it matches by getCountrySlug, which returns the
     * same value as getCountryTag.
     */
    public AdvanceOrderLabelResponse getAdvanceOrderLabel() {
        String json = prefs.getString("COUNTRY_SPECIFIC_DATA", null);
        if (!TextUtils.isEmpty(json)) {
            List<ContrySpecificValidation> countrySpecificValidations = new Gson().fromJson(json, new TypeToken<List<ContrySpecificValidation>>() {
            }.getType());
            if (countrySpecificValidations != null) {
                for (ContrySpecificValidation countrySpecificValidation : countrySpecificValidations) {
                    if (countrySpecificValidation != null && countrySpecificValidation.getCountry().equalsIgnoreCase(getCountrySlug())) {
                        return countrySpecificValidation.getAdvanceOrderLabel();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing key makes Gson return null, so callers get null rather than an empty list.
     */
    public List<AdvanceOrderServiceStatus> getAdvanceOrderServiceList() {
        return new Gson().fromJson(prefs.getString("ADVANCE_ORDER_SERVICE_LIST", null), new TypeToken<List<AdvanceOrderServiceStatus>>() {
        }.getType());
    }

    /**
     * Uses phnRegexAr in Arabic and phnRegex otherwise; saveCountrySpecificData writes only
     * phnRegex. The default accepts nine digits starting with 1 to 9: "501234567" passes, while
     * "012345678" and "50123456" fail.
     */
    public String getPhoneRegex() {
        return prefs.getString(isArabic() ? "phnRegexAr" : "phnRegex", "^[1-9]\\d{8}$|^[1-9]\\d{8}$");
    }

    public String getPaymentMethodNotAvailable() {
        String message = ResourceProvider.Companion.getInstance(App.appContext).getString(R.string.payment_not_available);
        return prefs.getString("PAYMENT_METHOD_NOT_AVAILABLE", message);
    }

    /**
     * The limit is 100 until PAY_ON_DELIVERY is stored.
     */
    public int getPayOnDeliveryLimit() {
        return prefs.getInt("PAY_ON_DELIVERY", 100);
    }

    /**
     * As with the other message getters here, the string resource is only the fallback when the
     * key is absent.
     */
    public String getPhoneNumberEmptyMessage() {
        String message = ResourceProvider.Companion.getInstance(App.appContext).getString(R.string.empty_phone_no);
        return prefs.getString("PHONE_NUMBER_EMPTY", message);
    }

    public String getPhoneNumberInvalidMessage() {
        String message = ResourceProvider.Companion.getInstance(App.appContext).getString(R.string.empty_phone_invalid);
        return prefs.getString("PHONE_NUMBER_INVALID", message);
    }

    public String getDeliveryFeeBreakup() {
        return prefs.getString("deliveryFeeBreakup", "");
    }

    public String getDeliveryFeeBreakupPlaceholder() {
        return prefs.getString("deliveryFeeBreakupPlaceholder", "");
    }

    /**
     * A missing key parses "[]", so this getter and the two after it return an empty list rather
     * than null.
     */
    public List<Instructions> getSavedInstructions() {
        return new Gson().fromJson(prefs.getString("SAVED_INSTRUCTIONS", "[]"), new TypeToken<List<Instructions>>() {
        }.getType());
    }

    public List<Instructions> getCurrentUserInstructions() {
        return new Gson().fromJson(prefs.getString("CURRENT_USER_INSTRUCTION", "[]"), new TypeToken<List<Instructions>>() {
        }.getType());
    }

    public List<Instructions> getPreFetchedInstructions() {
        return new Gson().fromJson(prefs.getString("PRE_FETCHED_INSTRUCTION", "[]"), new TypeToken<List<Instructions>>() {
        }.getType());
    }
    public int getVatEnabled() {
        return prefs.getInt("isVatEnabled", 0);
    }

    /**
     * Returns a built-in number until customerCare is stored.
     */
    public String getCustomerCareNumber() {
        return getString("customerCare", "600000000");
    }

    /**
     * cart_updated_at is not on the keep-list, so after clearUnusedPreferences getCartUpdatedAt
     * returns 0.
     */
    public void saveCartUpdatedAt(long time) {
        prefs.edit().putLong("cart_updated_at", time).apply();
    }

    public long getCartUpdatedAt() {
        return prefs.getLong("cart_updated_at", 0L);
    }

    /**
     * Returns 17 until MENU_TEMP_ID is stored.
     */
    public int getMenuTempId() {
        return prefs.getInt("MENU_TEMP_ID", 17);
    }

    /**
     * The key format is language#menuId#menuTempId#COUNTRY; with defaults and country "uae" it is
     * "En#1#17#UAE". The overload below takes the menu id from its argument instead of the store.
     */
    public String getMenuCacheKey() {
        StringBuilder cacheKey = new StringBuilder();
        cacheKey.append(getAppLanguage()).append("#").append(getMenuId())
                .append("#").append(getMenuTempId()).append("#").append(getCountrySlug().toUpperCase());
        return cacheKey.toString();
    }

    public String getMenuCacheKey(int menuId) {
        StringBuilder cacheKey = new StringBuilder();
        cacheKey.append(getAppLanguage()).append("#").append(menuId)
                .append("#").append(getMenuTempId()).append("#").append(getCountrySlug().toUpperCase());
        return cacheKey.toString();
    }

    /**
     * Returns null when no address is stored, because Gson returns null for null text, or when the
     * JSON is malformed and the parse error is swallowed. getReorderAddress follows the same rule.
     */
    public SavedAddress getSavedAddress() {
        try {
            return new Gson().fromJson(prefs.getString("saved_address", null), SavedAddress.class);
        } catch (JsonSyntaxException ex) {
        }
        return null;
    }

    public SavedAddress getReorderAddress() {
        try {
            return new Gson().fromJson(prefs.getString("reorder_address", null), SavedAddress.class);
        } catch (JsonSyntaxException ex) {
        }
        return null;
    }

    /**
     * The language decides which key is read; the result is null when that key is missing.
     */
    public StoreQRPopupData getStoreQrPopupData() {
        Gson gson = new Gson();
        String key = isArabic() ? "STORE_QR_POPUP_DATA_AR" : "STORE_QR_POPUP_DATA";
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, StoreQRPopupData.class);
    }

    public String getTickmarkLottieName() {
        return prefs.getString("TICKMARK_LOTTIE_NAME", "");
    }

    public Boolean isDynamicDeliveryTextEnabled() {
        return prefs.getBoolean("enableDynamicDeliveryText", false);
    }

    /**
     * CONSTENT is read under that spelling; malformed JSON yields null instead of throwing.
     */
    public Constants getConstants() {
        try {
            return new Gson().fromJson(prefs.getString("CONSTENT", null), Constants.class);
        } catch (JsonSyntaxException ex) {
        }
        return null;
    }

    public Boolean isCountryPolygonEnabled() {
        return prefs.getBoolean("ENABLE_COUNTRY_POLYGON", false);
    }

    /**
     * Returns 0 for a registered user or when nobody is saved, and 1 after a guest save through
     * saveUserInfo.
     */
    public int getIsGuest() {
        return prefs.getInt("isGuest", 0);
    }

    /**
     * Returns null when COUPON_CONFIG is missing or empty.
     */
    public CouponConfig getCouponConfig() {
        String json = prefs.getString("COUPON_CONFIG", null);
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, CouponConfig.class);
        }
        return null;
    }

    /**
     * The language decides which key is read; the result is null when that key is missing.
     */
    public CouponReasons getCouponReasons() {
        Gson gson = new Gson();
        String key = isArabic() ? "COUPON_REASONS_AR" : "COUPON_REASONS";
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, CouponReasons.class);
    }


    /**
     * Finds the selected country's entry in COUNTRY_SPECIFIC_DATA and decides whether the care
     * option shows on the side menu or on the order page. Returns false when there is no data, no
     * matching entry, or the page flag is not 1.
     */
    public boolean isKfcCareEnabled(boolean isSideMenu) {
        String json = prefs.getString("COUNTRY_SPECIFIC_DATA", null);
        if (!TextUtils.isEmpty(json)) {
            List<ContrySpecificValidation> countrySpecificValidations = new Gson().fromJson(json, new TypeToken<List<ContrySpecificValidation>>() {
            }.getType());
            if (countrySpecificValidations != null) {
                for (ContrySpecificValidation countrySpecificValidation : countrySpecificValidations) {
                    if (countrySpecificValidation != null && countrySpecificValidation.getCountry().equalsIgnoreCase(getCountrySlug())) {
                        if (isSideMenu) {
                            if (countrySpecificValidation.getKfcCareOnSideMenu() == 1) {
                                // On the side menu, a guest or a user with no stored id gets the
                                // entry's guest switch, where 1 means shown. A registered user
                                // sees the option when the entry has no number regex, or when the
                                // stored phone fully matches that regex.
                                if (prefs.getInt("isGuest", 0) == 1 || TextUtils.isEmpty(getUserId())) {
                                    return countrySpecificValidation.getEnableKfcareGuestUser() == 1;

                                } else if (TextUtils.isEmpty(countrySpecificValidation.getKfcareNumberRegex())) {
                                    return true;
                                } else if (!TextUtils.isEmpty(countrySpecificValidation.getKfcareNumberRegex()) && !TextUtils.isEmpty(getPhone())) {
                                    return Pattern.compile(countrySpecificValidation.getKfcareNumberRegex()).matcher(getPhone()).matches();
                                }
                            }
                        } else {
                            // The order page skips the guest check and applies only the
                            // number-regex rule.
                            if (countrySpecificValidation.getKfcCareOnOrderPage() == 1) {
                                if (TextUtils.isEmpty(countrySpecificValidation.getKfcareNumberRegex())) {
                                    return true;
                                } else if (!TextUtils.isEmpty(countrySpecificValidation.getKfcareNumberRegex()) && !TextUtils.isEmpty(getPhone())) {
                                    return Pattern.compile(countrySpecificValidation.getKfcareNumberRegex()).matcher(getPhone()).matches();
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when OPTIONAL_GO_GREEN_LIST is missing or empty.
     */
    public List<GoGreenOptions> getGoGreenOptions() {
        String currentGoGreenOptionsJson = prefs.getString("OPTIONAL_GO_GREEN_LIST", null);
        List<GoGreenOptions> currentList = null;
        if (!TextUtils.isEmpty(currentGoGreenOptionsJson)) {
            currentList = new Gson().fromJson(currentGoGreenOptionsJson, new TypeToken<List<GoGreenOptions>>() {
            }.getType());
        }
        return currentList;
    }

    /**
     * Updates or appends by type, ignoring case: a matching option only has its enabled flag
     * replaced, otherwise the new option is added at the end. For example, [A on] saved with A off
     * becomes [A off], and then saving B on gives [A off, B on].
     */
    public void saveGoGreenOption(GoGreenOptions newOption) {
        List<GoGreenOptions> currentList = getGoGreenOptions();
        if (currentList != null && currentList.size() > 0) {
            boolean found = false;
            for (GoGreenOptions options : currentList) {
                if (options.getType().equalsIgnoreCase(newOption.getType())) {
                    options.setENABLE(newOption.isENABLE());
                    found = true;
                    break;
                }
            }
            if (!found) {
                currentList.add(newOption);
            }
        } else {
            currentList = new ArrayList<>();
            currentList.add(newOption);
        }
        prefs.edit().putString("OPTIONAL_GO_GREEN_LIST", new Gson().toJson(currentList)).apply();
    }

    /**
     * Without country data (missing, empty or the text "null"), builds a default: DELIVERY with a
     * DELIVERY subtype, and PICKUP with CARHOP and STORE subtypes, all enabled. With data, returns
     * the selected country's configs, or null when no entry matches.
     */
    public List<AddressTypeConfig> getAddressTypeConfigs() {
        String json = prefs.getString("COUNTRY_SPECIFIC_DATA", null);
        if (json == null || json.isEmpty() || json.equalsIgnoreCase("null")) {
            List<AddressTypeConfig> addressTypeConfigs = new ArrayList<>();
            AddressTypeConfig deliveryTypeConfig = new AddressTypeConfig();
            deliveryTypeConfig.setEnable(true);
            deliveryTypeConfig.setType("DELIVERY");
            List<AddressSubType> subList = new ArrayList<>();
            subList.add(new AddressSubType("DELIVERY", true));
            deliveryTypeConfig.setSubType(subList);

            AddressTypeConfig pickupTypeConfig = new AddressTypeConfig();
            pickupTypeConfig.setEnable(true);
            pickupTypeConfig.setType("PICKUP");
            List<AddressSubType> pickupSubList = new ArrayList<>();
            pickupSubList.add(new AddressSubType("CARHOP", true));
            pickupSubList.add(new AddressSubType("STORE", true));
            pickupTypeConfig.setSubType(pickupSubList);

            addressTypeConfigs.add(deliveryTypeConfig);
            addressTypeConfigs.add(pickupTypeConfig);

            return addressTypeConfigs;
        } else {
            List<ContrySpecificValidation> countrySpecificValidations = new Gson().fromJson(json, new TypeToken<List<ContrySpecificValidation>>() {
            }.getType());
            for (ContrySpecificValidation validation : countrySpecificValidations) {
                if (validation != null && validation.getCountry().equalsIgnoreCase(getCountryTag())) {
                    return validation.getAddressTypeConfigs();
                }
            }
            return null;
        }
    }

    /**
     * Stores the validations of every country under COUNTRY_SPECIFIC_DATA, where the getters look
     * up the selected country's entry. Null entries are left out.
     */
    public void saveCountrySpecificData(List<ContrySpecificValidation> validations) {
        // Copies the list before removing nulls, so the caller's list is not changed. The argument
        // itself must not be null.
        List<ContrySpecificValidation> nonNull = new ArrayList<>(validations);
        nonNull.removeAll(Collections.singleton(null));
        // With no scheduler, the chain runs synchronously on the calling thread, so the keys are
        // written before this method returns. Entries with a null country are dropped here, which
        // the later equalsIgnoreCase lookups depend on.
        Observable.fromIterable(nonNull)
                .filter(validation -> validation.getCountry() != null)
                .toList()
                .subscribe(list -> {
                            AppUtils.saveString(prefs, "COUNTRY_SPECIFIC_DATA", new Gson().toJson(list));
                            // the selected country's own settings, which the screens read by name
                            for (ContrySpecificValidation validation : list) {
                                // When no entry matches the selected country, these keys keep
                                // their earlier values. When several entries match, the last one's
                                // values win.
                                if (validation.getCountry().equalsIgnoreCase(getCountrySlug())) {
                                    prefs.edit().putString("defaultCCode", validation.getDefaultCCode())
                                            .putString("COUNTRY_FULL_NAME", validation.getFullCountryName())
                                            .putString("SHOET_COUNTRY_NAME", validation.getShortCountryName())
                                            .putInt("phnLength", validation.getPhnLength())
                                            .putString("phnRegex", validation.getPhnRegex())
                                            .putString("NUM_START_REGEX", validation.getNumberStartWithRegex())
                                            .putString("MOBILE_NUMBER_HINT", validation.getMobilNumberHint())
                                            .putString("COUNTRY_CONSTENT", new Gson().toJson(validation.getCountryConstants()))
                                            .apply();
                                }
                            }
                        },
                        Throwable::printStackTrace);
    }

    /**
     * Returns null when MULTI_PROFILE_DATA is missing, because Gson returns null for empty text.
     */
    public List<MultiProfileData> getMultiProfileData() {
        String jsonMultiData = prefs.getString("MULTI_PROFILE_DATA", "");
        Type type = new TypeToken<List<MultiProfileData>>() {
        }.getType();
        return new Gson().fromJson(jsonMultiData, type);
    }

    /**
     * Removes the entry whose country matches the user's (ignoring case) and appends the new one
     * at the end, so [AE, SA] saved with an AE user becomes [SA, AE]. A null user saves nothing,
     * and a null list starts a new one.
     */
    public void saveMultiProfileData(List<MultiProfileData> multiProfileData, UserModel userModel) {
        if(userModel==null){
            return;
        }
        if (multiProfileData == null) {
            multiProfileData = new ArrayList<>();
        }

        int oldcountryIndex = -1;
        for (int i = 0; i < multiProfileData.size(); i++) {
            if (multiProfileData.get(i).getCountryName().equalsIgnoreCase(userModel.getCountry())) {
                oldcountryIndex = i;
                break;
            }
        }
        if (oldcountryIndex != -1) {
            multiProfileData.remove(oldcountryIndex);
        }
        multiProfileData.add(new MultiProfileData(userModel.getcCode(),
                userModel.getCountry(), userModel.getNumber(),userModel.getPhnVerified()));
        Type type = new TypeToken<List<MultiProfileData>>() {
        }.getType();
        // The whole list is serialised and replaces the stored JSON.
        String json = new Gson().toJson(multiProfileData,type);
        AppUtils.saveString(prefs,"MULTI_PROFILE_DATA",json);
    }

    /**
     * Rebuilds the stored list from scratch and skips users with no number; any profile not in
     * userModels is dropped.
     */
    public void saveMultiProfileList(final List<UserModel> userModels) {
        List<MultiProfileData> multiProfileDataList = new ArrayList<>();
        for (int i = 0; i < userModels.size(); i++) {
            if (userModels.get(i).getNumber() != null && userModels.get(i).getNumber().length() > 0)
                multiProfileDataList.add(new MultiProfileData(userModels.get(i).getcCode(), userModels.get(i).getCountry(), userModels.get(i).getNumber(),userModels.get(i).getPhnVerified()));
        }

        Type type = new TypeToken<List<MultiProfileData>>() {
        }.getType();
        String json = new Gson().toJson(multiProfileDataList, type);
        AppUtils.saveString(prefs, "MULTI_PROFILE_DATA", json);

    }
    public void saveUserProfiles(final List<UserModel> userModels) {
        // Both branches run the same two saves. The list must be non-empty, because element 0 is
        // read before anything else.
        if (userModels.get(0).getIsGuest() == 1) {
            if(userModels.get(0) != null){
                saveProfileOfCountry(userModels);
                saveMultiProfileList(userModels);
            }

        } else {
            if(userModels.get(0) != null){
                saveProfileOfCountry(userModels);
                saveMultiProfileList(userModels);
            }

        }

    }

    /**
     * Saves the profile of the selected country, or the first profile when none matches it.
     */
    private void saveProfileOfCountry(List<UserModel> userModels) {
        // first(default) emits the first user whose country matches the selected one, or element 0
        // if none does; saveUserInfo then runs synchronously on this thread.
        Observable.fromIterable(userModels)
                .filter(user -> user.getCountry() != null && user.getCountry().equalsIgnoreCase(getCountryTag()))
                .first(userModels.get(0))
                .subscribe(this::saveUserInfo, Throwable::printStackTrace);
    }

    public void saveUserInfo(UserModel userModel) {
        // For guests, stores cart id, name, email, phone, dialing code and isGuest 1. Name and
        // email are overwritten only when non-empty, while phone and dialing code are always
        // overwritten. Guests never write USER_ID or the userInfo flag.
        if (userModel.getIsGuest() == 1) {
            saveString(userModel.getCartId(), "cart_id");
            if (userModel.getName() != null && userModel.getName().length() > 0)
                saveString(userModel.getName(), "name");
            if (userModel.getEmail() != null && userModel.getEmail().length() > 0)
                saveString(userModel.getEmail(), "email");
            saveString(userModel.getPhnNo(), "phone");
            saveString(userModel.getCountryCode(), "countryCode");
            saveInt(1, "isGuest");

        } else {
            // Registered users also store verification flags, medium, USER_ID and the
            // lightning-pay block flag, then isGuest 0, and finally the userInfo flag that getUser
            // and isLoggedIn check.
            saveString(userModel.getCartId(), "cart_id");
            if (userModel.getName() != null && userModel.getName().length() > 0)
                saveString(userModel.getName(), "name");
            if (userModel.getEmail() != null && userModel.getEmail().length() > 0)
                saveString(userModel.getEmail(), "email");
            saveString(userModel.getPhnNo(), "phone");
            saveString(userModel.getCountryCode(), "countryCode");
            saveInt(userModel.getPhnVerified(), "phnVerified");
            saveInt(userModel.getEmailVerified(), "IS_EMAIL_VERIFIED");
            saveString(userModel.getMedium(), "medium");
            prefs.edit().putString("USER_ID", userModel.getId()).apply();
            prefs.edit().putBoolean("LIGHTNING_PAY_BLOCKED_BY_CMS", userModel.isBlockedLightningCms()).apply();
            saveInt(0, "isGuest");
            TextStyler.setBoolean(prefs, "userInfo", true);
        }
    }

    // ---- The same settings under the names the callers use ----

    public static String getLanguage() {
        return getAppLanguage();
    }

    public String getLang() {
        return getAppLanguage();
    }

    public static String getTrackingLocale() {
        return getAppLanguage();
    }

    /**
     * The app language, against which CommonUtils.matchesStoredValue compares.
     */
    public static String getStoredValue() {
        return getAppLanguage();
    }

    /**
     * "en" or "ar", as the storage file names spell it.
     */
    public String getLanguageCode() {
        return getAppLanguage().toLowerCase();
    }

    public String getApiLanguage() {
        return getLanguageCode();
    }

    /**
     * 1 for English, 2 for Arabic.
     */
    public int getLanguageId() {
        // Any non-Arabic language, including an unset one, maps to 1.
        return isArabic() ? 2 : 1;
    }

    public static String getCountry() {
        return getCountryTag();
    }

    public static String getSelectedCountry() {
        return getCountryTag();
    }

    public static String getCountryId() {
        return getCountryTag();
    }

    public String getApiCountry() {
        return getCountrySlug();
    }

    public String getCurrentKey() {
        return getCountryTag();
    }

    public static String getCountryName() {
        return getCountryFullName();
    }

    public String getCountryShortName() {
        return getShortCountryName();
    }

    public static String getCountryCode() {
        // Returns the country name, for example "uae", not a dialing code; getDefaultCountryCode
        // supplies the dialing code.
        return getCountryTag();
    }

    public static void setCountry(String countryName) {
        saveCountry(countryName);
    }

    /**
     * The country picked, whose dialing code, name and number rule follow it from the countries
     * held.
     */
    public static void setCountryName(String countryName) {
        // saveCountry runs first; then the stored country list is re-saved, and its per-country
        // step matches entries against getCountrySlug. With no stored data the "[]" default gives
        // an empty list, and no per-country key changes.
        saveCountry(countryName);
        List<ContrySpecificValidation> countries = new Gson().fromJson(getInstance().prefs.getString("COUNTRY_SPECIFIC_DATA", "[]"),
                new TypeToken<List<ContrySpecificValidation>>() {
                }.getType());
        getInstance().saveCountrySpecificData(countries);
    }

    public static void putCountryName(String countryName) {
        saveCountry(countryName);
    }

    public void setCountrySlug(String countryName) {
        saveCountry(countryName);
    }

    public void setSelectedCountry(String countryName) {
        saveCountry(countryName);
    }

    /**
     * Raw list passed on to saveCountryList, which keeps only the first non-empty list it
     * receives.
     */
    public static void setCountries(List countries) {
        saveCountryList(countries);
    }

    /**
     * The countries the country sheets list (CountryChangeDialog's content).
     */
    public void saveCountrySymbolList(List<ContrySpecificValidation> validations) {
        saveCountryList(validations);
    }

    public static long getCountryChangeTime() {
        return getChangeCountryTime();
    }

    public void setLastCountryChangeTime(long time) {
        setChangeCountryTime(time);
    }

    public static long getCountrySwitchIntervalMinutes() {
        return getCountrySwitchInterval();
    }

    /**
     * The selected country's entry of COUNTRY_SPECIFIC_DATA as JSON, or empty when none is
     * stored.
     */
    public static String getCountryConfig() {
        // Returns an empty string, not null, when there is no data or no entry for the selected
        // country; getCountrySettings passes this result to AppSettings.getCountryValidation.
        String json = getInstance().prefs.getString("COUNTRY_SPECIFIC_DATA", null);
        if (!TextUtils.isEmpty(json)) {
            List<ContrySpecificValidation> validations = new Gson().fromJson(json, new TypeToken<List<ContrySpecificValidation>>() {
            }.getType());
            if (validations != null) {
                for (ContrySpecificValidation validation : validations) {
                    if (validation != null && validation.getCountry().equalsIgnoreCase(getCountryTag())) {
                        return new Gson().toJson(validation);
                    }
                }
            }
        }
        return "";
    }

    public ContrySpecificValidation getCountrySettings() {
        return AppSettings.getCountryValidation(getCountryConfig());
    }

    public String getCurrentAutoSelectCountry() {
        // Falls back to the currently selected country when AUTO_SELECT_COUNTRY is unset.
        return prefs.getString("AUTO_SELECT_COUNTRY", getCountryTag());
    }

    public String getBaseUrl() {
        return prefs.getString("base_url", "https://api.restaurant.example/");
    }

    public String getProductImageUrl() {
        return getImageBaseUrl();
    }

    public String getMediaBaseUrl() {
        return getHomeImageUrl();
    }

    public String getFlagConfig() {
        // Uses flagBaseUrl when it is stored, otherwise the country image base from
        // getImageBaseUrl.
        return prefs.getString("flagBaseUrl", getImageBaseUrl());
    }

    public String getFlagBaseUrl() {
        return getFlagConfig();
    }

    /**
     * The selected country's flag image under the image base URL, named as the splash and profile
     * screens name it.
     */
    public String getFlagPath() {
        // For country "uae" this gives "icon_countryflag_uae.png": a file name only, with no base
        // URL in front.
        return "icon_countryflag_" + getCountrySlug().toLowerCase() + ".png";
    }

    public String getAnimationFileName() {
        return getTickmarkLottieName();
    }

    public String getThemeName() {
        return getTickmarkLottieName();
    }

    public String getMenuCacheKeyFor(int menuId) {
        return getMenuCacheKey(menuId);
    }

    public Constants getAppConfig() {
        return getConstants();
    }

    public Constants getConfig() {
        return getConstants();
    }

    public List<AbTestConfig> getAbTestConfigList() {
        return getAbTestConfigs();
    }

    /**
     * The bucket the A/B test ranges are matched against: the last two digits of the device id's
     * hash.
     */
    public String getAbTestBucket() {
        // For example, a device id whose hash is -1234 gives abs 1234, and 1234 % 100 = 34, so the
        // bucket is "34".
        return String.valueOf(Math.abs(getDeviceId().hashCode()) % 100);
    }

    public List<AddressTypeConfig> getAddressTypeList() {
        return getAddressTypeConfigs();
    }

    public AdvanceOrderLabelResponse getAdvanceOrderLabelResponse() {
        return getAdvanceOrderLabel();
    }

    public List<AdvanceOrderServiceStatus> getAdvanceOrderStatuses() {
        return getAdvanceOrderServiceList();
    }

    public String getCarhopHint() {
        return getCarhopPlaceholder();
    }

    public String getContactNumber() {
        return getCustomerCareNumber();
    }

    public String getSupportNumber() {
        return getCustomerCareNumber();
    }

    public String getShortyContact() {
        return getCustomerCareNumber();
    }

    public String getEmptyMobileMessage() {
        return getPhoneNumberEmptyMessage();
    }

    public String getInvalidMobileMessage() {
        return getPhoneNumberInvalidMessage();
    }

    public int getMobileNumberLength() {
        return getPhoneLength();
    }

    public List<Instructions> getDefaultInstructions() {
        return getPreFetchedInstructions();
    }

    public List<Instructions> getInstructions() {
        return getCurrentUserInstructions();
    }

    public List<Instructions> getStoreInstructions() {
        return getSavedInstructions();
    }

    public boolean isKFCCareEnabled(boolean isSideMenu) {
        return isKfcCareEnabled(isSideMenu);
    }

    public boolean isGeoFenceEnabled() {
        return isCountryPolygonEnabled();
    }

    public boolean isAddonsEnabled() {
        return isMakeMealEnabled();
    }

    public boolean isShippingInfoEnabled() {
        return isDynamicDeliveryTextEnabled();
    }

    // ---- user and session ----

    public static String getAuthToken() {
        // Static shortcut through the singleton; returns empty when no access token is stored.
        return getInstance().getAccessToken();
    }

    /**
     * A session means a non-empty access token. saveAccessToken never clears it, but
     * clearUnusedPreferences removes it.
     */
    public boolean hasUserSession() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * A registered user (not a guest) whose details are saved.
     */
    public boolean isLoggedIn() {
        return isUserInfoSaved() && getIsGuest() == 0;
    }

    /**
     * getGuestStatus and getUserType both return the raw isGuest value: 1 after a guest save, 0
     * otherwise.
     */
    public int getGuestStatus() {
        return getIsGuest();
    }

    public int getUserType() {
        return getIsGuest();
    }

    /**
     * Returns USER_ID, which only registered saves write, so for a guest it is empty or left over
     * from an earlier registered save.
     */
    public String getGuestUserId() {
        return getUserId();
    }

    public UserModel getCurrentUser() {
        return getUser();
    }

    public UserModel getUserModel() {
        return getUser();
    }

    public UserModel getUserProfile() {
        return getUser();
    }

    public UserModel getGuestUserModel() {
        return getGuestUser();
    }

    public void saveUser(UserModel userModel) {
        saveUserInfo(userModel);
    }

    public void storeUser(UserModel userModel) {
        saveUserInfo(userModel);
    }

    /**
     * The stored phone number, or an empty one before the user has given it.
     */
    public static String getPhoneNumber() {
        String phone = getInstance().getPhone();
        return phone == null ? "" : phone;
    }

    public void setPhoneNumberChanged(boolean changed) {
        TextStyler.setBoolean(prefs, "PHONE_NUMBER_CHANGED", changed);
    }

    public int getLoginType() {
        return prefs.getInt("LOGIN_TYPE", 0);
    }

    public String getLoyaltyMemberId() {
        return prefs.getString("LOYALTY_MEMBER_ID", "");
    }

    /**
     * The id the device is known by; the stored one, else the Android id.
     */
    public static String getDeviceId() {
        // The Android id fallback is not written back, so DEVICE_ID stays unset. The result is an
        // empty string when neither value exists.
        String deviceId = getInstance().prefs.getString("DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    public String getKeyPrefix() {
        return prefs.getString("KEY_PREFIX", "android_");
    }

    public boolean isTrackingDisabled() {
        return prefs.getBoolean("TRACKING_DISABLED", false);
    }

    public void setUserStatus(Result.Status status) {
        // Stores the enum constant's name, so status must not be null.
        prefs.edit().putString("USER_STATUS", status.name()).apply();
    }

    public void saveAddressApiStatus(Result.Status status) {
        setAddressApiStatus(status);
    }

    // ---- address, store, cart and order ----

    public SavedAddress getSelectedAddress() {
        return getSavedAddress();
    }

    public void setSelectedAddress(SavedAddress savedAddress) {
        saveAddress(savedAddress);
    }

    public long getAddressId() {
        return prefs.getLong("ADDRESS_ID", 0L);
    }

    public int getStoreId() {
        return prefs.getInt("STORE_ID", 0);
    }

    public void saveDeepLinkDetails(String details) {
        saveAddressKey(details);
    }

    public void setExtraDetails(String details) {
        saveAddressKey(details);
    }

    public boolean isDineInActive() {
        return prefs.getBoolean("IS_DINE_IN_ACTIVE", false);
    }

    public int getDineInStatus() {
        return prefs.getInt("DINE_IN_STATUS", 0);
    }

    /**
     * Returns a Boolean object that is true when the key is unset.
     */
    public Boolean isLocationCheckEnabled() {
        return prefs.getBoolean("LOCATION_CHECK_ENABLED", true);
    }

    public boolean isProductPreparationSkipped() {
        return prefs.getBoolean("SKIP_PRODUCT_PREPARATION", false);
    }

    /**
     * LOCAL_CART_ID is a long kept separate from the string cart_id that saveUserInfo writes.
     */
    public long getCartId() {
        return prefs.getLong("LOCAL_CART_ID", 0L);
    }

    public void setCartId(long cartId) {
        prefs.edit().putLong("LOCAL_CART_ID", cartId).apply();
    }

    public void setCartUpdatedTime(long time) {
        // setCartUpdatedTime, setLastCartUpdate and setLastCartUpdateTime all write the same
        // cart_updated_at key.
        saveCartUpdatedAt(time);
    }

    /**
     * The update time of the menu the cart's lines were last written from.
     */
    public void saveCartTimestamp(long time) {
        // Uses a different key from cart_updated_at; neither key survives clearUnusedPreferences.
        prefs.edit().putLong("CART_MENU_UPDATED_AT", time).apply();
    }

    public void setLastCartUpdate(long time) {
        saveCartUpdatedAt(time);
    }

    public void setLastCartUpdateTime(long time) {
        saveCartUpdatedAt(time);
    }

    /**
     * getOrderItemCount and getTotalItemQuantity both return this same CART_QUANTITY value.
     */
    public int getCartQuantity() {
        return prefs.getInt("CART_QUANTITY", 0);
    }

    public int getOrderItemCount() {
        return getCartQuantity();
    }

    public int getTotalItemQuantity() {
        return getCartQuantity();
    }

    public String getCheckoutMode() {
        return prefs.getString("CHECKOUT_MODE", "");
    }

    public int getOrderSource() {
        return prefs.getInt("ORDER_SOURCE", 0);
    }

    public String getOrderNote() {
        return prefs.getString("ORDER_NOTE", "");
    }

    public String getOrderMessage() {
        return getOrderNote();
    }

    public int getSavedPaymentMethodId() {
        return prefs.getInt("PAYMENT_METHOD_ID", 0);
    }

    public int getStoredPaymentMethodId() {
        return getSavedPaymentMethodId();
    }

    public int getSelectedPaymentGroupId() {
        return prefs.getInt("PAYMENT_METHOD_GROUP_ID", 0);
    }

    public int getLightningPaymentMethodId() {
        return prefs.getInt("LIGHTNING_PAYMENT_METHOD_ID", 0);
    }

    /**
     * Returns the live store. Writes made through it bypass these helpers but still reach the
     * registered change listener.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }

    public String getCurrencyCode() {
        return getCurrency();
    }

    public String getExtraDetails() {
        return prefs.getString("DEEP_LINK_EXTRA_DETAILS", "");
    }

    public String getLangMenuId() {
        return getMenuCacheKey();
    }

    /**
     * The selected country's short name, the code a geocoded address names its country by.
     */
    public String getSelectedCountryCode() {
        return AppUtils3.findCountryByCode(getCountryTag()).getShortCountryName();
    }

    /**
     * Keeps the user of one country (the key) as JSON, beside the current user's details.
     */
    public void saveUserForKey(String key, UserModel userModel) {
        // Stored under "USER_" plus the key, for example USER_uae. Such keys are not on the
        // keep-list, so clearUnusedPreferences removes them.
        AppUtils.saveString(prefs, "USER_" + key, new Gson().toJson(userModel));
    }


    public enum ChangeInPreference {
        CHANGE_IN_PROFILE,
        CHANGE_IN_COUNTRY_DATA,
        SIDE_MENU_VERIFY_NUMBER;

        ChangeInPreference() {}
    }
}
