package com.sydevan.me.shared;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.entity.HomeWidgets;

/**
 * Home widgets are the same item when their ids match, and unchanged when they are equal and
 * hold the same loyalty sign-in (which equals leaves out, and the rewards card shows).
 */
public final class HomeWidgetsDiffCallback extends DiffUtil.ItemCallback<HomeWidgets> {
    @Override
    public boolean areItemsTheSame(HomeWidgets oldItem, HomeWidgets newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(HomeWidgets oldItem, HomeWidgets newItem) {
        return oldItem.equals(newItem) && java.util.Objects.equals(oldItem.getAuthResponseModel(), newItem.getAuthResponseModel());
    }
}
