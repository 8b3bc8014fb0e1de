package app.shared.core.common.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Receives the result of registering the store picked from a QR code or deep link. On success
 * the store is applied, its menu and home loaded once it is registered (as for a store chosen on
 * the pick-up screen) and its pickup sheet offered; on failure the address saved before is put
 * back and the failure shown.
 */
public final class StoreSelectionObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final Store store;
    public final DeepLinkPickupData deepLinkData;
    public final boolean isFromReorder;
    public final boolean openBeatTheQueue;
    public final boolean isFirstTime;
    public final SavedAddress prevAddress;

    public StoreSelectionObserver(HomeFragment fragment, Store store, DeepLinkPickupData deepLinkData, boolean isFromReorder,
                                  boolean openBeatTheQueue, boolean isFirstTime, SavedAddress prevAddress) {
        this.fragment = fragment;
        this.store = store;
        this.deepLinkData = deepLinkData;
        this.isFromReorder = isFromReorder;
        this.openBeatTheQueue = openBeatTheQueue;
        this.isFirstTime = isFirstTime;
        this.prevAddress = prevAddress;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null || value == null) {
            return;
        }
        Result result = (Result) value;
        if (result.isSuccessful()) {
            fragment.applyStoreSelection(store, isFirstTime);
            fragment.applyStoreMenu(store);
            if (!isFromReorder) {
                fragment.showPickupSheetDelayed(deepLinkData, store, openBeatTheQueue, isFirstTime);
            }
        } else {
            if (prevAddress != null) {
                PrefManager.getInstance().saveAddress(prevAddress);
            }
            fragment.showFailure(result.getFailureResponse());
        }
    }
}
