package com.sydevan.me.ui.home;

import com.sydevan.me.util.DialogUtils;

/**
 * A {@link DialogUtils.DialogCallback} for {@code HomeActivity} that calls
 * {@link HomeActivity#openOrderHistory()} on the negative action.
 */
public final class HomeActivityCallback implements DialogUtils.DialogCallback {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty: the positive action has no effect here, and only the negative action opens order
     * history.
     */
    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        activity.openOrderHistory();
    }
}
