/*
 * Reacts to IME actions on the profile email field; only the done action hides the keyboard,
 * through the fragment.
 */
package app.core.common.shared.support.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

/**
 * The done action of the profile email field closes the keyboard.
 */
public final class EmailActionListener implements TextView.OnEditorActionListener {
    public final CreateProfileFragment fragment;

    public EmailActionListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideSoftKeyboard();
        }
        // Returning false leaves the action unconsumed, so the TextView still runs its own
        // handling of the action code.
        return false;
    }
}
