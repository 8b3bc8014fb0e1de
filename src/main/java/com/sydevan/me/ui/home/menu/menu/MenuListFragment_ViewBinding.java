/*
 * Fills MenuListFragment's view fields from an inflated layout and clears them again on unbind.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class MenuListFragment_ViewBinding implements Unbinder {
  public MenuListFragment target;

  @UiThread
  public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout, naming the
    // field in the message.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the instance can never be unbound twice.
    this.target = null;

    target.rvItems = null;
    target.container = null;
    target.clErrorContainer = null;
    target.ivItemNotFound = null;
    target.tvExplore = null;
  }
}
