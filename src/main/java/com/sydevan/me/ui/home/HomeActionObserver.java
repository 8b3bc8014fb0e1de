/*
 * Passes one LiveData value to the home fragment, with the branch chosen by the type fixed at
 * construction. Type 0 takes a removed address id; if it is the saved delivery address, it clears
 * it and resets the location header. Type 1 replays an unhandled event after a short delay. Types
 * 2 and 4 store a product list in the fragment and rebuild the widgets adapter from the fragment's
 * shared lists. Any other type only refreshes the large banner.
 */
package com.sydevan.me.ui.home;

import android.os.Handler;
import android.widget.TextView;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.SavedAddress;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.shared.core.common.support.util.DelayedEventRunnable;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.PermissionRequestHelper;

/** Observes home screen actions: removed address, delayed events, widget items (2 best sellers, 4 what's new) and banner refresh. */
public final class HomeActionObserver implements LiveDataObserver {
    /**
     * Chosen by the caller; values other than 0, 1, 2 and 4, such as 3, fall to the default
     * branch.
     */
    public final int eventType;
    public final HomeFragment fragment;

    public HomeActionObserver(HomeFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment fragment = this.fragment;
        switch (eventType) {
            case 0:
            {
                String addressId = (String) value;
                HomeWidgetsViewModel homeWidgetsViewModel = fragment.homeViewModel;
                if (homeWidgetsViewModel != null) {
                    AppComponent appComponent = homeWidgetsViewModel.homeRepository.appComponent;
                    SavedAddress savedAddress = appComponent.prefManager.getSavedAddress();
                    boolean addressRemoved;
                    // The saved address is cleared only when it has delivery type 2 and its
                    // address id equals the removed id ignoring case, e.g. saved id "A1" and
                    // removed id "a1".
                    if (savedAddress == null || savedAddress.getDeliveryType() != 2 || savedAddress.getAddress() == null || !savedAddress.getAddress().getId().equalsIgnoreCase(addressId)) {
                        addressRemoved = false;
                    } else {
                        appComponent.prefManager.clearSavedAddress();
                        addressRemoved = true;
                    }
                    if (addressRemoved) {
                        TextView textView = fragment.tvTag;
                        if (textView != null) {
                            textView.setText((CharSequence) null);
                        }
                        TextView textView2 = fragment.tvAdress;
                        if (textView2 != null) {
                            textView2.setText((CharSequence) null);
                        }
                        TextView textView3 = fragment.tvDeliverTo;
                        if (textView3 != null) {
                            textView3.setText(fragment.getString(R.string.select_location));
                        }
                        // tvAdress was cleared just above and now receives the pricing hint, so it
                        // ends up showing that text rather than staying empty.
                        TextView textView4 = fragment.tvAdress;
                        if (textView4 != null) {
                            textView4.setText(fragment.getString(R.string.get_accurate_pricing_and_menu_listing));
                        }
                        PermissionRequestHelper.requestRequiredPermissions(fragment.getActivity(), fragment);
                        fragment.resetSelectedAddress();
                        fragment.refreshLocationUi();
                    }
                }
                // Runs for every value, so after a removal refreshLocationUi is called twice; it
                // also runs when the view model is null.
                fragment.refreshLocationUi();
                return;
            }
            case 1:
            {
                Event event = (Event) value;
                if (event != null && !event.isAlreadyHandled()) {
                    // The no-argument Handler posts to the current thread's looper; the 200 ms
                    // delay applies only to events not yet handled.
                    new Handler().postDelayed(new DelayedEventRunnable(0, fragment, event), 200L);
                }
                return;
            }
            case 2:
            {
                Event event = (Event) value;
                List list = (List) event.getData();
                if (list != null) {
                    fragment.productListOne = list;
                    // A fresh copy of homeWidgets is passed, while both product lists are passed
                    // as held, so the list not set here keeps its earlier value.
                    fragment.widgetsAdapter.updateWidgets(new ArrayList<>(fragment.homeWidgets), fragment.productListOne, fragment.productListTwo, fragment.pendingOrderUid, fragment.currentOrderInfo, fragment.authResponse);
                }
                return;
            }
            case 4:
            {
                // What's new, as case 2 the best sellers.
                List list = (List) ((Event) value).getData();
                if (list != null) {
                    fragment.productListTwo = list;
                    fragment.widgetsAdapter.updateWidgets(new ArrayList<>(fragment.homeWidgets), fragment.productListOne, fragment.productListTwo, fragment.pendingOrderUid, fragment.currentOrderInfo, fragment.authResponse);
                }
                return;
            }
            default:
            {
                if (fragment.widgetsAdapter != null) {
                    fragment.widgetsAdapter.refreshLargeBanner();
                }
                return;
            }
        }
    }
}
