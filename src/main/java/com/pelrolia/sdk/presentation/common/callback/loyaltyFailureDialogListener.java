package com.pelrolia.sdk.presentation.common.callback;

/**
 * Told which part of a loyalty failure dialog was tapped.
 */
public interface loyaltyFailureDialogListener {
    void positiveButtonClicked();

    void crossButtonClicked();

    void termsConditionClicked();
}
