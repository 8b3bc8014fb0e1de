package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * Carries the cart fragment and the expanded-state flags for price callbacks. The array is kept by
 * reference, so writes to it are shared.
 */
public final class CartFragmentCallback
        implements DialogUtils.PriceListener {
    public final CartFragment fragment;
    public final boolean[] expandedFlags;

    public CartFragmentCallback(CartFragment fragment, boolean[] expandedFlags) {
        this.fragment = fragment;
        this.expandedFlags = expandedFlags;
    }
}
