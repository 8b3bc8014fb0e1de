/*
 * Looks up the cart screen's views in an inflated layout and stores them in CartFragment's fields.
 * Clicks on five of them (edit, back, explore menu, add to cart, view cart) all go to the single
 * target.onViewClicked, which tells them apart by view id. The constructor runs once per inflated
 * view. unbind runs once when that view goes away: it clears the fragment's view fields and
 * detaches the five click listeners so the views stop holding the fragment.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.me.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment the views are written into. unbind sets it to null and then treats that null as
   * its already-unbound marker.
   */
  public CartFragment target;

  /**
   * The five *View fields keep the clickable views themselves, so unbind can still remove their
   * listeners after it has cleared the fragment's fields.
   */
  public View tvEditView;

  public View ivBackView;

  public View exploreMenuView;

  public View addToCartView;

  public View viewCartView;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type, and the quoted text names the field in that error. A layout change therefore
    // fails here at bind time rather than later as a null field.
    target.rlCartContainer = Utils.findRequiredViewAsType(source, R.id.rl_cart_container, "field 'rlCartContainer'", RelativeLayout.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    // Clickable views are found and cast in two steps because the untyped view is also kept in a
    // field for unbind and is given the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    // The debouncing listener drops further clicks until a message it posts on the view's queue
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
    target.tvNoOfCartItems = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cart_items, "field 'tvNoOfCartItems'", AppCompatTextView.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", AppCompatTextView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", AppCompatTextView.class);
    target.clEmptyErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clEmptyErrorContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_explore_menu, "field 'tvExploreMenu' and method 'onViewClicked'");
    target.tvExploreMenu = Utils.castView(view, R.id.tv_explore_menu, "field 'tvExploreMenu'", AppCompatButton.class);
    exploreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
    target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clCart = Utils.findRequiredViewAsType(source, R.id.cl_cart, "field 'clCart'", ConstraintLayout.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    // A ConstraintLayout acts as a button here: a tap anywhere in it reaches onViewClicked with
    // the cl_view_cart id.
    view = Utils.findRequiredView(source, R.id.cl_view_cart, "field 'clViewCart' and method 'onViewClicked'");
    target.clViewCart = Utils.castView(view, R.id.cl_view_cart, "field 'clViewCart'", ConstraintLayout.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    target.tvMov = Utils.findRequiredViewAsType(source, R.id.tv_mov, "field 'tvMov'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind fails at once instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the destroyed view hierarchy be collected while the fragment
    // itself lives on. Any code that touches these fields after unbind gets a
    // NullPointerException.
    target.rlCartContainer = null;
    target.rvCart = null;
    target.tvEdit = null;
    target.ivBack = null;
    target.tvCart = null;
    target.tvNoOfCartItems = null;
    target.ivItemNotFound = null;
    target.tvErrorTitle = null;
    target.tvErrorDesc = null;
    target.clEmptyErrorContainer = null;
    target.tvExploreMenu = null;
    target.ivProductImage = null;
    target.tvItems = null;
    target.tvPrice = null;
    target.tvAddToCart = null;
    target.clCart = null;
    target.tvSaved = null;
    target.clViewCart = null;
    target.shimmerFrameLayout = null;
    target.tvItemsLabel = null;
    target.tvMov = null;

    // Each listener captured the fragment passed to the constructor, not the field. Nulling
    // this.target alone would leave the views holding the fragment, so the listeners are removed
    // as well.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    exploreMenuView.setOnClickListener(null);
    exploreMenuView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
