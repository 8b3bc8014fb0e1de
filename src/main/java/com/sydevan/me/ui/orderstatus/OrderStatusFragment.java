/*
 * Shows the outcome of a placed order: it binds an OrderInfo into a status header, billing rows,
 * item rows, address, store and payment sections, switches to an error layout for failed,
 * cancelled or expired pending orders, and collects a star rating plus reason-and-description
 * feedback. Orders reach bindOrder through the OrderStatusViewModel's orderLiveData, which
 * onViewCreated feeds from the pending-order DAO and a status request, or directly from the "data"
 * argument on the failed path. bindOrder can run many times, so it rebuilds its view lists each
 * time, and fields such as analyticsSent, trackOrderSent, singlePayHandled and
 * potentialEarningShown keep one-off events and dialogs to one per fragment instance. The host
 * activity must implement OrderStatusCallbacks, which onAttach checks, and it receives the
 * navigation, store-call, tracking and terms actions.
 */
package com.sydevan.me.ui.orderstatus;

import androidx.lifecycle.ViewModelProvider;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.CountryConstants;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.GetSmsRequest;
import com.sydevan.me.data.model.NotifyOrderStatus;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.lightningpaypopup.Action;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.ActionClickListener;
import com.sydevan.me.ui.home.menu.cart.viewholders.LoyaltyPotentialEarningWidgetViewHolder;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.PopUpType;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.me.R;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.model.potential_earning.request.CartItem;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.ViewStyler;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.HomeDialogFragment;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.LiveValue;
import app.core.common.shared.support.internal.PendingOrderDao;
import app.core.common.shared.support.internal.OrderSaver;
import app.core.common.shared.support.internal.OrderStatusCallback;
import app.shared.core.common.support.util.OrderStatusViewModel;
import app.shared.core.common.support.util.OrderStatusViewModelFactory;
import app.core.common.shared.support.internal.PermissionUtils;
import com.sydevan.me.ui.orderstatus.RatingCallback;
import app.core.common.shared.support.internal.RatingViewModel;
import app.core.common.shared.support.internal.ReasonAdapter;
import app.core.common.shared.support.util.ResourceHelper;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.model.ResponseModel;
import app.core.common.shared.support.internal.TaxInfoClickListener;
import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import app.core.common.shared.support.internal.TextStyler;

public class OrderStatusFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0;
    public RatingViewModel ratingViewModel;
    /**
     * Last order passed to bindOrder; null until the first bind, and read by the track, refresh
     * and SMS clicks and by submitFeedback.
     */
    public OrderInfo orderInfo;
    /**
     * Stored feedback flags for this order, taken from the loaded event or created lazily in
     * saveFeedback; a value of 1 in either flag is what hides the rating card.
     */
    public RatingFeedback ratingFeedback;
    /**
     * Read from the arguments; true sends the home icon to the host's navigateHome instead of
     * popping the back stack, and it is one of the conditions for the payment-success dialog.
     */
    public boolean isClearBackStack;
    /**
     * Starts as the "orderId" argument and is overwritten with orderInfo.getId() on every bind; it
     * keys the DAO query, the status refresh and the RatingFeedback record.
     */
    public String orderId;
    /**
     * Copied from the store's phone1 in bindOrder and handed to callbacks.callStore by the call
     * icon and the click-and-collect dialog; null before the first bind.
     */
    public String storePhone;
    public HomeWidgetsViewModel homeViewModel;
    /**
     * True only for fragments built by newFailedInstance; it makes onViewCreated bind the
     * parcelled order instead of observing the DAO and requesting status.
     */
    public boolean orderFailed;
    public OrderStatusViewModel viewModel;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;
    /**
     * Estimate returned by the loyalty request; once non-null it stops fetchPotentialEarning from
     * asking again, and a positive getEarnEstimates takes priority over loyaltyEarning in
     * bindOrder.
     */
    public LoyaltyPotentialEarningResponse potentialEarning;
    @BindView(R.id.cl_feedback_header_view)
    ConstraintLayout clFeedbackHeaderView;
    @BindView(R.id.iv_dropdown)
    AppCompatImageView ivDropdown;
    @BindView(R.id.tv_select_reason)
    AppCompatTextView tvSelectReason;
    @BindView(R.id.order_feedback_view)
    ConstraintLayout clFeedbackView;
    @BindView(R.id.feedback_bottom_view)
    ConstraintLayout feedbackBottomView;
    @BindView(R.id.dropdown_reason)
    CustomSpinner dropdownReason;
    @BindView(R.id.tv_empty_des)
    AppCompatTextView tvEmptyDes;
    @BindView(R.id.et_description)
    AppCompatEditText etDescription;
    @BindView(R.id.btn_send)
    AppCompatButton btnSend;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.tv_support_email)
    AppCompatTextView tvSupportEmail;
    @BindView(R.id.ll_billing_container)
    LinearLayout llBillingContainer;
    @BindView(R.id.ll_items_container)
    LinearLayout llItemsContainer;
    @BindView(R.id.tv_delivery_address_label)
    AppCompatTextView tvDeliveryAddressLabel;
    @BindView(R.id.tv_nearest_landmark_header)
    AppCompatTextView tvNearestLandmarkHeader;
    @BindView(R.id.tv_nearest_landmark)
    AppCompatTextView tvNearestLandmark;
    @BindView(R.id.tv_complete_address)
    AppCompatTextView tvCompleteAddress;
    @BindView(R.id.tv_store_address)
    AppCompatTextView tvStoreAddress;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.tv_sub_header)
    AppCompatTextView tvSubHeader;
    @BindView(R.id.cl_rating_container)
    ConstraintLayout clRatingContainer;
    @BindView(R.id.tv_des)
    AppCompatTextView tvDes;
    @BindView(R.id.tv_date)
    AppCompatTextView tvDate;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.v_order_status_container)
    View vOrderStatusContainer;
    @BindView(R.id.cl_order_status_container)
    ConstraintLayout clOrderStatusContainer;
    @BindView(R.id.tv_grand_total_price)
    AppCompatTextView tvGrandTotalPrice;
    @BindView(R.id.iv_billing_dropdown)
    AppCompatImageView ivBillingDropDown;
    @BindView(R.id.tv_gt_label)
    AppCompatTextView tvGtLabel;
    @BindView(R.id.v_payment_bottom_divider)
    View vPaymentBottomDivider;
    @BindView(R.id.v_payment_top_divider)
    View vPaymentTopDivider;
    @BindView(R.id.cl_store_container)
    ConstraintLayout clStoreContainer;
    @BindView(R.id.tv_store_name)
    AppCompatTextView tvStoreName;
    @BindView(R.id.iv_call_store)
    AppCompatImageView ivCallStore;
    @BindView(R.id.cl_support_container)
    ConstraintLayout clSupportContainer;
    @BindView(R.id.tv_query_desc)
    AppCompatTextView tvQueryDesc;
    @BindView(R.id.tv_write_to_us_label)
    AppCompatTextView tvWriteToUsLabel;
    @BindView(R.id.view_order_no)
    View viewOrderNo;
    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.iv_order_image)
    AppCompatImageView ivOrderImage;
    @BindView(R.id.iv_home)
    AppCompatImageView ivHome;
    @BindView(R.id.cl_order_error_container)
    ConstraintLayout clOrderErrorContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_refresh)
    AppCompatTextView tvRefresh;

    @BindView(R.id.iv_clock)
    AppCompatImageView ivClock;
    @BindView(R.id.tv_order_summary_label)
    AppCompatTextView tvOrderSummaryLabel;
    @BindView(R.id.cl_order_summary_cont)
    ConstraintLayout clOrderSummaryCont;
    @BindView(R.id.cl_payment_refund)
    ConstraintLayout clPaymentRefund;
    /**
     * Fields ending in Failed mirror the feedback card inside the error layout; they have their
     * own spinner, description, button and watcher, but submit through the same submitFeedback and
     * rating bar.
     */
    @BindView(R.id.btn_send_failed)
    AppCompatButton btnSendFailed;
    @BindView(R.id.dropdown_reason_failed)
    CustomSpinner dropdownReasonFailed;
    @BindView(R.id.tv_empty_des_failed)
    AppCompatTextView tvEmptyDesFailed;
    @BindView(R.id.et_description_failed)
    AppCompatEditText etDescriptionFailed;
    @BindView(R.id.iv_dropdown_failed)
    AppCompatImageView ivDropdownFailed;
    @BindView(R.id.tv_select_reason_failed)
    AppCompatTextView tvSelectReasonFailed;
    @BindView(R.id.feedback_bottom_view_failed)
    ConstraintLayout feedbackBottomViewFailed;
    @BindView(R.id.tv_header_failed)
    AppCompatTextView tvHeaderFailed;
    @BindView(R.id.tv_sub_header_failed)
    AppCompatTextView tvSubHeaderFailed;
    @BindView(R.id.cl_feedback_header_view_failed)
    ConstraintLayout clFeedbackHeaderViewFailed;
    @BindView(R.id.feedback_view_failed)
    ConstraintLayout feedbackViewFalied;
    @BindView(R.id.tv_get_sms)
    AppCompatTextView tvGetSms;
    @BindView(R.id.tv_payment_method_name)
    AppCompatTextView tvPaymentMethodName;
    @BindView(R.id.tv_error_status_title)
    AppCompatTextView tvErrorStatusTitle;
    @BindView(R.id.tv_order_error_title)
    AppCompatTextView tvOrderErrorTitle;
    @BindView(R.id.tv_error_status_desc)
    AppCompatTextView tvErrorStatusDesc;
    @BindView(R.id.tv_order_error_desc)
    AppCompatTextView tvOrderErrorDesc;
    @BindView(R.id.fl_click_collect)
    FrameLayout flClickCollect;
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.iv_loader)
    AppCompatImageView ivLoader;
    @BindView(R.id.tv_payment_info)
    AppCompatTextView tvPaymentInfo;
    @BindView(R.id.tv_payment_info_desc)
    AppCompatTextView tvPaymentInfoDesc;
    @BindView(R.id.tv_pay_mode_selected)
    AppCompatTextView tvPayModeSelected;
    @BindView(R.id.tv_item_label)
    AppCompatTextView tvItemLabel;
    @BindView(R.id.view_order_id_seperator)
    View viewOrderIdSeperator;
    @BindView(R.id.frame_kfc_care)
    FrameLayout frameKfcCare;
    @BindView(R.id.ll_potential_earning)
    LinearLayout llPotentialEarning;
    @BindView(R.id.tv_point)
    AppCompatTextView tvPoint;
    @BindView(R.id.tv_msg_2)
    AppCompatTextView tvMsg_2;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvMsg;
    @BindView(R.id.tv_msg_3)
    AppCompatTextView tvMsg_3;
    @BindView(R.id.v_items_bottom_divider)
    View vItemsBottomDivider;
    @BindView(R.id.iv_earning_info)
    AppCompatImageView ivEarningInfo;
    @BindView(R.id.tv_share_friends)
    AppCompatTextView tvShareFriends;
    @BindView(R.id.tv_track_order)
    AppCompatTextView tvTrackOrder;
    /**
     * Inverted sense: true means the thank-you screen event has not yet been logged; bindOrder
     * logs it once and then sets this to false.
     */
    public boolean analyticsSent = true;
    public OrderStatusCallbacks callbacks;
    /**
     * Set once bindOrder has logged the track-order view event, so later binds of an active order
     * do not log it again.
     */
    public boolean trackOrderSent;
    /**
     * Holds the last DISCOUNT or REWARD_DISCOUNT amount seen while bindOrder builds billing rows;
     * item rows flagged as discount items subtract it from their selling price, and it keeps its
     * value across binds.
     */
    public float discountAmount = 0;
    /**
     * Guards the payment-success dialog so later binds of the same instance do not show it again.
     */
    public boolean singlePayHandled = false;
    /**
     * True until the potential-earning analytics event has been fired; showPotentialEarning clears
     * it on first firing.
     */
    public boolean potentialEarningShown = true;
    /**
     * Earning passed in by newInstance; 0 when absent, which lets fetchPotentialEarning request an
     * estimate.
     */
    public float loyaltyEarning = 0.0f;

    /**
     * Applies loaded feedback state. Feedback flag 1 means a written feedback was already sent, so
     * the thank-you header is shown and the rating card hidden. A rating flag of 1 alone only
     * hides the card. Otherwise the card is made visible, for example feedback 0 and rating 0. The
     * payload is cast to RatingFeedback, and it is read with peekContent only after getData was
     * found non-null.
     */
    public static void onFeedbackEvent(OrderStatusFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled() && event.getData() != null) {
            RatingFeedback feedback = (RatingFeedback) event.peekContent();
            fragment.ratingFeedback = feedback;
            if (feedback.getFeedback() == 1) {
                fragment.showThankYouFeedback();
                fragment.hideRatingContainer();
            } else if (feedback.getRating() == 1) {
                fragment.hideRatingContainer();
            } else {
                fragment.clRatingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the result of sendFeedback and hides the loader that submitFeedback showed. A
     * successful result with status 200 shows the rating dialog with the bar's current whole-star
     * value, hides the rating card and marks only the rating flag through saveFeedback(true,
     * false). A failure with a FailureResponse shows its message. Any other result only removes
     * the loader.
     */
    public static void onRatingEvent(OrderStatusFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideLoading();
            Result result = (Result) event.getData();
            if (result.isSuccessful() && result.getStatusCode() == 200) {
                int rating = (int) fragment.ratingBar.getRating();
                DialogUtils.showRatingDialog(fragment.getActivity(), new RatingCallback(fragment, rating), true);
                fragment.hideRatingContainer();
                fragment.saveFeedback(true, false);
            } else if (result.getFailureResponse() != null) {
                fragment.showMessage3(result.getFailureResponse().getMessage());
            }
        }
    }

    /**
     * A status event carries the stored pending order or the order itself; either is shown once.
     */
    public static void handleOrderStatus(OrderStatusFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            Object data = event.getData();
            // A pending-order row with no order info is ignored, as is any payload that is neither
            // type, so nothing is bound for it.
            if (data instanceof PendingOrderUIDTO && ((PendingOrderUIDTO) data).getOrderInfo() != null) {
                fragment.showOrderInfo(((PendingOrderUIDTO) data).getOrderInfo());
            } else if (data instanceof OrderInfo) {
                fragment.showOrderInfo((OrderInfo) data);
            }
        }
    }

    public static void onOrderEvent(OrderStatusFragment fragment, Event<OrderInfo> event) {
        // The content is checked with peekContent before getData hands it on, so a null order is
        // never passed to bindOrder.
        if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
            fragment.showOrderInfo(event.getData());
        }
    }

    /**
     * Public entry point used by the static event handlers; it adds nothing beyond calling
     * bindOrder.
     */
    public final void showOrderInfo(OrderInfo orderInfo) {
        bindOrder(orderInfo);
    }

    /**
     * Styles the send button only. It looks disabled while the reason text still equals the
     * localized R.string.select_reason placeholder or the trimmed description is empty, and it
     * looks enabled otherwise. The btn_send click checks both conditions again, so this styling is
     * not what blocks submission.
     */
    public static void updateSendButton(OrderStatusFragment fragment) {
        if (fragment.tvSelectReason.getText().toString().trim().equals(fragment.getString(R.string.select_reason)) || fragment.etDescription.getText().toString().trim().length() == 0) {
            fragment.updateSendButtonState();
        } else {
            ResourceHelper.Companion resourceHelper = ResourceHelper.Companion;
            ViewStyler.applyBackground(resourceHelper, App.instance, R.drawable.customize_btn_cont_bg, fragment.btnSend);
            AppContextHolder.applyTextColor(resourceHelper, App.instance, R.color.white, fragment.btnSend);
        }
    }

    /**
     * Same styling rule as updateSendButton, applied to the failed-layout reason, description and
     * button.
     */
    public static void updateSendFailedButton(OrderStatusFragment fragment) {
        if (fragment.tvSelectReasonFailed.getText().toString().trim().equals(fragment.getString(R.string.select_reason)) || fragment.etDescriptionFailed.getText().toString().trim().length() == 0) {
            fragment.updateSendFailedButtonState();
        } else {
            ResourceHelper.Companion resourceHelper = ResourceHelper.Companion;
            ViewStyler.applyBackground(resourceHelper, App.instance, R.drawable.customize_btn_cont_bg, fragment.btnSendFailed);
            AppContextHolder.applyTextColor(resourceHelper, App.instance, R.color.white, fragment.btnSendFailed);
        }
    }

    /**
     * Builds the failed-order screen. No "orderId" argument is set, so orderId stays null until
     * bindOrder copies it from the order, and the back control is always requested visible.
     */
    public static OrderStatusFragment newFailedInstance(OrderInfo object) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", object);
        args.putBoolean("order_failed", true);
        args.putBoolean("is_back_visible", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the normal screen. The earning is stored under LOYALTY_POTENTIAL_EARNING and read
     * into loyaltyEarning in onCreateView; pass 0 to let the screen request its own estimate.
     */
    public static OrderStatusFragment newInstance(String orderId, float potentialEarning, boolean isClearBackStack, boolean isBackVisible) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("isClearBackStack", isClearBackStack);
        args.putBoolean("is_back_visible", isBackVisible);
        args.putFloat("LOYALTY_POTENTIAL_EARNING", potentialEarning);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast at attach when the host does not implement OrderStatusCallbacks, so later
        // code can call callbacks without a type check.
        if (!(context instanceof OrderStatusCallbacks)) {
            throw new IllegalStateException("Host must imp");
        }
        callbacks = (OrderStatusCallbacks) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, before onViewCreated, because that method depends on
        // orderFailed and orderId already being set.
        View view = inflater.inflate(R.layout.fragment_order_status, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            isClearBackStack = getArguments().getBoolean("isClearBackStack");
            getArguments().getBoolean("is_back_visible");
            // Defaults to false, so fragments built by newInstance take the DAO and network path.
            orderFailed = getArguments().getBoolean("order_failed", false);
            loyaltyEarning = getArguments().getFloat("LOYALTY_POTENTIAL_EARNING");
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the shimmer that bindOrder starts when the click-and-collect call frame is shown.
        if (shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Asks DialogUtils to dismiss its popup when the screen leaves the foreground.
        DialogUtils.dismissPopup();
    }

    /**
     * One ButterKnife handler for every clickable view; the view id selects the action, and
     * unknown ids do nothing.
     */
    @OnClick({R.id.btn_send, R.id.tv_select_reason, R.id.tv_get_sms,
            R.id.tv_track_order,
            R.id.iv_billing_dropdown, R.id.tv_gt_label, R.id.tv_support_email,
            R.id.iv_call_store, R.id.tv_refresh, R.id.iv_home, R.id.cl_feedback_header_view, R.id.btn_send_failed,
            R.id.tv_select_reason_failed, R.id.fl_click_collect,
            R.id.cl_feedback_header_view_failed, R.id.frame_kfc_care})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_support_email: {
                // share intent addressed to the support e-mail
                Context hostContext = getActivity();
                String email = tvSupportEmail.getText().toString();
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", hostContext.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", hostContext.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                Activity callingActivity = null;
                // Walks the ContextWrapper chain down to the first Activity so its component can
                // be recorded as the calling activity on the share intent.
                for (Context context = hostContext; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        callingActivity = (Activity) context;
                        break;
                    }
                }
                if (callingActivity != null) {
                    ComponentName componentName = callingActivity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                // The message/rfc822 type limits the chooser to apps that handle e-mail.
                intent.setType("message/rfc822");
                ArrayList<String> recipients = new ArrayList<>();
                recipients.add(email);
                intent.putExtra("android.intent.extra.SUBJECT", "ACME SUPER APP FEEDBACK");
                intent.putExtra("android.intent.extra.TEXT", (CharSequence) " ");
                // Merges any recipients already on the intent after the support address. The
                // intent is new, so length is 0 here and the final array holds one entry: the
                // address shown in tvSupportEmail.
                String[] existingRecipients = intent.getStringArrayExtra("android.intent.extra.EMAIL");
                int length;
                if (existingRecipients != null) {
                    length = existingRecipients.length;
                } else {
                    length = 0;
                }
                String[] allRecipients = new String[recipients.size() + length];
                recipients.toArray(allRecipients);
                if (existingRecipients != null) {
                    System.arraycopy(existingRecipients, 0, allRecipients, recipients.size(), length);
                }
                intent.putExtra("android.intent.extra.EMAIL", allRecipients);
                intent.setAction("android.intent.action.SEND");
                intent.removeExtra("android.intent.extra.STREAM");
                // Opens a chooser with an empty title instead of starting a default handler
                // directly.
                hostContext.startActivity(Intent.createChooser(intent, ""));
                break;
            }
            case R.id.tv_gt_label:
            case R.id.iv_billing_dropdown:
                // toggle visiblity of billing info list
                if (llBillingContainer.getVisibility() == View.GONE) {
                    llBillingContainer.setVisibility(View.VISIBLE);
                    // The arrow is animated to 180 degrees when the billing list opens and back to
                    // 0 when it closes, so its angle tracks the container's visibility.
                    ivBillingDropDown.animate().rotation(180);
                } else {
                    llBillingContainer.setVisibility(View.GONE);
                    ivBillingDropDown.animate().rotation(0);
                }
                break;
            case R.id.tv_select_reason:
                // The text view forwards the tap to the spinner so that the spinner's list opens.
                dropdownReason.performClick();
                break;
            case R.id.cl_feedback_header_view:
                // toggle visiblity of feedback card
                if (ivDropdown.getVisibility() == View.VISIBLE) {
                    if (feedbackBottomView.getVisibility() == View.GONE) {
                        feedbackBottomView.setVisibility(View.VISIBLE);
                        ivDropdown.animate().rotation(180);
                    } else {
                        // Closes any alert shown through the base fragment before the card
                        // collapses.
                        dismissAlertDialog();
                        feedbackBottomView.setVisibility(View.GONE);
                        ivDropdown.animate().rotation(0);
                    }
                }
                break;
            case R.id.btn_send:
                // Only the first failing check is reported. A placeholder reason shows a toast. A
                // blank description shows the error text and the error background. submitFeedback
                // runs only when both checks pass.
                boolean validateSendKeys = true;
                if (tvSelectReason.getText().toString().trim().equals(getString(R.string.select_reason))) {
                    showToast(getString(R.string.select_reason));
                    validateSendKeys = false;
                } else if (etDescription.getText().toString().trim().length() == 0) {
                    tvEmptyDes.setVisibility(View.VISIBLE);
                    Context context = getContext();
                    etDescription.setBackground(DrawableHelper.Compat.getDrawable(context, R.drawable.rating_desc_bg_error));
                    validateSendKeys = false;
                }
                if (validateSendKeys) {
                    String reason = tvSelectReason.getText().toString().trim();
                    String comment = etDescription.getText().toString().trim();
                    submitFeedback(reason, comment);
                }
                break;

            // Same validation as btn_send, applied to the failed-layout inputs. It submits with
            // the same rating bar value.
            case R.id.btn_send_failed:
                boolean validateSendKeysFailed = true;
                if (tvSelectReasonFailed.getText().toString().trim().equals(getString(R.string.select_reason))) {
                    showToast(getString(R.string.select_reason));
                    validateSendKeysFailed = false;
                } else if (etDescriptionFailed.getText().toString().trim().length() == 0) {
                    tvEmptyDesFailed.setVisibility(View.VISIBLE);
                    Context context = getContext();
                    etDescriptionFailed.setBackground(DrawableHelper.Compat.getDrawable(context, R.drawable.rating_desc_bg_error));
                    validateSendKeysFailed = false;
                }
                if (validateSendKeysFailed) {
                    String reason = tvSelectReasonFailed.getText().toString().trim();
                    String comment = etDescriptionFailed.getText().toString().trim();
                    submitFeedback(reason, comment);
                }
                break;
            case R.id.tv_track_order:
                // The host's back action runs before trackOrder receives the bound order, with the
                // analytics calls in between.
                callbacks.onBackPressed();
                AnalyticsTracker.trackScreenEvent((String) null, "ThankYou", "TrackOrder", "OrderStatusScreen", "ClickedOnTrackOrder", null, null, null, null, null);
                Bundle bundle = new Bundle();
                bundle.putString("EventLabel", "ThankYou");
                AnalyticsTracker.logEvent("trackOrderInOrderConfirmation", "ThankYou", bundle);
                callbacks.trackOrder(orderInfo);
                break;

            case R.id.iv_call_store:
                callbacks.callStore(storePhone);
                break;
            case R.id.iv_home:
                // isClearBackStack comes from the arguments: true hands navigation to the host's
                // home screen, false pops the parent back stack.
                if (isClearBackStack) {
                    callbacks.navigateHome();
                } else {
                    FragmentManager fm = getParentFragmentManager();
                    fm.popBackStack();
                }
                break;
            case R.id.tv_refresh:
                if (orderInfo != null) {
                    // Refresh does nothing before the first bind or for null, CANCELED and FAILURE
                    // statuses. Otherwise it requests status for orderId through the view model's
                    // OrderSaver, and errors are delivered through errorEvent.
                    if (orderInfo.getStatus() == null || orderInfo.getStatus() == OrderInfo.OrderStatus.CANCELED || orderInfo.getStatus() == OrderInfo.OrderStatus.FAILURE) {
                        return;
                    }
                    OrderStatusViewModel statusViewModel = viewModel;
                    String id = orderId;
                    LiveValue<Event<FailureResponse>> errorEvent = statusViewModel.errorEvent;
                    OrderSaver orderSaver = statusViewModel.orderSaver;
                    orderSaver.appComponent.apiServiceManager.getOrderStatus(id).enqueue(new OrderStatusCallback(orderSaver, false, id, errorEvent));
                }
                break;
            case R.id.tv_get_sms:
                // INVISIBLE marks the link as unavailable or as a request in progress. The link is
                // hidden at once so repeated taps send nothing, and it is shown again only when
                // the result comes back unsuccessful.
                if (tvGetSms.getVisibility() == View.INVISIBLE) {
                    return;
                }
                tvGetSms.setVisibility(View.INVISIBLE);
                OrderInfo orderInfo = this.orderInfo;
                if (orderInfo != null) {
                    String id = orderInfo.getId();
                    OrderSaver orderSaver = viewModel.orderSaver;
                    // Each tap creates a new MutableLiveData that the network callback fills and
                    // that the fragment, not the view lifecycle, observes.
                    MutableLiveData smsResult = new MutableLiveData<>();
                    ApiServiceManager apiServiceManager = orderSaver.appComponent.apiServiceManager;
                    GetSmsRequest request = new GetSmsRequest(id);
                    apiServiceManager.apiService.getOrderStatusSms(request).enqueue(new NetworkCallback<ResponseModel>() {
                        @Override
                        public void onResponse(Result<ResponseModel> result) {
                            smsResult.setValue(result);
                        }
                    });
                    smsResult.observe(this, new LiveDataObserver() {
                        @Override
                        public void onChanged(Object value) {
                            Result result = (Result) value;
                            if (result != null) {
                                if (result.isSuccessful()) {
                                    tvGetSms.setVisibility(View.INVISIBLE);
                                } else {
                                    tvGetSms.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.cl_feedback_header_view_failed:
                // Mirrors the cl_feedback_header_view toggle for the card inside the error layout.
                if (ivDropdownFailed.getVisibility() == View.VISIBLE) {
                    if (feedbackBottomViewFailed.getVisibility() == View.GONE) {
                        feedbackBottomViewFailed.setVisibility(View.VISIBLE);
                        ivDropdownFailed.animate().rotation(180);
                    } else {
                        dismissAlertDialog();
                        feedbackBottomViewFailed.setVisibility(View.GONE);
                        ivDropdownFailed.animate().rotation(0);
                    }
                }
                break;

            case R.id.tv_select_reason_failed:
                dropdownReasonFailed.performClick();
                break;
            case R.id.fl_click_collect:
                // The dialog's positive action calls the store using the phone number captured by
                // the last bind.
                DialogUtils.showCallCollectDialog(getActivity(), () -> callbacks.callStore(storePhone));
                break;
            case R.id.frame_kfc_care:
                if (callbacks != null) {
                    callbacks.openKfcCare(true, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(getString(R.string.order_status));
        viewOrderIdSeperator.setVisibility(View.VISIBLE);
        viewOrderNo.setVisibility(View.GONE);

        // The rating and order-status view models are scoped to this fragment, and the home
        // widgets model to the activity, so the status model and its OrderSaver survive view
        // recreation.
        ratingViewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()))).get(RatingViewModel.class);
        homeViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance()))).get(HomeWidgetsViewModel.class);
        viewModel = new ViewModelProvider(this, new OrderStatusViewModelFactory(new OrderSaver(AppComponent.getInstance()))).get(OrderStatusViewModel.class);
        viewModel.setScreenCategory("ThankYou");
        viewModel.setScreenName("Order Status");
        // The loyalty view model is built directly rather than through a ViewModelProvider, so
        // each view creation gets a new one that is not retained.
        LoyaltyService loyaltyService = ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService();
        LoyaltyRewardOfferRepositoryImpl loyaltyRewardOfferRepository = new LoyaltyRewardOfferRepositoryImpl(loyaltyService);
        RewardsOfferUseCase widgetUseCase = new RewardsOfferUseCase(loyaltyRewardOfferRepository);
        loyaltyViewModel = new LoyaltyRewardsOfferViewModel(widgetUseCase);
        // Every emission is rebound, observed with the view lifecycle so that no binding happens
        // after onDestroyView.
        viewModel.orderLiveData.observe(getViewLifecycleOwner(), order -> bindOrder((OrderInfo) order));
        if (!orderFailed) {
            // observe the cached order and refresh it from the server while retries remain
            OrderStatusViewModel statusViewModel = viewModel;
            String id = orderId;
            OrderSaver orderSaver = statusViewModel.orderSaver;
            LiveData<PendingOrderUIDTO> orderSource = ((PendingOrderDao) orderSaver.appComponent.database.pendingOrderDao()).getOrderById(id);
            // DAO rows are forwarded into orderLiveData as their OrderInfo; null rows, which can
            // mean the order is not stored yet, are skipped.
            statusViewModel.orderLiveData.addSource(orderSource, value -> {
                if (value != null) {
                    statusViewModel.orderLiveData.setValue(value.getOrderInfo());
                }
            });
            LiveValue<Event<FailureResponse>> errorEvent = statusViewModel.errorEvent;
            // retryCount lives on the retained OrderSaver and is decremented before each request.
            // With a count of 1, the first view creation sends a request and leaves 0, and a
            // recreated view of the same view model sends none.
            if (orderSaver.retryCount.intValue() > 0) {
                orderSaver.retryCount = orderSaver.retryCount.intValue() - 1;
                orderSaver.appComponent.apiServiceManager.getOrderStatus(id).enqueue(new OrderStatusCallback(orderSaver, true, id, errorEvent));
            }
        } else if (getArguments() != null) {
            OrderInfo orderInfo = (OrderInfo) getArguments().getParcelable("data");
            if (orderInfo != null) {
                bindOrder(orderInfo);
            }
        }

        // On the failed path bindOrder has already set orderId from the parcelled order, so
        // feedback is loaded for that id.
        ratingViewModel.loadFeedback(orderId).observe(getViewLifecycleOwner(), event -> onFeedbackEvent(this, (Event) event));

        // setup rating bar event
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        // Reasons are installed only when every level of the config chain exists and the list is
        // non-empty. Otherwise the spinners have no adapter, the reason text stays at its
        // placeholder and neither send button can pass validation.
        if (PrefManager.getInstance().getConfig() != null && PrefManager.getInstance().getConfig().getFeedbackReasons() != null && PrefManager.getInstance().getConfig().getFeedbackReasons().getReasons() != null) {

            ArrayList reasonList = PrefManager.getInstance().getConfig().getFeedbackReasons().getReasons();
            if (reasonList != null && reasonList.size() > 0) {
                // Both adapters receive this copy instead of the config list itself.
                ArrayList reasons = new ArrayList<>(reasonList);
                ReasonAdapter reasonDropdownAdapter = new ReasonAdapter(getActivity(), reasons);
                dropdownReason.setAdapter(reasonDropdownAdapter);
                dropdownReason.setOnItemSelectedListener(new ReasonSelectedListener(this, reasons));

                ReasonAdapter reasonDropdownAdapterFailed = new ReasonAdapter(getActivity(), reasons);
                dropdownReasonFailed.setAdapter(reasonDropdownAdapterFailed);
                dropdownReasonFailed.setOnItemSelectedListener(new ReasonFailedSelectedListener(this, reasons));
            }
        }

        // Both send buttons start in the disabled style; the description watchers restyle them as
        // the user types.
        updateSendButtonState();
        updateSendFailedButtonState();

        etDescription.addTextChangedListener(new DescriptionWatcher(this));
        etDescriptionFailed.addTextChangedListener(new FailedDescriptionWatcher(this));

        // Sets the SMS link from preferences; bindOrder may change its visibility again for each
        // status.
        updateGetSmsVisibility();
        // The frame_kfc_care entry is shown only when the preference flag is enabled.
        if (viewModel.orderSaver.appComponent.prefManager.isKfcCareEnabled(false)) {
            frameKfcCare.setVisibility(View.VISIBLE);
        } else {
            frameKfcCare.setVisibility(View.GONE);
        }
        // On API 33 and later, when notification permission is missing, the info dialog is shown
        // while the noti_permission_count preference is below 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.isGranted(getActivity(), PermissionConstant.PermissionType.NOTIFICATION)) {
                int count = homeViewModel.repository.appComponent.prefManager.prefs.getInt("noti_permission_count", 0);
                if (count < 2) {
                    HomeDialogFragment homeDialogFragment = new HomeDialogFragment();
                    homeDialogFragment.show(getChildFragmentManager(), "notification_info");
                }
            }
        }
        AppUtils2.configureInput(etDescription);
        AppUtils2.configureInput(etDescriptionFailed);
    }

    /**
     * With no NotifyOrderStatus saved the link is hidden. Otherwise its status flag decides
     * visibility and its text is applied. INVISIBLE keeps the link's layout space.
     */
    public final void updateGetSmsVisibility() {
        NotifyOrderStatus notifyOrderStatus = viewModel.orderSaver.appComponent.prefManager.getNotifyOrderStatus();
        if (notifyOrderStatus != null) {
            if (notifyOrderStatus.isStatus()) {
                tvGetSms.setVisibility(View.VISIBLE);
            } else {
                tvGetSms.setVisibility(View.INVISIBLE);
            }
            tvGetSms.setText((String) notifyOrderStatus.getText());
        } else {
            tvGetSms.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs orderInfo set with a non-null order type, since switching on a null String throws
     * NullPointerException. PICKUP with a CARHOP address subtype gets group_2. Other pickups,
     * including those with an empty subtype or no address, get the pickup icon. Unknown types
     * leave the image unchanged.
     */
    public final void updateOrderImage() {
        switch (orderInfo.getOrderType()) {
            case "PICKUP":
            {
                if (orderInfo.getAddress() != null) {
                    if (CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType())) {
                    } else if (orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                        ivOrderImage.setImageResource(R.drawable.group_2);
                        // This break leaves the switch, so the pickup icon below is not applied
                        // over the carhop image.
                        break;
                    }
                }
                ivOrderImage.setImageResource(R.drawable.pickup_icon);
            }
            break;
            case "DRIVETHRU":
                ivOrderImage.setImageResource(R.drawable.drive_thru_icon);
                break;
            case "DINEIN":
                ivOrderImage.setImageResource(R.drawable.dine_in_icon);
                break;

            case "DELIVERY":
                ivOrderImage.setImageResource(R.drawable.ic_my_order);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the earning row for a positive value. The number is truncated with intValue, so 12.7
     * shows as 12. The condition below is grouped as (orderInfo set and CANCELED) or FAILURE; in
     * that case only the cancel message remains. Any other status shows the "up to N points,
     * credited within 48 hours" layout.
     */
    public final void showPotentialEarning(Float potentialCoins, OrderInfo orderInfo1) {
        if (potentialCoins > 0) {
            llPotentialEarning.setVisibility(View.VISIBLE);

            if (orderInfo != null && orderInfo1.getStatus() == OrderInfo.OrderStatus.CANCELED || orderInfo1.getStatus() == OrderInfo.OrderStatus.FAILURE) {
                tvMsg_3.setText(String.format(getString(R.string.potential_earning_cancel_order_msg), String.valueOf(potentialCoins.intValue())));
                tvPoint.setVisibility(View.GONE);
                tvMsg_2.setVisibility(View.GONE);
                tvMsg.setVisibility(View.GONE);

            } else {
                tvPoint.setVisibility(View.VISIBLE);
                tvMsg_2.setVisibility(View.VISIBLE);
                tvMsg_3.setVisibility(View.VISIBLE);

                tvPoint.setText(String.valueOf(potentialCoins.intValue()));
                tvMsg.setText(getString(R.string.upto));
                tvMsg_2.setText(AppUtils3.buildStyledText(getActivity(), getString(R.string.kfc_rewards_points_would), getString(R.string.would_be_credited)));
                tvMsg_3.setText(getString(R.string.within_48_hours));
            }

            // The info icon opens the earning popup with the view model's description, and its
            // terms link is forwarded to the host.
            ivEarningInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showEarningInfoPopup(ivEarningInfo, loyaltyViewModel.getPotentialEarningPopUpDesc(),
                            new LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener() {
                                @Override
                                public void termsConditionClicked() {
                                    callbacks.termsConditionClicked();
                                }
                            });
                }
            });

            // The earning analytics event is sent once per instance and only after the bound order
            // has a status.
            if (orderInfo != null && orderInfo.getStatus() != null && potentialEarningShown) {
                potentialEarningShown = false;
                loyaltyViewModel.fireOrderStatusEarningEvent(getString(R.string.upto) + " " + potentialCoins.intValue() + " " + getString(R.string.kfc_rewards_points) + " " + getString(R.string.for_this_order));
            }
        } else {
            // A value of zero or less hides the row, and so does a failed or missing estimate
            // passed as 0.
            llPotentialEarning.setVisibility(View.GONE);
        }
    }

    /**
     * true swaps the track button, summary, store and normal feedback card for the error container
     * and the failed feedback card; false reverses the swap. The share and support containers are
     * hidden in both cases.
     */
    public final void setErrorLayoutVisible(boolean visible) {
        tvTrackOrder.setVisibility(visible ? View.GONE : View.VISIBLE);
        tvOrderSummaryLabel.setVisibility(visible ? View.GONE : View.VISIBLE);
        clOrderSummaryCont.setVisibility(visible ? View.GONE : View.VISIBLE);
        clOrderErrorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        clStoreContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        tvShareFriends.setVisibility(View.GONE);
        clSupportContainer.setVisibility(View.GONE);
        clFeedbackView.setVisibility(visible ? View.GONE : View.VISIBLE);
        feedbackViewFalied.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * First resets to the "no display number" state, then shows the display number and hides the
     * id separator only when the order has one. This lets a rebind without a number clear the
     * earlier state.
     */
    public final void updateOrderNumber() {
        tvOrderNo.setVisibility(View.GONE);
        viewOrderIdSeperator.setVisibility(View.VISIBLE);
        viewOrderNo.setVisibility(View.GONE);
        if (orderInfo != null) {
            if (!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
                viewOrderIdSeperator.setVisibility(View.GONE);
                viewOrderNo.setVisibility(View.VISIBLE);
                tvOrderNo.setVisibility(View.VISIBLE);
                String template = tvOrderNo.getContext().getString(R.string.s_order_number);
                tvOrderNo.setText(CartTextUtils.formatOrderNumber(template, orderInfo.getOrderDisplayNumber()));
            }
        }
    }

    public final void bindOrder(OrderInfo orderInfo) {
        // Clears the tick drawable from any earlier bind, so only a CONFIRMED status below puts it
        // back.
        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.orderInfo = orderInfo;
        orderId = orderInfo.getId();

        orderInfo.getStatus();

        if (orderInfo.getStatus() != null) {
            boolean isOrderPending = (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING);
            tvTrackOrder.setEnabled(!isOrderPending);
            tvShareFriends.setEnabled(!isOrderPending);
            tvOrderId.setVisibility(isOrderPending ? View.GONE : View.VISIBLE);
            // Spins the loader a full turn around its centre every second, repeating without end;
            // the next block stops it for any known status other than PENDING.
            Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(-1);
            rotate.setRepeatMode(Animation.RESTART);
            rotate.setDuration(1000);
            ivLoader.startAnimation(rotate);
        }
        // The order-type image is only updated when the order has items.
        if (orderInfo.getItems() != null && orderInfo.getItems().size() > 0) {
            updateOrderImage();
        }

        if (orderInfo.getStatus() != null && orderInfo.getStatus() != OrderInfo.OrderStatus.PENDING) {
            ivLoader.clearAnimation();
            ivLoader.setVisibility(View.GONE);
        }

        List<Amount> amountList = orderInfo.getAmount();
        Amount vat = orderInfo.getVat();
        // Cleared first so that repeated binds do not stack duplicate billing rows.
        llBillingContainer.removeAllViews(); // clearing previous views

        CountryConstants constants = AppUtils3.getCountryConstants();
        ResourceHelper.Companion resourceHelper = ResourceHelper.Companion;
        // Billing rows are built only when country constants and their amount map exist; otherwise
        // the billing list stays empty. The map turns amount types into display titles.
        if (constants != null && AppUtils3.getCountryConstants().getCartAmountHashmap() != null) {
            HashMap<String, String> cartAmountHashmap = AppUtils3.getCountryConstants().getCartAmountHashmap();
            for (int i = 0; i < amountList.size(); i++) {

                // The last discount-type entry wins. Amounts [SUB_TOTAL 40, DISCOUNT 5, TOTAL 35]
                // leave discountAmount at 5 for the item pricing below.
                if (amountList.get(i).getType().equals("DISCOUNT") || amountList.get(i).getType().equals("REWARD_DISCOUNT")) {
                    discountAmount = amountList.get(i).getAmount();
                }
                Amount value = amountList.get(i);
                View viewBillingItem;
                ConstraintLayout rlStrikePrice = null;
                AppCompatTextView tvStrikePrice = null;

                // The TOTAL entry also fills the grand-total header and uses the total layout. Its
                // VAT line appears only when the VAT amount is above 0, so getVat must be non-null
                // here.
                if (value.getType().equalsIgnoreCase("TOTAL")) {
                    tvGrandTotalPrice.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(value.getAmount()), MenuRepository.getCurrency()));
                    viewBillingItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llBillingContainer, false);
                    AppCompatTextView tvVatInfo = viewBillingItem.findViewById(R.id.tv_vat_info);
                    if (vat.getAmount() > 0.0f) {//vat is available
                        tvVatInfo.setVisibility(View.VISIBLE);
                        String vatKey = vat.getType();
                        String vatTitle = cartAmountHashmap == null ? vatKey : cartAmountHashmap.get(vatKey);
                        if (vatTitle == null) {
                            vatTitle = vatKey;
                        }
                        tvVatInfo.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.vat_format), vatTitle, CartTextUtils.formatPrice(vat.getAmount()), MenuRepository.getCurrency()));
                    } else {
                        tvVatInfo.setVisibility(View.GONE);
                    }
                } else {
                    // Non-total rows use the standard layout, which is the only one with
                    // strike-price views; those stay null for the total row.
                    viewBillingItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_item_cart_billing, llBillingContainer, false);
                    rlStrikePrice = (ConstraintLayout) viewBillingItem.findViewById(R.id.rl_strike_price);
                    tvStrikePrice = (AppCompatTextView) viewBillingItem.findViewById(R.id.tv_strike_amount);
                }
                TextView tvItemTitle = viewBillingItem.findViewById(R.id.tv_item_info);
                TextView tvItemPrice = viewBillingItem.findViewById(R.id.tv_item_amount);
                // Discount and reward-discount rows are shown as negative values in green; all
                // other rows show the plain formatted amount.
                if (value.getType() != null && value.getType().equalsIgnoreCase("DISCOUNT") || value.getType().equalsIgnoreCase("REWARD_DISCOUNT")) {
                    tvItemPrice.setText("- " + String.format(resourceHelper.getInstance(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(value.getAmount()), MenuRepository.getCurrency()));
                    tvItemPrice.setTextColor(resourceHelper.getInstance(App.instance).getColor(R.color.c_0e9347));
                } else {
                    tvItemPrice.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(value.getAmount()), MenuRepository.getCurrency()));
                }

                String itemKeyString = value.getType();
                // A type missing from the map is shown by its raw type string, for example
                // "SHIPPING".
                String itemName = cartAmountHashmap == null ? itemKeyString : cartAmountHashmap.get(itemKeyString);
                if (itemName == null) {
                    itemName = itemKeyString;
                }

                tvItemTitle.setText(itemName);

                // Exclusive tax gets an info icon only when it has sub-taxes; TaxInfoClickListener
                // receives the row title, the amount and the title map.
                if (value.getType().equalsIgnoreCase("EXCLUSIVE_TAX") && value.getSubTaxList() != null && value.getSubTaxList().size() > 0) {
                    AppCompatImageView icTaxInfo = viewBillingItem.findViewById(R.id.ic_tax_info);
                    icTaxInfo.setVisibility(View.VISIBLE);
                    icTaxInfo.setOnClickListener(new TaxInfoClickListener(this, tvItemTitle, value, cartAmountHashmap));

                } else if (value.getType().equalsIgnoreCase("SHIPPING")) {
                    // A strike price is shown only when the charged shipping is below the
                    // strike-out amount. Amount 0 with strike-out 10 shows "10" plus the currency
                    // struck out, while equal values hide it.
                    if (rlStrikePrice != null && tvStrikePrice != null) {
                        if (value.getAmount() < value.getStrikeOutAmount()) {
                            rlStrikePrice.setVisibility(View.VISIBLE);
                            tvStrikePrice.setText(String.format("%s %s", CartTextUtils.formatPrice(value.getStrikeOutAmount()), MenuRepository.getCurrency()));
                        } else {
                            rlStrikePrice.setVisibility(View.GONE);
                        }
                    } else if (rlStrikePrice != null) {
                        rlStrikePrice.setVisibility(View.GONE);
                    }
                    AppCompatImageView icTaxInfo = viewBillingItem.findViewById(R.id.ic_tax_info);
                    if (PrefManager.getInstance().isShippingInfoEnabled()) {
                        icTaxInfo.setVisibility(View.VISIBLE);
                        icTaxInfo.setOnClickListener(new ActionClickListener(this, 1, value, tvItemTitle));
                    } else {
                        icTaxInfo.setVisibility(View.GONE);
                    }
                }
                llBillingContainer.addView(viewBillingItem);
            }
        }
        // getItems must be non-null here. The label is singular only for exactly one item and
        // plural for zero or several.
        List<ProductDbDto> productList = orderInfo.getItems();
        llItemsContainer.removeAllViews();
        if (productList.size() == 1) {
            TextStyler.applyText(resourceHelper, App.instance, R.string.item, tvItemLabel);
        } else {
            TextStyler.applyText(resourceHelper, App.instance, R.string.items, tvItemLabel);
        }

        for (int i = 0; i < productList.size(); i++) {
            View viewItem;
            viewItem = LayoutInflater.from(getContext()).inflate(R.layout.item_ordered_product_with_quantity_price, llItemsContainer, false);
            TextView tvItemTitle = viewItem.findViewById(R.id.tv_item_name);
            AppCompatTextView tvItemPrice = viewItem.findViewById(R.id.tv_item_price);
            TextView tvItemQuantity = viewItem.findViewById(R.id.tv_item_quantity);

            tvItemQuantity.setText(String.valueOf(productList.get(i).getQty()));

            // Price rules: a selling price of 0 shows "free", a non-discount item shows its
            // selling price, and a discount item shows selling minus discountAmount, or "free"
            // when that is not positive. With discountAmount 5, selling 5 gives free and selling 8
            // gives 3.
            if (productList.get(i).getSellingPrice() == 0.0) {
                TextStyler.applyText(resourceHelper, App.instance, R.string.free, tvItemPrice);
            } else if (productList.get(i).getIsDiscountItem() == 0) {
                tvItemPrice.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(productList.get(i).getSellingPrice()), MenuRepository.getCurrency()));
            } else {
                if ((productList.get(i).getSellingPrice() - discountAmount) <= 0) {
                    TextStyler.applyText(resourceHelper, App.instance, R.string.free, tvItemPrice);
                } else {
                    tvItemPrice.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.txt_product_price), CartTextUtils.formatPrice(productList.get(i).getSellingPrice() - discountAmount), MenuRepository.getCurrency()));
                }
            }
            tvItemTitle.setText(productList.get(i).getName());
            llItemsContainer.addView(viewItem);
        }

        // Delivery details or Pick up store address
        if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP")) {
            tvCompleteAddress.setText((String) orderInfo.getStore().getAddress()); // complete address
            if (orderInfo.getAddress() == null || CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType())) {
                TextStyler.applyText(resourceHelper, App.instance, R.string.pick_up_address, tvDeliveryAddressLabel);
            } else if (orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                TextStyler.applyText(resourceHelper, App.instance, R.string.carhop_details, tvDeliveryAddressLabel);
            } else {
                TextStyler.applyText(resourceHelper, App.instance, R.string.pick_up_address, tvDeliveryAddressLabel);
            }
        } else if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
            tvDeliveryAddressLabel.setText(resourceHelper.getInstance(App.instance).getString(R.string.delivery_address)); // delivery address
            if (orderInfo.getAddress() != null && !CartTextUtils.isEmpty(orderInfo.getAddress().getDeliveryInstructions())) {
                // Landmark rows are shown only for delivery orders that have delivery
                // instructions.
                tvNearestLandmarkHeader.setVisibility(View.VISIBLE); // nearest land
                tvNearestLandmark.setVisibility(View.VISIBLE); // nearest land mark
                tvNearestLandmark.setText(String.format(" : %s", orderInfo.getAddress().getDeliveryInstructions())); // nearest land mark
            }
            tvCompleteAddress.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.address_format), orderInfo.getAddress().getFlatNum(), orderInfo.getAddress().getBuildingName(), orderInfo.getAddress().getDescription()));
        } else if (orderInfo.getOrderType().equalsIgnoreCase("DINEIN")) {
            tvCompleteAddress.setText((String) orderInfo.getStore().getAddress());
            TextStyler.applyText(resourceHelper, App.instance, R.string.dinein_store_details, tvDeliveryAddressLabel);
        } else if (orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
            tvCompleteAddress.setText((String) orderInfo.getStore().getAddress());
            TextStyler.applyText(resourceHelper, App.instance, R.string.drive_thru_store, tvDeliveryAddressLabel);
        }

        // storeDetails
        storePhone = orderInfo.getStore().getPhone1();
        tvStoreName.setText(orderInfo.getStore().getLocalizedName());
        tvStoreAddress.setText(orderInfo.getStore().getLocalizedAddress());
        // This date string is replaced in both branches below, so only its background takes
        // effect.
        tvDate.setText(String.format("%s, %s",
                DateFormatter.format("dd MMM, yyyy", orderInfo.getCreatedAt()),
                DateFormatter.format("hh:mm:ss a", orderInfo.getCreatedAt())));
        tvDate.setBackgroundDrawable(resourceHelper.getInstance(App.instance).getDrawable(R.drawable.shape_order_id_bg));

        // if orderAdvance time is 0 hide otherwise show it
        if (orderInfo.getAdvanceTime() == 0L) {
            tvDate.setText(DateFormatter.format("dd MMM yyyy", orderInfo.getCreatedAt()).concat(" | ").concat(DateFormatter.format("hh:mm a", orderInfo.getCreatedAt())));
            tvTime.setVisibility(View.GONE);
            updateGetSmsVisibility();
            ivClock.setVisibility(View.GONE);
        } else {
            // advance time is shown in the stored time zone, falling back to the device one
            long advanceTime = orderInfo.getAdvanceTime();
            String timeZoneId = viewModel.repository.appComponent.prefManager.getTimeZone();
            String formattedDate;
            try {
                DateFormat format = new SimpleDateFormat("dd MMM yyyy | hh:mm a", Locale.ENGLISH);
                // A missing stored zone falls back to the device zone; an unrecognised zone id
                // makes TimeZone.getTimeZone return GMT. Any formatting exception leaves the date
                // text empty.
                if (timeZoneId == null) {
                    timeZoneId = TimeZone.getDefault().getID();
                }
                format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                formattedDate = format.format(new Date(advanceTime));
            } catch (Exception e) {
                formattedDate = "";
            }
            tvDate.setText(formattedDate);
            tvTime.setVisibility(View.GONE);
            tvGetSms.setVisibility(View.VISIBLE);
            ivClock.setVisibility(View.VISIBLE);
            updateOrderNumber();
            ivLoader.clearAnimation();
            ivLoader.setVisibility(View.GONE);
        }

        // The selected-mode label appears only when the order's payment group id matches the saved
        // selected group id, and the same match hides the payment info description further down.
        if (orderInfo.getPayment().getPaymentMethodGroupId() == viewModel.orderSaver.appComponent.prefManager.getSelectedPaymentGroupId()) {
            tvPayModeSelected.setVisibility(View.VISIBLE);
            tvPayModeSelected.setText(AppUtils3.getPaymentModeLabel(orderInfo.getPayment().getName()));
        } else {
            tvPayModeSelected.setVisibility(View.GONE);
        }
        //PaymentMethodName
        String methodName = CartTextUtils.isEmpty(orderInfo.getPayment().getPaymentGroupCode()) ? orderInfo.getPayment().getName() : orderInfo.getPayment().getPaymentGroupCode();
        tvPaymentMethodName.setText(AppUtils3.getPaymentMethodName(methodName));

        if (orderInfo.getPayment().getPaymentMethodGroupId() == viewModel.orderSaver.appComponent.prefManager.getSelectedPaymentGroupId()) {
            tvPaymentInfoDesc.setVisibility(View.GONE);
        }

        // The failed card is reset to hidden; setErrorLayoutVisible(true) in the error branches
        // below shows it again.
        feedbackViewFalied.setVisibility(View.GONE);

        // With scheduled ordering enabled and no advance time, a pending or missing status shows
        // the "scheduled, we will update" text. Confirmed, on-the-way, ready and delivered replace
        // the status text with "order confirmed" and hide the description. Without those
        // conditions, the server's display message fills both fields.
        if (viewModel.isScheduledOrderEnabled() && orderInfo.getAdvanceTime() == 0L) {
            if (orderInfo.getStatus() != null) {
                if (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING) {
                    tvDes.setVisibility(View.VISIBLE);
                    TextStyler.applyText(resourceHelper, App.instance, R.string.order_scheduled_we_will_update, tvDes);
                } else {
                    switch (orderInfo.getStatus()) {
                        case CONFIRMED:
                        case ON_THE_WAY:
                        case READY:
                        case DELIVERED:
                            if (orderInfo.getAdvanceTime() == 0) {
                                tvDes.setVisibility(View.GONE);
                                TextStyler.applyText(resourceHelper, App.instance, R.string.order_confirmed, tvStatus);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                tvDes.setVisibility(View.VISIBLE);
                TextStyler.applyText(resourceHelper, App.instance, R.string.order_scheduled_we_will_update, tvDes);
            }
        } else {
            if (orderInfo.getStatus() != null) {
                if (orderInfo.getStatus() == OrderInfo.OrderStatus.CONFIRMED) {
                    // The tick drawable goes on the end side for signed-out users and on the start
                    // side for signed-in users.
                    if (!viewModel.repository.isUserSignedIn()) {
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_sq_order_confirmed, 0);
                    } else {
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_sq_order_confirmed, 0, 0, 0);
                    }
                }
            }
            tvStatus.setText(viewModel.getDisplayMessage(orderInfo.getOrderDisplayMessage(), false));
            tvDes.setText(viewModel.getDisplayMessage(orderInfo.getOrderDisplayMessage(), true));

            // An empty description hides tvDes, so no blank gap is left under the status.
            if (CartTextUtils.isEmpty(tvDes.getText())) {
                tvDes.setVisibility(View.GONE);

            } else {
                tvDes.setVisibility(View.VISIBLE);
            }
        }

        // tv status will be updated based on order status
        if (orderInfo.getStatus() != null) {
            switch (orderInfo.getStatus()) {
                case FAILURE:
                    tvRefresh.setVisibility(View.GONE);
                    tvGetSms.setVisibility(View.INVISIBLE);
                    float price = 0.0f;
                    // The last amount entry is taken as the charged price for the refund text.
                    // Amounts ending in TOTAL 35 show 35 plus the currency, and an empty list
                    // shows 0.
                    if (orderInfo.getAmount().size() > 0) {
                        int lastIndex = orderInfo.getAmount().size() - 1;
                        Amount amount1 = orderInfo.getAmount().get(lastIndex);
                        price = amount1.getAmount();
                    }

                    // The refund panel is hidden when the order's payment method id equals the
                    // stored payment method id.
                    if (PrefManager.getInstance().getStoredPaymentMethodId() == orderInfo.getPayment().getPaymentMethodId()) {
                        clPaymentRefund.setVisibility(View.GONE);
                    }
                    setErrorLayoutVisible(true);
                    TextStyler.applyText(resourceHelper, App.instance, R.string.unable_to_process_your_order, tvOrderErrorTitle);
                    tvOrderErrorDesc.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.please_try_again_after_15_minutes_or_call_us_on_600522252), PrefManager.getInstance().getSupportNumber()));

                    tvErrorStatusDesc.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.concerns_sub_heading), CartTextUtils.formatPrice(price) + " " + MenuRepository.getCurrency()));
                    tvErrorStatusTitle.setVisibility(View.VISIBLE);
                    ivClock.setVisibility(View.GONE);
                    tvGetSms.setVisibility(View.INVISIBLE);
                    tvSupportEmail.setText(PrefManager.getInstance().prefs.getString("supportEmail", "support@acme.example"));
                    hideRatingContainer();
                    break;
                // Cancelled orders use the same error layout as failures but a different title, no
                // error status title, and the refund wording.
                case CANCELED:
                    tvRefresh.setVisibility(View.GONE);
                    tvGetSms.setVisibility(View.INVISIBLE);
                    float value = 0.0f;
                    if (orderInfo.getAmount().size() > 0) {
                        int lastIndex = orderInfo.getAmount().size() - 1;
                        Amount amount1 = orderInfo.getAmount().get(lastIndex);
                        value = amount1.getAmount();
                    }
                    if (PrefManager.getInstance().getStoredPaymentMethodId() == orderInfo.getPayment().getPaymentMethodId()) {
                        clPaymentRefund.setVisibility(View.GONE);
                    }

                    setErrorLayoutVisible(true);
                    TextStyler.applyText(resourceHelper, App.instance, R.string.sorry_unable_to_confirm_your_order_status, tvOrderErrorTitle);
                    tvOrderErrorDesc.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.please_try_again_after_15_minutes_or_call_us_on_600522252), PrefManager.getInstance().getSupportNumber()));
                    tvErrorStatusTitle.setVisibility(View.GONE);

                    tvErrorStatusDesc.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.in_case_your_order_is_not_confirmed_we_will_initiate_a_refund_of_39_33_aed_back_to_your_payment_instrument), CartTextUtils.formatPrice(value) + " " + MenuRepository.getCurrency()));
                    tvSupportEmail.setText(PrefManager.getInstance().prefs.getString("supportEmail", "support@acme.example"));
                    ivClock.setVisibility(View.GONE);
                    tvGetSms.setVisibility(View.INVISIBLE);

                    hideRatingContainer();
                    break;
                case PENDING:
                    // A pending order switches to the "unable to confirm" layout only when
                    // createdAt is set, the integratedSdk preference is "NA" (default "SDM"),
                    // orderPendingTime is non-zero and the view model reports the pending time
                    // expired. Otherwise the normal pending view stays.
                    if (orderInfo.getCreatedAt() != 0 && viewModel.orderSaver.appComponent.prefManager.prefs.getString("integratedSdk", "SDM").equalsIgnoreCase("NA")) {
                        int time = viewModel.orderSaver.appComponent.prefManager.prefs.getInt("orderPendingTime", 0);
                        if (time != 0 && viewModel.isPendingTimeExpired(orderInfo.getCreatedAt())) {
                            TextStyler.applyText(resourceHelper, App.instance, R.string.sorry_unable_to_confirm_your_order_status, tvStatus);
                            tvDes.setVisibility(View.GONE);
                            clPaymentRefund.setVisibility(View.GONE);
                            setErrorLayoutVisible(true);
                            TextStyler.applyText(resourceHelper, App.instance, R.string.pending_you_will_receive_an_update_shortly, tvOrderErrorTitle);
                            tvOrderErrorDesc.setText(String.format(resourceHelper.getInstance(App.instance).getString(R.string.pending_please_try_again_after_mins), PrefManager.getInstance().getSupportNumber()));
                            tvErrorStatusTitle.setVisibility(View.GONE);

                            tvSupportEmail.setText(PrefManager.getInstance().prefs.getString("supportEmail", "support@acme.example"));
                            ivClock.setVisibility(View.GONE);
                            tvGetSms.setVisibility(View.INVISIBLE);
                            tvRefresh.setVisibility(View.GONE);
                            ivLoader.clearAnimation();
                            ivLoader.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Active statuses return to the normal layout through fetchPotentialEarning, which
                // also resets the error layout and shows the order id.
                case BEING_PREPARED:
                case CONFIRMED:
                case READY:
                case ON_THE_WAY:
                case DELIVERED:
                    tvGetSms.setVisibility(View.INVISIBLE);
                    fetchPotentialEarning(orderInfo);
                    break;
                default:
                    break;
            }
        }
        Log.e("OrderStatusFragment", "showLightningPayDialog: " + PrefManager.getInstance().prefs.getBoolean("SINGLE_PAY_ORDER", false) + "," + singlePayHandled + "," + isClearBackStack);

        LightningPopup lightningPopup = viewModel.getLightningPopup(PopUpType.SUCCESS);
        // The payment-success dialog needs the SINGLE_PAY_ORDER preference, isClearBackStack and
        // no earlier showing on this instance. Its width is 80% of the screen, so 1080 px gives
        // 864. Title, description and the first action's title come from the SUCCESS popup, which
        // must therefore exist and have at least one action.
        if (PrefManager.getInstance().prefs.getBoolean("SINGLE_PAY_ORDER", false) && !singlePayHandled && isClearBackStack) {
            singlePayHandled = true;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.layout_payment_success_dialog);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = AppContextHolder.prepareWindow(0, window);
                params.gravity = Gravity.CENTER;
                params.width = (int) (AppUtils2.getScreenWidth() * 0.8);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                AppCompatTextView tvDescription = dialog.findViewById(R.id.tv_success_msg);
                AppCompatTextView tvHappy = dialog.findViewById(R.id.tv_woohoo);
                AppCompatTextView gotIt = dialog.findViewById(R.id.tv_got_it);
                tvHappy.setText(lightningPopup.getTitle());
                gotIt.setText(((Action) lightningPopup.getAction().get(0)).getTitle());
                LottieAnimationView lav = dialog.findViewById(R.id.lottie_view);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(lightningPopup.getDescription());
                tvDescription.setText(builder);
                lav.playAnimation();
                // The "got it" text dismisses the dialog; the Lottie animation starts before show
                // is called.
                gotIt.setOnClickListener(v -> dialog.dismiss());
                AnalyticsTracker.trackPopupEvent("PaymentSuccess", "View", "ThankYou");
                dialog.show();
            }
        }

        if (analyticsSent) {
            // Logged once per instance with the saved address and the order details.
            SavedAddress savedAddress = viewModel.orderSaver.appComponent.prefManager.getSelectedAddress();
            Bundle bundle = new Bundle();
            AnalyticsTracker.putAddressParams(bundle, savedAddress);
            AnalyticsTracker.putOrderParams(bundle, orderInfo);
            AnalyticsTracker.logEvent("thankyou_screen_view", "ThankYou", bundle);
            analyticsSent = false;
        }

        // Uses the fetched value when one is loaded, otherwise the value passed in the arguments;
        // 0 hides the row.
        float earning = loyaltyEarning;
        // Example: loyaltyEarning 20 from the arguments and a loaded estimate of 35 show 35; an
        // estimate of 0 or none loaded keeps 20.
        if (potentialEarning != null && potentialEarning.getEarnEstimates() != null && potentialEarning.getEarnEstimates() > 0) {
            earning = potentialEarning.getEarnEstimates();
        }
        showPotentialEarning(earning, orderInfo);

        // Repeats the expired-pending test from the status switch, so the analytics label is
        // "unableToConfirm" exactly when that error layout was shown. Otherwise the enum name is
        // logged.
        if (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING && orderInfo.getCreatedAt() != 0
                && viewModel.orderSaver.appComponent.prefManager.prefs.getString("integratedSdk", "SDM").equalsIgnoreCase("NA")
                && viewModel.orderSaver.appComponent.prefManager.prefs.getInt("orderPendingTime", 0) != 0
                && viewModel.isPendingTimeExpired(orderInfo.getCreatedAt())) {
            Bundle bundle = new Bundle();
            bundle.putString("OrderID", orderInfo.getOrderId());
            bundle.putString("EventLabel", "unableToConfirm");
            AnalyticsTracker.logEvent("OrderStatus", "ThankYou", bundle);
        } else if (orderInfo.getStatus() != null && orderInfo.getStatus().name() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("OrderID", orderInfo.getOrderId());
            bundle.putString("EventLabel", orderInfo.getStatus().name());
            AnalyticsTracker.logEvent("OrderStatus", "ThankYou", bundle);
        }

        // The call-now frame and its shimmer are shown when the repository says so for this order;
        // onDestroyView stops the shimmer.
        if (viewModel.repository.shouldShowCallNow(this.orderInfo)) {
            flClickCollect.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
        } else {
            flClickCollect.setVisibility(View.GONE);
        }

        // track order view event, sent once per screen
        if (!trackOrderSent && orderInfo.getStatus() != null && orderInfo.getStatus() != OrderInfo.OrderStatus.PENDING && orderInfo.getStatus() != OrderInfo.OrderStatus.FAILURE && orderInfo.getStatus() != OrderInfo.OrderStatus.CANCELED) {
            trackOrderSent = true;
            AnalyticsTracker.trackScreenEvent((String) null, "ThankYou", "TrackOrder", "OrderStatusScreen", "View", null, null, null, null, null);
        }
    }

    /**
     * Marks the rating flag, plus the feedback flag when isThankYou is true, and hides the card.
     * The listener is detached around setRating because setRating notifies the rating-change
     * listener, which would re-enter this flow. A rating of 3 or less shows the dialog in its
     * false mode, where both buttons track "Cancel". A rating of 4 or 5 uses RatingCallback in
     * true mode.
     */
    public final void onRatingChanged(final int rating, boolean isThankYou) {
        saveFeedback(true, isThankYou);
        hideRatingContainer();
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(rating);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        if (isThankYou) {
            showThankYouFeedback();
        }
        if (rating <= 3) {
            DialogUtils.showRatingDialog(getActivity(), new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {
                    ratingViewModel.trackRatingAction(rating, "Cancel", "ThankYou");
                }

                @Override
                public void onNegative() {
                    ratingViewModel.trackRatingAction(rating, "Cancel", "ThankYou");
                }
            }, false);
        } else {
            DialogUtils.showRatingDialog(getActivity(), new RatingCallback(this, rating), true);
        }
    }

    /**
     * Flags are sticky: a stored 1 is never reset to 0. A fresh record with (true, false) gives
     * feedback 0 and rating 1. A later call with (false, true) makes feedback 1 and leaves rating
     * 1. A fresh record with (false, true) sets both to 1, because feedback 1 also sets rating.
     * The record is created lazily with orderId and submitted on every call.
     */
    public final void saveFeedback(boolean rating, boolean feedback) {
        if (ratingFeedback == null) {
            ratingFeedback = new RatingFeedback();
            ratingFeedback.setId(orderId);
        }
        ratingFeedback.setFeedback(ratingFeedback.getFeedback() == 1 ? ratingFeedback.getFeedback() : feedback ? 1 : 0);
        ratingFeedback.setRating(ratingFeedback.getRating() == 1 ? ratingFeedback.getRating() : ratingFeedback.getFeedback() == 1 ? ratingFeedback.getFeedback() : rating ? 1 : 0);
        ratingViewModel.submitRating(ratingFeedback);
    }

    /**
     * Collapses both feedback cards and hides their dropdown icons, so the header clicks stop
     * toggling; both headers show the thanks text and the contact from preferences.
     */
    public final void showThankYouFeedback() {
        ivDropdown.setVisibility(View.GONE);
        ivDropdownFailed.setVisibility(View.GONE);
        feedbackBottomView.setVisibility(View.GONE);
        feedbackBottomViewFailed.setVisibility(View.GONE);
        ivDropdown.animate().rotation(0);
        ivDropdownFailed.animate().rotation(0);

        tvHeader.setText(getString(R.string.thanks_feedback));
        tvHeaderFailed.setText(getString(R.string.thanks_feedback));
        tvSubHeader.setText(String.format(getString(R.string.contact_shorty), PrefManager.getInstance().getShortyContact()));
        tvSubHeaderFailed.setText(String.format(getString(R.string.contact_shorty), PrefManager.getInstance().getShortyContact()));
        hideRatingContainer();
    }

    /**
     * Disabled-looking style, applied when the view is created and whenever updateSendButton finds
     * the inputs incomplete.
     */
    public final void updateSendButtonState() {
        ResourceHelper.Companion resourceHelper = ResourceHelper.Companion;
        ViewStyler.applyBackground(resourceHelper, App.instance, R.drawable.select_background, btnSend);
        AppContextHolder.applyTextColor(resourceHelper, App.instance, R.color.login_select_text_color, btnSend);
    }

    public final void updateSendFailedButtonState() {
        ResourceHelper.Companion resourceHelper = ResourceHelper.Companion;
        ViewStyler.applyBackground(resourceHelper, App.instance, R.drawable.select_background, btnSendFailed);
        AppContextHolder.applyTextColor(resourceHelper, App.instance, R.color.login_select_text_color, btnSendFailed);
    }

    /**
     * Shows the loader that onRatingEvent later hides. The rating is the bar value truncated to
     * whole stars. Each submit adds a new observation with the fragment's lifecycle.
     */
    public final void submitFeedback(String reason, String comment) {
        showLoading();
        Integer rating = (int) ratingBar.getRating();
        OrderInfo orderData = orderInfo;
        RatingViewModel.trackFeedbackSubmitted(rating, comment, reason, orderData, true);
        ratingViewModel.sendFeedback(rating, comment, reason, orderInfo).observe(this, event -> onRatingEvent(this, (Event) event));
    }

    public final void hideRatingContainer() {
        clRatingContainer.setVisibility(View.GONE);
    }

    /**
     * Besides requesting an estimate, this puts active orders back into the normal layout, with
     * the order number, the order id and the payment description hidden.
     */
    public final void fetchPotentialEarning(OrderInfo info) {
        tvRefresh.setVisibility(View.GONE);
        setErrorLayoutVisible(false);
        if (info.getAdvanceTime() != 0) {
            updateOrderImage();
        }
        updateOrderNumber();
        tvOrderId.setVisibility(View.VISIBLE);
        tvOrderId.setText(CartTextUtils.formatOrderId(info, getString(R.string.s_order_id)));
        tvPaymentInfoDesc.setVisibility(View.GONE);

        // request potential earning only when none was passed in and none was loaded yet
        if (loyaltyViewModel.isLoyaltyUser() && potentialEarning == null && loyaltyEarning <= 0 && info.getStatus() != OrderInfo.OrderStatus.PENDING) {
            LoyaltyRewardsOfferViewModel pViewModel = loyaltyViewModel;
            OrderSaver orderSaver = viewModel.orderSaver;

            Float subTotal = 0f, total = 0f, exclusiveTax = 0f, discount = 0f;

            if (info.getAmount() != null && info.getAmount().size() > 0) {
                for (int k1 = 0; k1 < info.getAmount().size(); k1++) {
                    // Type checks ignore case, so "discount" matches DISCOUNT; for each type the
                    // last matching entry wins.
                    if (info.getAmount().get(k1).getType().equalsIgnoreCase("discount") || info.getAmount().get(k1).getType().equalsIgnoreCase("REWARD_DISCOUNT")) {
                        discount = info.getAmount().get(k1).getAmount();
                    } else if (info.getAmount().get(k1).getType().equalsIgnoreCase("EXCLUSIVE_TAX")) {
                        exclusiveTax = info.getAmount().get(k1).getAmount();
                    } else if (info.getAmount().get(k1).getType().equalsIgnoreCase("SHIPPING")) {
                        info.getAmount().get(k1).getAmount();
                    } else if (info.getAmount().get(k1).getType().equalsIgnoreCase("SUB_TOTAL")) {
                        subTotal = info.getAmount().get(k1).getAmount();
                    } else if (info.getAmount().get(k1).getType().equalsIgnoreCase("TOTAL")) {
                        total = info.getAmount().get(k1).getAmount();
                    }
                }
            }
            List<ProductDbDto> lineItemDbList = info.getItems();
            ArrayList<CartItem> cartItems = new ArrayList<>();

            if (lineItemDbList != null) {
                for (int i1 = 0; i1 < lineItemDbList.size(); i1++) {
                    Float price;
                    Integer qty;
                    Integer skuID;
                    String name;
                    // Unit price is the selling price divided by quantity: a selling price of 12
                    // with quantity 3 sends 4.
                    price = lineItemDbList.get(i1).getSellingPrice() / (lineItemDbList.get(i1).getQty());
                    skuID = lineItemDbList.get(i1).getSku();
                    qty = lineItemDbList.get(i1).getQty();
                    name = lineItemDbList.get(i1).getName();
                    cartItems.add(new CartItem(price, skuID, qty, name));
                }
            }
            String customerID = PrefManager.getUserId();
            String storeId = null;
            // Delivery orders take the store id from the address, others from the store; it stays
            // null when that object is missing.
            if (info.getOrderType().equalsIgnoreCase("DELIVERY")) {
                if (info.getAddress() != null)
                    storeId = String.valueOf(info.getAddress().getStoreId());
            } else {
                if (info.getStore() != null)
                    storeId = String.valueOf(info.getStore().getStoreId());
            }

            // Both values are the number of item lines: two lines with quantities 3 and 1 give 2.
            Integer channelOrderId = info.getItems().size();
            Integer totalQuantity = info.getItems().size();
            String pointNotColl = "";
            LoyaltyPotentialEarningRequest request = new LoyaltyPotentialEarningRequest(cartItems, customerID, discount, storeId, subTotal, total, channelOrderId, totalQuantity, pointNotColl, exclusiveTax, "checkout", "");

            // A positive estimate updates the row right away; a null response sets
            // potentialEarning to null, so a later bind may request again.
            pViewModel.getPotentialEarningPoints(request).observe(this, loyaltyPotentialEarningResponse -> {
                potentialEarning = loyaltyPotentialEarningResponse == null ? null : loyaltyPotentialEarningResponse.peekContent();
                if (potentialEarning != null && potentialEarning.getEarnEstimates() != null && potentialEarning.getEarnEstimates() > 0) {
                    float coins = potentialEarning.getEarnEstimates();
                    showPotentialEarning(coins, info);
                }
            });
        }
    }

    /**
     * Contract the host activity must implement, checked in onAttach; it also inherits
     * LocationListener.
     */
    public interface OrderStatusCallbacks extends LocationListener {
        void openKfcCare(boolean pageType, boolean showLKfcCare);

        void navigateHome();

        void callStore(String storePhone);

        void onBackPressed();

        void trackOrder(OrderInfo info);

        void termsConditionClicked();

        void onPotentialEarningShown(float kfcRewards, OrderInfo info);
    }

}
