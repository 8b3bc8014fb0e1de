package app.core.common.shared.support.internal;

import android.widget.EditText;

public final class InputUtils {
    private InputUtils() {
    }

    /**
     * The field takes no focus from a touch, so the first tap reaches its click listener (which
     * offers the phone number hint) rather than the keyboard.
     */
    public static void configureInput(EditText editText) {
        editText.setFocusableInTouchMode(false);
    }
}
