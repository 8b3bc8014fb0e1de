package app.shared.core.common.base.support;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Opens the pickup of a store reached from a deep link or a coupon, if home still has a view.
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
        if (fragment.getView() != null) {
            fragment.openDefaultPickup();
        }
    }
}
