/*
 * Binds the views of an onboarding layout root to the fragment's fields and click handlers, and
 * tears that wiring down again. The constructor looks up each view by id, casts it into the
 * matching fragment field and, for clickable views, attaches one of the debounced listener
 * classes. Every one of those listener classes calls the fragment's onViewClicked. Clickable views
 * are also kept in this object's own fields, because unbind needs them to detach listeners after
 * it has cleared the fragment's references. unbind may be called only once per binding.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public OnBoardingFragment target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners. The last four
   * of them have no matching field in the fragment.
   */
  public View mobileNumberView;

  public View selectButtonView;

  public View flagView;

  public View dropDownView;

  public View countryCodeView;

  public View skipContinueView;

  public View termsView;

  public View facebookView;

  public View googleView;

  /**
   * Each required lookup fails with an exception describing the named field or method if the id is
   * absent from the view, or if the typed lookups find a different class. A layout change
   * therefore surfaces at bind time rather than later.
   */
  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View view) {
    this.target = target;

    // This variable is reused for every clickable view. Each one is looked up, cast into its
    // field, remembered here and given its listener, in that order.
    View view1;
    target.rbArabic = (AppCompatRadioButton) Utils.findRequiredViewAsType(view, R.id.rb_arabic, "field 'rbArabic'", AppCompatRadioButton.class);
    target.rbEnglish = (AppCompatRadioButton) Utils.findRequiredViewAsType(view, R.id.rb_english, "field 'rbEnglish'", AppCompatRadioButton.class);
    target.tlPhoneNumber = (TextInputLayout) Utils.findRequiredViewAsType(view, R.id.tl_phone_number, "field 'tlPhoneNumber'", TextInputLayout.class);
    view1 = Utils.findRequiredView(view, R.id.et_mobile_number, "field 'etMobileNumber' and method 'onViewClicked'");
    target.etMobileNumber = Utils.castView(view1, R.id.et_mobile_number, "field 'etMobileNumber'", TextInputEditText.class);
    mobileNumberView = view1;
    view1.setOnClickListener(new MobileNumberClickListener(target));
    view1 = Utils.findRequiredView(view, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
    target.btSelect = Utils.castView(view1, R.id.bt_select, "field 'btSelect'", AppCompatButton.class);
    selectButtonView = view1;
    view1.setOnClickListener(new SelectClickListener(target));
    target.rgLanguage = (RadioGroup) Utils.findRequiredViewAsType(view, R.id.rg_language, "field 'rgLanguage'", RadioGroup.class);
    target.tvLoginTittleLang = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_chanage_language_english, "field 'tvLoginTittleLang'", TextView.class);
    target.tvLoginTittleLangArabic = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_chanage_language_arabic, "field 'tvLoginTittleLangArabic'", TextView.class);
    target.view3 = Utils.findRequiredView(view, R.id.v_3, "field 'view3'");
    view1 = Utils.findRequiredView(view, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
    target.ivFlag = Utils.castView(view1, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    flagView = view1;
    view1.setOnClickListener(new FlagClickListener(target));
    view1 = Utils.findRequiredView(view, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
    target.ivDropDown = Utils.castView(view1, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
    dropDownView = view1;
    view1.setOnClickListener(new DropDownClickListener(target));
    view1 = Utils.findRequiredView(view, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view1, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    countryCodeView = view1;
    view1.setOnClickListener(new CountryCodeClickListener(target));
    target.imageBanner = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageBanner'", AppCompatImageView.class);
    // These four views are only click targets, so the fragment gets no field for them, just a
    // listener.
    view1 = Utils.findRequiredView(view, R.id.tv_skip_continue, "method 'onViewClicked'");
    skipContinueView = view1;
    view1.setOnClickListener(new SkipContinueClickListener(target));
    view1 = Utils.findRequiredView(view, R.id.tv_t_c, "method 'onViewClicked'");
    termsView = view1;
    view1.setOnClickListener(new TermsClickListener(target));
    view1 = Utils.findRequiredView(view, R.id.tv_facebook, "method 'onViewClicked'");
    facebookView = view1;
    view1.setOnClickListener(new FacebookClickListener(target));
    view1 = Utils.findRequiredView(view, R.id.tv_google, "method 'onViewClicked'");
    googleView = view1;
    view1.setOnClickListener(new GoogleClickListener(target));
  }

  @Override
  public final void unbind() {
    // Reading and clearing target first makes a second call throw, instead of repeating the
    // teardown on released views.
    OnBoardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references means the fragment no longer holds the view tree
    // after unbinding.
    target.rbArabic = null;
    target.rbEnglish = null;
    target.tlPhoneNumber = null;
    target.etMobileNumber = null;
    target.btSelect = null;
    target.rgLanguage = null;
    target.tvLoginTittleLang = null;
    target.tvLoginTittleLangArabic = null;
    target.view3 = null;
    target.ivFlag = null;
    target.ivDropDown = null;
    target.tvCountryCode = null;
    target.imageBanner = null;

    // Each listener holds the fragment, so it is detached before the stored view is released.
    mobileNumberView.setOnClickListener(null);
    mobileNumberView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    flagView.setOnClickListener(null);
    flagView = null;
    dropDownView.setOnClickListener(null);
    dropDownView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    skipContinueView.setOnClickListener(null);
    skipContinueView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    googleView.setOnClickListener(null);
    googleView = null;
  }
}
