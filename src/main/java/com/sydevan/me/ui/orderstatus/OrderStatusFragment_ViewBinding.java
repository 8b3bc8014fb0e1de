/*
 * Connects the order status fragment's many fields to its layout and routes the taps of sixteen
 * clickable views to the fragment's onViewClicked handler. The layout holds two parallel feedback
 * sections, a regular one and a failed-order one with Failed in its names, plus order, store,
 * billing, payment, support and error parts. The description watchers read etDescription,
 * tvEmptyDes, etDescriptionFailed and tvEmptyDesFailed, which are filled here. Construction must
 * follow inflation and fails on the first missing or mistyped view. unbind must run once;
 * afterwards each field set here is null and no listener remains.
 */
package com.sydevan.me.ui.orderstatus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.me.R;
import com.sydevan.me.util.CustomSpinner;

/**
 * Looks up each bound field of OrderStatusFragment by view id and attaches its click handlers.
 * A missing view or a view of the wrong type throws at construction.
 */
public class OrderStatusFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which copies it into a local and nulls it first, so
     * a second call finds null and throws.
     */
    public OrderStatusFragment target;

    /**
     * One field per clickable view, sixteen in all, matching the sixteen listeners set in the
     * constructor. They hold the plain View because unbind has already nulled the fragment's typed
     * fields by the time it detaches listeners. The names follow the view ids, so
     * ivBillingDropdownView pairs with the fragment field ivBillingDropDown.
     */
    public View btnSendView;
    public View btnSendFailedView;
    public View clFeedbackHeaderViewView;
    public View clFeedbackHeaderViewFailedView;
    public View flClickCollectView;
    public View frameKfcCareView;
    public View ivBillingDropdownView;
    public View ivCallStoreView;
    public View ivHomeView;
    public View tvGetSmsView;
    public View tvGtLabelView;
    public View tvRefreshView;
    public View tvSelectReasonView;
    public View tvSelectReasonFailedView;
    public View tvSupportEmailView;
    public View tvTrackOrderView;

    /**
     * Lookups run in this fixed order. For example, a layout without btn_send throws at that
     * lookup with a message naming field 'btnSend' and method 'onViewClicked'. The fields from
     * clFeedbackHeaderView through etDescription are then assigned, while ratingBar and every
     * field after it are left unset.
     */
    public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found as a plain View, kept for unbind, and then cast to its
        // declared type; the header of the regular feedback section has to be a ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView' and method 'onViewClicked'");
        target.clFeedbackHeaderView = Utils.castView(view, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
        clFeedbackHeaderViewView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the main thread has
        // re-enabled clicks after the previous one. That lockout is shared by all sixteen views
        // here, so a double tap reaches onViewClicked once. The handler receives the tapped View
        // and has to dispatch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'onViewClicked'");
        target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
        tvSelectReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The regular feedback body and its bottom part are bound as plain ConstraintLayouts
        // without listeners; only the header, the reason text and the send button are clickable in
        // this section.
        target.clFeedbackView = Utils.findRequiredViewAsType(source, R.id.order_feedback_view, "field 'clFeedbackView'", ConstraintLayout.class);
        target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
        // dropdownReason is the app's CustomSpinner, so the element at dropdown_reason must be
        // that class or a subclass; its failed-order twin, dropdownReasonFailed, is bound further
        // down.
        target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
        // tvEmptyDes and etDescription are the two views DescriptionWatcher changes on every edit,
        // so both must be bound before that watcher is attached to the field.
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", AppCompatTextView.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
        // btnSend is the regular section's send button; after each description edit,
        // DescriptionWatcher makes the fragment recheck it through updateSendButton.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", AppCompatButton.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ratingBar is checked against the platform RatingBar type rather than an AppCompat one.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
        // The support email text is clickable, and its tap goes to the same onViewClicked as every
        // other listener here.
        view = Utils.findRequiredView(source, R.id.tv_support_email, "field 'tvSupportEmail' and method 'onViewClicked'");
        target.tvSupportEmail = Utils.castView(view, R.id.tv_support_email, "field 'tvSupportEmail'", AppCompatTextView.class);
        tvSupportEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBillingContainer = Utils.findRequiredViewAsType(source, R.id.ll_billing_container, "field 'llBillingContainer'", LinearLayout.class);
        target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_items_container, "field 'llItemsContainer'", LinearLayout.class);
        target.tvDeliveryAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address_label, "field 'tvDeliveryAddressLabel'", AppCompatTextView.class);
        target.tvNearestLandmarkHeader = Utils.findRequiredViewAsType(source, R.id.tv_nearest_landmark_header, "field 'tvNearestLandmarkHeader'", AppCompatTextView.class);
        target.tvNearestLandmark = Utils.findRequiredViewAsType(source, R.id.tv_nearest_landmark, "field 'tvNearestLandmark'", AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
        target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        // Fields typed as plain View, such as vOrderStatusContainer and the dividers below, use
        // findRequiredView with no cast, so any view type at those ids is accepted.
        target.vOrderStatusContainer = Utils.findRequiredView(source, R.id.v_order_status_container, "field 'vOrderStatusContainer'");
        target.clOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container, "field 'clOrderStatusContainer'", ConstraintLayout.class);
        target.tvGrandTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_price, "field 'tvGrandTotalPrice'", AppCompatTextView.class);
        // The id and this binding's kept field are spelled with a lowercase dropdown while the
        // fragment field is ivBillingDropDown; only the id has to match the layout.
        view = Utils.findRequiredView(source, R.id.iv_billing_dropdown, "field 'ivBillingDropDown' and method 'onViewClicked'");
        target.ivBillingDropDown = Utils.castView(view, R.id.iv_billing_dropdown, "field 'ivBillingDropDown'", AppCompatImageView.class);
        ivBillingDropdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the billing dropdown arrow and the grand total label are clickable, so the handler
        // has two views that can belong to the billing part.
        view = Utils.findRequiredView(source, R.id.tv_gt_label, "field 'tvGtLabel' and method 'onViewClicked'");
        target.tvGtLabel = Utils.castView(view, R.id.tv_gt_label, "field 'tvGtLabel'", AppCompatTextView.class);
        tvGtLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vPaymentBottomDivider = Utils.findRequiredView(source, R.id.v_payment_bottom_divider, "field 'vPaymentBottomDivider'");
        target.vPaymentTopDivider = Utils.findRequiredView(source, R.id.v_payment_top_divider, "field 'vPaymentTopDivider'");
        target.clStoreContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
        // The call-store icon is clickable; clStoreContainer and tvStoreName around it are plain
        // lookups.
        view = Utils.findRequiredView(source, R.id.iv_call_store, "field 'ivCallStore' and method 'onViewClicked'");
        target.ivCallStore = Utils.castView(view, R.id.iv_call_store, "field 'ivCallStore'", AppCompatImageView.class);
        ivCallStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clSupportContainer = Utils.findRequiredViewAsType(source, R.id.cl_support_container, "field 'clSupportContainer'", ConstraintLayout.class);
        target.tvQueryDesc = Utils.findRequiredViewAsType(source, R.id.tv_query_desc, "field 'tvQueryDesc'", AppCompatTextView.class);
        target.tvWriteToUsLabel = Utils.findRequiredViewAsType(source, R.id.tv_write_to_us_label, "field 'tvWriteToUsLabel'", AppCompatTextView.class);
        target.viewOrderNo = Utils.findRequiredView(source, R.id.view_order_no, "field 'viewOrderNo'");
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", AppCompatImageView.class);
        // ivHome is clickable, and its View is kept in ivHomeView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", AppCompatImageView.class);
        ivHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clOrderErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_error_container, "field 'clOrderErrorContainer'", ConstraintLayout.class);
        // toolbar is checked as the androidx Toolbar, so a platform android.widget.Toolbar at that
        // id would fail the type check.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The refresh text sits with the error container, and its tap reaches onViewClicked like
        // the others.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", AppCompatTextView.class);
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", AppCompatImageView.class);
        target.tvOrderSummaryLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_summary_label, "field 'tvOrderSummaryLabel'", AppCompatTextView.class);
        target.clOrderSummaryCont = Utils.findRequiredViewAsType(source, R.id.cl_order_summary_cont, "field 'clOrderSummaryCont'", ConstraintLayout.class);
        target.clPaymentRefund = Utils.findRequiredViewAsType(source, R.id.cl_payment_refund, "field 'clPaymentRefund'", ConstraintLayout.class);
        // The failed-order feedback section starts here. Its fields mirror the regular ones, and
        // FailedDescriptionWatcher works on etDescriptionFailed and tvEmptyDesFailed and, through
        // updateSendFailedButton, on btnSendFailed.
        view = Utils.findRequiredView(source, R.id.btn_send_failed, "field 'btnSendFailed' and method 'onViewClicked'");
        target.btnSendFailed = Utils.castView(view, R.id.btn_send_failed, "field 'btnSendFailed'", AppCompatButton.class);
        btnSendFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dropdownReasonFailed = Utils.findRequiredViewAsType(source, R.id.dropdown_reason_failed, "field 'dropdownReasonFailed'", CustomSpinner.class);
        target.tvEmptyDesFailed = Utils.findRequiredViewAsType(source, R.id.tv_empty_des_failed, "field 'tvEmptyDesFailed'", AppCompatTextView.class);
        target.etDescriptionFailed = Utils.findRequiredViewAsType(source, R.id.et_description_failed, "field 'etDescriptionFailed'", AppCompatEditText.class);
        target.ivDropdownFailed = Utils.findRequiredViewAsType(source, R.id.iv_dropdown_failed, "field 'ivDropdownFailed'", AppCompatImageView.class);
        // The failed section has its own clickable reason text and header, bound with separate
        // listeners and separate kept fields from the regular ones.
        view = Utils.findRequiredView(source, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed' and method 'onViewClicked'");
        target.tvSelectReasonFailed = Utils.castView(view, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed'", AppCompatTextView.class);
        tvSelectReasonFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.feedbackBottomViewFailed = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view_failed, "field 'feedbackBottomViewFailed'", ConstraintLayout.class);
        target.tvHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_header_failed, "field 'tvHeaderFailed'", AppCompatTextView.class);
        target.tvSubHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_failed, "field 'tvSubHeaderFailed'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_feedback_header_view_failed, "field 'clFeedbackHeaderViewFailed' and method 'onViewClicked'");
        target.clFeedbackHeaderViewFailed = Utils.castView(view, R.id.cl_feedback_header_view_failed, "field 'clFeedbackHeaderViewFailed'", ConstraintLayout.class);
        clFeedbackHeaderViewFailedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field keeps its spelling feedbackViewFalied; renaming it on the fragment means
        // changing this line and its line in unbind too.
        target.feedbackViewFalied = Utils.findRequiredViewAsType(source, R.id.feedback_view_failed, "field 'feedbackViewFalied'", ConstraintLayout.class);
        // The get-SMS text is clickable; the payment method and error title and description texts
        // that follow are plain lookups.
        view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onViewClicked'");
        target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", AppCompatTextView.class);
        tvGetSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvPaymentMethodName'", AppCompatTextView.class);
        target.tvErrorStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_status_title, "field 'tvErrorStatusTitle'", AppCompatTextView.class);
        target.tvOrderErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_error_title, "field 'tvOrderErrorTitle'", AppCompatTextView.class);
        target.tvErrorStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_status_desc, "field 'tvErrorStatusDesc'", AppCompatTextView.class);
        target.tvOrderErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_error_desc, "field 'tvOrderErrorDesc'", AppCompatTextView.class);
        // The click-and-collect frame is bound as a FrameLayout with a listener.
        view = Utils.findRequiredView(source, R.id.fl_click_collect, "field 'flClickCollect' and method 'onViewClicked'");
        target.flClickCollect = Utils.castView(view, R.id.fl_click_collect, "field 'flClickCollect'", FrameLayout.class);
        flClickCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ShimmerFrameLayout comes from the shimmer library, and ivLoader is bound next to it;
        // neither gets a listener.
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.ivLoader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'ivLoader'", AppCompatImageView.class);
        target.tvPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tv_payment_info, "field 'tvPaymentInfo'", AppCompatTextView.class);
        target.tvPaymentInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_payment_info_desc, "field 'tvPaymentInfoDesc'", AppCompatTextView.class);
        target.tvPayModeSelected = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode_selected, "field 'tvPayModeSelected'", AppCompatTextView.class);
        target.tvItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_label, "field 'tvItemLabel'", AppCompatTextView.class);
        target.viewOrderIdSeperator = Utils.findRequiredView(source, R.id.view_order_id_seperator, "field 'viewOrderIdSeperator'");
        // This frame is the second-to-last clickable view, checked as a FrameLayout.
        view = Utils.findRequiredView(source, R.id.frame_kfc_care, "field 'frameKfcCare' and method 'onViewClicked'");
        target.frameKfcCare = Utils.castView(view, R.id.frame_kfc_care, "field 'frameKfcCare'", FrameLayout.class);
        frameKfcCareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The potential earning row and its texts, including tvMsg, tvMsg_2 and tvMsg_3, are plain
        // lookups without listeners.
        target.llPotentialEarning = Utils.findRequiredViewAsType(source, R.id.ll_potential_earning, "field 'llPotentialEarning'", LinearLayout.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", AppCompatTextView.class);
        target.tvMsg_2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg_2'", AppCompatTextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        target.tvMsg_3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg_3'", AppCompatTextView.class);
        target.vItemsBottomDivider = Utils.findRequiredView(source, R.id.v_items_bottom_divider, "field 'vItemsBottomDivider'");
        target.ivEarningInfo = Utils.findRequiredViewAsType(source, R.id.iv_earning_info, "field 'ivEarningInfo'", AppCompatImageView.class);
        target.tvShareFriends = Utils.findRequiredViewAsType(source, R.id.tv_share_friends, "field 'tvShareFriends'", AppCompatTextView.class);
        // tvTrackOrder is the last clickable view bound; its View is kept in tvTrackOrderView.
        view = Utils.findRequiredView(source, R.id.tv_track_order, "field 'tvTrackOrder' and method 'onViewClicked'");
        target.tvTrackOrder = Utils.castView(view, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        tvTrackOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before the field is cleared, so the nulling below can
        // still reach the fragment.
        OrderStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set back to null in the order they were assigned, eighty-six in all, so
        // the fragment drops the old hierarchy while it may live on, for example on the back
        // stack. Code that touches these fields after unbind, such as the description watchers,
        // meets null.
        target.clFeedbackHeaderView = null;
        target.ivDropdown = null;
        target.tvSelectReason = null;
        target.clFeedbackView = null;
        target.feedbackBottomView = null;
        target.dropdownReason = null;
        target.tvEmptyDes = null;
        target.etDescription = null;
        target.btnSend = null;
        target.ratingBar = null;
        target.tvStatus = null;
        target.tvSupportEmail = null;
        target.llBillingContainer = null;
        target.llItemsContainer = null;
        target.tvDeliveryAddressLabel = null;
        target.tvNearestLandmarkHeader = null;
        target.tvNearestLandmark = null;
        target.tvCompleteAddress = null;
        target.tvStoreAddress = null;
        target.tvToolbarTitle = null;
        target.tvHeader = null;
        target.tvSubHeader = null;
        target.clRatingContainer = null;
        target.tvDes = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvOrderId = null;
        target.vOrderStatusContainer = null;
        target.clOrderStatusContainer = null;
        target.tvGrandTotalPrice = null;
        target.ivBillingDropDown = null;
        target.tvGtLabel = null;
        target.vPaymentBottomDivider = null;
        target.vPaymentTopDivider = null;
        target.clStoreContainer = null;
        target.tvStoreName = null;
        target.ivCallStore = null;
        target.clSupportContainer = null;
        target.tvQueryDesc = null;
        target.tvWriteToUsLabel = null;
        target.viewOrderNo = null;
        target.tvOrderNo = null;
        target.ivOrderImage = null;
        target.ivHome = null;
        target.clOrderErrorContainer = null;
        target.toolbar = null;
        target.tvRefresh = null;
        target.ivClock = null;
        target.tvOrderSummaryLabel = null;
        target.clOrderSummaryCont = null;
        target.clPaymentRefund = null;
        target.btnSendFailed = null;
        target.dropdownReasonFailed = null;
        target.tvEmptyDesFailed = null;
        target.etDescriptionFailed = null;
        target.ivDropdownFailed = null;
        target.tvSelectReasonFailed = null;
        target.feedbackBottomViewFailed = null;
        target.tvHeaderFailed = null;
        target.tvSubHeaderFailed = null;
        target.clFeedbackHeaderViewFailed = null;
        target.feedbackViewFalied = null;
        target.tvGetSms = null;
        target.tvPaymentMethodName = null;
        target.tvErrorStatusTitle = null;
        target.tvOrderErrorTitle = null;
        target.tvErrorStatusDesc = null;
        target.tvOrderErrorDesc = null;
        target.flClickCollect = null;
        target.shimmerFrameLayout = null;
        target.ivLoader = null;
        target.tvPaymentInfo = null;
        target.tvPaymentInfoDesc = null;
        target.tvPayModeSelected = null;
        target.tvItemLabel = null;
        target.viewOrderIdSeperator = null;
        target.frameKfcCare = null;
        target.llPotentialEarning = null;
        target.tvPoint = null;
        target.tvMsg_2 = null;
        target.tvMsg = null;
        target.tvMsg_3 = null;
        target.vItemsBottomDivider = null;
        target.ivEarningInfo = null;
        target.tvShareFriends = null;
        target.tvTrackOrder = null;

        // Listeners are removed last, through this binding's own kept views, because the fragment
        // fields are already null. Each view is detached and then dropped, so neither the view nor
        // this binding keeps the fragment reachable.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnSendFailedView.setOnClickListener(null);
        btnSendFailedView = null;
        clFeedbackHeaderViewView.setOnClickListener(null);
        clFeedbackHeaderViewView = null;
        clFeedbackHeaderViewFailedView.setOnClickListener(null);
        clFeedbackHeaderViewFailedView = null;
        flClickCollectView.setOnClickListener(null);
        flClickCollectView = null;
        frameKfcCareView.setOnClickListener(null);
        frameKfcCareView = null;
        ivBillingDropdownView.setOnClickListener(null);
        ivBillingDropdownView = null;
        ivCallStoreView.setOnClickListener(null);
        ivCallStoreView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
        tvGetSmsView.setOnClickListener(null);
        tvGetSmsView = null;
        tvGtLabelView.setOnClickListener(null);
        tvGtLabelView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
        tvSelectReasonView.setOnClickListener(null);
        tvSelectReasonView = null;
        tvSelectReasonFailedView.setOnClickListener(null);
        tvSelectReasonFailedView = null;
        tvSupportEmailView.setOnClickListener(null);
        tvSupportEmailView = null;
        tvTrackOrderView.setOnClickListener(null);
        tvTrackOrderView = null;
    }
}
