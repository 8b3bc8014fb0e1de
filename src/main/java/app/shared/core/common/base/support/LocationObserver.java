package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Observes the location feeds of the home screen. kind 0: a country check, which reloads the
 * country config; 1: a location message; 2: the welcome points; 4: the address found for the
 * current location.
 */
public final class LocationObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public LocationObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.loadCountryConfig();
                return;
            case 1:
                if (value instanceof String) {
                    fragment.showError((String) value);
                }
                return;
            case 2:
                if (value instanceof Integer) {
                    fragment.showRewardsPoints((Integer) value, true);
                }
                return;
            default:
                if (value instanceof com.sydevan.me.data.db.entity.Address) {
                    fragment.showSavedAddress((com.sydevan.me.data.db.entity.Address) value);
                }
        }
    }
}
