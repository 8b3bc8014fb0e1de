/*
 * Counts down a limited-time item in the edit-cart list and is called by the Chronometer on each
 * tick. When the remaining time reaches zero, it stops the chronometer, has the holder show the
 * product's expiry state and hides the timer. Until then, it hides the text row and writes the
 * remaining hours, minutes and seconds into the timer text.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.kfc.me.R;

import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.AppStrings;

public final class EditCartTimerListener implements Chronometer.OnChronometerTickListener {
    public final CommonEditCartViewHolder holder;
    public final ProductDbDto product;

    public EditCartTimerListener(CommonEditCartViewHolder commonEditCartViewHolder, ProductDbDto productDbDto) {
        this.holder = commonEditCartViewHolder;
        this.product = productDbDto;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        CommonEditCartViewHolder holder = this.holder;
        // The chronometer's base is the end time on the elapsedRealtime clock, so this value is
        // the milliseconds left, not the time elapsed; it is zero or negative once the end has
        // passed.
        long elapsedRealtime = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (elapsedRealtime <= 0) {
            holder.tvTimer.stop();
            holder.showLtoExpiry(this.product);
            holder.flTimer.setVisibility(View.GONE);
        } else {
            holder.llTvText.setVisibility(View.GONE);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Each unit subtracts the next larger whole unit, so days are dropped: 90,061,000 ms
            // gives 25 - 24 = 1 hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1 second.
            long hours = timeUnit.toHours(elapsedRealtime) - TimeUnit.DAYS.toHours(timeUnit.toDays(elapsedRealtime));
            long minutes = timeUnit.toMinutes(elapsedRealtime) - TimeUnit.HOURS.toMinutes(timeUnit.toHours(elapsedRealtime));
            long seconds = timeUnit.toSeconds(elapsedRealtime) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(elapsedRealtime));
            TextView tvTimerText = holder.tvTimerText;
            AppStrings.Companion companion = AppStrings.Companion;
            final Object[] objArr = new Object[] {companion.getInstance(App.context).getString(R.string.ends_in), hours, companion.getInstance(App.context).getString(R.string.hour), minutes, companion.getInstance(App.context).getString(R.string.minute), seconds, companion.getInstance(App.context).getString(R.string.second)};
            // Each number is joined directly to its unit string, with the ends-in text first and
            // spaces between the parts.
            tvTimerText.setText(String.format("%s %d%s %d%s %d%s", objArr));
        }
    }
}
