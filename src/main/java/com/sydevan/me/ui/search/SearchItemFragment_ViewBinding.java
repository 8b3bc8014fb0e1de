/*
 * Connects a SearchItemFragment to an inflated view hierarchy. The constructor looks up each
 * required view by id and stores it in the matching fragment field. It also attaches debounced
 * click listeners that pass the clicked view to onViewClicked. unbind drops the stored fragment
 * and sets every bound field to null, so the fragment stops holding views once the layout is gone.
 * The constructor must run before the fragment reads these fields, and unbind can succeed only
 * once.
 */
package com.sydevan.me.ui.search;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

/**
 * Binds each annotated field of SearchItemFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class SearchItemFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how it detects a second call.
   */
  public SearchItemFragment target;

  public SearchItemFragment_ViewBinding(final SearchItemFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, and the quoted text
    // names the field in that error.
    target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    target.rvMenuItem = Utils.findRequiredViewAsType(source, R.id.rv_menu_item, "field 'rvMenuItem'", RecyclerView.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", ImageView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // The cart view is stored here and is looked up again by the same id below to receive a click
    // listener.
    target.cvCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cvCart'", ConstraintLayout.class);
    target.tvAddToCrt = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCrt'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
    target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'tvErrorDescription'", AppCompatTextView.class);
    // rlData is filled from the id rl_toolbar.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlData'", RelativeLayout.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // The back, cart, clear-search and explore views share one handler, which receives the clicked
    // view as its only sign of the source.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // A click that arrives too soon after an earlier one is dropped, so a fast double tap reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The guard and the clearing below both work on this local copy of the target.
    SearchItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views are nulled makes any repeat call fail at the check
    // above.
    this.target = null;

    // The click listeners stay on the views; only the fragment's references are cleared.
    target.ivClearSearch = null;
    target.etSearch = null;
    target.clErrorContainer = null;
    target.rvMenuItem = null;
    target.ivItemNotFound = null;
    target.tvExplore = null;
    target.container = null;
    target.cvCart = null;
    target.tvAddToCrt = null;
    target.ivProductImage = null;
    target.tvItems = null;
    target.tvTotalPrice = null;
    target.tvSaved = null;
    target.tvErrorText = null;
    target.tvErrorDescription = null;
    target.rlData = null;
    target.tvItemsLabel = null;
    target.ivBack = null;
  }
}
