/*
 * Handles two LiveData streams for the drive-thru fragment, and the constructor's kind picks which
 * one: 0 takes Event values that carry pickup locations, and any other kind takes QR configuration
 * errors. For a location event that has not been handled yet, it tells the fragment that loading
 * has finished. It then rebuilds cachedStores from the filtered locations and gives a copy to the
 * city autocomplete field. QR errors are stored on the fragment's QR code view.
 */
package com.sydevan.me.ui.home.location.drivethru;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;
import com.torlevex.qr.model.QRConfigErrors;

import java.util.ArrayList;
import java.util.List;

import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.PermissionUtils;
import app.core.shared.common.support.util.PickupLocationFilter;

public final class DriveThruLocationObserver implements LiveDataObserver {
    public final DriveThruFragment f;
    public final int kind;
    public DriveThruLocationObserver(DriveThruFragment f, int kind) {
        this.kind = kind;
        this.f = f;
    }
    @Override public final void onChanged(Object value) {


        switch (kind) {
            case 0:
                onChanged((Event) value);
                break;
            default:
                onChanged((QRConfigErrors) value);
                break;
        }
    }
    private void onChanged(final Event value) {
        // Null events and events already marked handled are ignored.
        if (value != null && !value.isAlreadyHandled()) {
            List data = (List) value.getData();
            f.onLocationsLoaded();
            if (PermissionUtils.hasRequiredPermissions(f.getActivity())) {
                if (PermissionUtils.hasRequiredPermissions(f.getActivity()) && f.isLocationPending) {
                    PermissionUtils.requestRequiredPermissions(f.getActivity(), f);
                }
            }
            // The cache is emptied before it is refilled, so it holds only this event's locations
            // and does not build up across events.
            f.cachedStores.clear();
            // Deletes matching entries from the event's own list in place, before the drive-thru
            // scan runs.
            data.removeIf(new PickupLocationFilter());
            // Keep only locations that have at least one drive-thru store
            ArrayList list;
            if (data.size() > 0) {
                list = new ArrayList<>();
                for (PickupLocation location : (List<PickupLocation>) data) {
                    for (Store store : location.getStores()) {
                        if (store.getServices().getDriveThru() == 1) {
                            list.add(location);
                            // Stops at the first drive-thru store, so each location is added at
                            // most once; a location whose stores have driveThru values 0, 1, 1 is
                            // added a single time.
                            break;
                        }
                    }
                }
            } else {
                list = new ArrayList<>(data);
            }
            f.cachedStores.addAll(list);
            // Passes a new copy, so the autocomplete field and cachedStores never share one list
            // object.
            f.etCityAuto.setAutoCompleteList(new ArrayList<>(f.cachedStores));
        }
    }
    private void onChanged(QRConfigErrors value) {
        this.f.qrCodeView.configErrors = value;
    }
}
