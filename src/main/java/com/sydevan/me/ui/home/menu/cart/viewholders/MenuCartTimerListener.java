/*
 * Drives the countdown of a limited offer in the menu cart on each Chronometer tick. While time
 * remains, it hides the text row and shows the hours, minutes and seconds left. When the time runs
 * out, it stops the chronometer, shows the expiry text, tracks a cart item event, hides the timer
 * and tells the item listener the offer expired, in that order.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;

public final class MenuCartTimerListener implements Chronometer.OnChronometerTickListener {
    public final CommonMenuCartViewHolder holder;

    public MenuCartTimerListener(CommonMenuCartViewHolder commonMenuCartViewHolder) {
        this.holder = commonMenuCartViewHolder;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        CommonMenuCartViewHolder holder = this.holder;
        // Base minus now is the time left in milliseconds, so zero or below means the offer has
        // ended.
        long elapsedRealtime = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (elapsedRealtime <= 0) {
            holder.tvTimer.stop();
            // The country's expired-deal text replaces tvText2 only for products whose limited
            // offer value is 1; for other products tvText2 keeps its current text but is still
            // made visible below.
            if (holder.cart.getProductDbDto().getLimitedOffer() == 1) {
                PrefManager.getInstance();
                String ltoDealExpired = AppUtils3.findCountryByCode(PrefManager.getCountrySlug()).getLtoDealExpired();
                holder.tvText2.setText(ltoDealExpired);
            }
            holder.tvText2.setVisibility(View.VISIBLE);
            holder.llTvText.setVisibility(View.VISIBLE);
            holder.trackCartItemEvent();
            holder.flTimer.setVisibility(View.GONE);
            // The item listener is notified last, after the row's views have been switched to
            // their expired state.
            holder.itemListener.onLimitedOfferExpired();
        } else {
            holder.llTvText.setVisibility(View.GONE);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Hours leave out whole days, minutes whole hours and seconds whole minutes, so
            // 3,725,000 ms shows 1 hour, 2 minutes and 5 seconds.
            long hours = timeUnit.toHours(elapsedRealtime) - TimeUnit.DAYS.toHours(timeUnit.toDays(elapsedRealtime));
            long minutes = timeUnit.toMinutes(elapsedRealtime) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(elapsedRealtime));
            long seconds = timeUnit.toSeconds(elapsedRealtime) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(elapsedRealtime));
            TextView tvTimerText = holder.tvTimerText;
            AppStrings.Companion companion = AppStrings.Companion;
            final Object[] objArr = new Object[] {companion.getInstance(App.context).getString(R.string.ends_in), hours, companion.getInstance(App.context).getString(R.string.hour), minutes, companion.getInstance(App.context).getString(R.string.minute), seconds, companion.getInstance(App.context).getString(R.string.second)};
            tvTimerText.setText(String.format("%s %d%s %d%s %d%s", objArr));
        }
    }
}
