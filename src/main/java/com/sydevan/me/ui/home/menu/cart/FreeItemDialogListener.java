package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.util.DialogUtils;

import app.core.common.shared.support.internal.AppComponent;

/**
 * The free-item sheet of the edit screen. A new selection replaces the cart's free items; closing
 * the sheet in any way lets it open again.
 */
public final class FreeItemDialogListener implements DialogUtils.FreeItemCallback {
    public final EditCartFragment fragment;
    public final FreeItems selectedFreeItem;

    public FreeItemDialogListener(EditCartFragment fragment, FreeItems selectedFreeItem) {
        this.fragment = fragment;
        this.selectedFreeItem = selectedFreeItem;
    }

    @Override
    public final void onFreeItemSelected(FreeItems freeItem) {
        fragment.freeItemDialog = null;
        AppComponent.getInstance().menuRepository.cachedFreeItems = freeItem;
        fragment.updateFreeItems(freeItem);
    }

    @Override
    public final void onFreeItemCancel() {
        fragment.freeItemDialog = null;
    }

    @Override
    public final void onFreeItemDismiss() {
        fragment.freeItemDialog = null;
    }
}
