package com.sydevan.me;

import android.app.Application;
import android.content.Context;

import java.io.IOException;

import androidx.room.Room;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.pelrolia.sdk.domain.LoyaltySdkManager;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;

/**
 * The application. Its context is handed out under every name the code reads it by
 * (context, appContext, b, getAppContext()), all set once in onCreate.
 */
public class App extends Application {
    public static final String DATABASE_NAME = "app_database";

    public static App instance;
    public static Context context;
    public static Context appContext;
    public static Context b;
    /**
     * The analytics sender, under the names the callers use.
     */
    public static AnalyticsTracker analytics;
    public static AnalyticsTracker eventTracker;
    public static AnalyticsTracker userPropertyTracker;
    public static AnalyticsTracker wormholeTracker;
    public static CleverTapAPI cleverTap;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appContext = context;
        b = context;

        // Firebase: the default app, and the app the checkout session reads its documents through,
        // under the name the checkout code asks for. The Firebase services here are stand-ins, so
        // the options only name a local project.
        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setApplicationId("1:0:android:0")
                .setApiKey("local")
                .setProjectId("local")
                .build();
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, firebaseOptions);
            FirebaseApp.initializeApp(this, firebaseOptions, "KFC-Firestore");
        }

        cleverTap = CleverTapAPI.getDefaultInstance(this);
        // The notification centre's messages, which the inbox and the home's bell read.
        cleverTap.initializeInbox();
        analytics = new AnalyticsTracker(this, cleverTap);
        eventTracker = analytics;
        userPropertyTracker = analytics;
        wormholeTracker = analytics;

        // The database, the API clients and the component that holds them, then the config, home
        // and menu bundled in the assets, so the first screens have data before any sync.
        DbHelper.instance = Room.databaseBuilder(this, DbHelper.class, DATABASE_NAME)
                .addMigrations(DbHelper.MIGRATION_615_811, DbHelper.MIGRATION_710_811)
                .build();
        PrefManager prefManager = PrefManager.getInstance();
        new AppComponent(prefManager, DbHelper.instance, new ApiServiceManager(prefManager));
        // The loyalty SDK, before any loyalty screen or call; its backend's base URL is a setting.
        LoyaltySdkManager.INSTANCE.init(this, prefManager.prefs.getString("loyalty_base_url", ApiServiceManager.DEFAULT_BASE_URL + "loyalty/"));
        // It gets the country as saveCountry hands it on, also the default one a user keeps without choosing.
        LoyaltySdkManager.INSTANCE.updateCountryName(PrefManager.getCountrySlug());
        try {
            DbHelper.preloadConfig(this);
            DbHelper.preloadHome();
            DbHelper.preloadMenu(this);
        } catch (IOException ignored) {
            // A bundled file that cannot be closed leaves only that language out.
        }
    }
}
