package app.core.common.shared.support.internal;

import android.util.Log;

import androidx.lifecycle.Observer;

/**
 * Logs each value MenuRepository publishes while the app is in the foreground.
 */
public final class ConfigLogObserver implements Observer<Object> {
    public final int kind;

    public ConfigLogObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Log.d("MenuRepository", "ConfigLogObserver: " + value);
    }
}
