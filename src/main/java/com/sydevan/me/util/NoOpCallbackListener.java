package com.sydevan.me.util;

/**
 * A dialog callback that ignores both positive and negative answers.
 */
public final class NoOpCallbackListener implements DialogUtils.DialogCallback {
    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
