/*
 * LiveData observer for the delivery/pickup screen. Kind 0 receives an Event carrying the city
 * list, and any other kind receives a scan message string for the QR view. The city handler hides
 * the progress dialog, may request permissions, filters the list and loads it into the fragment's
 * city lists and city autocomplete.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.data.model.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.shared.core.common.support.util.LiveDataObserver;
import app.shared.core.common.support.util.LocationFilter;
import app.core.common.shared.support.internal.PermissionRequestHelper;

public final class DeliveryPickupObserver implements LiveDataObserver {

    public final int kind;
    public final DeliveryPickupFragment fragment;

    public DeliveryPickupObserver(DeliveryPickupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind != 0) {
            fragment.qrCodeView.showScanMessage((String) value);
        } else {
            Event event = (Event) value;
            if (event != null && !event.isAlreadyHandled()) {
                Collection data = (List) event.getData();
                fragment.hideProgressDialog();
                // Permissions are requested only when the helper check returns true and
                // shouldFetchLocation is set.
                if (PermissionRequestHelper.hasRequiredPermissions(fragment.getActivity())
                        && fragment.shouldFetchLocation) {
                    PermissionRequestHelper.requestRequiredPermissions(fragment.getActivity(), fragment);
                }
                fragment.cities.clear();
                // Entries matched by LocationFilter are removed in place from the received
                // collection before any copy is made.
                data.removeIf(new LocationFilter());
                // allCities and the autocomplete each get their own ArrayList copy, so later
                // changes to cities don't affect them.
                fragment.allCities = new ArrayList<>(data);
                fragment.cities.addAll(data);
                fragment.etCityAuto.setAutoCompleteList(new ArrayList<>(fragment.cities));
            }
        }
    }
}
