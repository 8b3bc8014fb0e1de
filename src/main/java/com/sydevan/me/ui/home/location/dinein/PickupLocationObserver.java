/*
 * Feeds DineInFragment from two LiveData streams, picking the branch by the selector. With
 * selector 0 it takes an Event holding the loaded pickup locations and drops entries matched by
 * EmptyStoreFilter. It then keeps the whole remaining list in pickupLocations and puts only the
 * locations with a dine-in store into bannerList, which becomes the city autocomplete list. With
 * any other selector it passes a scanned QR string to the fragment's QR view. StoreListObserver
 * registers the selector-0 observer after menu sync ends.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.common.shared.support.internal.EmptyStoreFilter;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.PermissionRequestHelper;

/**
 * Selector 0 handles the loaded pickup locations, any other value a scanned QR code.
 */
public final class PickupLocationObserver implements LiveDataObserver {
    public final int selector;

    public final DineInFragment fragment;

    public PickupLocationObserver(DineInFragment dineInFragment, int selector) {
        this.selector = selector;
        this.fragment = dineInFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int selector = this.selector;
        DineInFragment dineInFragment = this.fragment;
        switch (selector) {
            case 0:
                Event event = (Event) value;
                int i3 = DineInFragment.INITIAL_VALUE;
                dineInFragment.getClass();
                // Null or already handled events are ignored, leaving the progress dialog and the
                // lists untouched.
                if (event != null && !event.isAlreadyHandled()) {
                    List list = (List) event.getData();
                    dineInFragment.hideProgressDialog();
                    // The current location is requested only with location permission and
                    // autoSelectLocation is set.
                    if (PermissionRequestHelper.hasRequiredPermissions(dineInFragment.getActivity()) && dineInFragment.autoSelectLocation) {
                        PermissionRequestHelper.requestRequiredPermissions(dineInFragment.getActivity(), dineInFragment);
                    }
                    // bannerList is cleared before it is refilled, so a repeated delivery replaces
                    // the old locations instead of appending to them.
                    dineInFragment.bannerList.clear();
                    list.removeIf(new EmptyStoreFilter());
                    // pickupLocations gets its own copy of the filtered list, including locations
                    // that have no dine-in store.
                    dineInFragment.pickupLocations = new ArrayList<>(list);
                    ArrayList arrayList = dineInFragment.bannerList;
                    dineInFragment.storeViewModel.getClass();
                    ArrayList dineInLocations = new ArrayList(list);
                    // An empty list skips the filter and leaves dineInLocations as an empty copy.
                    if (list.size() > 0) {
                        // Keep only locations that have at least one store offering dine-in
                        dineInLocations = new ArrayList();
                        for (PickupLocation pickupLocation : (List<PickupLocation>) list) {
                            Iterator<Store> it = pickupLocation.getStores().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (it.next().getServices().getDin() == 1) {
                                    dineInLocations.add(pickupLocation);
                                    break;
                                }
                            }
                        }
                    }
                    arrayList.addAll(dineInLocations);
                    // A new ArrayList is passed, so the autocomplete list is not the same object
                    // as bannerList, which is cleared on the next delivery.
                    dineInFragment.etCityAuto.setAutoCompleteList(new ArrayList(dineInFragment.bannerList));
                    return;
                }
                return;
            default:
                dineInFragment.qrCodeView.setQrCode((String) value);
                return;
        }
    }
}
