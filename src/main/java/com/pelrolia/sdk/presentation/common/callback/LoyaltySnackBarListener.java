package com.pelrolia.sdk.presentation.common.callback;

/**
 * Told when the action of the loyalty snack bar is tapped.
 */
public interface LoyaltySnackBarListener {
    void snackBarCtaClicked();
}
