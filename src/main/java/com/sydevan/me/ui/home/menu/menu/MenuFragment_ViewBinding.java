/*
 * Connects a MenuFragment's fields to the views in its layout and routes clicks on four views to
 * the fragment's onViewClicked. The constructor looks up each required view by id and keeps the
 * four clickable views in its own fields. unbind nulls the fragment's fields, detaches the four
 * listeners and drops those references. The mega-menu view is the only clickable view that is also
 * stored in a fragment field; the back, view-cart and search views are looked up only for their
 * clicks.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

public class MenuFragment_ViewBinding implements Unbinder {
  public MenuFragment target;
  /**
   * References kept only by this binding, since the fragment has no field for three of these
   * views; unbind needs them to remove the listeners.
   */
  public View megaMenuView;
  public View backView;
  public View viewCartView;
  public View searchView;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tabLayout'", TabLayout.class);
    // The view is found as a plain View and then cast, because the same object is also kept for
    // its listener. castView throws if the view is not an AppCompatTextView.
    View view = Utils.findRequiredView(source, R.id.tv_mega_menu, "field 'ivMegaMenu' and method 'onViewClicked'");
    target.ivMegaMenu = Utils.castView(view, R.id.tv_mega_menu, "field 'ivMegaMenu'", AppCompatTextView.class);
    megaMenuView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a quick double tap reaches onViewClicked once. The clicked view is passed along
    // so the fragment can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cvCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cvCart'", ConstraintLayout.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvAddToCrt = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCrt'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.clTermsCondition = Utils.findRequiredViewAsType(source, R.id.cl_lto_terms, "field 'clTermsCondition'", ConstraintLayout.class);
    target.tvKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_know_more, "field 'tvKnowMore'", AppCompatTextView.class);
    View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
    viewCartView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public final void unbind() {
    MenuFragment target = this.target;
    // Reading target and then nulling it makes unbind one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMenu = null;
    target.tabLayout = null;
    target.ivMegaMenu = null;
    target.cvCart = null;
    target.tvItems = null;
    target.tvTotalPrice = null;
    target.tvAddToCrt = null;
    target.ivProductImage = null;
    target.container = null;
    target.tvSaved = null;
    target.tvItemsLabel = null;
    target.rvMenu = null;
    target.clTermsCondition = null;
    target.tvKnowMore = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable after unbind.
    megaMenuView.setOnClickListener(null);
    megaMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
