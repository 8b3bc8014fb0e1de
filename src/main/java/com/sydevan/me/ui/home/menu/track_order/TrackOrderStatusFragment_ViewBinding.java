/*
 * Connects a TrackOrderStatusFragment to its inflated layout. The constructor looks up 71 views by
 * id and stores each in the fragment's field of that name. It then gives ten views a click
 * listener that calls the fragment's onViewClicked. unbind later nulls the same fields and drops
 * the target, so it can run once per binding, and after it the fragment's view fields are empty.
 * The constructor needs a source hierarchy that holds every listed id, each with a view of a
 * fitting type.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.sydevan.me.util.CustomSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

/**
 * Binds each annotated field of TrackOrderStatusFragment to its view in the inflated hierarchy.
 * Clicks go through DebouncingOnClickListener to the click handler.
 */
public class TrackOrderStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null to refuse a second call.
   */
  public TrackOrderStatusFragment target;

  /**
   * source is the root of the inflated layout, and every lookup below searches under it. The
   * fragment must expose each field so it can be assigned from this class.
   */
  public TrackOrderStatusFragment_ViewBinding(final TrackOrderStatusFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn; it holds only the latest lookup.
    View view;
    // findRequiredViewAsType throws an IllegalStateException, naming the field through the string
    // passed in, when the id is missing. A layout that drops an id therefore stops binding here
    // rather than leaving a null field.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // Each lookup casts to the class given, so the layout's view must be of that class or a
    // subclass of it.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    target.viewOrderStatus = Utils.findRequiredViewAsType(source, R.id.view_order_status, "field 'viewOrderStatus'", ConstraintLayout.class);
    // viewDropdown is asked for as a plain View, so any view type in the layout fits; it is also a
    // click target below.
    target.viewDropdown = Utils.findRequiredViewAsType(source, R.id.view_dropdown, "field 'viewDropdown'", View.class);
    target.clOrderStatusInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_info_container, "field 'clOrderStatusInfoContainer'", ConstraintLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.orderStatusDropdown = Utils.findRequiredViewAsType(source, R.id.order_status_dropdown, "field 'orderStatusDropdown'", AppCompatImageView.class);
    target.clExpendOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_expend_order_status, "field 'clExpendOrderStatus'", ConstraintLayout.class);
    target.clOrderIdContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_id_container, "field 'clOrderIdContainer'", ConstraintLayout.class);
    // Lookups run in the order written, and the first one that fails stops the rest, leaving later
    // fields unset.
    target.clAdvanceContainer = Utils.findRequiredViewAsType(source, R.id.cl_advance_container, "field 'clAdvanceContainer'", ConstraintLayout.class);
    target.tvAdvanceOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_advance_order_date, "field 'tvAdvanceOrderDate'", AppCompatTextView.class);
    target.tvPromiseMsg = Utils.findRequiredViewAsType(source, R.id.tv_promise_msg, "field 'tvPromiseMsg'", AppCompatTextView.class);
    target.tvPayModeSelected = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_selected, "field 'tvPayModeSelected'", AppCompatTextView.class);
    target.tvAdvanceOrderMsg = Utils.findRequiredViewAsType(source, R.id.tv_advance_order_msg, "field 'tvAdvanceOrderMsg'", AppCompatTextView.class);
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", AppCompatImageView.class);
    target.clOrderProcessContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_process_container, "field 'clOrderProcessContainer'", ConstraintLayout.class);
    target.tvOrderPlacedTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_title, "field 'tvOrderPlacedTitle'", AppCompatTextView.class);
    target.tvOrderPlacedStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status, "field 'tvOrderPlacedStatus'", AppCompatTextView.class);
    target.tvOrderPlacedStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status_desc, "field 'tvOrderPlacedStatusDesc'", AppCompatTextView.class);
    target.tvOrderPreparationTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_preparation_title, "field 'tvOrderPreparationTitle'", AppCompatTextView.class);
    target.tvPreparationStatus = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status, "field 'tvPreparationStatus'", AppCompatTextView.class);
    target.tvPreparationStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status_desc, "field 'tvPreparationStatusDesc'", AppCompatTextView.class);
    // ivRiderStatus, like ivOrderPlaced and ivFoodProcessing below, is taken as an ImageView
    // rather than an AppCompatImageView, so its field must accept a plain ImageView.
    target.ivRiderStatus = Utils.findRequiredViewAsType(source, R.id.iv_rider_status, "field 'ivRiderStatus'", ImageView.class);
    target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_title, "field 'tvDeliveryTitle'", AppCompatTextView.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", AppCompatTextView.class);
    target.tvDeliveryStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status_desc, "field 'tvDeliveryStatusDesc'", AppCompatTextView.class);
    target.tvOrderCompleteLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_label, "field 'tvOrderCompleteLabel'", AppCompatTextView.class);
    target.ivOrderCompleted = Utils.findRequiredViewAsType(source, R.id.iv_order_completed, "field 'ivOrderCompleted'", AppCompatImageView.class);
    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
    target.clOrderedDeliveredContainer = Utils.findRequiredViewAsType(source, R.id.cl_ordered_delivered_container, "field 'clOrderedDeliveredContainer'", ConstraintLayout.class);
    target.ivOrderLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderLogo'", AppCompatImageView.class);
    target.tvDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'", AppCompatTextView.class);
    // clStoreAddressContainer is stored here and also given a click listener below, so the field
    // and the click target are the same view.
    target.clStoreAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_address_container, "field 'clStoreAddressContainer'", ConstraintLayout.class);
    target.tvPickupFromLabel = Utils.findRequiredViewAsType(source, R.id.tv_pickup_from_label, "field 'tvPickupFromLabel'", AppCompatTextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
    target.ivStoreDirection = Utils.findRequiredViewAsType(source, R.id.iv_store_direction, "field 'ivStoreDirection'", AppCompatImageView.class);
    // vDivider is the view that SlideAnimationListener hides when its animation ends.
    target.vDivider = Utils.findRequiredViewAsType(source, R.id.v_divider, "field 'vDivider'", View.class);
    // tvOrderDetailBtn is taken as a plain TextView, unlike the AppCompatTextView fields around
    // it.
    target.tvOrderDetailBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", AppCompatTextView.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.order_feedback_view, "field 'feedbackView'", ConstraintLayout.class);
    target.divRate = Utils.findRequiredViewAsType(source, R.id.div_rate, "field 'divRate'", View.class);
    target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
    target.clFeedbackHeaderView = Utils.findRequiredViewAsType(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
    // The layout must hold the app's CustomSpinner, or a subclass of it, under this id, or the
    // cast fails.
    target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
    target.ivOrderPlaced = Utils.findRequiredViewAsType(source, R.id.iv_order_placed, "field 'ivOrderPlaced'", ImageView.class);
    target.vPlaceOrder = Utils.findRequiredViewAsType(source, R.id.v_place_order, "field 'vPlaceOrder'", View.class);
    target.vOrderPreparation = Utils.findRequiredViewAsType(source, R.id.v_order_preparation, "field 'vOrderPreparation'", View.class);
    target.ivFoodProcessing = Utils.findRequiredViewAsType(source, R.id.iv_food_processing, "field 'ivFoodProcessing'", ImageView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
    target.ivPickupStore = Utils.findRequiredViewAsType(source, R.id.iv_pickup_store, "field 'ivPickupStore'", AppCompatImageView.class);
    target.tvPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvPaymentMethodName'", AppCompatTextView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", AppCompatTextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
    // ivDropdown has its own id, separate from orderStatusDropdown above, though both are
    // AppCompatImageView.
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
    target.flClickCollect = Utils.findRequiredViewAsType(source, R.id.fl_click_collect, "field 'flClickCollect'", FrameLayout.class);
    target.vAdvanceBorder = Utils.findRequiredViewAsType(source, R.id.v_advance_border, "field 'vAdvanceBorder'", View.class);
    target.ivRateOrder = Utils.findRequiredViewAsType(source, R.id.iv_rate_order, "field 'ivRateOrder'", AppCompatImageView.class);
    target.ivAdvanceLabel = Utils.findRequiredViewAsType(source, R.id.iv_advance_label, "field 'ivAdvanceLabel'", AppCompatImageView.class);
    target.ivKfcLogo = Utils.findRequiredViewAsType(source, R.id.iv_kfc_logo, "field 'ivKfcLogo'", AppCompatImageView.class);
    target.vOrderCompleted = Utils.findRequiredViewAsType(source, R.id.v_order_completed, "field 'vOrderCompleted'", View.class);
    // The last field; every field bound here is nulled again in unbind, in the same order.
    target.tvCurrentStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_current_status_label, "field 'tvCurrentStatusLabel'", TextView.class);
    // The click ids are looked up a second time; here the description string names the handler in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener collapses a quick second tap into the first, so a burst of taps
    // reaches onViewClicked once. All ten targets share that one handler, which receives the
    // tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, here the order detail button.
        target.onViewClicked(p0);
      }
    });
    // The back image, routed to the same shared handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store address container; a tap anywhere in it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_store_address_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_refresh, also stored above as tvRefresh.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain View bound as viewDropdown also takes taps.
    view = Utils.findRequiredView(source, R.id.view_dropdown, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feedback header container, bound above as clFeedbackHeaderView.
    view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_order_placed_title is a text field above and a click target here.
    view = Utils.findRequiredView(source, R.id.tv_order_placed_title, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_select_reason is handled by the same handler as the send button below.
    view = Utils.findRequiredView(source, R.id.tv_select_reason, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_send, also stored as btnSend.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tenth and last click target; flClickCollect above is the same view.
    view = Utils.findRequiredView(source, R.id.fl_click_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the views so the fragment holds none of them once its view goes away.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    TrackOrderStatusFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listeners set in the constructor stay on the views
    // and still call the fragment they captured.
    target.shimmerFrameLayout = null;
    target.rlToolbar = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.tvOrderNo = null;
    target.viewOrderStatus = null;
    target.viewDropdown = null;
    target.clOrderStatusInfoContainer = null;
    target.tvOrderId = null;
    target.orderStatusDropdown = null;
    target.clExpendOrderStatus = null;
    target.clOrderIdContainer = null;
    target.clAdvanceContainer = null;
    target.tvAdvanceOrderDate = null;
    target.tvPromiseMsg = null;
    target.tvPayModeSelected = null;
    target.tvAdvanceOrderMsg = null;
    target.ivOrderType = null;
    target.clOrderProcessContainer = null;
    target.tvOrderPlacedTitle = null;
    target.tvOrderPlacedStatus = null;
    target.tvOrderPlacedStatusDesc = null;
    target.tvOrderPreparationTitle = null;
    target.tvPreparationStatus = null;
    target.tvPreparationStatusDesc = null;
    target.ivRiderStatus = null;
    target.tvDeliveryTitle = null;
    target.tvDeliveryStatus = null;
    target.tvDeliveryStatusDesc = null;
    target.tvOrderCompleteLabel = null;
    target.ivOrderCompleted = null;
    target.flMapContainer = null;
    target.clOrderedDeliveredContainer = null;
    target.ivOrderLogo = null;
    target.tvDeliveryDesc = null;
    target.clStoreAddressContainer = null;
    target.tvPickupFromLabel = null;
    target.tvStoreAddress = null;
    target.ivStoreDirection = null;
    target.vDivider = null;
    target.tvOrderDetailBtn = null;
    target.tvRefresh = null;
    target.feedbackView = null;
    target.divRate = null;
    target.clRatingContainer = null;
    target.clFeedbackHeaderView = null;
    target.ratingBar = null;
    target.feedbackBottomView = null;
    target.dropdownReason = null;
    target.etDescription = null;
    target.btnSend = null;
    target.ivOrderPlaced = null;
    target.vPlaceOrder = null;
    target.vOrderPreparation = null;
    target.ivFoodProcessing = null;
    target.tvOrderPrice = null;
    target.tvSelectReason = null;
    target.ivPickupStore = null;
    target.tvPaymentMethodName = null;
    target.tvEmptyDes = null;
    target.tvHeader = null;
    target.tvSubHeader = null;
    target.ivDropdown = null;
    target.flClickCollect = null;
    target.vAdvanceBorder = null;
    target.ivRateOrder = null;
    target.ivAdvanceLabel = null;
    target.ivKfcLogo = null;
    target.vOrderCompleted = null;
    // After this, every view field of the fragment is null, so callers such as
    // SlideAnimationListener must not touch them later.
    target.tvCurrentStatusLabel = null;
  }
}
