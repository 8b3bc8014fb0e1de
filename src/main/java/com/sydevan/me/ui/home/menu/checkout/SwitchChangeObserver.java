package com.sydevan.me.ui.home.menu.checkout;

import android.widget.CompoundButton;

/**
 * The lightning pay switch of the selected saved card: its new state is kept per card token and
 * sent to the server.
 */
public final class SwitchChangeObserver implements CompoundButton.OnCheckedChangeListener {
    public final CheckOutFragment fragment;

    public SwitchChangeObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (fragment.selectedCard == null) {
            return;
        }
        String token = fragment.selectedCard.getToken();
        fragment.cardIndexMap.put(token, isChecked ? 1 : 0);
        // Recorded so a retry from the snackbar sends the update again.
        fragment.lastRequestType = 8;
        fragment.showProgress();
        fragment.checkOutViewModel.updateCard(isChecked ? 1 : 0, token);
    }
}
