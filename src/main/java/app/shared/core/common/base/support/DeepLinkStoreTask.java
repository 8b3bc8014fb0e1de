package app.shared.core.common.base.support;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Loads the store a deep link or a coupon names, if home still has a view.
 */
public final class DeepLinkStoreTask implements Runnable {
    public final HomeFragment fragment;
    public final boolean fromCoupon;

    public DeepLinkStoreTask(HomeFragment fragment, boolean fromCoupon) {
        this.fragment = fragment;
        this.fromCoupon = fromCoupon;
    }

    @Override
    public final void run() {
        // The store the link names is loaded and applied (StoreLoadTask checks the view).
        new app.core.common.shared.support.internal.StoreLoadTask(fragment, fromCoupon).run();
    }
}
