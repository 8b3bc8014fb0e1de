/*
 * A single Observer type for three home order feeds, with kind choosing the branch. Values are
 * handled only while the fragment has a view. The reorder branch checks isAlreadyHandled, so an
 * event already marked handled opens nothing.
 */
package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Observes the home screen's order feeds. kind 0: a country error message; 1: the order picked
 * for reorder, which opens the cart; 2: new banner data, which redraws the widgets.
 */
public final class OrderObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public OrderObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that arrives while home has no view is dropped.
        if (fragment.getView() == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (value instanceof String) {
                    fragment.showError((String) value);
                }
                return;
            case 1: {
                Event<OrderInfo> event = (Event<OrderInfo>) value;
                // A null or already handled event does nothing. For a fresh event the loader is
                // hidden even when the event carries no order, and the cart opens only when an
                // order is present.
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.hideLoading();
                    if (event.getData() != null) {
                        // reorderInfo is set before openCart, so it is already in place when the
                        // cart is opened.
                        fragment.reorderInfo = event.getData();
                        fragment.hostCallbacks.openCart();
                    }
                }
                return;
            }
            default:
                // Any kind other than 0 and 1 redraws the widgets and ignores the value.
                fragment.refreshWidgets();
        }
    }
}
