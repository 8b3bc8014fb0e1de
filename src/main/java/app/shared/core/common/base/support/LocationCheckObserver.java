package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Receives the server's answer for the current location of home: the store serving it is
 * applied. A failure leaves home as it is.
 */
public final class LocationCheckObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final boolean isRestored;

    public LocationCheckObserver(HomeFragment fragment, boolean isRestored) {
        this.fragment = fragment;
        this.isRestored = isRestored;
    }

    @Override
    public final void onChanged(Object value) {
        Result<LocationValidator> result = (Result<LocationValidator>) value;
        fragment.addressPending = false;
        if (fragment.getView() != null && result != null && result.isSuccessful()
                && result.getData() != null && result.getData().getStore() != null) {
            fragment.updateStore(result.getData().getStore(), !isRestored);
        }
    }
}
