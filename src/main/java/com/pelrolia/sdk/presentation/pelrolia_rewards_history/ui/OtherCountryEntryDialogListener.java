package com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui;

import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;

/**
 * Listener of the dialog popUpWindowItemClicked shows for an entry of another country; the
 * dialog only informs, so no button does more than close it.
 */
public final class OtherCountryEntryDialogListener implements loyaltyFailureDialogListener {

    @Override
    public void positiveButtonClicked() {
    }

    @Override
    public void crossButtonClicked() {
    }

    @Override
    public void termsConditionClicked() {
    }
}
