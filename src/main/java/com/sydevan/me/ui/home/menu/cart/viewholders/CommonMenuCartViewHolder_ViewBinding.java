/*
 * Wires a cart row by looking up each view by id into the matching field of the holder, and unbind
 * nulls those fields again. Unlike the edit-cart binding, it attaches no click listeners, so this
 * class does no tap handling for these views. It binds tvDiscountRibbon and llSpicyContainer,
 * which the edit-cart binding does not.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.sydevan.me.ui.custonviews.CartStepperView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

/**
 * Binds the cart row views of CommonMenuCartViewHolder.
 */
public class CommonMenuCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null target marks a binding that has already been released.
   */
  public CommonMenuCartViewHolder target;

  public CommonMenuCartViewHolder_ViewBinding(CommonMenuCartViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the quoted
    // field in the error. The first failure stops the rest, so the row fails when it is created.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    // Only stored as a field here; this binding attaches no listener to iv_delete.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSelectedBev = Utils.findRequiredViewAsType(source, R.id.tv_selected_bev, "field 'tvSelectedBev'", AppCompatTextView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvAddOns = Utils.findRequiredViewAsType(source, R.id.tv_add_ons, "field 'tvAddOns'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.llDetailsLabel = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsLabel'", LinearLayout.class);
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    // The layout must hold a CartStepperView at tv_add_to_cart, or the type check fails.
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
    target.tvDiscountRibbon = Utils.findRequiredViewAsType(source, R.id.tv_discount_ribbon, "field 'tvDiscountRibbon'", AppCompatTextView.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.clCartContainer = Utils.findRequiredViewAsType(source, R.id.cl_cart_container, "field 'clCartContainer'", ConstraintLayout.class);
    target.tvLTOTag = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag, "field 'tvLTOTag'", AppCompatTextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", AppCompatTextView.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_txt, "field 'tvTimerText'", AppCompatTextView.class);
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    // tv_timer has to be a Chronometer in this layout, as in the edit-cart row.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", Chronometer.class);
    // llSpicyContainer must be a FlexboxLayout from the Flexbox library for the type check to
    // pass.
    target.llSpicyContainer = Utils.findRequiredViewAsType(source, R.id.ll_spicy_container, "field 'llSpicyContainer'", FlexboxLayout.class);
    target.llTvText = Utils.findRequiredViewAsType(source, R.id.ll_tv_text, "field 'llTvText'", LinearLayout.class);
    target.ivLoyaltyRibbon = Utils.findRequiredViewAsType(source, R.id.iv_loyalty_ribbon, "field 'ivLoyaltyRibbon'", AppCompatImageView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CommonMenuCartViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer refers to this
    // row's views after unbind.
    target.ivProductImage = null;
    target.ivDelete = null;
    target.tvTitle = null;
    target.tvSelectedBev = null;
    target.tvOrignalPrice = null;
    target.tvLatestPrice = null;
    target.tvDescription = null;
    target.tvAddOns = null;
    target.ivDetails = null;
    target.llDetailsLabel = null;
    target.tvDetailsLabel = null;
    target.tvAddToCart = null;
    target.tvDiscountRibbon = null;
    target.vLine = null;
    target.clCartContainer = null;
    target.tvLTOTag = null;
    target.tvText = null;
    target.tvText2 = null;
    target.tvTimerText = null;
    target.flTimer = null;
    target.tvTimer = null;
    target.llSpicyContainer = null;
    target.llTvText = null;
    target.ivLoyaltyRibbon = null;
    target.tvUpgrade = null;
  }
}
