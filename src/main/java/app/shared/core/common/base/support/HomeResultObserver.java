/*
 * One Observer type serves five home feeds, and the kind fixed at construction chooses the branch
 * for every value. Each branch needs the fragment's view. A value of an unexpected type is dropped
 * rather than cast.
 */
package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

/**
 * Observes the home screen's feeds. kind 0: the latest orders, whose first one is tracked;
 * 1: the saved delivery address; 2: the menu sync state; 3: a loyalty failure, which drops the
 * loyalty data; 4: a product to open.
 */
public final class HomeResultObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public HomeResultObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that arrives while home has no view is dropped, not queued, so only a later
        // value can show the change.
        if (fragment.getView() == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (value instanceof OrderInfo) {
                    fragment.updateOrderInfo((OrderInfo) value);
                } else if (value instanceof List && !((List) value).isEmpty() && ((List) value).get(0) instanceof OrderInfo) {
                    fragment.updateOrderInfo((OrderInfo) ((List) value).get(0));
                }
                return;
            case 1:
                if (value instanceof com.sydevan.me.data.db.entity.Address) {
                    fragment.showSavedAddress((com.sydevan.me.data.db.entity.Address) value);
                }
                return;
            case 2:
                // The value itself is not passed on; any change to the sync feed calls
                // handleUIUpdate.
                fragment.handleUIUpdate();
                return;
            case 3:
                // Only a non-null failure clears the loyalty data, so a null value leaves it in
                // place.
                if (value != null) {
                    fragment.clearLoyaltyData();
                }
                return;
            default:
                // Every kind above 3, and any negative kind, reaches this product branch.
                if (value instanceof ProductUiDto) {
                    fragment.hostCallbacks.openProductDetails((ProductUiDto) value);
                }
        }
    }
}
