/*
 * Shows or hides a home-list row depending on whether its widget has data. The binding is only
 * stored for callers that read or replace it, since bind changes nothing but the root view's
 * visibility.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders;

import android.view.View;

import com.pelrolia.sdk.databinding.LoyaltyEmptyBinding;
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyEmptyViewHolder extends LoyaltyHomeViewHolder {
    private LoyaltyEmptyBinding mBinding;

    public LoyaltyEmptyViewHolder(LoyaltyEmptyBinding binding) {
        // A null binding passes a null root to the parent constructors, which reject it, so a
        // binding is in practice required.
        super(binding == null ? null : binding.getRoot());
        this.mBinding = binding;
    }

    public final void bind(LoyaltyHomeWidget data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data.getWidgetData() != null) {
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            this.itemView.setVisibility(View.GONE);
        }
    }

    public final LoyaltyEmptyBinding getMBinding() {
        return this.mBinding;
    }

    public final void setMBinding(LoyaltyEmptyBinding loyaltyEmptyBinding) {
        this.mBinding = loyaltyEmptyBinding;
    }
}
