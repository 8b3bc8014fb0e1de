package com.sydevan.me.shared;

import android.view.View;

import app.core.common.shared.support.internal.HomeWidgetViewHolder;

/**
 * Row of a home widget type this version does not show.
 */
public final class BlankViewHolder extends HomeWidgetViewHolder {
    public BlankViewHolder(View view) {
        super(view);
    }
}
