/*
 * Persists Cloud Bridge credentials, namely the dataset id, URL and access key, from a settings
 * map into the private preferences file "com.facebook.sdk.CloudBridgeSavedCredentials" under each
 * field's raw value as key. The values are then logged under the app-events logging behavior with
 * the access key masked. saveSettings is static and uses the Facebook SDK application context, so
 * the SDK must already hold that context when it is called.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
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
     * Each value is looked up in the map by the raw value of its SettingsAPIFields constant, and
     * that same raw value is reused as the preference key when writing.
     */
    public static void saveSettings(HashMap map) {
        // A null preferences object skips saving.
        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SettingsAPIFields datasetIdField = SettingsAPIFields.DATASETID;
            Object datasetId = map.get(datasetIdField.getRawValue());
            SettingsAPIFields urlField = SettingsAPIFields.URL;
            Object url = map.get(urlField.getRawValue());
            SettingsAPIFields accessKeyField = SettingsAPIFields.ACCESSKEY;
            Object accessKey = map.get(accessKeyField.getRawValue());
            // All three values must be present; if any is missing, nothing is written and the
            // previously saved values stay as they were.
            if (datasetId != null && url != null && accessKey != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Values are stored through toString, so non-string map entries are saved in their
                // string form.
                edit.putString(datasetIdField.getRawValue(), datasetId.toString());
                edit.putString(urlField.getRawValue(), url.toString());
                edit.putString(accessKeyField.getRawValue(), accessKey.toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so no write result comes back here.
                edit.apply();
                Logger.Companion companion = Logger.Companion;
                LoggingBehavior loggingBehavior = LoggingBehavior.APP_EVENTS;
                // Only the dataset id and URL are logged as they are; the access key argument is
                // replaced by a fixed mask.
                companion.log(loggingBehavior, TAG.toString(), " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, url, "***");
            }
        }
    }
}
