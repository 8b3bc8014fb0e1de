package com.sydevan.me.ui.home;

import com.sydevan.me.util.DialogUtils;

/** Dialog callback that forwards both buttons to the fragment's home listener. */
public final class HomeDialogListener implements DialogUtils.DialogCallback {

    public final HomeFragment fragment;

    public HomeDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        // homeListener must be non-null whenever a dialog button is pressed.
        fragment.homeListener.onDialogConfirmed();
    }

    @Override
    public final void onNegative() {
        fragment.homeListener.onDialogDismissed();
    }
}
