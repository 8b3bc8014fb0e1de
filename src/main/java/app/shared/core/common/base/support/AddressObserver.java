package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Observes the address feeds of the home screen. kind 1: the location status, which refreshes
 * the header; 2: the selected order type, whose tab is selected; 3: a changed delivery address.
 */
public final class AddressObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public AddressObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null) {
            return;
        }
        switch (kind) {
            case 1:
                fragment.refreshLocationUi();
                return;
            case 2:
                if (value instanceof String) {
                    fragment.selectDeliveryTab((String) value);
                }
                return;
            default:
                if (value instanceof com.sydevan.me.data.db.entity.Address) {
                    fragment.showSavedAddress((com.sydevan.me.data.db.entity.Address) value);
                }
        }
    }
}
