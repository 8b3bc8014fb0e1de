/*
 * Dialog callback for TrackOrderStatusFragment in which the negative action places the call and
 * the positive action does nothing. It asks the host to call the store's first phone number.
 */
package com.sydevan.me.ui.home.menu.track_order;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.util.DialogUtils;

import app.core.common.shared.support.internal.CartTextUtils;

public final class StoreCallListener implements DialogUtils.DialogCallback {
   public final TrackOrderStatusFragment fragment;

   public StoreCallListener(TrackOrderStatusFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onNegative() {
      TrackOrderStatusFragment statusFragment = this.fragment;
      OrderInfo orderInfo = statusFragment.orderInfo;
      // Each link is checked before use, so a missing order, store or phone number simply results
      // in no call.
      if (orderInfo != null && orderInfo.getStore() != null && !CartTextUtils.isEmpty(this.fragment.orderInfo.getStore().getPhone1())) {
         statusFragment.host.callStore(this.fragment.orderInfo.getStore().getPhone1());
      }
   }

   @Override
   public final void onPositive() {
   }
}
