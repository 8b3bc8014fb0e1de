/*
 * Lets a user look up an order by order number and mobile number, and lists locally stored placed
 * orders underneath. ButterKnife fills the views in onCreateView through the binding class. Then
 * onViewCreated builds a fragment-scoped view model, attaches a Room-backed recent-orders source
 * to its recentOrders mediator, and observes the result and error LiveData with the view's
 * lifecycle. A submit click validates both inputs and either posts error events or starts a
 * request whose reply is forwarded into trackOrderResult. The static handlers below act on those
 * events by showing field errors or asking the host activity to navigate.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.OrderConstants;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

import java.util.regex.Pattern;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.DiffConfig;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.LocaleHelper;
import androidx.lifecycle.LiveData;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import app.core.common.shared.support.internal.OrderStatusViewModel;
import app.core.common.shared.support.internal.ViewModelFactory;
import app.core.common.shared.support.internal.PendingOrderDao;
import lib.app.core.common.shared.util.PendingOrdersQuery;
import app.core.common.shared.support.util.ResourceProvider;
import app.core.common.shared.support.internal.ResultCallback;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.AppComponentLocator;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.TrackOrderAdapter;
import lib.app.core.common.shared.util.TrackOrderViewModel;
import app.core.common.shared.support.internal.UiEventObserver;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.shared.support.internal.ViewStyler;
import app.core.common.shared.support.internal.ConsumeTouchListener;
import app.core.common.shared.support.internal.AppStrings;
import app.shared.OrderDataForwarder;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

/**
 * Passes itself to the adapter in onCreate as its OrderActionListener, so row actions from the
 * recent-orders list come back to this fragment.
 */
public class TrackOrderFragment extends BaseFragment implements
        TrackOrderAdapter.OrderActionListener {

    /**
     * Default int.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Tv toolbar title.
     */
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;

    /**
     * Btn submit.
     */
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;

    /**
     * Host of this fragment.
     */
    public TrackOrderFragmentHost host;

    /**
     * Toolbar toolbar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Et country code.
     */
    @BindView(R.id.et_country_code)
    AppCompatEditText etCountryCode;

    /**
     * Et order id.
     */
    @BindView(R.id.et_order_id)
    TextInputEditText etOrderId;

    /**
     * Til order id.
     */
    @BindView(R.id.til_order_id)
    TextInputLayout tilOrderId;

    /**
     * Iv back.
     */
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    /**
     * Til mobile num.
     */
    @BindView(R.id.til_mobile_num)
    TextInputLayout tilMobileNum;

    /**
     * Cl fill order info container.
     */
    @BindView(R.id.cl_fill_order_info_container)
    ConstraintLayout clFillOrderInfoContainer;

    /**
     * Tv recent order label.
     */
    @BindView(R.id.tv_recent_order_label)
    AppCompatTextView tvRecentOrderLabel;

    /**
     * Rv order track list.
     */
    @BindView(R.id.rv_order_track_list)
    RecyclerView rvOrderTrackList;

    /**
     * Et mobile number.
     */
    @BindView(R.id.et_mobile_number)
    TextInputEditText etMobileNumber;

    /**
     * Nested scroll view.
     */
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    /**
     * Presenter track order adapter.
     */
    public TrackOrderAdapter presenter;

    /**
     * View model track order view model.
     */
    public TrackOrderViewModel viewModel;

    /**
     * Recent orders source added to the view model for the current view.
     */
    private LiveData pendingOrdersSource;

    /**
     * On destroy view.
     */
    @Override
    public void onDestroyView() {
        // The view model outlives the view, and onViewCreated adds a fresh Room LiveData to
        // recentOrders each time. Removing the stored one here keeps a recreated view from leaving
        // the old query attached as an extra source.
        if (viewModel != null && pendingOrdersSource != null) {
            viewModel.recentOrders.removeSource(pendingOrdersSource);
            pendingOrdersSource = null;
        }
        super.onDestroyView();
    }

    /**
     * On attach.
     *
     * @param context the context
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Fails at attach time when the activity lacks the host interface, because the click and
        // result handlers call host without a null check.
        if (context instanceof TrackOrderFragmentHost) {
            host = (TrackOrderFragmentHost) context;
        } else {
            throw new IllegalArgumentException("host must implement ITrackOrderHost");
        }
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so the same adapter and its
        // items are reused when the view is recreated; onViewCreated attaches it to the list.
        presenter = new TrackOrderAdapter(new DiffConfig(), this);
    }

    /**
     * On create view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_track_order, container, false);
        // Fills every @BindView field through TrackOrderFragment_ViewBinding and wires the back
        // and submit clicks; those fields are null until this call.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new ConsumeTouchListener(0));
        return view;
    }

    /**
     * On view clicked.
     *
     * @param view the view
     */
    @OnClick({R.id.iv_back,
            R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftKeyboard();
                host.onBackClicked();
                break;
            case R.id.btn_submit:
                hideSoftKeyboard();
                showEmptyState();
                String clickedOrderId = etOrderId.getText().toString();
                // Analytics is logged only when an order number was typed, with the raw number as
                // the event label.
                if (!CommonUtils.isEmpty(clickedOrderId)) {
                    Bundle bundle = CommonUtils.bundleOf("EventAction", "click", "EventLabel", clickedOrderId);
                    App.analytics.logEvent(bundle, "click_submit_track_order_sidemenu");
                }
                String orderId = etOrderId.getText().toString();
                String mobileNumber = etMobileNumber.getText().toString();
                // The country code sent with the request comes from preferences, not from the
                // etCountryCode field shown on screen.
                String countryCode = PrefManager.getInstance().getCountryCode();
                // Both fields are checked on every click, so one tap with an empty order number
                // and a bad mobile number posts two error events.
                if (CommonUtils.isEmpty(orderId)) {
                    viewModel.orderIdError.setValue(new Event<>(ValidationError.EMPTY_DATA));
                }
                OrderStatusViewModel repository = viewModel.repository;
                // The phone pattern is read from preferences on each click, and matches() requires
                // the whole mobile string to fit it, not just a part of it.
                Pattern pattern = Pattern.compile(repository.preferenceHelper.prefManager.getPhoneRegex());
                ValidationError mobileValidation;
                // Example: an empty mobile gives EMPTY_DATA, a non-empty number that fails the
                // pattern gives INCORRECT_LENGTH, and a matching number gives null, meaning no
                // mobile error.
                if (CommonUtils.isEmpty(mobileNumber)) {
                    mobileValidation = ValidationError.EMPTY_DATA;
                } else if (!pattern.matcher(mobileNumber).matches()) {
                    mobileValidation = ValidationError.INCORRECT_LENGTH;
                } else {
                    mobileValidation = null;
                }
                if (mobileValidation != null) {
                    viewModel.mobileError.setValue(new Event<>(mobileValidation));
                }
                // Example: order "A100" with a matching number gives true and starts the request.
                // An empty order with a matching number gives false, so submitState gets FALSE on
                // top of the orderIdError event.
                boolean isValid = mobileValidation == null && !CommonUtils.isEmpty(orderId);
                MediatorLiveData trackOrderResult = viewModel.trackOrderResult;
                if (isValid) {
                    // Replaces any previous request with a new track order call
                    trackOrderResult.removeSource(viewModel.trackOrderSource);
                    // Each request gets its own LiveData; ResultCallback puts the enqueued call's
                    // reply into it, and OrderDataForwarder passes that on into trackOrderResult.
                    MutableLiveData source = new MutableLiveData<>();
                    repository.dataManager.apiServiceManager.apiService
                            .trackOrderStatus(orderId, countryCode, mobileNumber)
                            .enqueue(new ResultCallback(source));
                    // Stored on the view model so the next valid click can remove exactly this
                    // source before adding its own.
                    viewModel.trackOrderSource = source;
                    trackOrderResult.addSource(source, new OrderDataForwarder(viewModel, 15));
                } else {
                    viewModel.submitState.setValue(new Event<>(Boolean.FALSE));
                }
                // Observers are removed first so repeated taps keep a single observer. It is tied
                // to the fragment's lifecycle rather than the view's, and it is registered after
                // invalid clicks too.
                trackOrderResult.removeObservers(this);
                trackOrderResult.observe(this, new ObserverDispatcher2(this, 14));
                break;
            default: //ignore
        }
    }

    /**
     * On view created.
     *
     * @param view               the view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(getString(R.string.track_order));
        // Caps the typed length at the phone length from preferences; the full pattern is still
        // checked on submit.
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.
                LengthFilter(PrefManager.getInstance().getPhoneLength())});
        etCountryCode.setText(PrefManager.getDefaultCountryCode());
        rvOrderTrackList.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        rvOrderTrackList.setAdapter(presenter);
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        ViewCompat.setNestedScrollingEnabled(rvOrderTrackList, false);
        etMobileNumber.addTextChangedListener(new MobileNumberWatcher(this));
        etOrderId.addTextChangedListener(new OrderIdWatcher(this));

        AppComponentLocator.getInstance();
        AppComponent dataRepository = AppComponent.getInstance();
        OrderStatusViewModel orderStatusViewModel = new OrderStatusViewModel(dataRepository);
        ViewModelFactory factory = new ViewModelFactory
                (orderStatusViewModel);
        // The provider returns this fragment's existing view model when there is one, so the
        // factory is only used the first time and view model fields persist across view
        // recreation.
        viewModel = new ViewModelProvider(this, factory)
                .get(TrackOrderViewModel.class);
        viewModel.setTitle("Track Current Order");
        viewModel.setScreenName("TrackOrder");

        String language = viewModel.getLanguage();
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper();
        }
        // Only a language equal to "Ar", ignoring case, gives right-to-left layout for the mobile
        // field; any other value gives left-to-right.
        tilMobileNum.setLayoutDirection(language.equalsIgnoreCase("Ar")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        // Observers here use the view lifecycle owner, so they stop when the view is destroyed and
        // are added again for the next view.
        viewModel.statusResult.observe(getViewLifecycleOwner(), new ObserverDispatcher3(this, 13));

        // Recent orders are read from the locally stored placed orders
        PendingOrderDao pendingOrderDao = (PendingOrderDao) viewModel.repository.dataManager.database
                .pendingOrderDao();
        // Selects only rows with orderPlaced = 1, newest createdAt first; the 0 is the bind
        // argument count, since the SQL has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_pending_orders WHERE orderPlaced = 1 ORDER BY createdAt DESC", 0);
        // The invalidation tracker reruns PendingOrdersQuery whenever t_pending_orders changes, so
        // the list follows inserts and updates without another call; false means the query does
        // not run in a transaction.
        LiveData pendingOrders = pendingOrderDao.database.getInvalidationTracker().createLiveData(
                new String[]{"t_pending_orders"}, false, new PendingOrdersQuery(pendingOrderDao, query));
        MediatorLiveData recentOrders = viewModel.recentOrders;
        recentOrders.addSource(pendingOrders, new OrderDataForwarder(viewModel, 14));
        // Kept so onDestroyView can remove this exact source from the long-lived mediator.
        pendingOrdersSource = pendingOrders;
        recentOrders.observe(getViewLifecycleOwner(), new UiEventObserver(this, 13));

        viewModel.mobileError.observe(getViewLifecycleOwner(), new EventObserver(this, 13));
        viewModel.orderIdError.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 12));
        viewModel.submitState.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 17));

        styleSubmitButton();

        // Passes a fixed set of symbol characters and the maximum_order_no_chars integer resource
        // to AppUtils2 for the order number field.
        AppUtils2.setFilteredMaxLength(etOrderId,
                "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                getResources().getInteger(R.integer.maximum_order_no_chars));

        AppUtils2.disableTextSelection(etMobileNumber);
        AppUtils2.disableTextSelection(etOrderId);
    }

    /**
     * On order result.
     *
     * @param fragment   the fragment
     * @param orderEvent the order event
     */
    public static void onOrderResult(final TrackOrderFragment fragment,
                                      final Event<OrderInfo> orderEvent) {
        // A null event, or one reporting it was already handled, is skipped, so a value delivered
        // again to a new observer does not navigate a second time.
        if (orderEvent == null || orderEvent.isAlreadyHandled()) {
            return;
        }
        // Loading is hidden before the data checks, so it goes away even when the reply carries no
        // order or no status.
        fragment.hideLoading();
        final OrderInfo order = orderEvent.getData();
        if (order == null || order.getStatus() == null) {
            return;
        }

        // Example: a CANCELED or FAILURE order opens the details screen with TrackOrderFor.OTHER,
        // and any other status logs the analytics event and opens the status screen.
        if (order.getStatus() == OrderInfo.OrderStatus.CANCELED
                || order.getStatus() == OrderInfo.OrderStatus.FAILURE) {

            fragment.host.openOrderDetails(order, OrderConstants.TrackOrderFor.OTHER);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("EventLabel", "TrackOrder");
            AnalyticsTracker.logEvent("trackOrderInOrderConfirmation", "TrackOrder", bundle);
            fragment.host.openOrderStatus(order);
        }
        // Inputs are cleared only after a navigation call, not when the reply had no order or no
        // status.
        fragment.etOrderId.setText(null);
        fragment.etMobileNumber.setText(null);
    }

    /**
     * On order id validation error.
     *
     * @param fragment   the fragment
     * @param errorEvent the error event
     */
    public static void onOrderIdValidationError(final TrackOrderFragment fragment,
                                                 final Event<ValidationError> errorEvent) {
        if (errorEvent == null || errorEvent.isAlreadyHandled()) {
            return;
        }
        // The message is the preference value under ORDER_NUMBER_EMPTY, falling back to the
        // empty_order_no string resource; the same text is shown whatever ValidationError the
        // event holds.
        PrefManager prefManager = fragment.viewModel.repository.preferenceHelper.prefManager;
        String defaultMessage = ResourceProvider.Companion.getInstance(App.appContext)
                .getString(R.string.empty_order_no);
        fragment.tilOrderId.setError(prefManager.preferences.getString("ORDER_NUMBER_EMPTY", defaultMessage));
        fragment.etOrderId.requestFocus();
        fragment.refreshAppState();
    }

    /**
     * On mobile validation error.
     *
     * @param fragment   the fragment
     * @param errorEvent the error event
     */
    public static void onMobileValidationError(final TrackOrderFragment fragment,
                                                final Event<ValidationError> errorEvent) {
        if (errorEvent == null || errorEvent.isAlreadyHandled()) {
            return;
        }
        PrefManager prefManager = fragment.viewModel.repository.preferenceHelper.prefManager;
        // EMPTY_DATA shows the empty-number message; any other value, such as INCORRECT_LENGTH
        // from the submit check, shows the invalid-number message.
        fragment.tilMobileNum.setError(errorEvent.getData() == ValidationError.EMPTY_DATA
                ? prefManager.getEmptyMobileMessage() : prefManager.getInvalidMobileMessage());
        fragment.etMobileNumber.requestFocus();
        fragment.refreshAppState();
    }

    /**
     * The track order reply, under the name its observer calls.
     *
     * @param fragment   the fragment
     * @param orderEvent the order event
     */
    public static void handleDeliveryLocationHistory(final TrackOrderFragment fragment,
                                                     final Event<OrderInfo> orderEvent) {
        onOrderResult(fragment, orderEvent);
    }

    /**
     * The mobile number error, under the name its observer calls.
     *
     * @param fragment   the fragment
     * @param errorEvent the error event
     */
    public static void handleTrackOrderEvent(final TrackOrderFragment fragment,
                                             final Event<ValidationError> errorEvent) {
        onMobileValidationError(fragment, errorEvent);
    }

    /**
     * Style submit button.
     */
    public final void styleSubmitButton() {
        AppStrings.Companion resourceProvider = ResourceProvider.Companion;
        // The default look: select_background drawable with login_select_text_color text, applied
        // once from onViewCreated.
        ViewStyler.applyBackground(resourceProvider, App.appContext, R.drawable.select_background, this.btnSubmit);
        TextStyler.applyTextColor(resourceProvider, App.appContext, R.color.login_select_text_color, this.btnSubmit);
    }

    /**
     * Style custom submit button.
     *
     * @param fragment the fragment
     */
    public static void styleCustomSubmitButton(final TrackOrderFragment fragment) {
        AppStrings.Companion resourceProvider = ResourceProvider.Companion;
        // The alternate look for the same button: customize_btn_cont_bg drawable with white text.
        ViewStyler.applyBackground(resourceProvider, App.appContext, R.drawable.customize_btn_cont_bg,
                fragment.btnSubmit);
        TextStyler.applyTextColor(resourceProvider, App.appContext, R.color.white, fragment.btnSubmit);
    }

    /**
     * The interface Track order fragment host.
     */
    public interface TrackOrderFragmentHost {

        /**
         * Open order status.
         *
         * @param orderInfo the order info
         */
        void openOrderStatus(OrderInfo orderInfo);

        /**
         * Show order status.
         *
         * @param orderInfo the order info
         * @param status    the status
         */
        void showOrderStatus(OrderInfo orderInfo, OrderInfo.OrderStatus status);

        /**
         * Open order details.
         *
         * @param orderInfo the order info
         * @param trackFor  the track for
         */
        void openOrderDetails(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackFor);

        /**
         * On back clicked.
         */
        void onBackClicked();
    }

}
