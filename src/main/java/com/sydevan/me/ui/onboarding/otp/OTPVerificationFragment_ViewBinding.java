/*
 * Binds the fragment's layout to its fields. The constructor looks up each required view by id,
 * casts it and stores it on the fragment, and gives the verify, resend, email-code and back views
 * click listeners that all forward to onViewClicked. The four clickable views are kept so unbind
 * can detach their listeners. unbind also nulls every view field on the fragment, and may run only
 * once.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class OTPVerificationFragment_ViewBinding implements Unbinder {
  public OTPVerificationFragment target;

  public View verifyView;

  public View emailOtpView;

  public View resendView;

  public View backView;

  public OTPVerificationFragment_ViewBinding(OTPVerificationFragment target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong type, makes the lookup throw with the field
    // named in the message.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", AppCompatEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", AppCompatEditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", AppCompatEditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", AppCompatEditText.class);
    // For the three clickable views that are also fields, the view is found once, then cast for
    // the field and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.bt_verify, "field 'btVerify' and method 'onViewClicked'");
    target.btVerify = Utils.castView(view, R.id.bt_verify, "field 'btVerify'", AppCompatButton.class);
    verifyView = view;
    view.setOnClickListener(new OTPVerificationFragment_ViewBinding$VerifyClickListener(target));
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", AppCompatTextView.class);
    resendView = view;
    view.setOnClickListener(new OTPVerificationFragment_ViewBinding$ResendClickListener(target));
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email_otp, "field 'tvOtpEmail' and method 'onViewClicked'");
    target.tvOtpEmail = Utils.castView(view, R.id.tv_email_otp, "field 'tvOtpEmail'", AppCompatTextView.class);
    emailOtpView = view;
    view.setOnClickListener(new OTPVerificationFragment_ViewBinding$EmailOtpClickListener(target));
    // The back view has no field; it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new OTPVerificationFragment_ViewBinding$BackClickListener(target));
  }

  @Override
  public final void unbind() {
    OTPVerificationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.btVerify = null;
    target.tvTimer = null;
    target.tvResend = null;
    target.tvDetail = null;
    target.tvOtpEmail = null;

    // Removing the listeners drops their references to the fragment.
    verifyView.setOnClickListener(null);
    verifyView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    emailOtpView.setOnClickListener(null);
    emailOtpView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
