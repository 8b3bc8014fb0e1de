/*
 * Counts down a slide of the home image slider on each chronometer tick. While time remains, it
 * writes the hours, minutes and seconds left into the holder's timer text. Once time has run out,
 * it stops the holder's timer and submits a copy of the adapter's current list without this slide.
 */
package com.sydevan.me.ui.adapter;

import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.AppStrings;

public final class TimerTickListener implements Chronometer.OnChronometerTickListener {
    public final HomeImageSliderAdapter adapter;
    public final HomeImageSliderAdapter.SliderViewHolder viewHolder;
    public final int position;

    public TimerTickListener(HomeImageSliderAdapter adapter, HomeImageSliderAdapter.SliderViewHolder sliderViewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = sliderViewHolder;
        this.position = position;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // The assignment compiles only because HomeImageSliderAdapter is a ListAdapter, which
        // supplies getCurrentList and submitList.
        ListAdapter listAdapter = adapter;
        HomeImageSliderAdapter.SliderViewHolder viewHolder = this.viewHolder;
        // The position is read from the holder on every tick rather than fixed at construction.
        int position = viewHolder.getAdapterPosition();

        // Time left until the chronometer base; the slide is removed once it runs out.
        long elapsedTime = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (elapsedTime <= 0) {
            // The timer is stopped before removal so no further ticks try to remove the slide
            // again.
            viewHolder.tvTimer.stop();
            // A new list is built because ListAdapter ignores a resubmitted instance. position is
            // the holder's current adapter position, so it follows earlier removals.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ArrayList list = new ArrayList(listAdapter.getCurrentList());
            list.remove(position);
            listAdapter.submitList(list);
            return;
        }
        // Each unit is what remains after the larger unit. For 3,723,000 ms: hours 1 - 0 = 1,
        // minutes 62 - 60 = 2, seconds 3723 - 3720 = 3.
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedTime) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(elapsedTime));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedTime));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedTime));
        TextView textView = viewHolder.tvTimerText;
        Locale locale = Locale.ENGLISH;
        Object[] objArr = new Object[7];
        AppStrings.StringResolver stringResolver = AppStrings.resolver;
        objArr[0] = stringResolver.getInstance(App.context).getString(R.string.ends_in);
        objArr[1] = Long.valueOf(hours);
        objArr[2] = stringResolver.getInstance(App.context).getString(R.string.hour);
        objArr[3] = Long.valueOf(minutes);
        objArr[4] = stringResolver.getInstance(App.context).getString(R.string.minute);
        objArr[5] = Long.valueOf(seconds);
        objArr[6] = stringResolver.getInstance(App.context).getString(R.string.second);
        // The seven arguments alternate as label, then number and unit three times. Locale.ENGLISH
        // fixes how the numbers are formatted whatever the device locale.
        textView.setText(String.format(locale, "%s %d%s %d%s %d%s", objArr));
    }
}
