/*
 * Keeps the deep-link pickup data, the store, the home fragment and the deep-link and reorder
 * flags as final fields, each set once in the constructor and never changed.
 */
package com.sydevan.me.ui.home;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.util.DialogUtils;

/** Store dialog callback holding the data of a deep-linked pickup store. */
public final class DeepLinkPickupCallback implements DialogUtils.StoreListener {

    public final HomeFragment         fragment;
    public final Store                store;
    public final boolean              isFromDeepLink;
    public final DeepLinkPickupData   deepLinkData;
    public final boolean              isReorder;

    /**
     * Parameter order differs from field order: the deep-link data and the store come before the
     * fragment.
     */
    public DeepLinkPickupCallback(DeepLinkPickupData deepLinkData, Store store, HomeFragment fragment,
                                  boolean isFromDeepLink, boolean isReorder) {
        this.fragment = fragment;
        this.store = store;
        this.isFromDeepLink = isFromDeepLink;
        this.deepLinkData = deepLinkData;
        this.isReorder = isReorder;
    }
}
