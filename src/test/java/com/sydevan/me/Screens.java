package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;

import org.robolectric.Robolectric;

/**
 * What the screen tests share: the home screen of a signed-in user, and waiting for the backend's
 * answers to reach the main thread.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * A signed-in user also holds the config that signing in fetched (the storage addresses among
     * it).
     */
    public static HomeActivity signedInHome() throws InterruptedException {
        PrefManager.getInstance().saveAccessToken("token-of-a-signed-in-user");
        new HomeWidgetsPresenter(AppComponent.getInstance()).syncConfig();
        settle();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return activity;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
