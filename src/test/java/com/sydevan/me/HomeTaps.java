package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The home area's tap steps: a signed-in user's home screen reached from the launcher, taps on
 * views and list rows, drop-down picks, and screenshots as StartApp takes them.
 */
public final class HomeTaps {

    private HomeTaps() {
    }

    /**
     * The user of the number, signed in by the server in the default country, opens the app from
     * the launcher; as signing in does, the config's country settings are kept.
     */
    public static HomeActivity launchSignedIn(String number) throws Exception {
        PrefManager.getInstance().saveAccessToken(Screens.signIn(number));
        HomeWidgetsPresenter repository = new HomeWidgetsPresenter(AppComponent.getInstance());
        repository.syncConfig();
        repository.fetchProfile();
        settle();
        repository.applyConfigSettings();
        return launch();
    }

    /** The launcher's activity, and the screen it starts. */
    public static HomeActivity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        settle();
        return home;
    }

    /** Runs the main looper for about 3 s of its clock, so posted work and animations finish. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static void tap(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** Taps the first shown text view under the root whose text is the text. */
    public static void tapText(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' on screen");
        }
        tap(view);
    }

    public static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the field and taps the drop-down row whose text starts with the label. */
    public static void pick(AutoCompleteTextView field, String typed, String label) throws InterruptedException {
        field.requestFocus();
        field.setText(typed);
        settle();
        ListAdapter adapter = field.getAdapter();
        int row = -1;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (label(adapter.getItem(i)).startsWith(label)) {
                row = i;
            }
        }
        if (row < 0) {
            throw new AssertionError("no '" + label + "' in the drop-down of " + field.getText());
        }
        // a tap on the field opens its drop-down
        field.showDropDown();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(row);
        settle();
    }

    /** The server's answer to a GET in the user's session. */
    public static String get(String path) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(TestApp.server.baseUrl() + path)
                .header("accessToken", PrefManager.getInstance().getAccessToken()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    static String label(Object item) {
        if (item instanceof com.sydevan.me.data.model.Store) {
            return ((com.sydevan.me.data.model.Store) item).getLocalizedName();
        }
        if (item instanceof com.sydevan.me.data.model.PickupLocation) {
            return ((com.sydevan.me.data.model.PickupLocation) item).getLocalizedName();
        }
        return String.valueOf(item);
    }

    /** The screen as a 1080x1920 picture in target/screens. */
    public static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    public static void shot(View root, String name) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
