package app.core.common.shared.support.internal;

/**
 * The screen behind an error-handling dialog.
 */
public interface DialogCallback {
    void showProgress(boolean show);

    void showMessage(String message);

    void handleAction(int action);
}
