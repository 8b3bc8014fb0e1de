/*
 * Dialog callback that, on the negative button, hands the stored store and the host's selection
 * flag to HomeFragment.handleStoreSelection with true. The positive button does nothing.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;

public final class  HomeFragmentCallback implements DialogUtils.DialogCallback {
    public final StoreResultObserver host;
    public final Store store;

    @Override
    public void onNegative() {
        HomeFragment.handleStoreSelection(this.host.homeFragment, this.store, this.host.selectionFlag, true);
    }

    @Override
    public void onPositive() {
    }

    public HomeFragmentCallback(StoreResultObserver stationManager, Store store) {
        this.host = stationManager;
        this.store = store;
    }
}
