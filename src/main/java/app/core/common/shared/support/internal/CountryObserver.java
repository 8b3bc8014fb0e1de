/*
 * Observes menu-sync progress on the pick-up screen and hands each value to the fragment's static
 * progress handler.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * The menu sync that follows a country change, on the pickup screen (kind 0).
 */
public final class CountryObserver implements Observer<Object> {
    public final DeliveryPickupFragment fragment;
    public final int kind;

    public CountryObserver(DeliveryPickupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value is skipped, so the handler only ever receives a progress model.
        if (obj != null) {
            DeliveryPickupFragment.handleSyncProgress(fragment, (HomeMenuSyncProgressModel) obj);
        }
    }
}
