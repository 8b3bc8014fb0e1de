/*
 * Connects LocationAddressBottomSheet's fields and its click handler to views found by id under
 * the source view. It implements Unbinder directly, with no base binding, so every lookup and
 * every cleanup step happens in this class. The constructor resolves each id and casts it to the
 * field's declared type. On the seven clickable ids it installs debounced listeners that all call
 * target.onViewClicked with the tapped view. unbind nulls the sheet's fields, then detaches and
 * drops those seven views. It can run only once.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

/**
 * Binds each annotated field of LocationAddressBottomSheet to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class LocationAddressBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind sets it to null, and that null is the guard against a
   * second unbind.
   */
  public LocationAddressBottomSheet target;

  /**
   * Kept only so unbind can remove the listener from each of the seven clickable views; nothing
   * else in the binding reads these fields.
   */
  public View ivCrossView;

  public View tvChangeLocationView;

  public View llHomeView;

  public View llHotelView;

  public View llOfficeView;

  public View btnContinueView;

  public View llOtherView;

  /**
   * No superclass work precedes the lookups here, unlike the fragment bindings that call a base
   * constructor first.
   */
  public LocationAddressBottomSheet_ViewBinding(final LocationAddressBottomSheet target, View source) {
    this.target = target;

    View view;
    // If iv_cross is missing or isn't an AppCompatImageView, IllegalStateException is thrown with
    // this description, before any other field is set.
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
    ivCrossView = view;
    // The listeners share one enabled flag; the first tap disables all of them until a posted
    // reset runs on the main thread, so quick taps on two tag rows yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompleteAddrssLabel = Utils.findRequiredViewAsType(source, R.id.tv_complete_addrss_label, "field 'tvCompleteAddrssLabel'", AppCompatTextView.class);
    // Despite the tv prefix, the layout must place an AppCompatEditText (or subclass) at
    // tv_address.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_location, "field 'tvChangeLocation' and method 'onViewClicked'");
    target.tvChangeLocation = Utils.castView(view, R.id.tv_change_location, "field 'tvChangeLocation'", AppCompatButton.class);
    tvChangeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBuildingName = Utils.findRequiredViewAsType(source, R.id.et_building_name, "field 'etBuildingName'", AppCompatEditText.class);
    target.etFlatNo = Utils.findRequiredViewAsType(source, R.id.et_flat_no, "field 'etFlatNo'", AppCompatEditText.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.tagScrollView = Utils.findRequiredViewAsType(source, R.id.tag_scroll_view, "field 'tagScrollView'", HorizontalScrollView.class);
    target.tvTagLabel = Utils.findRequiredViewAsType(source, R.id.tv_tag_label, "field 'tvTagLabel'", AppCompatTextView.class);
    // Typed as plain ImageView, so AppCompatImageView or any other ImageView subclass at this id
    // also passes the cast.
    target.ivTickHome = Utils.findRequiredViewAsType(source, R.id.iv_tick_home, "field 'ivTickHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", AppCompatTextView.class);
    // The listener goes on the row container, not on the tick or label inside it; the handler
    // receives the container as p0.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTickHotel = Utils.findRequiredViewAsType(source, R.id.iv_tick_hotel, "field 'ivTickHotel'", ImageView.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'tvHotel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel, "field 'llHotel' and method 'onViewClicked'");
    target.llHotel = Utils.castView(view, R.id.ll_hotel, "field 'llHotel'", LinearLayout.class);
    llHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTickOffice = Utils.findRequiredViewAsType(source, R.id.iv_tick_office, "field 'ivTickOffice'", ImageView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_office, "field 'llOffice' and method 'onViewClicked'");
    target.llOffice = Utils.castView(view, R.id.ll_office, "field 'llOffice'", LinearLayout.class);
    llOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTickOther = Utils.findRequiredViewAsType(source, R.id.iv_tick_other, "field 'ivTickOther'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every clickable view shares onViewClicked, so p0 is what separates a continue tap from a
    // tag-row or close tap.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", AppCompatButton.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tilReach = Utils.findRequiredViewAsType(source, R.id.til_reach, "field 'tilReach'", TextInputLayout.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'tilAddress'", TextInputLayout.class);
    target.tilBuildingName = Utils.findRequiredViewAsType(source, R.id.til_building_name, "field 'tilBuildingName'", TextInputLayout.class);
    target.tilFlatLabel = Utils.findRequiredViewAsType(source, R.id.til_flat_label, "field 'tilFlatLabel'", TextInputLayout.class);
    // The field and the id differ: the view is found at R.id.et_reach, and the description reports
    // it under the field name etDeliveryInstructions.
    target.etDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.et_reach, "field 'etDeliveryInstructions'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    LocationAddressBottomSheet target = this.target;
    // Reached on a second unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-seven fields the constructor assigned, so the sheet keeps no reference to
    // these views once unbound.
    target.ivCross = null;
    target.tvCompleteAddrssLabel = null;
    target.tvAddress = null;
    target.tvChangeLocation = null;
    target.etBuildingName = null;
    target.etFlatNo = null;
    target.nestedScroll = null;
    target.tagScrollView = null;
    target.tvTagLabel = null;
    target.ivTickHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivTickHotel = null;
    target.tvHotel = null;
    target.llHotel = null;
    target.ivTickOffice = null;
    target.tvOffice = null;
    target.llOffice = null;
    target.ivTickOther = null;
    target.tvOther = null;
    target.llOther = null;
    target.btnContinue = null;
    target.tilReach = null;
    target.tilAddress = null;
    target.tilBuildingName = null;
    target.tilFlatLabel = null;
    target.etDeliveryInstructions = null;

    // Each listener captures the sheet; setting it to null stops late taps from reaching
    // onViewClicked after the fields are already null.
    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
    tvChangeLocationView.setOnClickListener(null);
    tvChangeLocationView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llHotelView.setOnClickListener(null);
    llHotelView = null;
    llOfficeView.setOnClickListener(null);
    llOfficeView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    llOtherView.setOnClickListener(null);
    // No super.unbind() follows, since this class has no base binding to release.
    llOtherView = null;
  }
}
