/*
 * Connects the six view fields of a BestSellerAdapter.ViewHolder to the views with matching ids in
 * an item layout, and clears them again when unbind is called.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class BestSellerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BestSellerAdapter.ViewHolder viewHolder;

  /**
   * Each lookup searches source for the id and checks the view's type; ButterKnife's
   * findRequiredViewAsType throws when a view is missing or of another type, with the quoted field
   * name in its message, so both item layouts must contain all six ids.
   */
  public BestSellerAdapter$ViewHolder_ViewBinding(BestSellerAdapter.ViewHolder target, View source) {
    this.viewHolder = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvPriceCombined = Utils.findRequiredViewAsType(source, R.id.tv_price_combined, "field 'tvPriceCombined'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    BestSellerAdapter.ViewHolder target = this.viewHolder;
    // The holder reference doubles as a one-shot flag: a second unbind finds it null and throws
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvOrder = null;
    target.container = null;
    target.tvPriceCombined = null;
  }
}
