/*
 * Shows the details of one past order: its billing breakdown, number or reference, date, item
 * count, delivery address or store, tracking status and loyalty points earned. onCreate takes the
 * order from the arguments, either as a parcelled OrderInfo under "data" or as an id under
 * "orderId". onViewCreated then either renders the parcelled order at once or looks the id up in
 * the pending-order table and renders each non-null result. Rendering goes through
 * updateOrderStatus, which first calls populateOrderDetails and then fills the product list, the
 * earning row and the status rows. The shared orderInfo field must be set before either method
 * does any work, and the hosting activity must implement OrderDetailsHost.
 */
package com.sydevan.me.ui.home.profile.orders.orderdetails;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.kfc.me.R;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.AddressResultObserver;
import app.core.common.shared.support.internal.DeliveryInfoClickListener;
import app.core.common.shared.support.internal.ErrorCallback;
import app.core.common.shared.support.internal.IoScheduler;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.OrderListLoader;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.OrderListViewModel;
import app.core.common.shared.support.internal.PendingOrderDao;
import app.core.common.shared.support.internal.TaxInfoClickListener;
import com.sydevan.me.common.ViewModelFactory;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse;
import app.core.common.shared.support.internal.TextStyler;
import androidx.lifecycle.ViewModelProvider;

public class OrderDetailsFragment extends BaseFragment {

    /**
     * Passed as the state argument to every DeliveryInfoClickListener created for shipping rows.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * The bound views below are filled by ButterKnife.bind in onCreateView, so they are null until
     * the view has been inflated.
     */
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_more)
    AppCompatImageView ivMore;
    @BindView(R.id.rv_order_detail)
    RecyclerView rvOrderDetail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.cl_order_status_container)
    ConstraintLayout clOrderStatusContainer;
    @BindView(R.id.cl_expend_order_status)
    ConstraintLayout clExpendOrderStatus;
    @BindView(R.id.cl_food_preparation_cont)
    ConstraintLayout clFoodPreparationCont;
    @BindView(R.id.cl_ordered_delivered_container)
    ConstraintLayout clOrderedDeliveredContainer;
    @BindView(R.id.tv_delivery_title)
    AppCompatTextView tvDeliveryTitle;
    @BindView(R.id.tv_delivery_desc)
    AppCompatTextView tvDeliveryDesc;
    @BindView(R.id.iv_rider_status)
    ImageView ivRiderStatus;
    @BindView(R.id.ll_order_price_cont)
    LinearLayout llOrderPriceContainer;
    @BindView(R.id.iv_food_processing)
    ImageView ivFoodProcessing;
    @BindView(R.id.tv_order_preparation_title)
    AppCompatTextView tvOrderPreparationTitle;
    @BindView(R.id.ll_order_id_container)
    ConstraintLayout llOrderIdContainer;
    @BindView(R.id.cl_order_price_container)
    ConstraintLayout clOrderPriceContainer;
    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_total_items)
    AppCompatTextView tvTotalItems;
    @BindView(R.id.iv_tag_image)
    AppCompatImageView ivTagImage;
    @BindView(R.id.tv_tag_name)
    AppCompatTextView tvTagName;
    @BindView(R.id.cl_address_container)
    ConstraintLayout clAddressContainer;
    @BindView(R.id.tv_complete_address)
    AppCompatTextView tvCompleteAddress;
    @BindView(R.id.iv_earning_info)
    AppCompatImageView ivEarningInfo;
    @BindView(R.id.tv_msg)
    AppCompatTextView tvMsg;
    @BindView(R.id.tv_point)
    AppCompatTextView tvPoint;
    @BindView(R.id.tv_msg_2)
    AppCompatTextView tvMsg_2;
    /**
     * Stays in its layout state until updateOrderStatus receives a positive earning for this
     * order.
     */
    @BindView(R.id.cl_potential_earning)
    ConstraintLayout clPotentialEarning;
    @BindView(R.id.tv_msg_3)
    AppCompatTextView tvMsg_3;

    /**
     * Set in onAttach and used by the back button; onAttach throws rather than leave it unset.
     */
    public OrderDetailsHost host;
    /**
     * Scoped to the activity through ViewModelProvider(getActivity()), so other fragments in the
     * same activity get this same instance.
     */
    public OrderListViewModel viewModel;
    /**
     * Comes from the "data" argument or from the database lookup in onViewCreated; while it is
     * null, populateOrderDetails returns without touching any view.
     */
    public OrderInfo orderInfo;
    /**
     * Defaults to the empty string so the isEmpty check in onViewCreated skips the lookup when no
     * id was passed.
     */
    public String orderId = "";

    /**
     * Created in onCreate, before the view exists, so populateOrderDetails can write the discount
     * into it and the RecyclerView can be attached later.
     */
    public OrderDetailAdapter adapter;
    /**
     * Built directly from a new repository and use case each time the view is created, not through
     * a ViewModelProvider, so it does not survive configuration changes.
     */
    public LoyaltyRewardsOfferViewModel rewardsViewModel;

    /**
     * Android recreates fragments through a public no-argument constructor, so the order is passed
     * in arguments rather than constructor parameters.
     */
    public OrderDetailsFragment() {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast when the activity does not implement OrderDetailsHost, so a later back click
        // cannot hit a missing host.
        if (!(context instanceof OrderDetailsHost)) {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
        host = (OrderDetailsHost) context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OrderDetailAdapter();
        // "data" wins when both keys are present. With neither key, orderInfo stays null and
        // orderId stays empty, so the screen shows only the toolbar and empty containers.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                orderInfo = getArguments().getParcelable("data");
            } else if (getArguments().containsKey("orderId")) {
                orderId = getArguments().getString("orderId");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        View v = inflater.inflate(R.layout.fragment_order_details, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Renders early for a parcelled order. updateOrderStatus calls populateOrderDetails again
        // below, and the removeAllViews there keeps the billing rows from doubling.
        populateOrderDetails();
        tvToolbarTitle.setText(getString(R.string.order_detail));
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvOrderDetail.setAdapter(adapter);
        // The factory hands OrderListLoader to the view model; the loader is read back below to
        // reach the database.
        viewModel =
                new ViewModelProvider(getActivity(), new ViewModelFactory(new OrderListLoader(AppComponent.getInstance()))).get(OrderListViewModel.class);
        viewModel.init("OrderHistoryDetail");
        // The chain repository, use case and view model serves only the loyalty earning request in
        // updateOrderStatus.
        LoyaltyRewardOfferRepositoryImpl loyaltyRewardOfferRepository =
                new LoyaltyRewardOfferRepositoryImpl(ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService());
        RewardsOfferUseCase rewardsOfferUseCase = new RewardsOfferUseCase(loyaltyRewardOfferRepository);
        rewardsViewModel = new LoyaltyRewardsOfferViewModel(rewardsOfferUseCase);

        // A parcelled order renders at once. An id triggers an asynchronous lookup. With neither,
        // nothing below the toolbar is filled.
        if (orderInfo != null) {
            updateOrderStatus();
        } else if (!CartTextUtils.isEmpty(orderId)) {
            // Loads the order from the local database by its id
            MutableLiveData<Event<FailureResponse>> errorLiveData = viewModel.errorLiveData;
            OrderListLoader loader = viewModel.orderListLoader;
            // The DAO query result goes through AddressResultObserver, which also gets this
            // mediator, the id and the error live data; whatever that observer posts on the
            // mediator is cast to OrderInfo below.
            MediatorLiveData orderLiveData = new MediatorLiveData<>();
            orderLiveData.addSource(((PendingOrderDao) loader.appComponent.database.pendingOrderDao()).getOrderById(orderId),
                    new AddressResultObserver(loader, orderLiveData, orderId, errorLiveData));
            // Observed with the view lifecycle so delivery stops when the view is destroyed. Each
            // non-null value replaces orderInfo and re-renders the whole screen.
            orderLiveData.observe(getViewLifecycleOwner(), order -> {
                if (order != null) {
                    this.orderInfo = (OrderInfo) order;
                    updateOrderStatus();
                }
            });
        }

        // For a parcelled order this runs after updateOrderStatus, so it overrides the VISIBLE set
        // by the ON_THE_WAY case. An order that arrives later from the database can make the
        // container visible again.
        if (viewModel.isStatusHidden()) {
            clExpendOrderStatus.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Navigation is left to the host activity.
        host.onBackClicked();
    }

    /**
     * Rebuilds the billing rows and fills the order header and address area from orderInfo. It is
     * safe to call repeatedly because the price container is cleared first.
     */
    public final void populateOrderDetails() {
        if (orderInfo == null) return;

        List<Amount> billingList = orderInfo.getAmount();
        Amount taxData = orderInfo.getVat();
        // Clearing first lets this method run once from onViewCreated and again from
        // updateOrderStatus without duplicate rows.
        llOrderPriceContainer.removeAllViews();
        AppStrings.Companion strings = AppStrings.Companion;
        // Lets only the first TOTAL row hide its separator, and only when the order has no display
        // number.
        boolean isFirsTime = true;
        HashMap<String, String> stringHashMap;
        // Billing rows are added only when the country constants and their label map both exist;
        // otherwise the price container stays empty while the header below is still filled.
        if (AppUtils3.getCountryConstants() != null) {
            if (AppUtils3.getCountryConstants().getCartAmountHashmap() != null) {
                stringHashMap = AppUtils3.getCountryConstants().getCartAmountHashmap();
                for (Amount amount : billingList) {

                    // These two type checks are case-sensitive, unlike the others in this loop.
                    // When several discount rows exist, the last one's amount is what the adapter
                    // keeps.
                    if (amount.getType().equals("DISCOUNT") || amount.getType().equals("REWARD_DISCOUNT")) {
                        adapter.discount = amount.getAmount();
                    }

                    View view;
                    ConstraintLayout layoutStrike = null;
                    TextView tvStriked = null;
                    // TOTAL rows use a layout with a separator and VAT line. Every other type uses
                    // the layout that carries the strike-through price views, which stay null for
                    // TOTAL.
                    if (amount.getType().equalsIgnoreCase("TOTAL")) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llOrderPriceContainer, false);
                        View seperator = view.findViewById(R.id.v);

                        seperator.setVisibility(View.VISIBLE);
                        if ((orderInfo == null || CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) && isFirsTime) {
                            seperator.setVisibility(View.GONE);
                            isFirsTime = false;
                        }
                        AppCompatTextView tv_vat_info = view.findViewById(R.id.tv_vat_info);

                        // The VAT line appears only for a positive VAT amount. vat_format receives
                        // the mapped VAT type, the formatted amount and the stored currency
                        // string.
                        if (taxData.getAmount() > 0) {
                            tv_vat_info.setVisibility(View.VISIBLE);
                            final String text = strings.forContext(App.instance).getString(R.string.vat_format);
                            // Localized label for the VAT type, falling back to the raw type
                            String vatType = taxData.getType();
                            if (stringHashMap != null) {
                                String mappedVatType = stringHashMap.get(vatType);
                                if (mappedVatType != null) {
                                    vatType = mappedVatType;
                                }
                            }
                            tv_vat_info.setText(String.format(text, vatType, CartTextUtils.formatPrice(taxData.getAmount()),
                                    MenuRepository.getStoredString()));
                        } else {
                            tv_vat_info.setVisibility(View.GONE);
                        }
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_item_cart_billing, llOrderPriceContainer, false);
                        layoutStrike = view.findViewById(R.id.rl_strike_price);
                        tvStriked = view.findViewById(R.id.tv_strike_amount);
                    }

                    // Both billing layouts must contain these two ids, since the code below uses
                    // them for every row type.
                    TextView tv_item_info = view.findViewById(R.id.tv_item_info);
                    TextView tv_item_amount = view.findViewById(R.id.tv_item_amount);

                    // Localized label for the amount type, falling back to the raw type
                    String itemType = amount.getType();
                    if (stringHashMap != null) {
                        String mappedItemType = stringHashMap.get(itemType);
                        if (mappedItemType != null) {
                            itemType = mappedItemType;
                        }
                    }
                    tv_item_info.setText(itemType);

                    // Every row first gets an empty sign prefix. Rows whose action is "subtract"
                    // are reformatted below with a "- " prefix and the coupon colour, so a 3
                    // discount reads as "- " then formatPrice(3) then the stored string, in the
                    // order format_product_price sets.
                    tv_item_amount.setText(String.format(Locale.ENGLISH,
                            tv_item_amount.getContext().getString(R.string.format_product_price),
                            "",
                            CartTextUtils.formatPrice(amount.getAmount()),
                            MenuRepository.getStoredString()));

                    if (amount.getAction().equalsIgnoreCase("subtract")) {
                        tv_item_amount.setText
                                (String.format(Locale.ENGLISH,
                                        tv_item_amount.getContext().getString(R.string.format_product_price),
                                        "- ",
                                        CartTextUtils.formatPrice(amount.getAmount()),
                                        MenuRepository.getStoredString())
                        );
                        tv_item_amount.setTextColor(strings.forContext(App.instance).getColor(R.color.cart_coupon_apply));
                    }

                    // The tax info icon appears only for EXCLUSIVE_TAX with at least one sub-tax.
                    // Its listener gets this fragment, the row label, the amount and the label
                    // map.
                    if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX") && (amount.getSubTaxList() != null && amount.getSubTaxList().size() > 0)) {
                        AppCompatImageView ic_tax_info = view.findViewById(R.id.ic_tax_info);
                        ic_tax_info.setVisibility(View.VISIBLE);
                        ic_tax_info.setOnClickListener(new TaxInfoClickListener(this, tv_item_info, amount, stringHashMap));
                    } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {

                        // The null checks guard against a shipping layout lacking either strike
                        // view. A struck price shows only when the charged amount is lower: 5
                        // charged against 10 shows 10 struck, while 10 against 10 hides the row.
                        if (layoutStrike != null && tvStriked != null) {
                            if (amount.getAmount() < amount.getStrikeOutAmount()) {
                                layoutStrike.setVisibility(View.VISIBLE);
                                tvStriked.setText(
                                        String.format("%s %s", CartTextUtils.formatPrice(amount.getStrikeOutAmount())
                                                , MenuRepository.getStoredString()));
                            } else {
                                layoutStrike.setVisibility(View.GONE);
                            }
                        } else {
                            if (layoutStrike != null) {
                                layoutStrike.setVisibility(View.GONE);
                            }
                        }


                        AppCompatImageView ic_tax_info = view.findViewById(R.id.ic_tax_info);

                        // A preference switches the delivery info icon on or off; when it is on,
                        // DeliveryInfoClickListener gets DEFAULT_STATE, the amount and the row
                        // label.
                        if (PrefManager.getInstance().isDynamicDeliveryTextEnabled()) {
                            ic_tax_info.setVisibility(View.VISIBLE);
                            ic_tax_info.setOnClickListener(new DeliveryInfoClickListener(this, DEFAULT_STATE, amount, tv_item_info));
                        } else {
                            ic_tax_info.setVisibility(View.GONE);
                        }
                    }
                    // Rows are appended in the order of the billing list, so the server's order is
                    // the on-screen order.
                    llOrderPriceContainer.addView(view);
                }
            }
        }


        // The order number is hidden by default and shown only when the status is known and the
        // display number is non-empty.
        tvOrderNo.setVisibility(View.GONE);
        if (orderInfo.getStatus() != null && !CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
            tvOrderNo.setVisibility(View.VISIBLE);
            tvOrderNo.setText(CartTextUtils.createRedText(tvOrderDate.getContext().getString(R.string.s_order_number),
                    orderInfo.getOrderDisplayNumber()));
        }

        // A pending order shows a styled pending-confirmation text in place of the order
        // reference.
        if (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING) {
            TextStyler.applyStyle(strings, App.instance, R.string.pending_confirmation, tvOrderId);
        } else {
            tvOrderId.setText(CartTextUtils.formatOrderReference(orderInfo, getString(R.string.s_order_id)));
        }
        tvOrderDate.setText(DateFormatter.format("dd MMM yyyy", orderInfo.getCreatedAt()));
        // Any count above one takes the plural string, so 3 items gives "3 " plus the items text,
        // while 0 or 1 uses the singular item text.
        tvTotalItems.setText(String.format(Locale.ENGLISH, "%d %s", orderInfo.getItems().size(), getString(orderInfo.getItems().size() > 1 ? R.string.items : R.string.item)));
        // The more-options icon is hidden on this screen for every order.
        ivMore.setVisibility(View.GONE);

        String type = orderInfo.getOrderType();
        // The address branch needs a DELIVERY type, an address and a tag. Other orders fall
        // through to the store branch, and with no store the area keeps its layout content.
        if (!(CartTextUtils.isEmpty(type)) && type.equalsIgnoreCase("DELIVERY") && orderInfo.getAddress() != null
                && orderInfo.getAddress().getTag() != null) {
            String deliverTo = getString(R.string.deliver_to);
            String tag = orderInfo.getAddress().getTag();
            // Address tags may be stored in Arabic or English
            String tagName = strings.forContext(App.instance).getString(R.string.other);
            // Each comparison accepts either the escaped literal or the English word, ignoring
            // case.
            if (tag.equalsIgnoreCase("\u0627\u0644\u0645\u0646\u0632\u0644") || tag.equalsIgnoreCase("home")) {
                tagName = strings.forContext(App.instance).getString(R.string.home);
            } else if (tag.equalsIgnoreCase("\u0627\u0644\u0645\u0643\u062a\u0628") || tag.equalsIgnoreCase("Office")) {
                tagName = strings.forContext(App.instance).getString(R.string.office);
            } else if (tag.equalsIgnoreCase("\u0622\u062e\u0631") || tag.equalsIgnoreCase("Other")) {
                tagName = strings.forContext(App.instance).getString(R.string.other);
            } else if (tag.equalsIgnoreCase("\u0627\u0644\u0641\u0646\u062f\u0642") || tag.equalsIgnoreCase("Hotel")) {
                tagName = strings.forContext(App.instance).getString(R.string.hotel);
            }
            tvTagName.setText(String.format(Locale.ENGLISH, "%s %s", deliverTo, tagName));

            // Unlike the label lookup, this switch is case-sensitive and matches only the four
            // uppercase tags. A tag such as "home" gets the home label but leaves the icon from
            // the layout or a previous render.
            switch (orderInfo.getAddress().getTag()) {
                case "HOTEL":
                    ivTagImage.setImageResource(R.drawable.ic_hotel);
                    break;
                case "OFFICE":
                    ivTagImage.setImageResource(R.drawable.ic_office);
                    break;
                case "HOME":
                    ivTagImage.setImageResource(R.drawable.ic_home);
                    break;
                case "OTHER":
                    ivTagImage.setImageResource(R.drawable.ic_location);
                    break;
            }
            // Flat number, building name and description are joined with single spaces, and only
            // the description is trimmed.
            tvCompleteAddress.setText(String.format("%s %s %s", orderInfo.getAddress().getFlatNum(), orderInfo.getAddress().getBuildingName(),
                    orderInfo.getAddress().getDescription().trim()));
        } else if (orderInfo.getStore() != null) {
            // Drive-through is matched case-sensitively and labelled with the store's localized
            // name.
            if (!(CartTextUtils.isEmpty(orderInfo.getOrderType())) && orderInfo.getOrderType().equals("DRIVETHRU")) {
                tvTagName.setText(String.format(Locale.ENGLISH, "%s %s", getString(R.string.drive_through_dash), orderInfo.getStore().getLocalizedName()));
            } else {
                String resId;
                // PICKUP with an address subtype of CARHOP, in any case, gets the carhop label;
                // other pickups get "pickup from". Any other type, including a null type, gets the
                // dine-in label, since "PICKUP".equals(null) is false.
                if ("PICKUP".equals(orderInfo.getOrderType())) {
                    if (
                            orderInfo.getAddress() != null &&
                                    !(CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType())) &&
                                    orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("CARHOP")
                    ) {
                        resId = getString(R.string.carhop);
                    } else {
                        resId = getString(R.string.pickup_from);
                    }
                } else {
                    resId = getString(R.string.dine_in_dash);
                }
                tvTagName.setText(String.format(Locale.ENGLISH, "%s %s", resId, orderInfo.getStore().getLocalizedName()));
            }
            // Every store-based order uses the location icon, whatever its type.
            ivTagImage.setImageResource(R.drawable.ic_location);
            tvCompleteAddress.setText((String) orderInfo.getStore().getAddress());
        }

    }


    /**
     * Expects orderInfo to be set, and both callers assign a non-null order before calling. It
     * re-renders the details, loads the products, asks for the loyalty earning and switches the
     * tracking rows for the status.
     */
    public final void updateOrderStatus() {

        populateOrderDetails();
        // Resolves the ordered products on the io scheduler and publishes them to a live data
        List<ProductDbDto> items = orderInfo.getItems();
        OrderListLoader loader = viewModel.orderListLoader;
        MutableLiveData<List<ProductDbDto>> productsLiveData = new MutableLiveData<>();
        // Builds a list of the items on the io scheduler. postValue is needed because the success
        // callback runs off the main thread, and failures go to ErrorCallback.
        Single<List<ProductDbDto>> single = Observable.fromIterable(items).subscribeOn(IoScheduler.io).toList();
        single.subscribe(new ConsumerSingleObserver<>(productsLiveData::postValue, new ErrorCallback(25)));
        // Bound to the fragment's lifecycle rather than the view's. Each call creates a new live
        // data, so every re-render adds its own observer.
        productsLiveData.observe(this, products -> {
            if (products != null) {
                adapter.setProducts(products);
            }
        });

        OrderInfo orderInfo = this.orderInfo;
        // The flag is stored as an int, and only the value 1 enables the earning request.
        boolean isPelroliaEnabled = (PrefManager.getInstance().preferences.getInt("IS_PELROLIA_ENABLED", 0) == 1);

        if (isPelroliaEnabled&&rewardsViewModel.isLoyaltyUser()&&orderInfo!=null){
            // A new earning request is made on every call. getContentIfNotHandled consumes the
            // event, so a given response fills the row at most once.
            rewardsViewModel.getActualEarningBasedOnOrderId(orderInfo.getOrderId()).observe(this, event -> {
                // Only a positive earning not shown yet fills the earning row.
                LoyaltyActualEarningResponse earning = event == null ? null : event.getContentIfNotHandled();
                if (earning != null && earning.getActualEarning() != null && earning.getActualEarning() > 0) {
                    clPotentialEarning.setVisibility(View.VISIBLE);
                    // intValue drops any fractional part, so an earning of 12.7 would display as
                    // 12.
                    tvPoint.setText(String.valueOf(earning.getActualEarning().intValue()));
                }
            });
        }
        if (orderInfo != null) {
            OrderInfo.OrderStatus status = orderInfo.getStatus();
            if (status != null) {
                // The cases only make rows visible, apart from the delivered container. PENDING,
                // and a null status, leave every status row as the layout defines it.
                switch (status) {
                    // Highlights the preparation row with the enabled size and colour and the
                    // being-prepared image.
                    case BEING_PREPARED:
                        clFoodPreparationCont.setVisibility(View.VISIBLE);
                        clOrderStatusContainer.setVisibility(View.VISIBLE);

                        tvOrderPreparationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size));
                        tvOrderPreparationTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));
                        tvOrderPreparationTitle.setText(R.string.being_prepared);
                        Glide.with(requireContext()).load(R.drawable.ic_being_prepared_selected)
                                .into(ivFoodProcessing);
                        break;
                    // Highlights the delivery row. Its title reads on-the-way only for DELIVERY
                    // orders and ready-for-pickup for every other type.
                    case ON_THE_WAY:
                        clExpendOrderStatus.setVisibility(View.VISIBLE);
                        clOrderStatusContainer.setVisibility(View.VISIBLE);

                        tvDeliveryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelSize(R.dimen.track_order_status_enabled_text_size));
                        tvDeliveryTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));

                        if (orderInfo.getOrderType().equalsIgnoreCase("DELIVERY"))
                            tvDeliveryTitle.setText(getString(R.string.on_the_way));
                        else
                            tvDeliveryTitle.setText(getString(R.string.ready_for_pickup));

                        tvDeliveryDesc.setVisibility(View.VISIBLE);

                        // Pickup, dine-in and drive-through orders get the pickup image, and every
                        // other type gets the rider image.
                        if (orderInfo.getOrderType().equalsIgnoreCase("PICKUP") || orderInfo.getOrderType().equalsIgnoreCase("DINEIN") || orderInfo.getOrderType().equalsIgnoreCase("DRIVETHRU")) {
                            Glide.with(requireContext()).load(R.drawable.ic_pick_selected)
                                    .into(ivRiderStatus);
                        } else {
                            Glide.with(requireContext()).load(R.drawable.ic_on_the_way_selected).into(ivRiderStatus);
                        }
                        // falls through: an order on the way also shows its food as ready
                    case READY:
                        // Reached both directly and from ON_THE_WAY. It marks the food as ready
                        // using the disabled text size with the enabled colour.
                        clOrderStatusContainer.setVisibility(View.VISIBLE);
                        clFoodPreparationCont.setVisibility(View.VISIBLE);

                        tvOrderPreparationTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelSize(R.dimen.track_order_status_disabled_text_size));
                        tvOrderPreparationTitle.setText(R.string.food_is_ready);
                        tvOrderPreparationTitle.setTextColor(getResources().getColor(R.color.colorTrackOrderEnabledText, null));

                        Glide.with(requireContext()).load(R.drawable.ic_being_prepared_selected)
                                .into(ivFoodProcessing);
                        break;
                    // Shows the status container and the delivered row, leaving the preparation
                    // and delivery rows in their layout state.
                    case DELIVERED:
                        clOrderStatusContainer.setVisibility(View.VISIBLE);
                        if (status == OrderInfo.OrderStatus.DELIVERED) {
                            clOrderedDeliveredContainer.setVisibility(View.VISIBLE);
                        } else {
                            clOrderedDeliveredContainer.setVisibility(View.GONE);
                        }
                        break;
                    case PENDING:
                        break;
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closes any popup held by DialogUtils when the fragment pauses, so it does not stay on
        // screen after the fragment is no longer in front.
        DialogUtils.dismissPopup();
    }

    /**
     * The contract the hosting activity must implement; onAttach enforces it.
     */
    public interface OrderDetailsHost {
        void onBackClicked();

        void termsConditionClicked();
    }
}
