package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.util.DialogUtils;

import app.core.common.shared.support.internal.AppComponent;

/**
 * The remove sheet of an edit-cart row. Confirming stages the removal of the cart line, or drops
 * the selected free items when the row is the free-item row.
 */
public final class ImageDialogListener implements DialogUtils.DialogCallback {
    public final EditCartFragment fragment;
    public final boolean isFreeItem;
    public final int position;

    public ImageDialogListener(EditCartFragment fragment, boolean isFreeItem, int position) {
        this.fragment = fragment;
        this.isFreeItem = isFreeItem;
        this.position = position;
    }

    @Override
    public final void onPositive() {
    }

    /**
     * The sheet's confirm button calls onNegative (DialogButtonListener mode 1).
     */
    @Override
    public final void onNegative() {
        if (isFreeItem) {
            AppComponent.getInstance().menuRepository.cachedFreeItems = null;
            fragment.updateFreeItems(null);
        } else {
            fragment.adapter.removeItem(position, false);
        }
    }
}
