/*
 * Connects LocationFragment's fields and its click handler to views found by id under the source
 * view. The base location binding is run first. The constructor then resolves each id, casts it to
 * the field's declared type, and on twelve clickable ids installs a debounced listener. Each
 * listener forwards the tapped view to target.onViewClicked. unbind works in reverse. It nulls the
 * fragment's view fields, then detaches and forgets the twelve listener views, then calls the base
 * unbind. A second unbind throws.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;

/**
 * Binds each annotated field of LocationFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class LocationFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * The bound fragment. Both the listeners and unbind use it, and null here means the bindings
   * were already cleared.
   */
  public LocationFragment target;

  /**
   * These twelve fields exist only so unbind can reach each view whose listener it must remove;
   * for iv_marker and iv_drop_down they are the binding's only reference.
   */
  public View tvChangeLocationView;

  public View btnConfirmLocationView;

  public View ivBackView;

  public View ivCrossView;

  public View ivFetchLocationView;

  public View ivMarkerView;

  public View btnChangeCountryView;

  public View tvLoginView;

  public View tvPopupYesView;

  public View tvPopupNoView;

  public View ivDropDownView;

  public View ivFlagView;

  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    // Base binding first, so its fields and listeners are in place before this class adds its own;
    // unbind calls super last to mirror it.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException naming tvErrorLocation if tv_error_location is absent or isn't
    // an AppCompatTextView (or subclass).
    target.tvErrorLocation = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tvErrorLocation'", AppCompatTextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    // The id spelling tv_popup_no differs from the field tvPopUpNo; the lookup uses the id, while
    // the field name appears only in the description.
    view = Utils.findRequiredView(source, R.id.tv_popup_no, "field 'tvPopUpNo' and method 'onViewClicked'");
    target.tvPopUpNo = Utils.castView(view, R.id.tv_popup_no, "field 'tvPopUpNo'", AppCompatButton.class);
    tvPopupNoView = view;
    // All listeners share one enabled flag. A click clears it, posts the reset to the main thread
    // and then runs doClick, so of two taps landing before the reset, for example popup yes and
    // no, only the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all twelve views, so it must branch on p0 to know which was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popup_yes, "field 'tvPopUpYes' and method 'onViewClicked'");
    target.tvPopUpYes = Utils.castView(view, R.id.tv_popup_yes, "field 'tvPopUpYes'", AppCompatButton.class);
    tvPopupYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found at tv_no_result_popup_msg; as with the popup title below, the field and id names
    // differ.
    target.tvPopUpMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_msg, "field 'tvPopUpMsg'", AppCompatTextView.class);
    target.tvPopUpTittle = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_title, "field 'tvPopUpTittle'", AppCompatTextView.class);
    target.llNoResultPopup = Utils.findRequiredViewAsType(source, R.id.ll_no_result_popup, "field 'llNoResultPopup'", LinearLayout.class);
    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_location, "field 'btnConfirmLocation' and method 'onViewClicked'");
    target.btnConfirmLocation = Utils.castView(view, R.id.btn_confirm_location, "field 'btnConfirmLocation'", AppCompatButton.class);
    btnConfirmLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDropCartMsg = Utils.findRequiredViewAsType(source, R.id.tv_drop_cart_msg, "field 'tvDropCartMsg'", AppCompatTextView.class);
    // Here iv_back is also assigned to a field on the fragment, so it must be an
    // AppCompatImageView; a plain View at this id fails castView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
    target.llOutSideOfPolygon = Utils.findRequiredViewAsType(source, R.id.ll_out_side_of_polygon, "field 'llOutSideOfPolygon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_country, "field 'btnChangeCountry' and method 'onViewClicked'");
    target.btnChangeCountry = Utils.castView(view, R.id.btn_change_country, "field 'btnChangeCountry'", AppCompatButton.class);
    btnChangeCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fetch_location, "field 'ivFetchLocation' and method 'onViewClicked'");
    target.ivFetchLocation = Utils.castView(view, R.id.iv_fetch_location, "field 'ivFetchLocation'", AppCompatImageView.class);
    ivFetchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.consChooseLocation = Utils.findRequiredViewAsType(source, R.id.cons_choose_location, "field 'consChooseLocation'", ConstraintLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    // Cast to View, so any widget type at v_separator or v_triange passes; only presence is
    // required.
    target.vSeparator = Utils.findRequiredViewAsType(source, R.id.v_separator, "field 'vSeparator'", View.class);
    // The layout must hold an AppCompatAutoCompleteTextView or a subclass at et_search_address.
    target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", AppCompatAutoCompleteTextView.class);
    target.vTriange = Utils.findRequiredViewAsType(source, R.id.v_triange, "field 'vTriange'", View.class);
    target.consConfirmLocation = Utils.findRequiredViewAsType(source, R.id.cons_confirm_location, "field 'consConfirmLocation'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_location, "field 'tvChangeLocation' and method 'onViewClicked'");
    target.tvChangeLocation = Utils.castView(view, R.id.tv_change_location, "field 'tvChangeLocation'", AppCompatButton.class);
    tvChangeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMarkerTitle = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tvMarkerTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
    ivCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.placeSearchCont = Utils.findRequiredViewAsType(source, R.id.place_search_cont, "field 'placeSearchCont'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatButton.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressLoginContainer = Utils.findRequiredViewAsType(source, R.id.address_login_container, "field 'addressLoginContainer'", LinearLayout.class);
    target.clAddressContainerView = Utils.findRequiredViewAsType(source, R.id.cl_address_container_view, "field 'clAddressContainerView'", ConstraintLayout.class);
    // Found at iv_flag but assigned to ivCountryFlag, while the stored listener view is
    // ivFlagView; a search by the field name won't match the id.
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivCountryFlag' and method 'onViewClicked'");
    target.ivCountryFlag = Utils.castView(view, R.id.iv_flag, "field 'ivCountryFlag'", AppCompatImageView.class);
    ivFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: nothing is set on the fragment for iv_marker, so only this binding
    // holds the view.
    view = Utils.findRequiredView(source, R.id.iv_marker, "method 'onViewClicked'");
    ivMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If iv_drop_down is absent, binding throws here, after all earlier listeners were already
    // installed.
    view = Utils.findRequiredView(source, R.id.iv_drop_down, "method 'onViewClicked'");
    ivDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be nulled through it after this.target is cleared.
    LocationFragment target = this.target;
    // Fires on a repeated unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one fields the constructor assigned are nulled, so the fragment holds no views
    // after unbind, and reads of them throw NullPointerException.
    target.tvErrorLocation = null;
    target.llDescription = null;
    target.tvPopUpNo = null;
    target.tvPopUpYes = null;
    target.tvPopUpMsg = null;
    target.tvPopUpTittle = null;
    target.llNoResultPopup = null;
    target.flMapContainer = null;
    target.btnConfirmLocation = null;
    target.tvDropCartMsg = null;
    target.ivBack = null;
    target.clAddressContainer = null;
    target.llOutSideOfPolygon = null;
    target.btnChangeCountry = null;
    target.clContainer = null;
    target.ivFetchLocation = null;
    target.tvLocation = null;
    target.consChooseLocation = null;
    target.tvDescription = null;
    target.vSeparator = null;
    target.etSearchAddress = null;
    target.vTriange = null;
    target.consConfirmLocation = null;
    target.tvChangeLocation = null;
    target.tvMarkerTitle = null;
    target.ivCross = null;
    target.placeSearchCont = null;
    target.tvLogin = null;
    target.addressLoginContainer = null;
    target.clAddressContainerView = null;
    target.ivCountryFlag = null;

    // The listeners capture the fragment; detaching them prevents late taps from calling
    // onViewClicked once the fields above are null.
    tvChangeLocationView.setOnClickListener(null);
    tvChangeLocationView = null;
    btnConfirmLocationView.setOnClickListener(null);
    btnConfirmLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
    ivFetchLocationView.setOnClickListener(null);
    ivFetchLocationView = null;
    ivMarkerView.setOnClickListener(null);
    ivMarkerView = null;
    btnChangeCountryView.setOnClickListener(null);
    btnChangeCountryView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPopupYesView.setOnClickListener(null);
    tvPopupYesView = null;
    tvPopupNoView.setOnClickListener(null);
    tvPopupNoView = null;
    ivDropDownView.setOnClickListener(null);
    ivDropDownView = null;
    ivFlagView.setOnClickListener(null);
    ivFlagView = null;

    // Base cleanup runs last, after this class has dropped its own views.
    super.unbind();
  }
}
