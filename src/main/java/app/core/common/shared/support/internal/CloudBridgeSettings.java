package app.core.common.shared.support.internal;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.cloudbridge.SettingsAPIFields;
import com.facebook.internal.Logger;

import java.util.HashMap;

public final class CloudBridgeSettings {

    public static boolean initialized;

    public static final CloudBridgeSettings INSTANCE = new CloudBridgeSettings();

    public static final String TAG = CloudBridgeSettings.class.getCanonicalName();

    /**
     * Writes the dataset id, URL and access key only when all three are present. A map missing any
     * of them writes nothing.
     */
    public static void saveSettings(HashMap map) {
        // Mode 0 is private to the app. A null preferences object skips saving.
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences != null) {
            SettingsAPIFields settingsAPIFields = SettingsAPIFields.DATASETID;
            Object obj = map.get(settingsAPIFields.getRawValue());
            SettingsAPIFields settingsAPIFields2 = SettingsAPIFields.URL;
            Object obj2 = map.get(settingsAPIFields2.getRawValue());
            SettingsAPIFields settingsAPIFields3 = SettingsAPIFields.ACCESSKEY;
            Object obj3 = map.get(settingsAPIFields3.getRawValue());
            if (obj != null && obj2 != null && obj3 != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(settingsAPIFields.getRawValue(), obj.toString());
                edit.putString(settingsAPIFields2.getRawValue(), obj2.toString());
                edit.putString(settingsAPIFields3.getRawValue(), obj3.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so it does not block the caller.
                edit.apply();
                Logger.Companion companion = Logger.Companion;
                LoggingBehavior loggingBehavior = LoggingBehavior.APP_EVENTS;
                // The access key is logged only as a mask, while the dataset id and URL are logged
                // as they are.
                companion.log(loggingBehavior, TAG.toString(), " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", obj, obj2, "***");
            }
        }
    }
}
