/*
 * Passes a click on the redeem text to the adapter's loyalty-widget handler through the stored
 * callback.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import com.sydevan.me.ui.home.HomeWidgetsAdapter;

public final class RedeemClickListener implements View.OnClickListener {

    public final PelroliaHomeViewHolder.ActionCallback callback;

    public RedeemClickListener(PelroliaHomeViewHolder.ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Needs the callback to be a HomeWidgetsAdapter; any other type makes this cast throw on
     * click.
     */
    @Override
    public final void onClick(View it) {
        ((HomeWidgetsAdapter) callback).onLoyaltyWidgetClicked();
    }
}
