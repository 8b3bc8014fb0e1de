/*
 * Drives DineInFragment from two LiveData streams, picking the branch by the selector. With
 * selector 0 it replaces the store adapter's contents with the stores in an Event, and when there
 * are none it shows the no-store dialog and clears the selection. With any other selector it
 * follows menu sync progress: loading shows while syncing. Once sync ends, the observer detaches
 * from syncProgress, resets the city and store inputs and starts loading pickup locations, which
 * PickupLocationObserver then handles.
 */
package com.sydevan.me.ui.home.location.dinein;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Selector 0 handles the store list, any other value the menu sync progress.
 */
public final class StoreListObserver implements LiveDataObserver {
    public final int selector;

    public final DineInFragment fragment;

    public StoreListObserver(DineInFragment dineInFragment, int selector) {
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
                if (event != null && !event.isAlreadyHandled()) {
                    List<Store> list = (List) event.getData();
                    PickupStoreAdapter pickupStoreAdapter = dineInFragment.storeAdapter;
                    // The adapter list is cleared first, so a null payload leaves it empty instead
                    // of keeping the old stores.
                    pickupStoreAdapter.stores.clear();
                    if (list != null) {
                        pickupStoreAdapter.stores.addAll(list);
                    }
                    dineInFragment.storeAdapter.notifyDataSetChanged();
                    // A null list and an empty list both count as no stores.
                    if (list == null || list.size() == 0) {
                        dineInFragment.showNoStoreDialog();
                        dineInFragment.clearStoreSelection();
                    }
                    return;
                }
                return;
            default:
                HomeMenuSyncProgressModel homeMenuSyncProgressModel = (HomeMenuSyncProgressModel) value;
                int i4 = DineInFragment.INITIAL_VALUE;
                dineInFragment.getClass();
                if (homeMenuSyncProgressModel.isProgress()) {
                    dineInFragment.showLoading();
                    return;
                }
                dineInFragment.hideLoading();
                // A NO_INTERNET_ERROR closes the screen through the host, but the reset and reload
                // below still run.
                if ("NO_INTERNET_ERROR".equalsIgnoreCase(homeMenuSyncProgressModel.getError())) {
                    dineInFragment.host.onClose();
                }
                // Removing the fragment's observers from syncProgress stops later sync updates
                // from reaching them, so this reset and the added pickup-location observer are not
                // repeated.
                AppComponent.get().syncProgress.removeObservers(dineInFragment);
                dineInFragment.etCityAuto.clearText();
                dineInFragment.etStoreAuto.clearText();
                dineInFragment.etStoreAuto.setAutoCompleteList((ArrayList) null);
                dineInFragment.etCityAuto.setAutoCompleteList((ArrayList) null);
                dineInFragment.clearStoreSelection();
                dineInFragment.hideKeyboard();
                // The load starts before the observer is attached. The observer is bound to the
                // view lifecycle, so it stops when the view does.
                dineInFragment.storeViewModel.loadPickupLocations();
                dineInFragment.storeViewModel.getPickupLocations().observe(dineInFragment.getViewLifecycleOwner(), new PickupLocationObserver(dineInFragment, 0));
                return;
        }
    }
}
