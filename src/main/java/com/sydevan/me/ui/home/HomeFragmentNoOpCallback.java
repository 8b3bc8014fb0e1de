package com.sydevan.me.ui.home;

import com.sydevan.me.util.DialogUtils;

/**
 * A {@code HomeFragment} implementation of {@link DialogUtils.DialogCallback}
 * that does nothing on either action.
 */
public final class HomeFragmentNoOpCallback implements DialogUtils.DialogCallback {
    /**
     * Both actions do nothing, so the dialog's outcome has no effect on the fragment.
     */
    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
