package com.sydevan.me.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Observes the loyalty add-number result. kind picks the target: 3 is the home screen, which
 * reloads its loyalty data once the number is added.
 */
public final class AddNumberObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public AddNumberObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 3) {
            HomeFragment fragment = (HomeFragment) target;
            // A null model means the request failed; the failure is reported by its own feed.
            if (value != null && fragment.getView() != null) {
                fragment.loadLoyaltyData(0, false);
            }
        }
    }
}
