/*
 * Looks up the offer carousel's header and RecyclerView by id and assigns them to its fields, then
 * clears them on unbind.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class HomeExclusiveOfferAdapter_ViewBinding implements Unbinder {
  public HomeExclusiveOfferAdapter target;

  public HomeExclusiveOfferAdapter_ViewBinding(HomeExclusiveOfferAdapter target, View source) {
    this.target = target;

    // Both ids are required; a missing view or a wrong type makes the lookup fail.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    HomeExclusiveOfferAdapter target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.rv = null;
  }
}
