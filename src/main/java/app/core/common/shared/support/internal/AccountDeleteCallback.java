package app.core.common.shared.support.internal;

/**
 * Told about the loader and the end of an account deletion.
 */
public interface AccountDeleteCallback {
    void showLoader(boolean show);

    void onAccountDeleted();
}
