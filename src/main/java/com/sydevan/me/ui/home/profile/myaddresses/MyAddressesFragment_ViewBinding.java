/*
 * Created by ButterKnife.bind for MyAddressesFragment. The constructor looks up each required view
 * in the inflated layout, casts it and stores it in the fragment's field. For the four clickable
 * ids it also attaches a debouncing listener that forwards to onViewClicked. unbind undoes both
 * steps and throws if it is called a second time.
 */
package com.sydevan.me.ui.home.profile.myaddresses;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class MyAddressesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a repeated unbind is detected.
   */
  public MyAddressesFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  public View viewAddAddresses;

  public View viewBack;

  public View viewAddAddress;

  /**
   * Held only here, because the fragment has no field for the change-country view.
   */
  public View viewChangeCountry;

  public MyAddressesFragment_ViewBinding(final MyAddressesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // from this description.
    view = Utils.findRequiredView(source, R.id.btn_add_addresses, "field 'btnAddAddresses' and method 'onViewClicked'");
    target.btnAddAddresses = Utils.castView(view, R.id.btn_add_addresses, "field 'btnAddAddresses'", AppCompatButton.class);
    viewAddAddresses = view;
    // The debouncing listener stops rapid repeat taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    target.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
    target.tvEmptySubHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_sub_header, "field 'tvEmptySubHeader'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btnAddAddress' and method 'onViewClicked'");
    target.btnAddAddress = Utils.castView(view, R.id.btn_add_address, "field 'btnAddAddress'", AppCompatButton.class);
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clEmptyAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_address_container, "field 'clEmptyAddressContainer'", ConstraintLayout.class);
    // Only the click is bound for this id; nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_change_country, "method 'onViewClicked'");
    viewChangeCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressesFragment target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above holds even if a later step throws.
    this.target = null;

    target.btnAddAddresses = null;
    target.rvAddressList = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.ivItemNotFound = null;
    target.tvEmptyHeader = null;
    target.tvEmptySubHeader = null;
    target.btnAddAddress = null;
    target.clEmptyAddressContainer = null;

    // Detaching the listeners stops them from holding the fragment after its view is gone.
    viewAddAddresses.setOnClickListener(null);
    viewAddAddresses = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewChangeCountry.setOnClickListener(null);
    viewChangeCountry = null;
  }
}
