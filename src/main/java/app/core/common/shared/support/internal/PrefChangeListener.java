/*
 * Listens for shared preference changes and only checks the changed key, throwing
 * NullPointerException when it is null.
 */
package app.core.common.shared.support.internal;

import android.content.SharedPreferences;

import java.util.Objects;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String str) {
        Objects.requireNonNull(str);
    }
}
