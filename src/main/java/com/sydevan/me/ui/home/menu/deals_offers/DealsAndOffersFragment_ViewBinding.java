/*
 * The constructor runs once on an inflated hierarchy and fills the target fragment's view fields.
 * It also routes taps on four of those views to the fragment's single onViewClicked handler.
 * unbind then clears both the fields and the stored target. The two calls must come in that order,
 * and each only once: a second unbind throws.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

/**
 * Binds each annotated field of DealsAndOffersFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class DealsAndOffersFragment_ViewBinding implements Unbinder {
  /**
   * The binding holds the fragment only until unbind; null here marks the bindings as cleared.
   */
  public DealsAndOffersFragment target;

  public DealsAndOffersFragment_ViewBinding(final DealsAndOffersFragment target, View source) {
    this.target = target;

    // The binding reuses this one local for each of the four click-bound lookups, so each listener
    // lands on the view just looked up.
    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type. A layout change to any of these ids therefore breaks at bind
    // time, not later at use.
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivClearCouponCode = Utils.findRequiredViewAsType(source, R.id.iv_clear_coupon_code, "field 'ivClearCouponCode'", AppCompatImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.rvDeals = Utils.findRequiredViewAsType(source, R.id.rv_deals, "field 'rvDeals'", RecyclerView.class);
    target.clCouponApplyContainer = Utils.findRequiredViewAsType(source, R.id.cl_coupon_apply_container, "field 'clCouponApplyContainer'", ConstraintLayout.class);
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCouponCode'", AppCompatEditText.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", AppCompatTextView.class);
    target.tvCouponInvalid = Utils.findRequiredViewAsType(source, R.id.tv_coupon_invalid, "field 'tvCouponInvalid'", AppCompatTextView.class);
    target.clCouponCodeInputContainer = Utils.findRequiredViewAsType(source, R.id.cl_coupon_code_input_container, "field 'clCouponCodeInputContainer'", ConstraintLayout.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", AppCompatTextView.class);
    target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'tvErrorDescription'", AppCompatTextView.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    target.tvKfClubLabel = Utils.findRequiredViewAsType(source, R.id.tv_kfc_club_label, "field 'tvKfClubLabel'", AppCompatTextView.class);
    target.rvKfClubDeals = Utils.findRequiredViewAsType(source, R.id.rv_kfc_deals, "field 'rvKfClubDeals'", RecyclerView.class);
    target.nsScrollview = Utils.findRequiredViewAsType(source, R.id.ns_scrollview, "field 'nsScrollview'", NestedScrollView.class);
    // The clear-coupon view was already bound as a field above; it is looked up again here only to
    // attach a listener. The quoted text names the handler in any error.
    view = Utils.findRequiredView(source, R.id.iv_clear_coupon_code, "method 'onViewClicked'");
    // ButterKnife's debouncing drops further clicks until it resets on the main thread, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the tapped view itself, so onViewClicked must tell the clear,
        // back, apply and explore views apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The explore view is the last click target; a new one needs its own lookup and listener like
    // these.
    view = Utils.findRequiredView(source, R.id.tv_explore, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealsAndOffersFragment target = this.target;
    // The guard stops a repeated unbind from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // keeps the fragment alive.
    this.target = null;

    // Each field is reset to null so the fragment stops holding views of the old hierarchy;
    // fragment code that touches them after unbind sees null.
    target.vLine = null;
    target.toolbar = null;
    target.ivClearCouponCode = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.rvDeals = null;
    target.clCouponApplyContainer = null;
    target.etCouponCode = null;
    target.tvApply = null;
    target.tvCouponInvalid = null;
    target.clCouponCodeInputContainer = null;
    target.tvErrorText = null;
    target.tvExplore = null;
    target.tvErrorDescription = null;
    target.ivItemNotFound = null;
    target.clErrorContainer = null;
    target.tvKfClubLabel = null;
    target.rvKfClubDeals = null;
    // This list must match the constructor's assignments one for one, or a field would keep a
    // stale view.
    target.nsScrollview = null;
  }
}
