package com.sydevan.me.util;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.adapter.TimeSlotAdapter;

/**
 * Holds the text view used by the time-slot callback.
 */
public final class TimeSlotViewHolder implements TimeSlotAdapter.SlotCallback {

    public final AppCompatTextView view;

    public TimeSlotViewHolder(AppCompatTextView view) {
        this.view = view;
    }
}
