package com.pelrolia.sdk.presentation.common.callback;

/**
 * Told which of the two buttons of a loyalty pop-up was tapped; most pop-ups act on the positive
 * one only.
 */
public interface LoyaltyCommonListener {
    void positiveAction();

    default void negativeAction() {
    }
}
