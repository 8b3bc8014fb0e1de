package app.core.common.shared.support.internal;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Carries the cart fragment and the expanded-state flags for price callbacks. The array is kept by
 * reference, so writes to it are shared.
 */
public final class CartFragmentCallback
        implements DialogUtils.PriceListener, DialogUtils.FreeItemCallback {
    public final CartFragment fragment;
    public final boolean[] expandedFlags;
    /**
     * The same array as expandedFlags: set once a button of the free-item sheet was used.
     */
    public final boolean[] clicked;

    public CartFragmentCallback(CartFragment fragment, boolean[] expandedFlags) {
        this.fragment = fragment;
        this.expandedFlags = expandedFlags;
        this.clicked = expandedFlags;
    }

    @Override
    public void onFreeItemSelected(FreeItems freeItem) {
    }

    @Override
    public void onFreeItemCancel() {
    }

    /**
     * The free-item sheet is gone, so a later discount event may open a new one.
     */
    @Override
    public void onFreeItemDismiss() {
        fragment.freeItemsBottomSheet = null;
    }
}
