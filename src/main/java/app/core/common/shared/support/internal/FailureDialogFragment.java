package app.core.common.shared.support.internal;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog that runs one request and reports its loading state and outcome to dialogView.
 */
public final class FailureDialogFragment extends DialogFragment {
    public static final int DEFAULT_STATE = 0;

    public DialogView dialogView;
}
