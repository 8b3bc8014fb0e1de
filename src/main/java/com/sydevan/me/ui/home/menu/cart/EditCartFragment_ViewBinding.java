/*
 * Binds rv_cart, tv_edit, iv_back, tv_cart and tv_no_of_cart_items into EditCartFragment, and
 * sends taps on tv_edit and iv_back to its onViewClicked, which handles both ids the same way.
 * unbind reverses this once by clearing the five fields and the two listeners; a second call
 * throws.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class EditCartFragment_ViewBinding implements Unbinder {
  public EditCartFragment target;

  public View tvEditView;

  public View ivBackView;

  public EditCartFragment_ViewBinding(EditCartFragment target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing from the source view, or is bound to a view of another type,
    // this throws while the fragment inflates its view.
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    // Debounced, so a double tap does not run updateCart twice.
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
  }

  @Override
  public void unbind() {
    EditCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCart = null;
    target.tvEdit = null;
    target.ivBack = null;
    target.tvCart = null;
    target.tvNoOfCartItems = null;

    // The listeners captured the constructor's target, so they are detached to break the views'
    // link to the fragment.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
