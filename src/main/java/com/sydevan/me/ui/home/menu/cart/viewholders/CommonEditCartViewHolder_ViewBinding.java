/*
 * Wires an edit-cart row. The constructor looks up each view by id into the matching field of the
 * holder, then hooks four tappable views to the holder's onClick, and unbind undoes both steps.
 * Each lookup throws if its id is missing or its view has a different type, and the quoted field
 * or method name appears in that error. The click views are kept on this object so unbind can
 * detach their listeners.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.sydevan.me.ui.custonviews.CartStepperView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

/**
 * Binds the edit-cart row views of CommonEditCartViewHolder and routes the delete, edit, remove and
 * explore taps to onClick.
 */
public class CommonEditCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null target marks a binding that has already been released.
   */
  public CommonEditCartViewHolder target;

  /**
   * This field and the three view fields below it exist only so unbind can remove the click
   * listeners later.
   */
  public View viewIvDelete;

  public View viewIvEdit;

  public View viewTvRemoveItem;

  public View viewTvExplore;

  public CommonEditCartViewHolder_ViewBinding(CommonEditCartViewHolder target, View source) {
    this.target = target;

    // Reused for each of the four click targets in turn.
    View view;
    // Lookups run in this order and stop at the first missing or mistyped view, so a layout
    // lacking any one of these ids fails when the row is created.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.llDetailsLabel = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetailsLabel'", LinearLayout.class);
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    target.llDeleteEdit = Utils.findRequiredViewAsType(source, R.id.ll_delete_edit, "field 'llDeleteEdit'", ConstraintLayout.class);
    // The same iv_delete view is stored in a field here and also gets a click listener further
    // down.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
    target.ivLoyaltyRibbon = Utils.findRequiredViewAsType(source, R.id.iv_loyalty_ribbon, "field 'ivLoyaltyRibbon'", AppCompatImageView.class);
    // The layout must hold a CartStepperView at tv_add_to_cart, and a Chronometer at tv_timer, or
    // the type check throws.
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    target.clCartContainer = Utils.findRequiredViewAsType(source, R.id.cl_cart_container, "field 'clCartContainer'", ConstraintLayout.class);
    target.tvAddOns = Utils.findRequiredViewAsType(source, R.id.tv_add_ons, "field 'tvAddOns'", AppCompatTextView.class);
    target.tvSelectedBev = Utils.findRequiredViewAsType(source, R.id.tv_selected_bev, "field 'tvSelectedBev'", AppCompatTextView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", Chronometer.class);
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_txt, "field 'tvTimerText'", AppCompatTextView.class);
    target.tvLTOTag = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag, "field 'tvLTOTag'", AppCompatTextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", AppCompatTextView.class);
    target.llTvText = Utils.findRequiredViewAsType(source, R.id.ll_tv_text, "field 'llTvText'", LinearLayout.class);
    // findRequiredView checks only that the view exists, not its type, because only
    // setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    viewIvDelete = view;
    // DebouncingOnClickListener ignores a tap that follows another before the main thread has run
    // again, so a quick double tap on delete calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views call the same onClick, so the holder has to tell them apart by the view
        // it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_remove_item and tv_explore get listeners only; no field on the holder refers to them.
    view = Utils.findRequiredView(source, R.id.tv_remove_item, "method 'onClick'");
    viewTvRemoveItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explore, "method 'onClick'");
    viewTvExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonEditCartViewHolder target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's view fields are nulled so it no longer refers to this row's views once unbind
    // has run.
    target.ivProductImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvOrignalPrice = null;
    target.tvLatestPrice = null;
    target.ivDetails = null;
    target.llDetailsLabel = null;
    target.tvDetailsLabel = null;
    target.llDeleteEdit = null;
    target.ivDelete = null;
    target.ivEdit = null;
    target.ivLoyaltyRibbon = null;
    target.tvAddToCart = null;
    target.vLine = null;
    target.tvText = null;
    target.clCartContainer = null;
    target.tvAddOns = null;
    target.tvSelectedBev = null;
    target.tvUpgrade = null;
    target.tvTimer = null;
    target.flTimer = null;
    target.tvTimerText = null;
    target.tvLTOTag = null;
    target.tvText2 = null;
    target.llTvText = null;

    // Each listener is detached before its reference is dropped, so these views stop calling back
    // into the holder.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewTvRemoveItem.setOnClickListener(null);
    viewTvRemoveItem = null;
    viewTvExplore.setOnClickListener(null);
    viewTvExplore = null;
  }
}
