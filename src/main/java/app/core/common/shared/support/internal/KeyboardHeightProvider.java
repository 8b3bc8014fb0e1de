package app.core.common.shared.support.internal;

import android.app.Activity;
import android.view.View;

/**
 * Tracks the soft keyboard height of an activity and reports changes to its range listener.
 */
public class KeyboardHeightProvider {
    public final Activity activity;
    public View rootView;
    public RangeListener rangeListener;
    public int keyboardHeight;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }
}
