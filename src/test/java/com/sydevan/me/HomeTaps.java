package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.Onboarding;

import org.robolectric.RuntimeEnvironment;


/**
 * The home area's steps: a signed-in user's home screen reached from the launcher, drop-down picks.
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
        Screens.settle();
        repository.applyConfigSettings();
        return launch();
    }

    /** The launcher's activity, and the screen it starts. */
    public static HomeActivity launch() throws Exception {
        HomeActivity home = Onboarding.next(Onboarding.launcher(), HomeActivity.class);
        Screens.settle();
        return home;
    }

    /** Types into the field and taps the drop-down row whose text starts with the label. */
    public static void pick(AutoCompleteTextView field, String typed, String label) throws InterruptedException {
        field.requestFocus();
        field.setText(typed);
        Screens.settle();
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
        Screens.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(row);
        Screens.settle();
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
}
