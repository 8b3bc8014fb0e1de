/*
 * Connects the splash video fragment's fields to its layout, including the player view, the
 * language radio group and its two buttons. It routes the taps of four text views (login, terms,
 * skip login and change country) to onViewClicked. Each lookup throws if its view is missing or
 * has another type, so the layout and the fields must change together. unbind clears the fields
 * and detaches the four listeners, and may run only once.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.me.R;

/**
 * Binds each annotated field of SplashVideoFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class SplashVideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, which nulls it first, so a second unbind
   * throws.
   */
  public SplashVideoFragment target;

  /**
   * The four clickable views are kept here because unbind removes their listeners after it has
   * already nulled the fragment's fields.
   */
  public View tvLoginView;

  public View tvTandcView;

  public View tvSkipLoginView;

  public View tvChangeCountryView;

  public SplashVideoFragment_ViewBinding(final SplashVideoFragment target, View source) {
    this.target = target;

    // The login text is found as a plain View first, so the same object can be kept for unbind and
    // given the listener; castView then checks that it is an AppCompatTextView.
    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.clConstraint = Utils.findRequiredViewAsType(source, R.id.cl_constraint, "field 'clConstraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    tvLoginView = view;
    // A second tap that comes before clicks are re-enabled on the main thread is dropped, so a
    // quick double tap on login reaches onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tandc, "field 'tvTandc' and method 'onViewClicked'");
    target.tvTandc = Utils.castView(view, R.id.tv_tandc, "field 'tvTandc'", AppCompatTextView.class);
    tvTandcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_login, "field 'tvSkipLogin' and method 'onViewClicked'");
    target.tvSkipLogin = Utils.castView(view, R.id.tv_skip_login, "field 'tvSkipLogin'", AppCompatTextView.class);
    tvSkipLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_change_country view fills the field tvChangeLangauge and is kept as
    // tvChangeCountryView; the id, not the field name, decides which view gets bound.
    view = Utils.findRequiredView(source, R.id.tv_change_country, "field 'tvChangeLangauge' and method 'onViewClicked'");
    target.tvChangeLangauge = Utils.castView(view, R.id.tv_change_country, "field 'tvChangeLangauge'", AppCompatTextView.class);
    tvChangeCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDealsLabel = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvDealsLabel'", AppCompatTextView.class);
    target.tvFingerLabel = Utils.findRequiredViewAsType(source, R.id.tv_finger_label, "field 'tvFingerLabel'", AppCompatTextView.class);
    target.tvEasyLabel = Utils.findRequiredViewAsType(source, R.id.tv_easy_label, "field 'tvEasyLabel'", AppCompatTextView.class);
    target.tvLoginDesLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_des_label, "field 'tvLoginDesLabel'", AppCompatTextView.class);
    target.tvChooseLangLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_label, "field 'tvChooseLangLabel'", AppCompatTextView.class);
    target.tvChooseLangArLabel = Utils.findRequiredViewAsType(source, R.id.tv_choose_lang_ar_label, "field 'tvChooseLangArLabel'", AppCompatTextView.class);
    // The radio group and its two buttons must exist under these ids, since LanguageCheckListener
    // compares checkedId against rb_english and rb_arabic.
    target.rgChooseLang = Utils.findRequiredViewAsType(source, R.id.rg_choose_lang, "field 'rgChooseLang'", RadioGroup.class);
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", RadioButton.class);
    target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", RadioButton.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    // ivCountyFlag is filled from the iv_flag element.
    target.ivCountyFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivCountyFlag'", AppCompatImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
    target.ivLines = Utils.findRequiredViewAsType(source, R.id.iv_lines, "field 'ivLines'", AppCompatImageView.class);
    // playerView must be an ExoPlayer PlayerView; any other view type at pv makes construction
    // throw.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    SplashVideoFragment target = this.target;
    // After the first unbind the target is null, so a repeat call throws here before it touches
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the destroyed hierarchy, the player
    // view included.
    target.rlContainer = null;
    target.clConstraint = null;
    target.tvLogin = null;
    target.tvTandc = null;
    target.tvSkipLogin = null;
    target.tvChangeLangauge = null;
    target.tvDealsLabel = null;
    target.tvFingerLabel = null;
    target.tvEasyLabel = null;
    target.tvLoginDesLabel = null;
    target.tvChooseLangLabel = null;
    target.tvChooseLangArLabel = null;
    target.rgChooseLang = null;
    target.rbEnglish = null;
    target.rbArabic = null;
    target.tvCountryCode = null;
    target.ivCountyFlag = null;
    target.ivLogo = null;
    target.ivLines = null;
    target.playerView = null;

    // Each kept view loses its listener and then its reference, so no click can reach the fragment
    // after unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvTandcView.setOnClickListener(null);
    tvTandcView = null;
    tvSkipLoginView.setOnClickListener(null);
    tvSkipLoginView = null;
    tvChangeCountryView.setOnClickListener(null);
    tvChangeCountryView = null;
  }
}
