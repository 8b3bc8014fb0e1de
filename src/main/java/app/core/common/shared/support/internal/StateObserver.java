package app.core.common.shared.support.internal;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

/**
 * Observer shared by several screens; kind picks the screen target is and what a new value does.
 * 0: the country config changed, so the location screen reloads its flag. 1: the delivery check
 * of the map position answered. 7: the visibility of the recent-address section. 14: the menu's
 * loading state.
 */
public final class StateObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public StateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((LocationFragment) target).loadCountryFlag(false);
                return;
            case 1: {
                LocationFragment fragment = (LocationFragment) target;
                Result result = (Result) value;
                // A served position shows the address panel; anything else the out-of-area one.
                if (result != null && result.isSuccessful()) {
                    fragment.setMapPanelVisibility(View.GONE, View.VISIBLE);
                } else {
                    fragment.showUnavailableMessage(result == null || result.getFailureResponse() == null
                            ? null : result.getFailureResponse().getMessage());
                }
                return;
            }
            case 7:
                ((SavedAddressFragment) target).setRecentSectionVisibility((Integer) value);
                return;
            default: {
                MenuFragment fragment = (MenuFragment) target;
                if (Boolean.TRUE.equals(value)) {
                    fragment.showLoader();
                } else {
                    fragment.hideLoader();
                }
            }
        }
    }
}
