package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.HomeFragment;

import java.util.ArrayList;

public final class HomeRefreshTask implements Runnable {
   public final HomeFragment fragment;

   public HomeRefreshTask ( HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      HomeFragment fragment = this.fragment;
      // The widgets list is copied, so later changes to fragment.homeWidgets do not reach the
      // adapter's snapshot.
      fragment.widgetsAdapter.updateWidgets(new ArrayList<>(fragment.homeWidgets), fragment.productListOne, fragment.productListTwo, fragment.pendingOrderUid, fragment.currentOrderInfo, fragment.authResponse);
   }
}
