/*
 * Click handler for the cutlery checkbox. It reads the box state and reports it to analytics, then
 * hides or shows the cutlery row. It saves the choice to preferences, signals the cart to update
 * and redraws the checkbox.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.PrefsUtils;

public final class CutleryToggleListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public CutleryToggleListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final boolean isChecked = fragment.cbCutlery.isChecked();
        AnalyticsTracker.trackCheckoutOption(isChecked, false, true);
        if (isChecked) {
            AppUtils3.hideLayout(fragment.rlCutlery);
        } else {
            AppUtils3.showLayout(fragment.rlCutlery);
        }

        fragment.rlCutlery.setSelected(isChecked);
        // The choice is stored under the fixed key CURRENT_COUNTRY_CUTLERY_ENABLE; the ketchup
        // handler uses its own key the same way.
        PrefsUtils.putBoolean(PrefManager.getInstance().prefs, "CURRENT_COUNTRY_CUTLERY_ENABLE", isChecked);

        // postValue queues the value for the main thread rather than setting it at once.
        fragment.cartState.updateEvent.postValue(Boolean.TRUE);

        // False selects the plain checkbox style; the Go Green boxes pass true.
        CheckOutFragment.setCheckBoxDrawable(false, fragment.cbCutlery, isChecked);
    }
}
