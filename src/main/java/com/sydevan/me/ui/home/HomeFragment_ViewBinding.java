/*
 * Binds the home screen's layout to fields on a HomeFragment and wires click listeners, on top of
 * the side-menu bindings set up by the base class. The constructor looks up each view under the
 * source root, stores it on the fragment, and attaches a debouncing listener that calls back into
 * the fragment. Clickable views are also kept in local fields. unbind later uses those fields to
 * detach every listener and clears the fragment's fields, and it may run only once.
 */
package com.sydevan.me.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

public class HomeFragment_ViewBinding extends SideMenuBaseFragment_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind. A null value marks the bindings as already
   * cleared, which unbind checks.
   */
  public HomeFragment target;

  /**
   * This field and the View fields below keep each clicked view so that unbind can remove its
   * listener after the fragment's own field has been nulled. Three of them (country name, flag,
   * change country) have no fragment field at all.
   */
  public View tagView;

  public View addressView;

  public View menuView;

  public View changeLocationView;

  public View cartView;

  public View deliverToView;

  public View promoCloseView;

  public View promoView;

  public View toolbarView;

  public View retryView;

  public View scanQrView;

  public View homeNotiView;

  public View orderModeHeaderView;

  public View orderModeFooterView;

  /**
   * Holds the source root passed to the constructor, not a child found by id.
   */
  public View sourceView;

  public View countryNameView;

  public View flagView;

  public View changeCountryView;

  /**
   * A missing id makes findRequiredView throw IllegalStateException with the given description. A
   * view of another class makes castView throw. Either way, a layout that drops or retypes any of
   * these ids fails here, at bind time.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The base class binds the side-menu views first. Its unbind is correspondingly called last.
    super(target, source);

    this.target = target;

    // A reused holder for each clickable view, carried through lookup, cast, field assignment and
    // listener setup.
    View view;
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewsClicked'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", AppCompatTextView.class);
    tagView = view;
    // All listeners here except the root's call the same onViewsClicked, so that method must tell
    // the views apart by the view it is passed.
    view.setOnClickListener(new TagClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAdress' and method 'onViewsClicked'");
    target.tvAdress = Utils.castView(view, R.id.tv_address, "field 'tvAdress'", AppCompatTextView.class);
    addressView = view;
    view.setOnClickListener(new AddressClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewsClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new MenuClickListener(target));
    // Non-clickable views use findRequiredViewAsType, which looks up and casts in one call. They
    // get no local View field because there is no listener to detach.
    target.frameDeliveryType = Utils.findRequiredViewAsType(source, R.id.frame_delivery_type, "field 'frameDeliveryType'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_location, "field 'btnChangeLocation' and method 'onViewsClicked'");
    target.btnChangeLocation = Utils.castView(view, R.id.btn_change_location, "field 'btnChangeLocation'", AppCompatButton.class);
    changeLocationView = view;
    view.setOnClickListener(new ChangeLocationClickListener(target));
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fb_cart, "field 'fbCart' and method 'onViewsClicked'");
    target.fbCart = Utils.castView(view, R.id.fb_cart, "field 'fbCart'", FloatingActionButton.class);
    cartView = view;
    view.setOnClickListener(new CartClickListener(target));
    target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver_to, "field 'tvDeliverTo' and method 'onViewsClicked'");
    target.tvDeliverTo = Utils.castView(view, R.id.tv_deliver_to, "field 'tvDeliverTo'", AppCompatTextView.class);
    deliverToView = view;
    view.setOnClickListener(new DeliverToClickListener(target));
    target.ivPromoBanner = Utils.findRequiredViewAsType(source, R.id.iv_promo_banner, "field 'ivPromoBanner'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_promo_close, "field 'ivPromoClose' and method 'onViewsClicked'");
    target.ivPromoClose = Utils.castView(view, R.id.iv_promo_close, "field 'ivPromoClose'", AppCompatImageView.class);
    promoCloseView = view;
    view.setOnClickListener(new PromoCloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_promo, "field 'clPromo' and method 'onViewsClicked'");
    target.clPromo = Utils.castView(view, R.id.cl_promo, "field 'clPromo'", ConstraintLayout.class);
    promoView = view;
    view.setOnClickListener(new PromoClickListener(target));
    view = Utils.findRequiredView(source, R.id.cl_toolbar, "field 'clToolbar' and method 'onViewsClicked'");
    target.clToolbar = Utils.castView(view, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    toolbarView = view;
    view.setOnClickListener(new ToolbarClickListener(target));
    target.rlNoInternetError = Utils.findRequiredViewAsType(source, R.id.rl_no_internet_error, "field 'rlNoInternetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewsClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
    retryView = view;
    view.setOnClickListener(new RetryClickListener(target));
    target.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type, "field 'tbDeliveryType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_scan_qr, "field 'clScanQR' and method 'onViewsClicked'");
    target.clScanQR = Utils.castView(view, R.id.cl_scan_qr, "field 'clScanQR'", ConstraintLayout.class);
    scanQrView = view;
    view.setOnClickListener(new ScanQrClickListener(target));
    // castView throws unless the view with the ll_floating_menu id is a TabLayout.
    target.tbFloatingMenu = Utils.findRequiredViewAsType(source, R.id.ll_floating_menu, "field 'tbFloatingMenu'", TabLayout.class);
    target.consContent = Utils.findRequiredViewAsType(source, R.id.cons_content, "field 'consContent'", ConstraintLayout.class);
    target.ivHomeNoti = Utils.findRequiredViewAsType(source, R.id.iv_home_noti, "field 'ivHomeNoti'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_home_noti, "field 'clHomeNoti' and method 'onViewsClicked'");
    target.clHomeNoti = Utils.castView(view, R.id.cl_home_noti, "field 'clHomeNoti'", ConstraintLayout.class);
    homeNotiView = view;
    view.setOnClickListener(new HomeNotiClickListener(target));
    view = Utils.findRequiredView(source, R.id.rl_order_mode_not_available_header, "field 'rlOrderModeNotAvailableHeader' and method 'onViewsClicked'");
    target.rlOrderModeNotAvailableHeader = Utils.castView(view, R.id.rl_order_mode_not_available_header, "field 'rlOrderModeNotAvailableHeader'", LinearLayout.class);
    orderModeHeaderView = view;
    view.setOnClickListener(new OrderModeHeaderClickListener(target));
    // The footer id is stored in the field rlOrderModeNotAvailable, which has no footer suffix.
    // The header has its own field above.
    view = Utils.findRequiredView(source, R.id.rl_order_mode_not_available_footer, "field 'rlOrderModeNotAvailable' and method 'onViewsClicked'");
    target.rlOrderModeNotAvailable = Utils.castView(view, R.id.rl_order_mode_not_available_footer, "field 'rlOrderModeNotAvailable'", LinearLayout.class);
    orderModeFooterView = view;
    view.setOnClickListener(new OrderModeFooterClickListener(target));
    target.ivOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.iv_order_mode_not_available, "field 'ivOrderModeNotAvailable'", AppCompatImageView.class);
    target.tvOrderModeNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_order_mode_not_available, "field 'tvOrderModeNotAvailable'", AppCompatTextView.class);
    // The root view itself gets a listener. That listener calls onViewClicked() with no view
    // argument rather than onViewsClicked.
    view = source;
    sourceView = view;
    view.setOnClickListener(new RootClickListener(target));
    // These three views are bound for clicks only. Their descriptions name just the method, and
    // nothing is assigned on target.
    view = Utils.findRequiredView(source, R.id.tv_country_name, "method 'onViewsClicked'");
    countryNameView = view;
    view.setOnClickListener(new CountryNameClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_flag, "method 'onViewsClicked'");
    flagView = view;
    view.setOnClickListener(new FlagClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_change_country, "method 'onViewsClicked'");
    changeCountryView = view;
    view.setOnClickListener(new ChangeCountryClickListener(target));
  }

  @Override
  public final void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so a repeated call stops at the guard above.
    this.target = null;

    // Clears all 25 view fields on the fragment so it no longer holds views once the bindings are
    // released.
    target.tvTag = null;
    target.tvAdress = null;
    target.ivMenu = null;
    target.frameDeliveryType = null;
    target.btnChangeLocation = null;
    target.rvHome = null;
    target.fbCart = null;
    target.tvCartCount = null;
    target.tvDeliverTo = null;
    target.ivPromoBanner = null;
    target.ivPromoClose = null;
    target.clPromo = null;
    target.clToolbar = null;
    target.rlNoInternetError = null;
    target.btnRetry = null;
    target.tbDeliveryType = null;
    target.clScanQR = null;
    target.tbFloatingMenu = null;
    target.consContent = null;
    target.ivHomeNoti = null;
    target.clHomeNoti = null;
    target.rlOrderModeNotAvailableHeader = null;
    target.rlOrderModeNotAvailable = null;
    target.ivOrderModeNotAvailable = null;
    target.tvOrderModeNotAvailable = null;

    // For each of the 18 saved views, the listener is removed first, which drops that listener's
    // reference to the fragment, and then the field is nulled.
    tagView.setOnClickListener(null);
    tagView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    changeLocationView.setOnClickListener(null);
    changeLocationView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    deliverToView.setOnClickListener(null);
    deliverToView = null;
    promoCloseView.setOnClickListener(null);
    promoCloseView = null;
    promoView.setOnClickListener(null);
    promoView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    scanQrView.setOnClickListener(null);
    scanQrView = null;
    homeNotiView.setOnClickListener(null);
    homeNotiView = null;
    orderModeHeaderView.setOnClickListener(null);
    orderModeHeaderView = null;
    orderModeFooterView.setOnClickListener(null);
    orderModeFooterView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    countryNameView.setOnClickListener(null);
    countryNameView = null;
    flagView.setOnClickListener(null);
    flagView = null;
    changeCountryView.setOnClickListener(null);
    changeCountryView = null;

    // The base bindings are released after this class's own, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
