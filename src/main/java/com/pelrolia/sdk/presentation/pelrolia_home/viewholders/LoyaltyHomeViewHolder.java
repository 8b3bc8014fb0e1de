package com.pelrolia.sdk.presentation.pelrolia_home.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.internal.Preconditions2;

/**
 * Base holder for loyalty home rows. It requires a non-null item view.
 */
public class LoyaltyHomeViewHolder extends RecyclerView.ViewHolder {
    public LoyaltyHomeViewHolder(View view) {
        super(view);
        // This check runs after super, because the super call must come first.
        Preconditions2.checkNotNull(view);
    }

}
