/*
 * Callback for the checkout review dialog. Both buttons clear the surprise dialog reference,
 * re-enable the cart bar and reprocess free items. The positive path marks checkout dismissed and
 * turns the bar into a Retry button; the negative path clears the dismissed flag. Each path logs
 * its choice.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import app.core.common.shared.support.internal.CartScreenViewModel;

public final class CartRetryListener implements DialogUtils.DialogCallback {
    public final CartFragment fragment;

    public CartRetryListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive() {
        // Returns early when the fragment is detached or its cart bar view is gone, since the
        // steps below touch views and resources.
        if (fragment.getContext() == null || fragment.clViewCart == null) {
            return;
        }
        CartFragment fragment2 = fragment;
        fragment2.checkoutDismissed = true;
        fragment2.surpriseDialog = null;
        fragment2.clViewCart.setEnabled(true);
        fragment.handleFreeItemsResponse(true);
        fragment.isRetryState = true;
        // In retry state checkout is disabled, the bar text becomes Retry and its icons are
        // removed.
        fragment.isCheckoutEnabled = false;
        fragment.tvAddToCart.setText(fragment.getString(R.string.retry));
        fragment.tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // The saved text shows only when the VAT setting equals 1.
        fragment.tvSaved.setVisibility(PrefManager.getInstance().getVatEnabled() == 1 ? View.VISIBLE : View.GONE);
        fragment.tvPrice.setVisibility(View.VISIBLE);
        CartScreenViewModel.trackReviewCart(0, "Click", "Dismiss");
    }

    @Override
    public final void onNegative() {
        if (fragment.getContext() == null || fragment.clViewCart == null) {
            return;
        }
        CartFragment fragment2 = fragment;
        fragment2.checkoutDismissed = false;
        fragment2.surpriseDialog = null;
        fragment2.clViewCart.setEnabled(true);
        fragment.handleFreeItemsResponse(true);
        CartScreenViewModel.trackReviewCart(0, "Click", "ReviewCart");
    }
}
