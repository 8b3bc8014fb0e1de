package app.core.common.shared.support.internal;

/**
 * Helpers of the app's bottom sheets.
 */
public final class BottomSheetUtils {

    /**
     * Told after a bottom sheet was closed from one of its buttons.
     */
    public interface DialogListener {
        void onDismiss();
    }
}
