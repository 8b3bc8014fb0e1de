package app.core.common.shared.support.internal;

/**
 * The screen behind a request dialog: it shows the loader, the outcome and the errors the
 * dialog's request reports.
 */
public interface DialogView {
    void setLoading(boolean loading);

    void showProgress(boolean show);

    void showMessage(String message);

    void showErrorType(int errorType);

    void onRequestSuccess();

    void onActionSuccess();
}
