/*
 * Shows the live status of one placed order: a step timeline, payment and store details, a map
 * with the store and delivery address, and a rating and feedback section. Arguments read in
 * onCreate supply the order, its id and who it is tracked for. onViewCreated wires the two view
 * models, the rating bar and the reasons spinner, and onActivityCreated attaches a map fragment.
 * Once the map is ready, onMapReady starts loading the order, either from the stored copy plus a
 * server call or through fetchOrderStatus, and observers built with this fragment receive the
 * results. populateOrderUi redraws text, markers and steps from the orderInfo field, while
 * ratingFeedback keeps the sent flags and the host activity handles navigation, calls and failed
 * orders.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.gms.map.AmericanaMap;
import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.CustomSpinner;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.OrderConstants;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.core.common.shared.support.internal.AdapterWrapper;
import app.shared.Analytics;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.ConsumeTouchListener;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.DrawableHelper;
import app.shared.ExpandRunnable;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.MapCallback;
import app.shared.MapReadyCallback;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.shared.OrderDataForwarder;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import app.shared.OrderRefreshCallback;
import app.core.common.shared.support.internal.OrderStatusPoller;
import app.shared.OrderStatusForwarder;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.OrderStatusViewModel;
import app.core.common.shared.support.internal.PendingOrderDao;
import app.shared.RatingSubmitListener;
import app.core.common.shared.support.internal.RatingViewModel;
import app.core.common.shared.support.internal.ReasonAdapter;
import app.core.common.shared.support.internal.HomeSyncRepository;
import lib.app.core.common.shared.util.TrackOrderViewModel;
import app.core.common.shared.support.internal.ViewModelFactory;
import app.core.common.shared.support.internal.ViewStyler;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements MapCallback so that the map wrapper handed back through MapReadyCallback arrives in
 * onMapReady.
 */
public class TrackOrderStatusFragment extends BaseFragment implements MapCallback {
    public static final int NO_VALUE = 0;
    /**
     * Markers currently placed on the map. The list is cleared before every redraw in
     * populateOrderUi, and its size decides how fitMapToMarkers frames the camera.
     */
    public final AdapterWrapper mapMarkers = new AdapterWrapper();
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.view_order_status)
    ConstraintLayout viewOrderStatus;
    @BindView(R.id.view_dropdown)
    View viewDropdown;
    @BindView(R.id.cl_order_status_info_container)
    ConstraintLayout clOrderStatusInfoContainer;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.order_status_dropdown)
    AppCompatImageView orderStatusDropdown;
    @BindView(R.id.cl_expend_order_status)
    ConstraintLayout clExpendOrderStatus;
    @BindView(R.id.cl_order_id_container)
    ConstraintLayout clOrderIdContainer;
    @BindView(R.id.cl_advance_container)
    ConstraintLayout clAdvanceContainer;
    @BindView(R.id.tv_advance_order_date)
    AppCompatTextView tvAdvanceOrderDate;
    @BindView(R.id.tv_promise_msg)
    AppCompatTextView tvPromiseMsg;
    @BindView(R.id.tv_pay_mode_selected)
    AppCompatTextView tvPayModeSelected;
    @BindView(R.id.tv_advance_order_msg)
    AppCompatTextView tvAdvanceOrderMsg;
    @BindView(R.id.iv_order_type)
    AppCompatImageView ivOrderType;
    @BindView(R.id.cl_order_process_container)
    ConstraintLayout clOrderProcessContainer;
    @BindView(R.id.tv_order_placed_title)
    AppCompatTextView tvOrderPlacedTitle;
    @BindView(R.id.tv_order_placed_status)
    AppCompatTextView tvOrderPlacedStatus;
    @BindView(R.id.tv_order_placed_status_desc)
    AppCompatTextView tvOrderPlacedStatusDesc;
    @BindView(R.id.tv_order_preparation_title)
    AppCompatTextView tvOrderPreparationTitle;
    @BindView(R.id.tv_preparation_status)
    AppCompatTextView tvPreparationStatus;
    @BindView(R.id.tv_preparation_status_desc)
    AppCompatTextView tvPreparationStatusDesc;
    @BindView(R.id.iv_rider_status)
    ImageView ivRiderStatus;
    @BindView(R.id.tv_delivery_title)
    AppCompatTextView tvDeliveryTitle;
    @BindView(R.id.tv_delivery_status)
    AppCompatTextView tvDeliveryStatus;
    @BindView(R.id.tv_delivery_status_desc)
    AppCompatTextView tvDeliveryStatusDesc;
    @BindView(R.id.tv_order_complete_label)
    AppCompatTextView tvOrderCompleteLabel;
    @BindView(R.id.iv_order_completed)
    AppCompatImageView ivOrderCompleted;
    @BindView(R.id.fl_map_container)
    FrameLayout flMapContainer;
    @BindView(R.id.cl_ordered_delivered_container)
    ConstraintLayout clOrderedDeliveredContainer;
    @BindView(R.id.iv_order_logo)
    AppCompatImageView ivOrderLogo;
    @BindView(R.id.tv_delivery_desc)
    AppCompatTextView tvDeliveryDesc;
    @BindView(R.id.cl_store_address_container)
    ConstraintLayout clStoreAddressContainer;
    @BindView(R.id.tv_pickup_from_label)
    AppCompatTextView tvPickupFromLabel;
    @BindView(R.id.tv_store_address)
    AppCompatTextView tvStoreAddress;
    @BindView(R.id.iv_store_direction)
    AppCompatImageView ivStoreDirection;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_order_detail_btn)
    TextView tvOrderDetailBtn;
    @BindView(R.id.tv_refresh)
    AppCompatTextView tvRefresh;
    @BindView(R.id.order_feedback_view)
    ConstraintLayout feedbackView;
    @BindView(R.id.div_rate)
    View divRate;
    @BindView(R.id.cl_rating_container)
    ConstraintLayout clRatingContainer;
    @BindView(R.id.cl_feedback_header_view)
    ConstraintLayout clFeedbackHeaderView;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.feedback_bottom_view)
    ConstraintLayout feedbackBottomView;
    @BindView(R.id.dropdown_reason)
    CustomSpinner dropdownReason;
    @BindView(R.id.et_description)
    AppCompatEditText etDescription;
    @BindView(R.id.btn_send)
    AppCompatButton btnSend;
    @BindView(R.id.iv_order_placed)
    ImageView ivOrderPlaced;
    @BindView(R.id.v_place_order)
    View vPlaceOrder;
    @BindView(R.id.v_order_preparation)
    View vOrderPreparation;
    @BindView(R.id.iv_food_processing)
    ImageView ivFoodProcessing;
    @BindView(R.id.tv_order_price)
    AppCompatTextView tvOrderPrice;
    @BindView(R.id.tv_select_reason)
    AppCompatTextView tvSelectReason;
    @BindView(R.id.iv_pickup_store)
    AppCompatImageView ivPickupStore;
    @BindView(R.id.tv_payment_method_name)
    AppCompatTextView tvPaymentMethodName;
    @BindView(R.id.tv_empty_des)
    AppCompatTextView tvEmptyDes;
    @BindView(R.id.tv_header)
    AppCompatTextView tvHeader;
    @BindView(R.id.tv_sub_header)
    AppCompatTextView tvSubHeader;
    @BindView(R.id.iv_dropdown)
    AppCompatImageView ivDropdown;
    @BindView(R.id.fl_click_collect)
    FrameLayout flClickCollect;
    @BindView(R.id.v_advance_border)
    View vAdvanceBorder;
    @BindView(R.id.iv_rate_order)
    AppCompatImageView ivRateOrder;
    @BindView(R.id.iv_advance_label)
    AppCompatImageView ivAdvanceLabel;
    @BindView(R.id.iv_kfc_logo)
    AppCompatImageView ivKfcLogo;
    @BindView(R.id.v_order_completed)
    View vOrderCompleted;
    @BindView(R.id.tv_current_status_label)
    TextView tvCurrentStatusLabel;
    /**
     * Becomes true on the first populateOrderUi, so the step list is expanded automatically only
     * once and later refreshes keep the user's choice.
     */
    public boolean isInitialized;
    // ViewModels
    public RatingViewModel feedbackViewModel;
    public TrackOrderViewModel orderViewModel;
    // State
    public OrderInfo orderInfo;
    /**
     * Local record of what was already sent for this order, where a flag value of 1 means sent. It
     * is created lazily by saveFeedback and checked by setCollapsedLayout and showExistingRating.
     */
    public RatingFeedback ratingFeedback;
    /**
     * SELF makes onMapReady and the refresh button use the stored order and direct API calls. Any
     * other value, including null when the argument is absent, goes through fetchOrderStatus.
     */
    public OrderConstants.TrackOrderFor trackOrderFor;
    /**
     * Set in onAttach, so it is non-null for every callback after attach.
     */
    public TrackOrderStatusHost host;
    public String orderId;
    /**
     * Null until onMapReady runs. Code that draws a route checks it first.
     */
    public AmericanaMap map;
    /**
     * Recomputed from the store location on every populateOrderUi. It stays null before the first
     * population, and the directions link and the store marker both skip in that case.
     */
    public LatLng storeLatLng;
    /**
     * Attached only after a send with an empty description. Any later edit removes the error label
     * and restores the normal background.
     */
    public final TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Called on every edit, so the error state clears as soon as the user types.
            tvEmptyDes.setVisibility(View.GONE);
            etDescription.setBackground(DrawableHelper.Compat.getDrawable(getContext(), R.drawable.rating_desc_bg));
        }
    };


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TrackOrderStatusHost) {
            host = (TrackOrderStatusHost) context;
        } else {
            throw new IllegalArgumentException("host must implement ITrackOrderStatusHost");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Initialises the Maps SDK with the application context before the SupportMapFragment is
        // created in onActivityCreated.
        if (getContext() != null) {
            MapsInitializer.initialize(getContext().getApplicationContext());
        }
        super.onCreate(savedInstanceState);
        // Each argument is read only when its key is present. A missing key leaves the matching
        // field null.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                orderInfo = getArguments().getParcelable("data");
            }
            if (getArguments().containsKey("orderId")) {
                orderId = getArguments().getString("orderId");
            }
            if (getArguments().containsKey("order_status")) {
                getArguments().getString("order_status");
            }
            if (getArguments().containsKey("order_for")) {
                // Read as a Serializable enum. If the key is absent, trackOrderFor stays null and
                // onMapReady takes the non-SELF branch, calling fetchOrderStatus(true).
                trackOrderFor = (OrderConstants.TrackOrderFor) getArguments().getSerializable("order_for");
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_order_status_fragment, container, false);
        // Binds every @BindView field and @OnClick handler to this view. The fields are unusable
        // before this call.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new ConsumeTouchListener());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop the shimmer only while its animator is running
        if (shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    @OnClick({R.id.tv_order_detail_btn, R.id.iv_back, R.id.cl_store_address_container, R.id.tv_refresh, R.id.view_dropdown,
            R.id.cl_feedback_header_view, R.id.tv_order_placed_title, R.id.tv_select_reason, R.id.btn_send,
            R.id.fl_click_collect
    })
    public void onViewClicked(View view) {
        if (view == null) return;
        switch (view.getId()) {
            case R.id.cl_feedback_header_view:
                // The header toggles only while the arrow is visible. showThanksFeedback hides the
                // arrow, so once feedback has been sent the header no longer reacts.
                if (ivDropdown.getVisibility() == View.VISIBLE) {
                    if (feedbackBottomView.getVisibility() == View.GONE) {
                        feedbackBottomView.setVisibility(View.VISIBLE);
                        ivDropdown.animate().rotation(180);
                        // Expanding hides the toolbar, order id, status and stars so the feedback
                        // form gets the room. The runnable is posted on the arrow so it runs after
                        // the new layout pass.
                        setCollapsedLayout(true);
                        ivDropdown.post(new ExpandRunnable(this, 1));
                    } else {
                        // The keyboard is hidden before collapsing so it does not stay over a form
                        // that is gone.
                        hideSoftKeyboard();
                        feedbackBottomView.setVisibility(View.GONE);
                        ivDropdown.animate().rotation(0);
                        setCollapsedLayout(false);
                    }
                }
                break;
            case R.id.btn_send:
                // Send validation runs in order. An unchanged reason label fails first with an
                // error message. Otherwise a description that trims to length 0, for example "
                // ", turns on the error label and red background.
                boolean isRateStatus = true;
                if (tvSelectReason.getText().toString().trim().equals(getString(R.string.select_reason))) {
                    isRateStatus = false;
                    showErrorMessage(getString(R.string.select_reason));
                } else if (etDescription.getText().toString().trim().length() == 0) {
                    tvEmptyDes.setVisibility(View.VISIBLE);
                    etDescription.setBackground(DrawableHelper.Compat.getDrawable(getContext(), R.drawable.rating_desc_bg_error));
                    // Attaches the watcher that clears this error state on the next edit.
                    etDescription.addTextChangedListener(descriptionWatcher);
                    isRateStatus = false;
                }
                if (isRateStatus) {
                    // Shows the loader; handleRatingResponse hides it when the response event
                    // arrives.
                    showEmptyState();
                    // Two calls are made: a static rating submission with the star count cast to
                    // int, where 4.5 becomes 4, and a feedback request. The feedback result is
                    // observed with the fragment itself as owner, not the view lifecycle.
                    RatingViewModel.submitRating((int) ratingBar.getRating(), etDescription.getText().toString().trim(),
                            tvSelectReason.getText().toString().trim(), orderInfo, false);
                    feedbackViewModel.sendFeedback(null, etDescription.getText().toString().trim(),
                            tvSelectReason.getText().toString().trim(), orderInfo)
                            .observe(this, new EventObserver(this, 14));
                }
                break;
            case R.id.iv_back:
                // Back navigation is left to the host activity.
                host.onBackPressed();
                break;
            case R.id.view_dropdown:
            // Both the dropdown strip and the first step title open or close the same step list.
            case R.id.tv_order_placed_title:
                toggleOrderStatusExpand();
                break;
            case R.id.tv_refresh:
                // A delivered order shows "home" on this button (set in populateOrderUi), so it
                // navigates home. Any other known status triggers a refresh.
                if (orderInfo != null && orderInfo.getStatus() != null) {
                    if (orderInfo.getStatus() == OrderInfo.OrderStatus.DELIVERED) {
                        host.openHome();
                    } else {
                        if (trackOrderFor == OrderConstants.TrackOrderFor.SELF) {
                            // SELF orders call the order-status API directly. Other orders
                            // re-subscribe through fetchOrderStatus(false).
                            OrderStatusViewModel statusViewModel = orderViewModel.orderStatusViewModel;
                            Analytics.logEvent("TrackOrderPageRefresh", "TrackOrder", new Bundle());
                            statusViewModel.dependencies.apiService.getOrderStatus(orderId)
                                    .enqueue(new OrderRefreshCallback(statusViewModel, orderId));
                        } else {
                            fetchOrderStatus(false);
                        }
                        // The divider slides one full screen width to the right for English and to
                        // the left for other languages. It repeats once in reverse, so it travels
                        // out and back in 700 ms each way, 1400 ms in all.
                        Animation slide = new TranslateAnimation(0, Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? AppUtils2.getScreenWidth() : -AppUtils2.getScreenWidth(), 0, 0);
                        slide.setRepeatCount(1);
                        slide.setRepeatMode(Animation.REVERSE);
                        slide.setInterpolator(new LinearInterpolator());
                        slide.setDuration(700);
                        slide.setAnimationListener(new SlideAnimationListener(this));
                        vDivider.setVisibility(View.VISIBLE);
                        vDivider.startAnimation(slide);
                    }
                }
                break;
            case R.id.tv_select_reason:
                // Opens the spinner's dropdown from its visible label.
                dropdownReason.performClick();
                break;
            case R.id.cl_store_address_container:
                // Delivery orders call the store's first phone number through the host. Other
                // order types open a Google Maps location query for storeLatLng, labelled with the
                // store's English name, and do nothing until storeLatLng is set.
                if (orderInfo != null && orderInfo.getOrderType()!=null) {
                    if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                        host.callStore(orderInfo.getStore().getPhone1());
                    } else {
                        if (storeLatLng != null) {
                            String url = "http://maps.google.com/maps?q=loc:" + storeLatLng.latitude + "," + storeLatLng.longitude + " (" + orderInfo.getStore().getNameEn() + ")";
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.fl_click_collect:
                // Shows the call-store bottom sheet, and StoreCallListener handles the user's
                // choice.
                DialogUtils.showCallStoreSheet(getActivity(), new StoreCallListener(this));
                break;
            case R.id.tv_order_detail_btn:
                // Order details open only once an order is loaded.
                if (orderInfo != null) {
                    host.openOrderDetail(orderInfo);
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adjust-resize shrinks the window when the keyboard opens, which keeps the description
        // field reachable.
        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvToolbarTitle.setText(getString(R.string.track_order));
        // Each view model gets its own factory and is scoped to this fragment, so they survive
        // view recreation.
        ViewModelFactory factory = new ViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()));
        feedbackViewModel = new ViewModelProvider(this, factory).get(RatingViewModel.class);
        ViewModelFactory orderFactory = new ViewModelFactory(new OrderStatusViewModel(AppComponent.getInstance()));
        orderViewModel = new ViewModelProvider(this, orderFactory).get(TrackOrderViewModel.class);
        orderViewModel.setTitle("Track Order");
        orderViewModel.setScreenName("TrackOrderMap");
        // Order updates are observed with the view lifecycle, so they stop when the view is
        // destroyed.
        orderViewModel.orderLiveData.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 19));
        // Loads any stored rating record for this order id. orderId is null if the argument was
        // missing.
        feedbackViewModel.fetchFeedback(orderId).observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 15));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        // Feedback reasons come from cached constants. Each level of the chain may be missing, and
        // the spinner gets an adapter and listener only when the list has at least one entry.
        if (PrefManager.getInstance().getConstants() != null && PrefManager.getInstance().getConstants().getFeedbackReasons() != null && PrefManager.getInstance().getConstants().getFeedbackReasons().getReasons() != null) {
            ArrayList reasons = PrefManager.getInstance().getConstants().getFeedbackReasons().getReasons();
            if (reasons != null && reasons.size() > 0) {
                // The adapter and the selection listener share this one copy, so a position picked
                // in the spinner indexes the same list.
                ArrayList finalList = new ArrayList<>(reasons);
                ReasonAdapter arrayAdapter = new ReasonAdapter(getActivity(), finalList);
                dropdownReason.setAdapter(arrayAdapter);
                dropdownReason.setOnItemSelectedListener(new ReasonSelectListener(this, finalList));
            }
        }

        // The send button starts in its inactive styling until a reason and a description are both
        // present.
        resetSendButton();
        etDescription.addTextChangedListener(new DescriptionWatcher(this));
        // Locked status hides the step list and its arrow from the start, matching
        // toggleOrderStatusExpand.
        if (orderViewModel.isStatusLocked()) {
            clExpendOrderStatus.setVisibility(View.GONE);
            orderStatusDropdown.setVisibility(View.GONE);
        }
        AppUtils2.disableTextSelection(etDescription);
    }

    /**
     * Acts only while the feedback panel is visible, so a delayed call that arrives after the
     * panel collapsed does nothing.
     */
    public static void focusFeedbackInput(TrackOrderStatusFragment fragment) {
        if (fragment.feedbackBottomView != null && fragment.feedbackBottomView.getVisibility() == View.VISIBLE) {
            fragment.etDescription.requestFocus();
            fragment.etDescription.setCursorVisible(true);
            fragment.refreshAppState();
        }
    }

    /**
     * Each response event is handled once. A null or already handled event returns before
     * hideLoading, which leaves the loader to whichever call handled it.
     */
    public static void handleRatingResponse(TrackOrderStatusFragment fragment, Event event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideLoading();
        Result result = (Result) event.getData();
        // Success needs both a successful result and status code 200. The star count is then
        // passed to the rate sheet and the rating is recorded as sent.
        if (result.isSuccessful() && result.getStatusCode() == 200) {
            final int ratingValue = (int) fragment.ratingBar.getRating();
            DialogUtils.showRatePlayStoreSheet(fragment.getActivity(), new RatingSubmitListener(fragment, ratingValue), true);
            fragment.saveFeedback(true, false);
        } else if (result.getFailureResponse() != null) {
            fragment.showToast(result.getFailureResponse().getMessage());
        }
    }

    public static void updateSendButton(TrackOrderStatusFragment fragment) {
        // The active styling needs both conditions. For example, a chosen reason with a
        // description of only spaces still falls to resetSendButton.
        if (!fragment.tvSelectReason.getText().toString().trim().equals(fragment.getString(R.string.select_reason))
                && fragment.etDescription.getText().toString().trim().length() != 0) {
            ViewStyler.applyBackground(AppStrings.resolver, App.appContext, R.drawable.customize_btn_cont_bg, fragment.btnSend);
            AppContextHolder.applyTextColor(AppStrings.resolver, App.appContext, R.color.white, fragment.btnSend);
        } else {
            fragment.resetSendButton();
        }
    }

    public final void showThanksFeedback() {
        // Hides the arrow, which also disables header toggling in onViewClicked, and replaces the
        // stars with the thanks text and a contact line.
        ivDropdown.setVisibility(View.GONE);
        feedbackBottomView.setVisibility(View.GONE);
        ivDropdown.animate().rotation(0);
        tvHeader.setText(getString(R.string.thanks_feedback));
        tvSubHeader.setText(String.format(getString(R.string.contact_shorty), PrefManager.getInstance().getShortyContact()));
        clRatingContainer.setVisibility(View.GONE);
    }

    /**
     * Redraws the whole screen from orderInfo. Payment, store and the store location are
     * dereferenced without null checks, so the order must carry them.
     */
    public final void populateOrderUi() {
        // The order number is hidden unless the display number is non-empty.
        tvOrderNo.setVisibility(View.GONE);
        if (!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
            tvOrderNo.setVisibility(View.VISIBLE);
            tvOrderNo.setText(CartTextUtils.createRedText(tvOrderNo.getContext().getString(R.string.s_order_number),orderInfo.getOrderDisplayNumber()));
        }
        tvOrderId.setText(CartTextUtils.formatOrderReference(orderInfo, getString(R.string.s_order_id)));
        // Payment and price are filled only when the country constants and their payment map
        // exist. Otherwise these views keep their previous text.
        if (AppUtils3.getCountryConstants() != null && AppUtils3.getCountryConstants().getPaymentMethodHashmap() != null) {
            HashMap<String, String> paymentHashMap = AppUtils3.getCountryConstants().getPaymentMethodHashmap();
            // When the group id equals the stored pay-on-delivery value, a short-name badge is
            // shown. Otherwise the group code is replaced by its entry in the payment map, or
            // shown raw if it has none.
            if (orderInfo.getPayment().getPaymentMethodGroupId() == orderViewModel.orderStatusViewModel.dependencies.prefManager.getPayOnDeliveryLimit()) {
                tvPayModeSelected.setVisibility(View.VISIBLE);
                tvPayModeSelected.setText(AppUtils3.getShortPaymentMethod(orderInfo.getPayment().getName()));
                tvPaymentMethodName.setText(AppUtils3.getShortPaymentMethod(orderInfo.getPayment().getPaymentGroupCode()));
            } else {
                tvPayModeSelected.setVisibility(View.GONE);
                String paymentGroupCode = orderInfo.getPayment().getPaymentGroupCode();
                if (paymentHashMap != null && paymentHashMap.get(paymentGroupCode) != null) {
                    paymentGroupCode = paymentHashMap.get(paymentGroupCode);
                }
                tvPaymentMethodName.setText(paymentGroupCode);
            }
            // English locale keeps the price in Western digits. The text reads " : " followed by
            // the stored string and the formatted amount.
            tvOrderPrice.setText(String.format(Locale.ENGLISH, " : %s %s", MenuRepository.getStoredString(), CartTextUtils.formatPrice(orderInfo.getPayment().getAmount())));
        }

        tvStoreAddress.setText(orderInfo.getStore().getAddress());
        // Type-specific labels are set only when the order has an address. Types are matched
        // ignoring case, so "pickup" and "PICKUP" take the same branch.
        if (orderInfo.getAddress() != null) {
            if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP")) {
                ivStoreDirection.setImageResource(R.drawable.ic_directions);
                tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc));
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
            } else if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                tvPickupFromLabel.setText(getString(R.string.store_address));
                ivStoreDirection.setImageResource(R.drawable.ic_supoort_call_green);
            } else if (orderInfo.getOrderType().equalsIgnoreCase("DINEIN")) {
                ivStoreDirection.setImageResource(R.drawable.ic_directions);
                tvDeliveryTitle.setText(getString(R.string.ready_for_dine));
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc));
                tvPickupFromLabel.setText(getString(R.string.your_dine_store));
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
            }  else if (orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                ivStoreDirection.setImageResource(R.drawable.ic_directions);
                tvDeliveryTitle.setText(getString(R.string.ready_for_drive_thu));
                tvDeliveryDesc.setText(getString(R.string.pickup_order_desc));
                tvPickupFromLabel.setText(getString(R.string.pickup_your_drive_order));
                ivRiderStatus.setImageResource(R.drawable.ic_ready_for_pickup);
            }
        }
        // The marker list and the map are cleared first so repeated updates do not stack markers
        // or routes.
        AmericanaMap currentMap = this.map;
        mapMarkers.markers.clear();
        if (currentMap != null) {
            GoogleMap googleMap = currentMap.googleMap;
            if (googleMap != null) {
                googleMap.clear();
            }
        }
        this.storeLatLng = new LatLng(orderInfo.getStore().getLocation().getLatitude(), orderInfo.getStore().getLocation().getLongitude());
        if (orderInfo.getAddress() != null) {
            // Pickup, dine-in and drive-thru show only the store. Any other type shows the store
            // and the delivery address, plus a route in the primary colour once the map is ready.
            if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP") || orderInfo.getOrderType().equalsIgnoreCase("DINEIN") || orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                showStoreOnMap();
            } else {
                showStoreOnMap();
                showDeliveryAddressOnMap();
                if (this.map != null) {
                    this.map.drawRoute(this.storeLatLng, new LatLng(orderInfo.getAddress().getLat(), orderInfo.getAddress().getLng()), getResources().getColor(R.color.colorPrimary, null));
                }
            }
        }

        OrderInfo.OrderStatus status = orderInfo.getStatus();
        if (status != null) {
            // Statuses not listed here leave the step views as they are.
            switch (status) {
                // A failed or cancelled order shows a toast, pops this screen and then tells the
                // host, passing the order and who it was tracked for.
                case FAILURE:
                case CANCELED:
                    showToast(getString(R.string.oops_the_order_failed));
                    host.onBackPressed();
                    host.onOrderFailed(orderInfo, trackOrderFor);
                    break;
                case DELIVERED:
                    if (status == OrderInfo.OrderStatus.DELIVERED) {
                        // Delivered orders swap the step list for the delivered panel and turn
                        // refresh into a home button. The date comes from the order's creation
                        // time as day, short month and year.
                        tvRefresh.setText(getString(R.string.home));
                        clOrderedDeliveredContainer.setVisibility(View.VISIBLE);
                        clOrderProcessContainer.setVisibility(View.GONE);
                        tvDeliveryDesc.setText(String.format(Locale.ENGLISH, "%s %s ", getString(R.string.deliver_on), DateFormatter.format("dd MMM yyyy", orderInfo.getCreatedAt())));
                        // The map is cleared again so only one marker remains: the delivery
                        // address for delivery orders, the store otherwise.
                        AmericanaMap americanaMap = this.map;
                        mapMarkers.markers.clear();
                        if (americanaMap != null) {
                            GoogleMap googleMap2 = americanaMap.googleMap;
                            if (googleMap2 != null) {
                                googleMap2.clear();
                            }
                        }
                        if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY")) {
                            showDeliveryAddressOnMap();
                        } else {
                            showStoreOnMap();
                        }
                        break;
                    } else {
                        clOrderedDeliveredContainer.setVisibility(View.GONE);
                        clOrderProcessContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case ON_THE_WAY:
                    // Highlights the delivery step. Non-delivery types get pickup wording and
                    // icon, and delivery orders get the on-the-way icon.
                    tvDeliveryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size));
                    tvDeliveryTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));
                    tvDeliveryTitle.setText(getString(orderInfo.getOrderType().equalsIgnoreCase("DELIVERY") ? R.string.on_the_way : R.string.ready_for_pickup));
                    tvDeliveryDesc.setVisibility(View.VISIBLE);
                    tvDeliveryStatus.setVisibility(View.GONE);
                    tvDeliveryStatusDesc.setVisibility(View.VISIBLE);
                    if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP") || orderInfo.getOrderType().equalsIgnoreCase("DINEIN") || orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                        Glide.with(requireContext()).load(R.drawable.ic_pick_selected).into(ivRiderStatus);
                        tvDeliveryStatusDesc.setText(getString(R.string.pickup_order_desc));
                    } else {
                        tvDeliveryStatusDesc.setText(getString(R.string.delivery_desc_status));
                        Glide.with(requireContext()).load(R.drawable.ic_on_the_way_selected).into(ivRiderStatus);
                    }
                    // falls through: the preparation step is also shown as done
                case READY:
                    // Marks preparation as done with a tick and smaller text, then marks the
                    // placed step confirmed. Because ON_THE_WAY continues here, it ends with all
                    // three steps updated.
                    tvOrderPreparationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size));
                    tvOrderPreparationTitle.setText(R.string.food_is_ready);
                    tvOrderPreparationTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));
                    tvPreparationStatusDesc.setVisibility(View.INVISIBLE);
                    tvPreparationStatus.setVisibility(View.VISIBLE);
                    tvPreparationStatus.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.Compat.getDrawable(getActivity(), R.drawable.ic_white_tick), null, null, null);
                    tvPreparationStatus.setText(getString(R.string.done));
                    tvPreparationStatus.setEnabled(true);
                    Glide.with(requireContext()).load(R.drawable.ic_being_prepared_selected).into(ivFoodProcessing);
                    markOrderConfirmed();
                    break;
                case BEING_PREPARED:
                    // Highlights preparation as in progress and then continues into CONFIRMED, so
                    // the placed step is also marked confirmed.
                    tvOrderPreparationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size));
                    tvOrderPreparationTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));
                    tvOrderPreparationTitle.setText(R.string.being_prepared);
                    tvPreparationStatus.setVisibility(View.GONE);
                    tvPreparationStatusDesc.setVisibility(View.VISIBLE);
                    Glide.with(requireContext()).load(R.drawable.ic_being_prepared_selected).into(ivFoodProcessing);
                case CONFIRMED:
                    markOrderConfirmed();
                    break;
            }
        }


        // A non-zero advance time means a scheduled order. Its panel replaces the step list, and
        // the feedback and rating views are hidden.
        if (orderInfo.getAdvanceTime() != 0) {
            clAdvanceContainer.setVisibility(View.VISIBLE);
            clOrderProcessContainer.setVisibility(View.GONE);
            feedbackView.setVisibility(View.GONE);
            clRatingContainer.setVisibility(View.GONE);
            divRate.setVisibility(View.GONE);
            // Formats the advance time in the stored time zone, for example day, short month,
            // year, then hour:minute with AM/PM.
            tvAdvanceOrderDate.setText(AppUtils3.formatDate("dd MMM yyyy | hh:mm a", orderViewModel.baseRepository.dependencies.prefManager.getTimeZone(), orderInfo.getAdvanceTime()));
            PrefManager prefManager = orderViewModel.orderStatusViewModel.dependencies.prefManager;
            String defaultPrepMsg = AppStrings.resolver.forContext(App.appContext).getString(R.string.advance_order_prep_msg);
            // Uses a stored prep message when present, and falls back to the bundled resource
            // text.
            tvPromiseMsg.setText(prefManager.preferences.getString("ADVANCE_ORDER_PREP_MSG", defaultPrepMsg));
            OrderDisplayMessage orderDisplayMessage = orderInfo.getOrderDisplayMessage();
            String displayMessage;
            // Picks the Arabic or English title by app language. A missing message, language block
            // or empty title all give an empty string.
            if (orderDisplayMessage == null) {
                displayMessage = "";
            } else if (PrefManager.isArabic()) {
                if (orderDisplayMessage.getAr() != null && !CartTextUtils.isEmpty(orderDisplayMessage.getAr().getTitle())) {
                    displayMessage = orderDisplayMessage.getAr().getTitle();
                } else {
                    displayMessage = "";
                }
            } else if (orderDisplayMessage.getEn() != null && !CartTextUtils.isEmpty(orderDisplayMessage.getEn().getTitle())) {
                displayMessage = orderDisplayMessage.getEn().getTitle();
            } else {
                displayMessage = "";
            }
            tvAdvanceOrderMsg.setText(displayMessage);
            String orderType = orderInfo.getOrderType();
            int typeIndex;
            // Maps the order type to an icon index. Unknown types get -1, which matches no icon
            // case and leaves the icon unchanged.
            switch (orderType) {
                case "PICKUP":
                    typeIndex = 0;
                    break;
                case "DRIVETHRU":
                    typeIndex = 1;
                    break;
                case "DELIVERY":
                    typeIndex = 2;
                    break;
                case "DINEIN":
                    typeIndex = 3;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            switch (typeIndex) {
                case 0:
                    // A pickup whose address sub-type is CARHOP, in any case, gets its own icon.
                    // Other pickups use the plain pickup icon.
                    if (orderInfo.getAddress() != null && !CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType()) && orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                        ivOrderType.setImageResource(R.drawable.group_2);
                    } else {
                        ivOrderType.setImageResource(R.drawable.pickup_icon);

                    }
                    break;
                case 1:
                    ivOrderType.setImageResource(R.drawable.drive_thru_icon);
                    break;
                case 2:
                    ivOrderType.setImageResource(R.drawable.ic_my_order);
                    break;
                case 3:
                    ivOrderType.setImageResource(R.drawable.dine_in_icon);
                    break;
            }
        }
        // Expands the step list once, on the first population only.
        if (!isInitialized) {
            isInitialized = true;
            toggleOrderStatusExpand();
        }
        // The call-now frame and its shimmer appear only when the status view model allows calling
        // for this order.
        if (orderViewModel.orderStatusViewModel.shouldShowCallNow(orderInfo)) {
            flClickCollect.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
        } else {
            flClickCollect.setVisibility(View.GONE);

        }

    }

    /**
     * A locked status always keeps the list hidden. Otherwise visibility flips and the arrow
     * points up (180) when open and back (0) when closed.
     */
    public final void toggleOrderStatusExpand() {
        if (orderViewModel.isStatusLocked()) {
            clExpendOrderStatus.setVisibility(View.GONE);
            orderStatusDropdown.setVisibility(View.GONE);
        } else if (clExpendOrderStatus.getVisibility() == View.GONE) {
            clExpendOrderStatus.setVisibility(View.VISIBLE);
            orderStatusDropdown.animate().rotation(180);
        } else {
            hideSoftKeyboard();
            orderStatusDropdown.animate().rotation(0);
            clExpendOrderStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts status loading. Pending work is disposed, and the old source is removed before the
     * new one is added so only the newest request feeds the mediator.
     */
    public final void fetchOrderStatus(boolean shouldFetchFromServer) {
        OrderStatusViewModel statusViewModel = orderViewModel.orderStatusViewModel;
        if (!statusViewModel.disposables.isDisposed()) {
            statusViewModel.disposables.dispose();
        }
        MediatorLiveData statusLiveData = orderViewModel.orderStatusLiveData;
        statusLiveData.removeSource(orderViewModel.orderStatusSource);
        statusLiveData.addSource(orderViewModel.orderStatusSource = statusViewModel.fetchOrderStatus(orderId, shouldFetchFromServer),
                new OrderStatusForwarder(orderViewModel, 13));
        // Existing observers on this view lifecycle are removed before re-observing. Without this,
        // each refresh would add another observer and deliver every update several times.
        statusLiveData.removeObservers(getViewLifecycleOwner());
        statusLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 15));
    }

    /**
     * Collapsed mode hides every header section and tightens the top padding from 50dp to 10dp.
     * Expanding restores them and re-decides the star container.
     */
    public final void setCollapsedLayout(boolean isCollapsed) {
        AppStrings.Resolver appStrings = AppStrings.resolver;
        if (isCollapsed) {
            rlToolbar.setVisibility(View.GONE);
            clOrderIdContainer.setVisibility(View.GONE);
            viewOrderStatus.setVisibility(View.GONE);
            clRatingContainer.setVisibility(View.GONE);
            clOrderStatusInfoContainer.setPadding(0, appStrings.forContext(App.appContext).getDimenPixels(R.dimen._10dp), 0, 0);
        } else {
            clOrderStatusInfoContainer.setPadding(0, appStrings.forContext(App.appContext).getDimenPixels(R.dimen._50dp), 0, 0);
            // When expanding, the stars stay hidden for advance orders, follow showExistingRating
            // when a record exists, and are shown otherwise.
            if (orderInfo != null && orderInfo.getAdvanceTime() != 0) {
                clRatingContainer.setVisibility(View.GONE);
            } else if (ratingFeedback != null) {
                showExistingRating(ratingFeedback);
            } else {
                clRatingContainer.setVisibility(View.VISIBLE);
            }
            viewOrderStatus.setVisibility(View.VISIBLE);
            rlToolbar.setVisibility(View.VISIBLE);
            clOrderIdContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the record first. Sent feedback switches to the thanks state, and a sent rating alone
     * hides only the stars.
     */
    public final void showExistingRating(RatingFeedback feedback) {
        this.ratingFeedback = feedback;
        if (feedback.getFeedback() == 1) {
            showThanksFeedback();
            clRatingContainer.setVisibility(View.GONE);
            return;
        }
        if (feedback.getRating() == 1) {
            clRatingContainer.setVisibility(View.GONE);
        } else {
            clRatingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity's loader while the stored rating is read.
     */
    public final void setRatingProgress(boolean isLoading) {
        if (isLoading) {
            showEmptyState();
        } else {
            hideLoading();
        }
    }

    /**
     * The written feedback was sent: the section switches to the thanks state.
     */
    public final void onStatusUpdated() {
        showThanksFeedback();
    }

    /**
     * Records the sent rating and feedback flags, as saveFeedback.
     */
    public final void updateView(boolean isRating, boolean isFeedback) {
        saveFeedback(isRating, isFeedback);
    }

    public final void showError(String message) {
        showToast(message);
    }

    /**
     * Inactive styling. updateSendButton applies the active drawable and white text through the
     * same helpers.
     */
    public final void resetSendButton() {
        ViewStyler.applyBackground(AppStrings.resolver, App.appContext, R.drawable.select_background, btnSend);
        AppContextHolder.applyTextColor(AppStrings.resolver, App.appContext, R.color.login_select_text_color, btnSend);
    }

    /**
     * Needs orderInfo to have an address. The address tag becomes the marker title, and the camera
     * is refitted after each added marker.
     */
    public final void showDeliveryAddressOnMap() {
        AmericanaMap currentMap = map;
        mapMarkers.addMarker(currentMap, new LatLng(orderInfo.getAddress().getLat(), orderInfo.getAddress().getLng()), orderInfo.getAddress().getTag(), R.drawable.ic_delivery_address);
        fitMapToMarkers();
    }

    /**
     * Skipped until populateOrderUi has set storeLatLng.
     */
    public final void showStoreOnMap() {
        if (storeLatLng != null) {
            AmericanaMap currentMap = map;
            mapMarkers.addMarker(currentMap, storeLatLng, orderInfo.getStore().getLocalizedName(), R.drawable.ic_kfc);
            fitMapToMarkers();
        }
    }

    /**
     * Records the rating, with force also recording feedback and showing the thanks state.
     */
    public final void applyRating(int ratingValue, boolean force) {
        saveFeedback(true, force);
        // The listener is removed while the value is set programmatically, because setRating
        // notifies the change listener, and would otherwise run the rating flow again.
        ratingBar.setOnRatingBarChangeListener(null);
        ratingBar.setRating(ratingValue);

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        if (force) {
            showThanksFeedback();
        }
        // Ratings of 3 or less show the sheet with a callback that logs "Cancel" for either
        // button. 4 and 5 use RatingSubmitListener, so rating 3 takes the first branch and rating
        // 4 the second.
        if (ratingValue <= 3) {
            DialogUtils.showRatePlayStoreSheet(getActivity(), new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {
                    feedbackViewModel.logRatingEvent(ratingValue, "Cancel", "TrackOrder");
                }

                @Override
                public void onNegative() {
                    feedbackViewModel.logRatingEvent(ratingValue, "Cancel", "TrackOrder");
                }
            }


                    , false);
        } else {
            DialogUtils.showRatePlayStoreSheet(getActivity(), new RatingSubmitListener(this, ratingValue), true);
        }
    }

    public final void fitMapToMarkers() {
        // No markers leaves the camera alone. One marker passes the fixed value 34f, and two or
        // more pass 80dp converted to pixels.
        if (mapMarkers.markers.size() == 0) return;
        if (mapMarkers.markers.size() == 1) {
            mapMarkers.zoomToMarkers(map, 34f);
        } else {
            mapMarkers.zoomToMarkers(map, AppUtils2.dpToPx(80, App.appContext));
        }
    }

    /**
     * Flags only move from 0 to 1 and never back. Sent feedback also forces the rating flag. From
     * (rating 0, feedback 0), saveFeedback(false, true) gives (1, 1), and a later (true, false)
     * keeps (1, 1). Every call persists the record.
     */
    public final void saveFeedback(boolean isRating, boolean isFeedback) {
        if (ratingFeedback == null) {
            ratingFeedback = new RatingFeedback();
            ratingFeedback.setId(orderId);
        }

        ratingFeedback.setFeedback(ratingFeedback.getFeedback() == 1 ? ratingFeedback.getFeedback() : isFeedback ? 1 : 0);
        ratingFeedback.setRating(ratingFeedback.getRating() == 1 ? ratingFeedback.getRating() : ratingFeedback.getFeedback() == 1 ? ratingFeedback.getFeedback() : isRating ? 1 : 0);
        feedbackViewModel.persistFeedback(ratingFeedback);
    }

    /**
     * Reuses a map fragment already held by the child manager, for example after recreation, and
     * otherwise adds a new one. getMapAsync is called on whichever instance results.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        SupportMapFragment supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.fl_map_container);
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_map_container, supportMapFragment, null);
            transaction.commit();
        }
        supportMapFragment.getMapAsync(new MapReadyCallback(this));

    }

    /**
     * Disables the map toolbar and all gestures so the map is display-only, then shows the loader
     * and starts loading the order.
     */
    @Override
    public void onMapReady(AmericanaMap map) {
        this.map = map;
        GoogleMap googleMap = this.map.googleMap;
        UiSettings uiSettings = null;
        if (googleMap != null) {
            uiSettings = googleMap.getUiSettings();
        }
        if (uiSettings != null) {
            uiSettings.setMapToolbarEnabled(false);
        }
        GoogleMap currentGoogleMap = this.map.googleMap;
        if (currentGoogleMap != null) {
            UiSettings uiSettings1 = currentGoogleMap.getUiSettings();
            if (uiSettings1 != null) {
                uiSettings1.setAllGesturesEnabled(false);
            }
        }
        showEmptyState();
        if (trackOrderFor == OrderConstants.TrackOrderFor.SELF) {
            OrderStatusViewModel statusViewModel = orderViewModel.orderStatusViewModel;
            // Collects the stored pending order and the server response into one stream, which is
            // then forwarded into the view model's orderDataLiveData.
            MediatorLiveData orderData = new MediatorLiveData<>();
            // the stored order and a server fetch are only used while fetches remain
            if (statusViewModel.remainingFetches > 0) {
                // Counts down one allowed fetch. When none remain, orderData gets no sources and
                // emits nothing of its own.
                statusViewModel.remainingFetches = statusViewModel.remainingFetches - 1;
                AppComponent dependencies = statusViewModel.dependencies;
                orderData.addSource(((PendingOrderDao) dependencies.database.pendingOrderDao()).getOrderById(orderId),
                        new ChangeDispatcher(orderData, 18));
                dependencies.apiService.getOrderStatus(orderId)
                        .enqueue(new OrderStatusPoller(statusViewModel, orderId, orderData, orderInfo));
            }
            OrderDataForwarder forwarder = new OrderDataForwarder(orderViewModel, 16);
            MediatorLiveData orderDataLiveData = orderViewModel.orderDataLiveData;
            orderDataLiveData.addSource(orderData, forwarder);
            // Observed with the view lifecycle, so updates stop when the view is destroyed.
            orderDataLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher3(this, 14));
        } else {
            fetchOrderStatus(true);
        }
    }

    /**
     * Shows the placed step as done: confirmed text at the smaller size, a tick, and the
     * description hidden with INVISIBLE so the row keeps its height.
     */
    public final void markOrderConfirmed() {
        tvOrderPlacedTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size));
        tvOrderPlacedTitle.setText(getString(R.string.order_confirmed));
        tvOrderPlacedStatusDesc.setVisibility(View.INVISIBLE);
        tvOrderPlacedStatus.setVisibility(View.VISIBLE);
        tvOrderPlacedStatus.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.Compat.getDrawable(getActivity(), R.drawable.ic_white_tick), null, null, null);
        tvOrderPlacedStatus.setEnabled(true);
    }

    /**
     * Contract the hosting activity must implement. onAttach rejects any activity that does not.
     */
    public interface TrackOrderStatusHost {
        void onBackPressed();

        void onRatingSubmitted(float ratingValue, OrderInfo orderInfo);

        void openOrderDetail(OrderInfo orderInfo);

        void openHome();

        void callStore(String phone);

        void onOrderFailed(OrderInfo orderInfo, OrderConstants.TrackOrderFor orderFor);
    }
}
