package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    public static HomeActivity signedInHome() throws InterruptedException {
        PrefManager.getInstance().saveAccessToken("token-of-a-signed-in-user");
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
