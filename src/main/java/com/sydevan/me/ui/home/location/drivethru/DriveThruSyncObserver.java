/*
 * Observes two streams for the drive-thru fragment: kind 0 takes Event values that hold banner
 * items, and any other kind takes menu sync progress. A banner event replaces all of the adapter's
 * items. When sync stops, it hides the progress indicator, reports a no-internet error if there is
 * one, and stops observing sync. It then empties both autocomplete fields and the store selection,
 * starts a new location fetch and observes the result.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;

import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.EventObserver;
import app.shared.core.common.support.util.LiveDataObserver;

public final class DriveThruSyncObserver implements LiveDataObserver {
    public final DriveThruFragment f;
    public final int kind;
    public DriveThruSyncObserver(DriveThruFragment f, int kind) {
        this.kind = kind;
        this.f = f;
    }
    @Override public final void onChanged(Object value) {


        switch (kind) {
            case 0:
                onChanged((Event) value);
                break;
            default:
                onChanged((HomeMenuSyncProgressModel) value);
                break;
        }
    }
    private void onChanged(final Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            BannerAdapter adapter = f.bannerAdapter;
            // Banner data that arrives before the adapter exists is not applied.
            if (adapter != null) {
                adapter.items.clear();
                adapter.items.addAll((List) event.getData());
                adapter.notifyDataSetChanged();
            }
        }    }
    private void onChanged(final HomeMenuSyncProgressModel menuSyncProgress) {
        if (menuSyncProgress.isProgress()) {
            f.showProgress();
        } else
        {
            f.hideProgress();
            // The error string is compared without regard to case.
            if ("NO_INTERNET_ERROR".equalsIgnoreCase(menuSyncProgress.getError())) {
                f.host.showNoInternet();
            }
            // Removes every observer the fragment registered on menuSyncProgress, so later sync
            // updates no longer reach this reset branch.
            AppComponent.getInstance().menuSyncProgress.removeObservers(f);
            f.etCityAuto.clearText();
            f.etStoreAuto.clearText();
            f.etStoreAuto.setAutoCompleteList(null);
            f.etCityAuto.setAutoCompleteList(null);
            f.resetStoreSelection();
            f.updateViews();
            f.pickupViewModel.fetchLocations();
            // The fetch starts first, and the view lifecycle owner detaches this observer when the
            // fragment's view is destroyed.
            f.pickupViewModel.getLocations().observe(f.getViewLifecycleOwner(), new EventObserver(f, 9));
        }
    }
}
