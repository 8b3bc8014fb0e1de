package app.core.common.shared.support.internal;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog that runs one request and reports its loading state and failures to callback.
 */
public final class ErrorHandlingDialog extends DialogFragment {
    public DialogCallback callback;
}
