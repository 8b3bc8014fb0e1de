package com.torlevex.countrymanager.manager;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlevex.countrymanager.model.ProfileData;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton manager for SharedPreferences that can be initialized with a SharedPreferences instance
 */
public final class CountryPrefManager {

    public static CountryPrefManager instance;

    public SharedPreferences preferences;

    public static final InstanceHolder Companion = new InstanceHolder();

    /**
     * getInstance creates the instance on its first call and returns that same object afterwards.
     */
    public static final class InstanceHolder {
        public static CountryPrefManager getInstance() {
            if (instance == null) {
                instance = new CountryPrefManager();
            }
            return instance;
        }
    }

    /**
     * Initializes the preference manager with a SharedPreferences instance
     *
     * @param sharedPreferences The SharedPreferences instance to use
     */
    public void initialize(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        // Only the first preferences object is kept; later calls leave it unchanged.
        if (preferences == null) {
            preferences = sharedPreferences;
        }
    }

    /**
     * Saves a string value to SharedPreferences
     *
     * @param key   The key for the preference
     * @param value The string value to save
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor;
        // Before initialize, this returns without saving anything.
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null || (editor = sharedPreferences.edit()) == null) {
            return;
        }
        SharedPreferences.Editor res = editor.putString(key, value);
        if (res != null) {
            // apply queues the write and returns without waiting for it to reach disk.
            res.apply();
        }
    }

    public String getCountry() {
        SharedPreferences sharedPreferences = preferences;
        // Returns null before initialize, and "" when no country has been saved.
        return sharedPreferences != null ? sharedPreferences.getString("country", "") : null;

    }

    public List<ProfileData> getMultiProfileData(){
        String str = null;
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            str = sharedPreferences.getString("MULTI_PROFILE_DATA", "");
        }
        // The anonymous TypeToken subclass keeps the generic list type that Gson needs at runtime.
        Type type = new TypeToken<List<? extends ProfileData>>() {
        }.getType();
        // Gson returns null for both a null and an empty string, so this is null before initialize
        // or when nothing is stored.
        return new Gson().fromJson(str, type);
    }

    // Names some callers use for the members above.
    public void setPreferences(SharedPreferences sharedPreferences) {
        initialize(sharedPreferences);
    }

    public void putString(String key, String value) {
        saveString(key, value);
    }

    public String getSelectedCountry() {
        return getCountry();
    }

    public String getSelectedCountryCode() {
        return getCountry();
    }
}
