/*
 * Runs a delayed step for a HomeFragment; only kind 4 does anything, pulsing the notification view
 * up to 1.1 scale over 200 ms, then back to 1 over another 200 ms.
 */
package com.sydevan.me.ui.home;

import android.view.View;

/**
 * Delayed step of the home screen. kind 4 gives the notification entry a short pulse.
 */
public final class HomeRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int kind;

    public HomeRunnable(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The view check skips the pulse once the fragment's view is gone, and a hidden or gone
        // entry is left unscaled.
        if (kind == 4 && fragment.getView() != null) {
            View view = fragment.clHomeNoti;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200L)
                        .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(200L));
            }
        }
    }
}
