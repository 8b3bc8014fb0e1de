package com.sydevan.me.common;

/**
 * Implemented by the onboarding activity.
 */
public interface OnBoardingCallbacks {
    void onFlagChanged(boolean isLoading);
}
