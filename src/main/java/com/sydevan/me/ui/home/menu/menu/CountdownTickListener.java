/*
 * Runs the countdown for one limited-offer menu row. On each chronometer tick it treats the
 * chronometer base as the offer's end time on the elapsed-realtime clock. While time remains, it
 * hides the row's not-available overlay and writes the hours, minutes and seconds left into the
 * holder's timer text. Once time is up, it stops the holder's timer and shows the overlay. For
 * products flagged as limited offers it also logs an analytics event built from the row's cart
 * entries.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.kfc.me.R;

import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.DateUtils2;

public final class CountdownTickListener implements Chronometer.OnChronometerTickListener {

    public final MenuViewHolder viewHolder;
    public final ProductDbDto productDbDto;
    public final ProductUiDto productUiDto;

    public CountdownTickListener(MenuViewHolder viewHolder, ProductDbDto productDbDto, ProductUiDto productUiDto) {
        this.viewHolder = viewHolder;
        this.productDbDto = productDbDto;
        this.productUiDto = productUiDto;
    }

    @Override
    public void onChronometerTick(final Chronometer chronometer) {
        // The result is milliseconds left before the base instant. It is zero or negative once the
        // offer's end has passed.
        long remaining = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (remaining <= 0L) {
            // offer expired
            viewHolder.tvTimer.stop();
            viewHolder.offerNotAvailable.setVisibility(View.VISIBLE);
            // Any exception while reading the cart data or logging the event is swallowed. The
            // overlay shown above stays visible either way.
            try {
                if (productDbDto.getLimitedOffer() == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("ID:");
                    builder.append(productDbDto.getId());
                    builder.append(", ");
                    if (productUiDto.getCarts() != null && productUiDto.getCarts().size() > 0) {
                        double quantity = 0.0;
                        double price = 0.0;
                        // Each cart entry adds one unit price to the price total: its selling
                        // price when positive, else its final price. Each entry also adds its
                        // quantity to the quantity total. For example, entries with prices 5 and 3
                        // and quantities 1 and 2 give price 8 and quantity 3, so the event reads
                        // "Qty:3.0, Price:24.0".
                        for (int i = 0; i < productUiDto.getCarts().size(); i++) {
                            Cart cart = (Cart) productUiDto.getCarts().get(i);
                            price = price + (cart.getProductDbDto().getSellingPrice() > 0.0
                                    ? cart.getProductDbDto().getSellingPrice()
                                    : cart.getProductDbDto().getFinalPrice());
                            quantity += (double) cart.getQuantity();
                        }
                        builder.append("Qty:");
                        builder.append(quantity);
                        builder.append(", ");
                        builder.append("Price:");
                        builder.append(price * quantity);
                    } else {
                        // With no cart entries the event reports a quantity of 0 and the product's
                        // own final price.
                        builder.append("Qty:");
                        builder.append(0);
                        builder.append(", ");
                        builder.append("Price:");
                        builder.append(productDbDto.getFinalPrice());
                    }
                    AnalyticsTracker.logEvent("MenuScreen", builder.toString(), DateUtils2.getCurrentDateTime());
                }
            } catch (Exception e) {
            }
        } else {
            viewHolder.offerNotAvailable.setVisibility(View.GONE);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Each unit subtracts the whole larger units already counted, so days are dropped and
            // hours stay within 0–23. For example, 90061000 ms gives toHours 25 minus 24, so hours
            // 1, then minutes 1 and seconds 1.
            long hours = unit.toHours(remaining) - TimeUnit.DAYS.toHours(unit.toDays(remaining));
            long minutes = unit.toMinutes(remaining) - TimeUnit.HOURS.toMinutes(unit.toHours(remaining));
            long seconds = unit.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(remaining));
            TextView tvTimerText = viewHolder.tvTimerText;
            AppStrings.Companion strings = AppStrings.Companion;
            // The format yields the "ends in" label followed by each number and its unit label,
            // separated by spaces.
            tvTimerText.setText(String.format("%s %d%s %d%s %d%s",
                    strings.getInstance(App.instance).getString(R.string.ends_in),
                    hours,
                    strings.getInstance(App.instance).getString(R.string.hour),
                    minutes,
                    strings.getInstance(App.instance).getString(R.string.minute),
                    seconds,
                    strings.getInstance(App.instance).getString(R.string.second)));
        }
    }
}
