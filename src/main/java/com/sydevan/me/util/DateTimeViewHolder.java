/*
 * Holds the date map, the date list, the day and time views, the time-slot adapter and its
 * recycler view for the advance-order date picker, as the date-slot callback.
 */
package com.sydevan.me.util;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.adapter.AdvanceOrderDateTimeAdapter;
import com.sydevan.me.ui.adapter.TimeSlotAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DateTimeViewHolder implements AdvanceOrderDateTimeAdapter.DateSlotCallback {

    /**
     * Raw map and list; their key and element types are not fixed by this class.
     */
    public final HashMap dateMap;
    public final List dateList;
    public final AppCompatTextView dayView;
    /**
     * Kept with the day view so that choosing a date can update both labels.
     */
    public final AppCompatTextView timeView;
    /**
     * The adapter and the RecyclerView below are stored together so that the time slots can be
     * changed for the chosen date.
     */
    public final TimeSlotAdapter timeAdapter;
    public final RecyclerView timeRecyclerView;

    public DateTimeViewHolder(HashMap dateMap, ArrayList dateList, AppCompatTextView dayView,
                              AppCompatTextView timeView, TimeSlotAdapter timeAdapter,
                              RecyclerView recyclerView) {
        this.dateMap = dateMap;
        this.dateList = dateList;
        this.dayView = dayView;
        this.timeView = timeView;
        this.timeAdapter = timeAdapter;
        timeRecyclerView = recyclerView;
    }
}
