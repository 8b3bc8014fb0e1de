/*
 * Wires the dine-in location screen's views into its fragment once the layout is inflated, and
 * later takes that wiring down again. The constructor first lets the location base binding bind
 * its share. It then looks up each required view by id inside the given root, stores it in the
 * fragment's field after a class check, and attaches a debouncing click listener to thirteen
 * views, each of which forwards to the fragment's single onViewClicked handler. The thirteen
 * clickable views are also kept in this object so that unbind can detach their listeners. unbind
 * runs in the reverse order of construction: this subclass clears its own fields and listeners
 * before handing over to the base unbind.
 */
package com.sydevan.me.ui.home.location.dinein;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.torlevex.qr.ui.QRCodeReaderView;

/**
 * Binds each annotated field of DineInFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class DineInFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null and relies on that null to detect a second
   * unbind call.
   */
  public DineInFragment target;

  /**
   * Holds a clickable view only so unbind can remove its listener; the same holds for each View
   * field below, including views that have no matching field on the fragment.
   */
  public View btnPickupProceedView;

  public View btnUseMyCurrentLocationView;

  public View frameUseMyLocationView;

  public View llUseMyLocationView;

  public View ivQrView;

  public View tvScanQrView;

  public View llScanQrView;

  public View frameUseScanQrView;

  public View ivBackView;

  public View tvManualSubmitView;

  public View llManualInputContainerView;

  public View etManualStoreView;

  public View ivGpsView;

  /**
   * The target parameter is final because every anonymous click listener below captures it, and
   * those listeners keep the fragment reachable until unbind clears them. If any id is absent from
   * source, or a view has the wrong class, the lookup throws and the fragment keeps whatever
   * fields were already assigned.
   */
  public DineInFragment_ViewBinding(final DineInFragment target, View source) {
    // The base binding runs first, so the fields it owns are set before anything here, and a
    // failed lookup in the base stops construction before this class touches the fragment.
    super(target, source);

    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is not found; it names
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    // castView checks the already found view against AppCompatButton, so one lookup serves both
    // the field and the listener below.
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", AppCompatButton.class);
    btnPickupProceedView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by the
    // previous click has run on the main thread. That state is shared by all such listeners, so a
    // fast double tap across two buttons fires only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same handler with the clicked view, so the
        // fragment must tell the thirteen sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation' and method 'onViewClicked'");
    target.btnUseMyCurrentLocation = Utils.castView(view, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation'", AppCompatTextView.class);
    btnUseMyCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which finds and type-checks in one
    // call and attaches no listener.
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.clPickupDeliveryContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_delivery_container, "field 'clPickupDeliveryContainer'", ConstraintLayout.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    // The manual store input is clickable here too, so taps on it are routed to onViewClicked like
    // the buttons.
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    etManualStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    frameUseScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivManualInputStore = Utils.findRequiredViewAsType(source, R.id.iv_manual_input_store, "field 'ivManualInputStore'", AppCompatImageView.class);
    // The element behind ll_drop_down must be a ConstraintLayout or a subclass of it, otherwise
    // this lookup throws.
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    llManualInputContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    // qrCodeView is only stored here; this binding attaches no listener to it.
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.tilDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.til_delivery_instructions, "field 'tilDeliveryInstructions'", TextInputLayout.class);
    target.tvDeliveryInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction_title, "field 'tvDeliveryInstructionTitle'", AppCompatTextView.class);
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_submit, "field 'tvManualSubmit' and method 'onViewClicked'");
    target.tvManualSubmit = Utils.castView(view, R.id.tv_manual_submit, "field 'tvManualSubmit'", AppCompatTextView.class);
    tvManualSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    target.tvPickupDeliveryInstructionMaxCounter = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_max_counter, "field 'tvPickupDeliveryInstructionMaxCounter'", AppCompatTextView.class);
    // The fragment field is tvScanQR while the listener holder is tvScanQrView; unbind clears the
    // two separately.
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQR' and method 'onViewClicked'");
    target.tvScanQR = Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQR'", AppCompatTextView.class);
    tvScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    target.tvStoreManuallyLabel = Utils.findRequiredViewAsType(source, R.id.tv_store_manually_label, "field 'tvStoreManuallyLabel'", AppCompatTextView.class);
    target.tvStorePickupSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_subtitle, "field 'tvStorePickupSubtitle'", AppCompatTextView.class);
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    // The anchor views are typed as plain View, so any view class in the layout passes the check.
    target.vPickupDeliveryInstructionAnchor = Utils.findRequiredViewAsType(source, R.id.v_pickup_delivery_instruction_anchor, "field 'vPickupDeliveryInstructionAnchor'", View.class);
    target.vCityAnchor = Utils.findRequiredViewAsType(source, R.id.v_city_anchor, "field 'vCityAnchor'", View.class);
    target.vStateAnchor = Utils.findRequiredViewAsType(source, R.id.v_state_anchor, "field 'vStateAnchor'", View.class);
    // From here on, views are bound only for their click method and get no fragment field, so this
    // object's View field is the only reference used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.frame_use_my_location, "method 'onViewClicked'");
    frameUseMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    llUseMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    ivQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_qr, "method 'onViewClicked'");
    llScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is routed to the same onViewClicked handler as every other clickable view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    ivGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every reference taken in the constructor; it may be called once, and a second call
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    DineInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before anything else means a second call fails at the check above
    // even if this call is cut short later.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on; fragment code that reads these fields after unbind gets null.
    target.btnPickupProceed = null;
    target.btnUseMyCurrentLocation = null;
    target.clManualContainer = null;
    target.clPickupContainer = null;
    target.clPickupDeliveryContainer = null;
    target.clPickupScrollContainer = null;
    target.etCityAuto = null;
    target.etManualStore = null;
    target.etStoreAuto = null;
    target.frameUseScanQr = null;
    target.ivManualInputStore = null;
    target.llDropDown = null;
    target.llManualInputContainer = null;
    target.nestedScroll = null;
    target.qrCodeView = null;
    target.rvBanner = null;
    target.rvStores = null;
    target.tilDeliveryInstructions = null;
    target.tvDeliveryInstructionTitle = null;
    target.tvDeliveryInstructions = null;
    target.tvManualStoreLabel = null;
    target.tvManualSubmit = null;
    target.tvPickupDeliveryInstructionHelper = null;
    target.tvPickupDeliveryInstructionMaxCounter = null;
    target.tvScanQR = null;
    target.tvStoreDetailTitle = null;
    target.tvStoreManuallyLabel = null;
    target.tvStorePickupSubtitle = null;
    target.tvStorePickupTitle = null;
    target.vPickupDeliveryInstructionAnchor = null;
    target.vCityAnchor = null;
    target.vStateAnchor = null;

    // Listeners must be removed explicitly because each one captured the fragment through the
    // constructor parameter, not through this.target, so nulling target alone would not release
    // it. Each listener is detached before its holder is nulled, since the holder is the only
    // handle to the view.
    btnPickupProceedView.setOnClickListener(null);
    btnPickupProceedView = null;
    btnUseMyCurrentLocationView.setOnClickListener(null);
    btnUseMyCurrentLocationView = null;
    frameUseMyLocationView.setOnClickListener(null);
    frameUseMyLocationView = null;
    llUseMyLocationView.setOnClickListener(null);
    llUseMyLocationView = null;
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    tvScanQrView.setOnClickListener(null);
    tvScanQrView = null;
    llScanQrView.setOnClickListener(null);
    llScanQrView = null;
    frameUseScanQrView.setOnClickListener(null);
    frameUseScanQrView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvManualSubmitView.setOnClickListener(null);
    tvManualSubmitView = null;
    llManualInputContainerView.setOnClickListener(null);
    llManualInputContainerView = null;
    etManualStoreView.setOnClickListener(null);
    etManualStoreView = null;
    ivGpsView.setOnClickListener(null);
    ivGpsView = null;

    // The base unbind runs last, after this class has released its own references, mirroring the
    // constructor where the base ran first.
    super.unbind();
  }
}
