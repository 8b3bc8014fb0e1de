package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.model.CartReviewModel;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Shows or hides the loader. Index 0 reads the review state's progress; any other index reads a
 * plain loading flag. A null value hides the loader.
 */
public final class CartProgressObserver implements LiveDataObserver {
    public final CartFragment fragment;
    public final int index;

    public CartProgressObserver(CartFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        // Skipped when the fragment is detached or its view is gone.
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        boolean progress;
        if (index == 0) {
            CartReviewModel model = (CartReviewModel) value;
            progress = model != null && model.getProgress() != null && model.getProgress();
        } else {
            Boolean loading = (Boolean) value;
            progress = loading != null && loading;
        }
        if (progress) {
            fragment.showLoader();
        } else {
            fragment.hideLoader();
        }
    }
}
