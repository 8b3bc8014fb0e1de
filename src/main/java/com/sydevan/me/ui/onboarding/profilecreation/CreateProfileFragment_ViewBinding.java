/*
 * Binds the create-profile layout to the fragment's fields and routes clicks on seven of its views
 * to the fragment. The constructor finds each view by id in the source root, casts it to the
 * field's type and stores it on the target. Each clickable view also gets a debouncing listener
 * that calls target.onViewClicked, and is kept in one of this class's View fields. unbind()
 * reverses this: it nulls every bound field and removes each listener. It works only once per
 * binding; a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

public class CreateProfileFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null, and that null is what marks the binding as
   * cleared.
   */
  public CreateProfileFragment target;

  /**
   * Holds the save button's view so unbind() can remove its click listener; the other six View
   * fields below do the same for their clickable views.
   */
  public View saveView;

  public View countryCodeView;

  public View backView;

  public View termsView;

  public View flagView;

  public View loginView;

  public View dropDownView;

  /**
   * Every lookup is "required": if an id is missing from source, or the view has the wrong type,
   * ButterKnife's Utils throws, and its message includes the description string, so binding stops
   * at that view.
   */
  public CreateProfileFragment_ViewBinding(final CreateProfileFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are split, so that the same View can be both
    // stored in the typed field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", AppCompatButton.class);
    saveView = view;
    // Each of the seven listeners calls the single onViewClicked method and passes the clicked
    // view, so that one method receives which of the seven views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks use findRequiredViewAsType, which does the lookup and the cast in
    // one call and keeps no extra reference.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextInputEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    target.tlName = Utils.findRequiredViewAsType(source, R.id.tl_name, "field 'tlName'", TextInputLayout.class);
    target.tlMobileNumber = Utils.findRequiredViewAsType(source, R.id.tl_mobile_number, "field 'tlMobileNumber'", TextInputLayout.class);
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.tl_email, "field 'tlEmail'", TextInputLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tvLogMeIn = Utils.findRequiredViewAsType(source, R.id.tv_log_me_in, "field 'tvLogMeIn'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_t_c, "field 'tvTC' and method 'onViewClicked'");
    target.tvTC = Utils.castView(view, R.id.tv_t_c, "field 'tvTC'", AppCompatTextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
    target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    flagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
    target.clLoginButton = Utils.findRequiredViewAsType(source, R.id.cl_login_button, "field 'clLoginButton'", ConstraintLayout.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
    target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
    dropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is ll_country while the field is llCountryCode; this pairing is only visible in
    // this line.
    target.llCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountryCode'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    CreateProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view, including those without listeners.
    target.btSave = null;
    target.etName = null;
    target.etMobileNumber = null;
    target.tvCountryCode = null;
    target.etEmail = null;
    target.tlName = null;
    target.tlMobileNumber = null;
    target.tlEmail = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivBack = null;
    target.toolbar = null;
    target.tvLogMeIn = null;
    target.tvTC = null;
    target.cb = null;
    target.ivFlag = null;
    target.btnLogin = null;
    target.clLogin = null;
    target.clLoginButton = null;
    target.tvOr = null;
    target.ivDropDown = null;
    target.llCountryCode = null;

    // Listeners are removed through this class's own View fields, because the fragment's typed
    // fields were already nulled above.
    saveView.setOnClickListener(null);
    saveView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    flagView.setOnClickListener(null);
    flagView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    dropDownView.setOnClickListener(null);
    dropDownView = null;
  }
}
