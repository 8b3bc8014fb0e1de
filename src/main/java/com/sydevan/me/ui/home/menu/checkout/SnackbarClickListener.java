package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

/**
 * The buttons of the checkout snackbar, picked by kind: 0 cancel only dismisses it, 3 retry runs
 * the last request again.
 */
public final class SnackbarClickListener implements View.OnClickListener {
    public final CheckOutFragment fragment;
    public final int kind;

    public SnackbarClickListener(CheckOutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                CheckOutFragment.retryLastRequest(fragment);
                return;
            default:
                if (fragment.snackbar != null) {
                    fragment.snackbar.dismiss();
                }
                return;
        }
    }
}
