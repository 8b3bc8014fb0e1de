package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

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
      this.host.fragment.viewModel.reset();
      HomeFragment fragment = this.host.fragment;
      fragment.setSelectedStore(this.store);
      this.store.setAddressType("PICKUP");
      // Order types match case-insensitively; an unknown type leaves the store selected but
      // proceeds nowhere.
      if (fragment.orderType.getType().equalsIgnoreCase("fromStore")) {
         this.store.setAddressSubType("STORE");
         this.host.fragment.proceedWithOrder(this.host.context, fragment.orderType, this.store, false, false);
      } else if (fragment.orderType.getType().equalsIgnoreCase("carhop")) {
         // Only the carhop path hides the loading indicator here.
         fragment.hideLoading();
         this.store.setAddressSubType("CARHOP");
         fragment.proceedWithCarhop(fragment.orderType, this.store, this.host.context, false);
      } else if (fragment.orderType.getType().equalsIgnoreCase("DineIn")) {
         // With dine-in disabled, the store stays selected as PICKUP and a toast is shown instead
         // of proceeding.
         if (fragment.viewModel.config.isDineInEnabled()) {
            this.store.setAddressType("DINEIN");
            this.store.setAddressSubType("DINEIN");
            this.host.fragment.proceedWithOrder(this.host.context, fragment.orderType, this.store, false, false);
         } else {
            fragment.showToast(fragment.getString(R.string.dine_in_not_available));
         }
      } else if (fragment.orderType.getType().equalsIgnoreCase("driveThru")) {
         this.store.setAddressSubType("DRIVETHRU");
         this.store.setAddressType("DRIVETHRU");
         this.host.fragment.proceedWithOrder(this.host.context, fragment.orderType, this.store, false, false);
      }

   }

   @Override
   public void onPositive() {
   }
}
