/*
 * Handles incoming FCM data messages and token changes, and supplies static helpers that start
 * background clean-up of cached data. onMessageReceived copies the message data into a Bundle. If
 * the message carries a ClearInBackground JSON list, it either opens
 * SplashDataClearProgressActivity with that list while the app is in the foreground, or runs
 * MultiTask2 on a background thread. Otherwise it lets CleverTap decide whether to show a
 * notification. The clear* helpers wrap actions in RxJava Completables on the io scheduler, and
 * none waits for that work to finish. onNewToken splits the token into chunks for
 * AnalyticsTracker.
 */
package com.sydevan.me;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashDataClearProgressActivity;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.common.shared.support.internal.ActionDispatcher;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CompletionAction;
import app.core.common.shared.support.internal.ErrorConsumer;
import app.core.common.shared.support.internal.MenuCallbackDispatcher;
import app.core.common.shared.support.internal.MultiCallback;
import app.core.common.shared.support.internal.MultiTask2;
import app.core.common.shared.support.internal.MultiTypeCallback;
import app.core.common.shared.support.internal.SuccessConsumer;
import app.core.common.shared.support.internal.TaskDispatcher3;
import app.core.common.shared.support.internal.ThrowableConsumer;
import app.core.common.shared.support.internal.IgnoringErrorConsumer;

public class MyFcmMessageListenerService extends FirebaseMessagingService {
    public static final int defaultMode = 0;


    /**
     * Resets the coupon code and deal in PrefManager synchronously, then starts MultiCallback(2)
     * on io. In CallbackCompletableObserver the first argument receives an error and the second
     * runs on completion. Here that means SuccessConsumer(3) gets any failure and
     * MenuCallbackDispatcher(2) runs on success, both on the main thread.
     */
    public static void clearCart() {
        PrefManager.getInstance().saveCouponCode("");
        PrefManager.getInstance().saveDeal(null);
        new CompletableFromAction(new MultiCallback(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new SuccessConsumer(3), new MenuCallbackDispatcher(2)));

    }

    /**
     * Same pattern with no synchronous step: MultiCallback(0) runs on io, SuccessConsumer(1)
     * handles errors and MenuCallbackDispatcher(0) runs on completion.
     */
    public static void clearHomeData() {

        new CompletableFromAction(new MultiCallback(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new SuccessConsumer(1), new MenuCallbackDispatcher(0)));
    }

    /**
     * Runs ActionDispatcher(2) on io, with CompletionAction(3) as the error handler and
     * IgnoringErrorConsumer(2) as the completion action.
     */
    public static void clearFavourites() {
        new CompletableFromAction(new ActionDispatcher(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new CompletionAction(3), new IgnoringErrorConsumer(2)));
    }

    /**
     * Same chain as clearFavourites, with indices 0 for ActionDispatcher, 1 for CompletionAction
     * and 0 for IgnoringErrorConsumer.
     */
    public static void clearCustomizations() {
        new CompletableFromAction(new ActionDispatcher(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new CompletionAction(1), new IgnoringErrorConsumer(0)));
    }


    /**
     * Same chain again, with indices 1 for ActionDispatcher, 2 for CompletionAction and 1 for
     * IgnoringErrorConsumer.
     */
    public static void clearMenuData() {
        new CompletableFromAction(new ActionDispatcher(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new CompletionAction(2), new IgnoringErrorConsumer(1)));
    }

    /**
     * ErrorConsumer(3) is the work run on io. ThrowableConsumer(3) receives any error and
     * TaskDispatcher3(3) runs on completion, both on the main thread.
     */
    public static void clearImages() {
        new CompletableFromAction(new ErrorConsumer(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new ThrowableConsumer(3), new TaskDispatcher3(3)));
    }

    /**
     * The address API status is set to FAILURE synchronously, so it is visible before the
     * ErrorConsumer(1) work, which only starts on io afterwards.
     */
    public static void clearAddresses() {
        PrefManager.getInstance().saveAddressApiStatus(Result.Status.FAILURE);
        new CompletableFromAction(new ErrorConsumer(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new ThrowableConsumer(1), new TaskDispatcher3(1)));
    }

    /**
     * Starts four background chains in turn: ErrorConsumer(1) through clearAddresses, then
     * ErrorConsumer(0), ActionDispatcher(3) and ErrorConsumer(2). They may overlap on the io pool
     * and are not awaited, so clearSavedAddress at the end runs without waiting for them.
     */
    public static void clearPreferences() {
        PrefManager.getInstance().clearUnusedPreferences();
        clearAddresses();
        new CompletableFromAction(new ErrorConsumer(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new ThrowableConsumer(0), new TaskDispatcher3(0)));
        // This chain has no observeOn, so CompletionAction(4) or IgnoringErrorConsumer(3) runs on
        // the io thread rather than the main thread.
        new CompletableFromAction(new ActionDispatcher(3))
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackCompletableObserver(new CompletionAction(4), new IgnoringErrorConsumer(3)));
        PrefManager.getInstance().saveAddressApiStatus(Result.Status.FAILURE);
        new CompletableFromAction(new ErrorConsumer(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new ThrowableConsumer(2), new TaskDispatcher3(2)));
        PrefManager.getInstance().clearSavedAddress();
    }


    /**
     * Null messages and messages with no data are ignored. A message with a ClearInBackground key
     * is never passed to createNotification. Any exception from parsing or dispatch is caught and
     * logged under MYFCMLIST, so a bad push never escapes this method.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        try {
            if (message != null && !message.getData().isEmpty()) {
                // Every data value is copied as a String so the Bundle can go to CleverTap's
                // getNotificationInfo and createNotification.
                Bundle extras = new Bundle();
                Iterator iterator = message.getData().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    extras.putString((String) entry.getKey(), (String) entry.getValue());
                }
                NotificationInfo info = CleverTapAPI.getNotificationInfo(extras);

                if ((message.getData()).containsKey("ClearInBackground") || extras.containsKey("ClearInBackground")) {
                    ArrayList<String> list = null;
                    if (message.getData().containsKey("ClearInBackground")) {
                        // The value must be a JSON array of strings, for example ["a","b"].
                        // Malformed JSON throws and is caught by the outer catch. A JSON null
                        // gives a null list, which the size check skips.
                        list = new Gson().fromJson(message.getData().getOrDefault("ClearInBackground", null), new TypeToken<List<String>>() {
                        }.getType());
                    } else {
                        list = new Gson().fromJson(extras.getString("ClearInBackground"), new TypeToken<List<String>>() {
                        }.getType());
                    }
                    // An empty list does nothing: no activity is started, no background work is
                    // run and no notification is shown.
                    if (list != null && list.size() > 0) {
                        if (AppUtils3.isAppInForeground(App.context)) {
                            // NEW_TASK is needed to start an activity from a service context.
                            // CLEAR_TASK clears the app's existing task, so the clearing screen
                            // becomes its only activity.
                            Intent resultIntent = new Intent(this, SplashDataClearProgressActivity.class);
                            resultIntent.putStringArrayListExtra("PUSH_DATA", list);
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PendingIntent pendingIntent;
                            // From API 31 (VERSION_CODES.S) a PendingIntent must declare
                            // mutability, so FLAG_MUTABLE is used there together with
                            // UPDATE_CURRENT, which refreshes an existing PendingIntent's extras
                            // with the new list. Older releases use FLAG_ONE_SHOT. Request code 0
                            // means every push targets the same PendingIntent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            }
                            {
                                try {
                                    // If the PendingIntent has been cancelled, the push is dropped
                                    // silently and the list is not processed by any other path.
                                    pendingIntent.send();
                                } catch (PendingIntent.CanceledException e) {
                                }
                            }
                        } else {
                            // In the background the list is processed without any UI. MultiTask2
                            // receives this service and the list and runs on io.
                            // SuccessConsumer(0) handles errors, and MultiTypeCallback(result, 1)
                            // runs on completion, both on the main thread.
                            MutableLiveData result = new MutableLiveData<>();
                            new CompletableFromAction(new MultiTask2(0, this, list))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CallbackCompletableObserver(new SuccessConsumer(0), new MultiTypeCallback(result, 1)));
                            Log.d("PUSH_CHECK- - ", " " + (String) message.getData().getOrDefault("ClearInBackground", null));
                        }
                    }
                } else if (info.shouldRender) {
                    // Only messages that CleverTap marks as renderable produce a notification.
                    // Other pushes without the clear key are ignored.
                    CleverTapAPI.createNotification(this.getApplicationContext(), extras);
                }
            }
        } catch (Throwable t) {
            Log.d("MYFCMLIST", "Error parsing FCM message", t);
        }
    }

    /**
     * Sends the token to analytics as up to three Bundle entries. A 250-character token gives fcm1
     * as characters 0–99, fcm2 as 100–199 and fcm3 as 200–249. A 150-character token gives fcm1,
     * plus fcm2 as 100–149, and a 60-character token gives only fcm1. fcm3 takes everything after
     * 200 characters, however long. A null token throws at length().
     */
    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        int limit = 100;
        int len = token.length();
        Bundle bundle = new Bundle();
        // Split the token into chunks of at most 100 characters.
        if (len > 2 * limit) {
            bundle.putString("fcm3", token.substring(2 * limit, len));
        }
        if (len > limit) {
            // At exactly 200 characters, fcm2 covers 100–199 and fcm3 is not set, because the
            // earlier test needs len > 200.
            if (len >= 2 * limit) {
                bundle.putString("fcm2", token.substring(limit, 2 * limit));
            } else {
                bundle.putString("fcm2", token.substring(limit, len));
            }
        }
        if (len >= limit) {
            bundle.putString("fcm1", token.substring(0, limit));
        } else {
            bundle.putString("fcm1", token.substring(0, len));
        }
        AnalyticsTracker.track("fcmToken", "FCM", bundle);
    }

}
