/*
 * Connects TrackOrderViewHolder to its layout under ButterKnife's Unbinder contract, and
 * ButterKnife.bind locates it by the holder's class name plus the _ViewBinding suffix. The
 * constructor looks up each annotated view id in the source view and stores it in the matching
 * holder field, and unbind clears those fields again. findRequiredView and findRequiredViewAsType
 * throw an exception naming the field when an id is absent from the layout. For that reason, the
 * layout and this field list must change together.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class TrackOrderViewHolder_ViewBinding implements Unbinder {
  public TrackOrderViewHolder target;

  public TrackOrderViewHolder_ViewBinding(TrackOrderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'ivBackImage'", ImageView.class);
    target.ivFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_front_image, "field 'ivFrontImage'", ImageView.class);
    target.flImagesContainer = Utils.findRequiredViewAsType(source, R.id.fl_images_container, "field 'flImagesContainer'", FrameLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    // The divider field is a plain View, so no type check is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", AppCompatTextView.class);
    target.clTrackOrder = Utils.findRequiredViewAsType(source, R.id.cl_track_order, "field 'clTrackOrder'", ConstraintLayout.class);
  }

  @Override
  public final void unbind() {
    // The target is copied and cleared first, so a second unbind finds null and throws instead of
    // running again.
    TrackOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references leaves every bound view field of the holder null, so it must
    // not be bound to data after this.
    target.tvTitle = null;
    target.ivBackImage = null;
    target.ivFrontImage = null;
    target.flImagesContainer = null;
    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.tvTrackOrder = null;
    target.tvDetail = null;
    target.vDivider = null;
    target.tvOrderPrice = null;
    target.tvDiscountPrice = null;
    target.clTrackOrder = null;
  }
}
