/*
 * Connects the fragment's @BindView fields to views in the inflated layout and routes back and
 * submit clicks to onViewClicked through debounced listeners. The constructor runs from
 * ButterKnife.bind in onCreateView and fails when a required id is missing or has the wrong view
 * type. unbind clears the same fields and click listeners, and it may run only once per binding.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

public class TrackOrderFragment_ViewBinding implements Unbinder {
  public TrackOrderFragment fragment;

  /**
   * The clickable views are held here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  public View ivBackView;

  public View btnSubmitView;

  public TrackOrderFragment_ViewBinding(final TrackOrderFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description text only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    fragment.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new IvBackClickListener(fragment));
    // findRequiredViewAsType both finds the view and checks its class, so a layout that uses a
    // different widget type fails here rather than at first use.
    fragment.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.etCountryCode = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'etCountryCode'", AppCompatEditText.class);
    fragment.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", TextInputEditText.class);
    fragment.tilOrderId = Utils.findRequiredViewAsType(source, R.id.til_order_id, "field 'tilOrderId'", TextInputLayout.class);
    fragment.tilMobileNum = Utils.findRequiredViewAsType(source, R.id.til_mobile_num, "field 'tilMobileNum'", TextInputLayout.class);
    fragment.clFillOrderInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_fill_order_info_container, "field 'clFillOrderInfoContainer'", ConstraintLayout.class);
    fragment.tvRecentOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_recent_order_label, "field 'tvRecentOrderLabel'", AppCompatTextView.class);
    fragment.rvOrderTrackList = Utils.findRequiredViewAsType(source, R.id.rv_order_track_list, "field 'rvOrderTrackList'", RecyclerView.class);
    fragment.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    fragment.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new BtnSubmitClickListener(fragment));
    fragment.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public final void unbind() {
    // The fragment reference is cleared before the fields, so a second unbind finds null and
    // throws instead of running again.
    final TrackOrderFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.ivBack = null;
    fragment.tvToolbarTitle = null;
    fragment.toolbar = null;
    fragment.etCountryCode = null;
    fragment.etOrderId = null;
    fragment.tilOrderId = null;
    fragment.tilMobileNum = null;
    fragment.clFillOrderInfoContainer = null;
    fragment.tvRecentOrderLabel = null;
    fragment.rvOrderTrackList = null;
    fragment.etMobileNumber = null;
    fragment.btnSubmit = null;
    fragment.nestedScrollView = null;

    // Removing the listeners drops the references the views held back to the fragment through the
    // click listener objects.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
