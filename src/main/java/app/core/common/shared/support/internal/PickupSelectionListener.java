package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * A dialog callback that applies a chosen pickup store; all the work is in onNegative, and
 * onPositive does nothing.
 */
public final class PickupSelectionListener implements DialogUtils.DialogCallback {
   public final StoreResultObserver host;
   public final Store store;

   public PickupSelectionListener(StoreResultObserver host, Store store) {
      this.host = host;
      this.store = store;
   }

   @Override
   public void onNegative() {
      this.host.fragment.showEmptyState();
      // The store is applied for the deep link's order type, as on the home screen.
      HomeFragment.handleStoreSelection(this.host.fragment, this.store, this.host.selectionFlag, false);
   }

   @Override
   public void onPositive() {
   }
}
