package app.core.common.shared.support.internal;

import android.util.Log;

import androidx.lifecycle.Observer;

/**
 * Logs each category list MenuRepository publishes while the app is in the foreground.
 */
public final class CategoryLogObserver implements Observer<Object> {

    @Override
    public final void onChanged(Object value) {
        Log.d("MenuRepository", "CategoryLogObserver: " + value);
    }
}
