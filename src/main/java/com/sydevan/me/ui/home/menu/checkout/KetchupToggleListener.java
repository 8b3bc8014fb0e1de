/*
 * Click handler for the ketchup checkbox. It reads the box state and reports it to analytics, then
 * hides or shows the ketchup row. It saves the choice to preferences, signals the cart to update
 * and redraws the checkbox.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.PrefsUtils;

public final class KetchupToggleListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public KetchupToggleListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final boolean isChecked = fragment.cbKetchup.isChecked();
        // The last argument false marks this as the ketchup option; the cutlery handler passes
        // true.
        AnalyticsTracker.trackCheckoutOption(isChecked, false, false);
        if (isChecked) {
            AppUtils3.hideLayout(fragment.rlKetchup);
        } else {
            AppUtils3.showLayout(fragment.rlKetchup);
        }
        fragment.rlKetchup.setSelected(isChecked);
        // The choice is stored under the fixed key CURRENT_COUNTRY_KETCHUP_ENABLE.
        PrefsUtils.putBoolean(PrefManager.getInstance().prefs, "CURRENT_COUNTRY_KETCHUP_ENABLE", isChecked);

        // postValue queues the update for the main thread.
        fragment.cartState.updateEvent.postValue(Boolean.TRUE);

        // False selects the plain checkbox style rather than the Go Green one.
        CheckOutFragment.setCheckBoxDrawable(false, fragment.cbKetchup, isChecked);
    }
}
