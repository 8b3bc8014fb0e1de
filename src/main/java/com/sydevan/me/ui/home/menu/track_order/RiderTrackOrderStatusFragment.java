/*
 * Shows the live status of one order: a three-step progress panel, a header image or animation,
 * and a map with store and delivery markers that does not respond to touch. onAttach demands a
 * RiderTrackingStatusHost, which receives back, error, details and reload requests. onViewCreated
 * wires the click targets, subscribes to status updates, fetches the order, draws the panel for
 * its status and attaches a map fragment whose map later reaches onMapReady. When the web view
 * status is ONHOLD, a main-thread handler runs a ping task after a configured delay, and refresh
 * taps are debounced by refreshIntervalSec. onDestroyView stops that timer and drops the binding.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.gms.map.AmericanaMap;
import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.riderTracking.model.RiderTrackingMedia;
import com.sydevan.me.riderTracking.model.RiderTrackingMediaDetail;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.sydevan.me.util.OrderConstants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AdapterWrapper;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.DialogListener;
import app.core.common.shared.support.internal.DriverCallListener;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.RiderTrackingBinding;
import app.core.common.shared.support.internal.RiderTrackingStatusFragment;
import app.core.common.shared.support.internal.StringUtils;
import app.core.common.shared.support.internal.MapReadyListener;
import app.core.common.shared.support.internal.OrderInfoViewBinding;
import app.core.common.shared.support.internal.OrderMediaObserver;
import app.core.common.shared.support.internal.OrderUpdatesObserver;
import app.core.common.shared.support.internal.PingRunnable;
import app.core.common.shared.support.internal.SeparatorAnimationListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as its own click listener for the back, call, details and refresh views, and as the map
 * listener, so onClick and onMapReady read the same order, rider status and config fields.
 */
public final class RiderTrackOrderStatusFragment extends RiderTrackingStatusFragment
        implements View.OnClickListener, AmericanaMap.MapListener {

    /**
     * Holds the markers placed on the map; onMapReady empties its list before adding store and
     * address markers, and fitMapBounds chooses its zoom from how many it holds.
     */
    public final AdapterWrapper markerManager = new AdapterWrapper();
    /**
     * handler and refreshTask are set and cleared together: cancelPingTimer acts only when both
     * are non-null and then nulls both, so a second call does nothing.
     */
    public Handler handler;
    public PingRunnable refreshTask;
    public RiderTrackingBinding binding;
    /**
     * Wall-clock time of the last accepted refresh tap, in milliseconds; it starts at 0, so the
     * first tap passes the debounce check.
     */
    public long lastRefreshTime;
    /**
     * Minimum gap between accepted refresh taps, in seconds; the config's debounce time replaces
     * it at the end of onViewCreated, and the default of 5 stays when that time is missing.
     */
    public long refreshIntervalSec = 5L;
    public AmericanaMap map;
    /**
     * Store position, set in onMapReady from the order's store location; addStoreMarker does
     * nothing while it is null.
     */
    public LatLng storeLatLng;
    /**
     * Last status logged as a View event; notifyStatusChanged compares against it so one status is
     * logged once. It starts at NONE.
     */
    public OrderInfo.OrderStatus currentStatus = OrderInfo.OrderStatus.NONE;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time when the activity lacks the host interface, because navigation and
        // errors are all routed through host; the cast below runs only after this check passes.
        if (!(context instanceof RiderTrackingStatusHost)) {
            throw new IllegalStateException("Host must implement IRiderTrackingStatusHost");
        }
        host = (RiderTrackingStatusHost) context;
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer id = (v != null) ? v.getId() : null;
        if (id != null && id == R.id.iv_call_drive) {
            if (orderInfo != null && viewModel != null) {
                viewModel.logTrackingEvent(orderInfo, String.valueOf(orderInfo.getStatus()), "ClickedOnCallButton",
                        getTrackingMessage(), getDriverPhoneFlag());
            }
            // A call is placed only when a rider status exists, its status name is not ONHOLD, and
            // both the driver name and phone are non-empty; every other case sends a null error
            // message to the host.
            if (riderStatus != null) {
                String status = riderStatus.getOrderStatusName();
                if (status != null && !status.isEmpty() && "ONHOLD".equals(riderStatus.getOrderStatusName())) {
                    showError(null);
                } else {
                    String driver = riderStatus.getDriverName();
                    if (driver == null || driver.isEmpty()) {
                        showError(null);
                    } else {
                        String phone = riderStatus.getDriverPhone();
                        if (phone == null || phone.isEmpty()) {
                            showError(null);
                        } else {
                            DriverCallListener listener = new DriverCallListener(riderStatus, this);
                            DialogListener.callDriver(this.requireContext(), riderStatus, listener);
                        }
                    }
                }
            } else {
                showError(null);
            }
        } else if (id != null && id == R.id.iv_back) {
            if (orderInfo != null && viewModel != null) {
                viewModel.logTrackingEvent(orderInfo, String.valueOf(orderInfo.getStatus()), "ClickedOnBackButton",
                        getTrackingMessage(), getDriverPhoneFlag());
            }
            if (host != null)
                host.onBackClicked();
        } else if (id != null && id == R.id.tv_order_detail) {
            // Without an order nothing is logged or opened, since the host needs the order to open
            // its details.
            if (orderInfo != null) {
                if (viewModel != null)
                    viewModel.logTrackingEvent(orderInfo, String.valueOf(orderInfo.getStatus()), "ClickedOnDetails",
                            getTrackingMessage(), getDriverPhoneFlag());
                if (host != null)
                    host.openOrderDetails(orderInfo);
            }

        } else if (id != null && id == R.id.tv_refresh) {
            // Taps closer together than refreshIntervalSec are ignored silently; with 5 s, taps at
            // 0 ms, 3000 ms and 6000 ms after an accepted one are ignored, ignored and accepted
            // (6000 > 5000). lastRefreshTime is updated before the connectivity check, so an
            // offline tap also starts a new window.
            long now = System.currentTimeMillis();
            if ((now - lastRefreshTime) > (1000 * refreshIntervalSec)) {
                lastRefreshTime = now;
                if (NetworkUtils.isConnected()) {
                    if (orderInfo != null) {
                        RiderTrackingBinding b = binding;
                        View separator = b.orderInfoView.vSeparator;
                        boolean englishLocale = StringUtils.equalsIgnoreCase(Locale.getDefault().getLanguage(), "en", true);
                        float fromX = 0;
                        // In an English locale the separator slides right by one screen width,
                        // otherwise left by the same distance.
                        float toX = englishLocale ? AppUtils2.getScreenWidth() : -AppUtils2.getScreenWidth();
                        float fromY = 0;
                        float toY = 0;

                        TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
                        // One reverse repeat brings the separator back, so a tap plays 700 ms out
                        // and 700 ms back.
                        anim.setRepeatCount(1);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.setDuration(700);
                        anim.setAnimationListener(new SeparatorAnimationListener(separator));
                        // The separator is made visible before the animation starts so the slide
                        // can be seen.
                        separator.setVisibility(View.VISIBLE);
                        separator.startAnimation(anim);

                        if (viewModel != null)
                            viewModel.fetchOrder(orderInfo.getOrderId(), true, true);
                        // Polling starts only for an ONHOLD web view status: a configured ping
                        // time of zero or less skips it, and a missing ping time still starts it.
                        if (webViewStatus != null && webViewStatus.equals("ONHOLD")) {
                            Number nextPingTime = riderTrackingConfig != null ? riderTrackingConfig.getNextPingTime() : null;
                            if (nextPingTime != null) {
                                int refreshSeconds = nextPingTime.intValue();
                                if (refreshSeconds > 0) {
                                    startPolling();
                                }
                            } else {
                                startPolling();
                            }
                        }
                        if (viewModel != null)
                            viewModel.logTrackingEvent(orderInfo, String.valueOf(orderInfo.getStatus()), "ClickedOnRefresh",
                                    getTrackingMessage(), getDriverPhoneFlag());
                    }
                } else {
                    // Offline taps still consume the debounce window but only show the no-internet
                    // message.
                    showMessage(getString(R.string.txt_no_internet));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rider_tracking_order_status, container, false);
        // requireNonNull throws at once if inflation produced no binding, rather than failing
        // later on a null root.
        return Objects.requireNonNull(binding).getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // host is cleared in onDestroy, and every host call in this class is null-checked, so
        // later callbacks reach nothing.
        host = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending ping task so it cannot fire for a destroyed view, then releases the
        // binding that every UI method reads.
        cancelPingTimer();
        binding = null;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RiderTrackingBinding current = binding;
        assert current != null;
        // All four click targets route to onClick, which tells them apart by view id.
        current.headerBinding.backView.setOnClickListener((View.OnClickListener) this);
        current = binding;
        assert current != null;
        current.orderInfoView.detailsView.setOnClickListener((View.OnClickListener) this);
        current = binding;
        assert current != null;
        current.deliveryStatus.refreshView.setOnClickListener((View.OnClickListener) this);
        current = binding;
        assert current != null;
        current.headerBinding.callView.setOnClickListener((View.OnClickListener) this);
        if (viewModel != null) {
            viewModel.logScreenView("RiderTrackingOrderStatus");
        }
        if (viewModel != null) {
            // Status updates are observed with the view lifecycle owner, so LiveData drops this
            // observer when the view is destroyed.
            LiveData statusUpdates = viewModel.statusUpdates;
            if (statusUpdates != null) {
                statusUpdates.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 3));
            }
        }
        if (orderInfo != null) {
            // Online, the order is fetched with its last flag true; offline, a message is shown
            // and the fetch still runs with that flag false.
            if (NetworkUtils.isConnected()) {
                if (viewModel != null)
                    viewModel.fetchOrder(orderInfo.getOrderId(), false, true);
            } else {
                showMessage(getString(R.string.txt_no_internet));
                if (viewModel != null)
                    viewModel.fetchOrder(orderInfo.getOrderId(), false, false);
            }
            OrderInfo.OrderStatus status = orderInfo.getStatus();
            // A null order status is drawn as CONFIRMED.
            updateStatusUi(status != null ? status : OrderInfo.OrderStatus.CONFIRMED);
        }

        FragmentManager fm = getChildFragmentManager();
        // The map lives in a child fragment inside fl_map_container, and getMapAsync hands the
        // ready map to a MapReadyListener built on this fragment.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // attaches the map fragment to its container
        FragmentTransaction tx = fm.beginTransaction();
        tx.replace(R.id.fl_map_container, mapFragment, null);
        tx.commit();

        mapFragment.getMapAsync(new MapReadyListener(this));

        RiderTrackingBinding infoBinding = binding;
        assert infoBinding != null;
        // The status group starts hidden.
        infoBinding.deliveryStatus.statusGroup.setVisibility(View.GONE);
        infoBinding = binding;
        assert infoBinding != null;
        OrderInfoViewBinding orderInfoBinding = infoBinding.orderInfoView;
        AppCompatTextView tvOrderNo = orderInfoBinding.tvOrderNo;

        AppCompatTextView tvOrderPrice = orderInfoBinding.tvOrderPrice;
        // Fills the order number, payment mode, order mode and price views of the order summary.
        bindOrderDetails(tvOrderNo, orderInfoBinding.tvPayModeSelected, orderInfoBinding.tvOrderMode, tvOrderPrice);

        // For an ONHOLD web view status, any earlier timer is cancelled first so only one ping
        // task is pending. The new task is posted after the configured ping time in seconds (15
        // gives 15000 ms), is not posted when that time is zero or less, and is posted after 30000
        // ms when no ping time is configured.
        if (webViewStatus != null && webViewStatus.equals("ONHOLD")) {
            cancelPingTimer();
            handler = new Handler(Looper.getMainLooper());
            refreshTask = new PingRunnable(this, 3);
            Number nextPingTime = riderTrackingConfig != null ? riderTrackingConfig.getNextPingTime() : null;
            if (nextPingTime != null) {
                int refreshSeconds = nextPingTime.intValue();
                if (refreshSeconds > 0 && handler != null) {
                    handler.postDelayed(refreshTask, refreshSeconds * 1000);
                }
            } else if (handler != null) {
                handler.postDelayed(refreshTask, 30000);
            }
        }
        // Read after the ping is scheduled; a missing config or debounce time leaves the default
        // of 5 seconds.
        if (riderTrackingConfig != null) {
            Number debounceTime = riderTrackingConfig.getDebounceTime();
            if (debounceTime != null)
                refreshIntervalSec = debounceTime.longValue();
        }
    }

    @Override
    public void showError(String message) {
        // Forwards the message to the host, and does nothing once host is cleared; onClick always
        // passes null.
        RiderTrackingStatusHost currentHost = this.host;
        if (currentHost != null) {
            currentHost.displayError(message);
        }
    }

    public final void cancelPingTimer() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
    }

    /**
     * True only while the fragment is added, has an activity and still has a view; refreshOrder,
     * refreshOnResume and ordinal 7 of updateStatusUi check it before calling the host.
     */
    public final boolean isScreenReady() {
        if (getActivity() == null || getView() == null || !isAdded()) {
            return false; // Fragment is not attached or detached or not ready
        }
        return true;
    }

    /**
     * Tells the host that location is unavailable, then asks it to reload this order with flags
     * true and false; updateStatusUi uses it for ordinals 5 and 6.
     */
    public final void refreshOrder() {
        if (orderInfo != null && isScreenReady()) {
            if (host != null) {
                host.onLocationUnavailable();
                host.loadOrder(orderInfo.getOrderId(), true, false);
            }
        }
    }

    /**
     * Logs any status change first, then sets subscribed again so the next startPolling can
     * subscribe. Only when there is no web view status does it ask the host to reopen tracking for
     * this order and trackOrderFor.
     */
    public final void refreshOnResume() {
        notifyStatusChanged();
        subscribed = true;
        if (webViewStatus == null) {
            if (this.orderInfo != null && isScreenReady()) {
                if (host != null) {
                    host.onLocationUnavailable();
                    host.openTrackOrder(orderInfo, trackOrderFor);
                }
            }
        }
    }

    /**
     * Ordinal 1 shows the order-placed title with the later steps unselected, their buttons on the
     * disabled background, and the header media hidden. Ordinal 2 goes to showConfirmedStatus with
     * its own status, and any unlisted ordinal goes there as BEING_PREPARED. Ordinal 4 draws the
     * delivery step, 5 and 6 hand over to refreshOrder, and 7 sends the host to the order info
     * screen.
     */
    public final void updateStatusUi(OrderInfo.OrderStatus status) {
        // cases follow the declaration order of OrderInfo.OrderStatus
        switch (status.ordinal()) {
            case 1:
                RiderTrackingBinding current = binding;
                assert current != null;

                // Only this state hides the header image and animation; the other drawn states
                // show them with media.
                current.overlayBinding.container.setVisibility(View.VISIBLE);
                current.overlayBinding.ivHeader.setVisibility(View.GONE);
                current.overlayBinding.lottieHeader.setVisibility(View.GONE);
                current = binding;
                assert current != null;
                current.deliveryStatus.refreshView.setVisibility(View.GONE);

                String title = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.order_placed);
                current.deliveryStatus.titleText.setText(title);
                current.deliveryStatus.descText.setVisibility(View.VISIBLE);
                current.deliveryStatus.descText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.order_placed_desc_text));
                current.deliveryStatus.doneLabel.setVisibility(View.GONE);
                current.deliveryStatus.preparedIcon.setBackgroundResource(R.drawable.ic_being_prepared_unselected);
                current.deliveryStatus.preparedText.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.c_A9BDD0));
                current.deliveryStatus.preparedText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.being_prepared));
                current.deliveryStatus.preparedDescText.setVisibility(View.GONE);
                current.deliveryStatus.nextButton.setVisibility(View.VISIBLE);
                current.deliveryStatus.nextButton.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.next));
                Context context = this.getContext();
                // Without a context the button gets no background instead of failing.
                current.deliveryStatus.nextButton.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.bg_disabled_next_btn) : null);
                current.deliveryStatus.onTheWayIcon.setBackgroundResource(R.drawable.ic_on_the_way_unselcted);
                current.deliveryStatus.outForDeliveryText.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.c_A9BDD0));
                current.deliveryStatus.outForDeliveryText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.out_for_delivery));
                current.deliveryStatus.deliveryDescText.setVisibility(View.GONE);
                current.deliveryStatus.laterButton.setVisibility(View.VISIBLE);
                current.deliveryStatus.laterButton.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.later));
                current.deliveryStatus.laterButton.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.white));
                context = this.getContext();
                current.deliveryStatus.laterButton.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.bg_disabled_next_btn) : null);
                break;
            case 2:
                this.showConfirmedStatus(status);
                break;
            case 4:
                current = binding;
                assert current != null;

                current.overlayBinding.container.setVisibility(View.VISIBLE);
                current.overlayBinding.ivHeader.setVisibility(View.VISIBLE);
                current.overlayBinding.lottieHeader.setVisibility(View.VISIBLE);
                // Header media for this state is chosen by applyMediaForStatus from the status
                // passed in.
                applyMediaForStatus(status);
                current.deliveryStatus.titleText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.order_confirmed));
                current.deliveryStatus.descText.setVisibility(View.GONE);
                current.deliveryStatus.doneLabel.setVisibility(View.VISIBLE);
                current.deliveryStatus.doneLabel.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.done));
                context = this.getContext();
                current.deliveryStatus.doneLabel.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.bg_enabled_next_btn) : null);
                current.deliveryStatus.preparedIcon.setBackgroundResource(R.drawable.ic_being_prepared_selected);
                String readyText = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.food_is_ready);
                current.deliveryStatus.preparedText.setText(readyText);
                current.deliveryStatus.preparedText.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.black));
                current.deliveryStatus.preparedDescText.setVisibility(View.GONE);
                current.deliveryStatus.nextButton.setVisibility(View.VISIBLE);
                current.deliveryStatus.nextButton.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.done));
                context = this.getContext();
                current.deliveryStatus.nextButton.setBackground(
                        context != null ? ContextCompat.getDrawable(context, R.drawable.bg_enabled_next_btn) : null);
                current.deliveryStatus.onTheWayIcon.setBackgroundResource(R.drawable.ic_on_the_way_selected);
                current.deliveryStatus.outForDeliveryText.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.black));
                current.deliveryStatus.outForDeliveryText.setVisibility(View.VISIBLE);
                current.deliveryStatus.outForDeliveryText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.out_for_delivery));
                current.deliveryStatus.laterButton.setVisibility(View.GONE);
                current.deliveryStatus.deliveryDescText.setVisibility(View.VISIBLE);
                // Also shows the refresh view, which the other drawn states hide.
                setDeliveryDescription();
                break;
            case 5:
                refreshOrder();
                break;
            case 6:
                refreshOrder();
                break;
            case 7:
                // Leaves this screen for the order info screen only while the fragment is ready
                // and has a host and an order.
                if (this.orderInfo != null && isScreenReady()) {
                    if (host != null) {
                        host.onLocationUnavailable();
                        host.showOrderInfo(orderInfo);
                    }
                }
                break;
            default:
                showConfirmedStatus(OrderInfo.OrderStatus.BEING_PREPARED);
                break;
        }

    }

    /**
     * Draws the panel with the preparing step active: confirmed title with a done label, preparing
     * icon selected with its description, and the delivery step unselected with a disabled button
     * labelled next. The refresh view is hidden.
     */
    public final void showConfirmedStatus(OrderInfo.OrderStatus status) {
        RiderTrackingBinding current = binding;
        assert current != null;
        current.overlayBinding.container.setVisibility(View.VISIBLE);
        current.overlayBinding.ivHeader.setVisibility(View.VISIBLE);
        current.overlayBinding.lottieHeader.setVisibility(View.VISIBLE);

        applyMediaForStatus(status);
        current = binding;
        assert current != null;
        current.deliveryStatus.refreshView.setVisibility(View.GONE);
        String title = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.order_confirmed);
        current.deliveryStatus.titleText.setText(title);
        current.deliveryStatus.descText.setVisibility(View.GONE);
        current.deliveryStatus.doneLabel.setVisibility(View.VISIBLE);
        current.deliveryStatus.doneLabel.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.done));
        Context context = this.getContext();
        current.deliveryStatus.doneLabel.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.bg_enabled_next_btn) : null);
        current.deliveryStatus.preparedIcon.setBackgroundResource(R.drawable.ic_being_prepared_selected);
        String preparedTitle = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.being_prepared);
        current.deliveryStatus.preparedText.setText(preparedTitle);
        current.deliveryStatus.preparedText.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.black));
        current.deliveryStatus.nextButton.setVisibility(View.GONE);
        current.deliveryStatus.preparedDescText.setVisibility(View.VISIBLE);
        current.deliveryStatus.preparedDescText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.being_prepared_desc));
        current.deliveryStatus.onTheWayIcon.setBackgroundResource(R.drawable.ic_on_the_way_unselcted);
        current.deliveryStatus.outForDeliveryText.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.c_A9BDD0));
        current.deliveryStatus.outForDeliveryText.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.out_for_delivery));
        current.deliveryStatus.laterButton.setVisibility(View.VISIBLE);
        current.deliveryStatus.laterButton.setText(AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.next));
        current.deliveryStatus.laterButton.setTextColor(AppStrings.INSTANCE.forContext(App.getAppContext()).getColor(R.color.white));
        context = this.getContext();
        current.deliveryStatus.laterButton.setBackground(context != null ? ContextCompat.getDrawable(context, R.drawable.bg_disabled_next_btn) : null);
        current.deliveryStatus.deliveryDescText.setVisibility(View.GONE);

    }

    /**
     * Subscribes at most once per re-arm: it needs subscribed true and a connection, and clears
     * subscribed at once, so repeated ONHOLD refresh taps add no further observers until
     * refreshOnResume sets it again. Order updates are observed before startObserving runs and
     * failure updates after it, both tied to the view lifecycle.
     */
    public final void startPolling() {
        if (subscribed && NetworkUtils.isConnected()) {
            subscribed = false;
            if (viewModel != null) {
                LiveData orderUpdates = viewModel.orderUpdates;
                if (orderUpdates != null) {
                    orderUpdates.observe(getViewLifecycleOwner(), new OrderUpdatesObserver(this, 1));
                }
            }

            if (viewModel != null)
                viewModel.startObserving();
            if (viewModel != null) {
                LiveData failureUpdates = viewModel.failureUpdates;
                if (failureUpdates != null) {
                    failureUpdates.observe(getViewLifecycleOwner(), new OrderMediaObserver(this, 1));
                }
            }
        }
    }

    /**
     * Puts the placeholder into the header's animation and image views; applyMediaForStatus calls
     * it when no configured media applies.
     */
    public final void showDefaultHeader() {
        assert binding != null;
        LottieAnimationView lottieHeader = binding.overlayBinding.lottieHeader;
        AppCompatImageView ivHeader = binding.overlayBinding.ivHeader;
        RiderTrackingStatusFragment.showPlaceholder(lottieHeader, ivHeader);

    }

    /**
     * Loads the configured media into the same two header views that showDefaultHeader uses.
     */
    public final void showHeaderMedia(RiderTrackingMediaDetail media) {
        assert binding != null;
        LottieAnimationView lottieHeader = binding.overlayBinding.lottieHeader;
        AppCompatImageView ivHeader = binding.overlayBinding.ivHeader;
        loadMediaDetail(lottieHeader, ivHeader, media);
    }

    /**
     * Picks the delivery text from riderStatus: ONHOLD, a missing or empty driver name, or no
     * rider status gives the generic delivery text. A named driver gives is_on_his_way with
     * {riderName} replaced by that name.
     */
    public final void setDeliveryDescription() {
        RiderTrackingBinding current = binding;
        assert current != null;
        current.deliveryStatus.refreshView.setVisibility(View.VISIBLE);
        RiderTrackingOrderStatusModel statusModel = riderStatus;
        if (statusModel != null) {
            String status = statusModel.getOrderStatusName();
            if (status != null && !status.isEmpty() && "ONHOLD".equals(statusModel.getOrderStatusName())) {
                String onHoldText = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.delivery_desc_status);
                current.deliveryStatus.deliveryDescText.setText(onHoldText);
            } else {
                String driver = statusModel.getDriverName();
                if (driver == null || driver.isEmpty()) {
                    String defaultText = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.delivery_desc_status);
                    current.deliveryStatus.deliveryDescText.setText(defaultText);
                } else {
                    String riderText = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.is_on_his_way);
                    riderText = StringUtils.replace(riderText, "{riderName}", statusModel.getDriverName());
                    current.deliveryStatus.deliveryDescText.setText(riderText);
                }
            }
        }

        if (statusModel == null) {
            String defaultText = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.delivery_desc_status);
            current.deliveryStatus.deliveryDescText.setText(defaultText);


        }

    }

    /**
     * Only ON_THE_WAY uses the on-the-way media; BEING_PREPARED and every other status use the
     * being-prepared media. When the config, its media block or the chosen entry is missing, the
     * default header is shown instead, so one of the two header calls always runs.
     */
    public final void applyMediaForStatus(OrderInfo.OrderStatus status) {
        boolean mediaShown = false;
        switch (status) {
            case BEING_PREPARED:
                RiderTrackingMediaDetail detail;
                if (riderTrackingConfig != null) {
                    RiderTrackingMedia media = riderTrackingConfig.getMedia();
                    if (media != null) {
                        detail = media.getBeingPrepared();
                        if (detail != null) {
                            this.showHeaderMedia(detail);
                            mediaShown = true;
                        }
                    }
                }
                if (!mediaShown) {
                    showDefaultHeader();
                }
                break;
            case ON_THE_WAY:
                if (riderTrackingConfig != null) {
                    RiderTrackingMedia media = riderTrackingConfig.getMedia();
                    if (media != null) {
                        detail = media.getOnTheWay();
                        if (detail != null) {
                            this.showHeaderMedia(detail);
                            mediaShown = true;
                        }
                    }
                }
                if (!mediaShown) {
                    showDefaultHeader();
                }
                break;
            default:
                if (riderTrackingConfig != null) {
                    RiderTrackingMedia media = riderTrackingConfig.getMedia();
                    if (media != null) {
                        RiderTrackingMediaDetail beingPrepared = media.getBeingPrepared();
                        if (beingPrepared != null) {
                            this.showHeaderMedia(beingPrepared);
                            mediaShown = true;
                        }
                    }
                }
                if (!mediaShown) {
                    showDefaultHeader();
                }
                break;
        }

    }

    /**
     * Logs a View event only when the order's status differs from currentStatus, then stores it,
     * so repeated resumes with the same status log once. A null order status also differs from the
     * initial NONE and is logged once.
     */
    public final void notifyStatusChanged() {
        if (this.orderInfo != null) {
            if (this.currentStatus != this.orderInfo.getStatus()) {
                if (this.viewModel != null) {
                    viewModel.logTrackingEvent(orderInfo, String.valueOf(orderInfo.getStatus()), "View", getTrackingMessage(), getDriverPhoneFlag());
                }
                OrderInfo.OrderStatus status = this.orderInfo.getStatus();
                this.currentStatus = status;
            }


        }

    }

    /**
     * Reports phone presence to tracking events as the text true or false; only a null phone
     * counts as absent here.
     */
    public final String getDriverPhoneFlag() {

        return (riderStatus != null && riderStatus.getDriverPhone() != null) ?
                "true" : "false";
    }

    /**
     * Builds the rider message for tracking events: is_on_his_way with {riderName} replaced by the
     * driver name, or null when there is no rider status or no driver name. An empty name is still
     * used, and ONHOLD is not checked.
     */
    public final String getTrackingMessage() {
        String message = null;
        if (riderStatus != null) {
            String driver = riderStatus.getDriverName();
            if (driver != null) {
                String riderText = AppStrings.INSTANCE.forContext(App.getAppContext()).getString(R.string.is_on_his_way);
                riderText = StringUtils.replace(riderText, "{riderName}", driver);
                message = riderText;
            }
        }
        return message;
    }

    public final void addStoreMarker() {
        // Adds the store marker only when the store position, the order and its store all exist,
        // then refits the camera.
        if (storeLatLng != null && orderInfo != null && orderInfo.getStore() != null) {
            markerManager.addMarker(map, storeLatLng, orderInfo.getStore().getLocalizedName(), R.drawable.ic_kfc);
            fitMapBounds();
        }
    }

    // Fit map bounds using marker manager
    public final void fitMapBounds() {
        // Only CONFIRMED orders are refitted; with other statuses the camera is left as it is.
        if (orderInfo == null) return;

        if (orderInfo.getStatus() != null &&
                orderInfo.getStatus() == OrderInfo.OrderStatus.CONFIRMED) {

            // No markers means nothing to fit; one marker passes 34.0F, and several pass 80 dp
            // converted to pixels.
            if (((ArrayList) markerManager.markers).size() == 0) return;

            if (((ArrayList) markerManager.markers).size() == 1) {
                markerManager.zoomToMarkers(map, 34.0F);
            } else {
                markerManager.zoomToMarkers(map, AppUtils2.dpToPx(80, App.getAppContext()));
            }
        }
    }

    @Override
    public void onMapReady(@NonNull AmericanaMap map) {
        this.map = map;
        // The toolbar and every gesture are turned off, so the map only displays the markers and
        // route.
        GoogleMap googleMap = map.googleMap;
        UiSettings settings = googleMap != null ? googleMap.getUiSettings() : null;
        if (settings != null)
            settings.setMapToolbarEnabled(false);

        if (googleMap != null) {
            UiSettings uiSettings = googleMap.getUiSettings();
            if (uiSettings != null)
                uiSettings.setAllGesturesEnabled(false);
        }

        ((ArrayList) markerManager.markers).clear();
        if (this.map != null && this.map.googleMap != null) {
            this.map.googleMap.clear();
        }
        if (orderInfo != null) {
            if (orderInfo.getStore() != null &&
                    orderInfo.getStore().getLocation() != null) {
                storeLatLng = new LatLng(orderInfo.getStore().getLocation().getLatitude(), orderInfo.getStore().getLocation().getLongitude());
            }
        }
        if (orderInfo != null) {
            final String orderType = orderInfo.getOrderType();
            if (orderType != null) {
                // Pickup, dine-in and drive-thru orders, matched without case, get only the store
                // marker. Other types need both a delivery address and a store position before any
                // marker or route is drawn.
                if (StringUtils.equalsIgnoreCase(orderType, "PICKUP", true) || StringUtils.equalsIgnoreCase(orderType, "DINEIN", true) || StringUtils.equalsIgnoreCase(orderType, "DRIVETHRU", true)) {
                    addStoreMarker();
                } else if (orderInfo.getAddress() != null && storeLatLng != null) {

                    addStoreMarker();
                    if (orderInfo != null) {
                        AmericanaMap addressMap = this.map;
                        LatLng addressLatLng = new LatLng(orderInfo.getAddress().getLat(), orderInfo.getAddress().getLng());
                        String title = orderInfo.getAddress().getTag();
                        markerManager.addMarker(addressMap, addressLatLng, title, R.drawable.ic_delivery_address);

                    }
                    // Refits after the address marker is added, so the fit covers both markers;
                    // the fit inside addStoreMarker saw only the store.
                    fitMapBounds();
                    int color = this.getResources().getColor(R.color.colorPrimary, null);
                    // Draws the route from store to delivery address in colorPrimary.
                    this.map.drawRoute(storeLatLng, new LatLng(orderInfo.getAddress().getLat(), orderInfo.getAddress().getLng()), color);
                }
            }
        }
    }
}
