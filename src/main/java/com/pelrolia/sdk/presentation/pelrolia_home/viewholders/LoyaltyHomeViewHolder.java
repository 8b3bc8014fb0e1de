/*
 * Common base for the loyalty home row holders; it demands a non-null item view and adds no other
 * behaviour.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class LoyaltyHomeViewHolder extends RecyclerView.ViewHolder {
    public LoyaltyHomeViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNull(view);
    }

}
