package com.sydevan.me;

import android.app.Application;
import android.content.Context;

/**
 * The application. Its context is handed out under every name the code reads it by
 * (context, appContext, b, getAppContext()), all set once in onCreate.
 */
public class App extends Application {
    public static App instance;
    public static Context context;
    public static Context appContext;
    public static Context b;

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
    }
}
