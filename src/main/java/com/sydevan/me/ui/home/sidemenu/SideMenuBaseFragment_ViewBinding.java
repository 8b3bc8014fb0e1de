/*
 * Connects the side menu fragment's fields to the views of its inflated layout, and sends the taps
 * of seven clickable views to the fragment's onViewClicked method. The constructor must run after
 * the layout exists, because each lookup throws when its id is missing or the view has another
 * type. unbind must run once, when the view goes away, so the fragment stops holding the old views
 * and the listeners are detached. The seven xxxView fields keep the clicked views so unbind can
 * still reach them after it has nulled the fragment's own fields.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

/**
 * Binds each annotated field of SideMenuBaseFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class SideMenuBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here marks the binding as spent
   * and a second unbind throws instead of clearing fields twice.
   */
  public SideMenuBaseFragment target;

  /**
   * This field and the six below hold the plain View of each clickable element, apart from the
   * typed fragment field, because unbind nulls the fragment fields before it removes the
   * listeners.
   */
  public View tvLanguageView;

  public View tvContactView;

  public View llRewardsView;

  public View rlGuestLoginView;

  public View rlLoginView;

  public View ivKfcCrView;

  public View frameNotiView;

  /**
   * source is the root the ids are searched under. Lookups run in this fixed order, and the first
   * missing or mistyped view throws IllegalStateException, leaving the earlier fragment fields
   * assigned and the later ones untouched.
   */
  public SideMenuBaseFragment_ViewBinding(final SideMenuBaseFragment target, View source) {
    this.target = target;

    View view;
    target.rvSideMenu = Utils.findRequiredViewAsType(source, R.id.rv_side_menu, "field 'rvSideMenu'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_items, "field 'nestedScrollView'", NestedScrollView.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    // Clickable views take two steps: findRequiredView returns the plain View, which is kept for
    // unbind and given the listener, and castView then checks that it is a FrameLayout before it
    // is stored on the fragment. The message text names both the field and the handler, so a
    // failure points at either.
    view = Utils.findRequiredView(source, R.id.frame_noti, "field 'frameNoti' and method 'onViewClicked'");
    target.frameNoti = Utils.castView(view, R.id.frame_noti, "field 'frameNoti'", FrameLayout.class);
    frameNotiView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap on the notification frame calls onViewClicked
    // once. All seven clickable views share this one handler, which must tell them apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoti = Utils.findRequiredViewAsType(source, R.id.iv_noti, "field 'ivNoti'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_guest_login, "field 'rlGuestLogin' and method 'onViewClicked'");
    target.rlGuestLogin = Utils.castView(view, R.id.rl_guest_login, "field 'rlGuestLogin'", RelativeLayout.class);
    rlGuestLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlSideMenuContainer is checked as a ConstraintLayout at cl_side_menu_container, so giving
    // that element another type in the layout makes this line throw.
    target.rlSideMenuContainer = Utils.findRequiredViewAsType(source, R.id.cl_side_menu_container, "field 'rlSideMenuContainer'", ConstraintLayout.class);
    target.sideMenuContainer = Utils.findRequiredViewAsType(source, R.id.side_menu_container, "field 'sideMenuContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", AppCompatTextView.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", View.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_kfc_cr, "field 'ivKfcCr' and method 'onViewClicked'");
    target.ivKfcCr = Utils.castView(view, R.id.iv_kfc_cr, "field 'ivKfcCr'", AppCompatImageView.class);
    ivKfcCrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    // tvFooter is checked as an AppCompatImageView, so the tv_footer element must stay an image
    // view in the layout.
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", AppCompatImageView.class);
    target.v = Utils.findRequiredViewAsType(source, R.id.v, "field 'v'", View.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rewards, "field 'llRewards' and method 'onViewClicked'");
    target.llRewards = Utils.castView(view, R.id.ll_rewards, "field 'llRewards'", LinearLayout.class);
    llRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRewardsPoints = Utils.findRequiredViewAsType(source, R.id.tv_rewards_points, "field 'tvRewardsPoints'", AppCompatTextView.class);
    // The language and contact texts are clickable as well and reach the same onViewClicked; only
    // the View passed in separates them from the login, rewards and notification taps.
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onViewClicked'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", AppCompatTextView.class);
    tvLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", AppCompatTextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", AppCompatTextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below can
    // still reach the fragment.
    SideMenuBaseFragment target = this.target;
    // A second call finds target already null and throws here, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field the constructor set lets the destroyed hierarchy be collected while
    // the fragment itself lives on, for example on the back stack.
    target.rvSideMenu = null;
    target.nestedScrollView = null;
    target.flHeader = null;
    target.frameNoti = null;
    target.ivNoti = null;
    target.rlGuestLogin = null;
    target.rlSideMenuContainer = null;
    target.sideMenuContainer = null;
    target.rlLogin = null;
    target.tvCountryName = null;
    target.v2 = null;
    target.tvName = null;
    target.ivKfcCr = null;
    target.ivImage = null;
    target.tvImage = null;
    target.tvPhone = null;
    target.tvFooter = null;
    target.v = null;
    target.tvText = null;
    target.llRewards = null;
    target.tvRewardsPoints = null;
    target.tvLanguage = null;
    target.tvContact = null;
    target.tvCountry = null;
    target.tvLogin = null;
    target.tvChange = null;
    target.ivFlag = null;
    target.tvVersion = null;

    // Each of the seven kept views loses its listener and then its reference, so neither the views
    // nor this binding keep the fragment reachable through a click handler.
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    llRewardsView.setOnClickListener(null);
    llRewardsView = null;
    rlGuestLoginView.setOnClickListener(null);
    rlGuestLoginView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    ivKfcCrView.setOnClickListener(null);
    ivKfcCrView = null;
    frameNotiView.setOnClickListener(null);
    frameNotiView = null;
  }
}
