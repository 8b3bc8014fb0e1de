/*
 * Copies the reason picked in an AdapterView into the fragment's reason text and re-checks the
 * send button; clearing the selection does nothing.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class ReasonSelectListener implements AdapterView.OnItemSelectedListener {
   public final TrackOrderStatusFragment fragment;
   /**
    * Indexed by the selected position, so it must hold the same strings in the same order as the
    * adapter behind the view.
    */
   public final ArrayList reasons;

   public ReasonSelectListener(TrackOrderStatusFragment fragment, ArrayList reasons) {
      this.fragment = fragment;
      this.reasons = reasons;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      String reason = (String) this.reasons.get(position);
      this.fragment.tvSelectReason.setText(reason);
      TrackOrderStatusFragment.updateSendButton(this.fragment);
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
