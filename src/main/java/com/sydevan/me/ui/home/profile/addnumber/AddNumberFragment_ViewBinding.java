/*
 * Connects an AddNumberFragment to its inflated views in ButterKnife's generated form. The
 * constructor looks up each required view, assigns the fragment's fields and routes clicks on the
 * select button, back icon and country row to onViewClicked. unbind reverses this exactly once,
 * nulling the fields and removing the listeners.
 */
package com.sydevan.me.ui.home.profile.addnumber;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

public class AddNumberFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  public AddNumberFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  public View viewBtSelect;

  public View viewIvBack;

  public View viewLlCountry;

  public AddNumberFragment_ViewBinding(final AddNumberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.tlMobileNumber = Utils.findRequiredViewAsType(source, R.id.tl_mobile_number, "field 'tlMobileNumber'", TextInputLayout.class);
    // bt_select is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
    target.btSelect = Utils.castView(view, R.id.bt_select, "field 'btSelect'", AppCompatButton.class);
    viewBtSelect = view;
    // DebouncingOnClickListener ignores a repeated click until the current one has been handled,
    // so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_country, "method 'onViewClicked'");
    viewLlCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    AddNumberFragment target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvCountryCode = null;
    target.tvDescription = null;
    target.etMobileNumber = null;
    target.ivFlag = null;
    target.tlMobileNumber = null;
    target.btSelect = null;

    // Clearing the listeners stops the views from calling back into the fragment.
    viewBtSelect.setOnClickListener(null);
    viewBtSelect = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlCountry.setOnClickListener(null);
    viewLlCountry = null;
  }
}
