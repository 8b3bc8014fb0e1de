/*
 * Shows the cart list, has the cart view model validate it, and drives the checkout bar from the
 * result. onViewCreated restores the coupon, deal and free-item choice, builds the view models,
 * calls loadCart and observes many LiveData streams through helper observer classes that receive
 * this fragment. fetchCart sends the lines, coupon, order type, mode and surprise flag to
 * validateCart. onCartValidated and updateCartUi store the response, redraw the adapter, raise
 * price-change, coupon, surprise or free-item dialogs, and enable or disable checkout. Clicks on
 * the bar go through onViewClicked, which either starts a first validation or checks limits and
 * the coupon before calling the host's onCheckoutRequested.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.common.BundleHelper;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.CouponConfig;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ExploreMenu;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.DialogClickListener;
import com.sydevan.me.util.CartDismissListener;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.GlideWrapper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.me.R;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.DialogClickHandler;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppUtils;
import app.shared.core.common.base.support.TrackingEvent;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.CartFragmentObserver;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.DateUtils2;
import app.core.common.shared.support.internal.ServerClock;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.core.common.shared.support.internal.CartViewModelFactory;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartDiffCallback;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.ConfirmDialog;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

public class CartFragment extends BaseFragment implements CartAdapter.CartAdapterListener {

    /**
     * Empty means no coupon. applyCouponCode saves it through PrefManager, onViewCreated restores
     * it, and fetchCart sends it with every validation.
     */
    public String couponCode = "";
    /**
     * While true, fetchCart sets pendingFetch. It also lets updateCartUi show the review-cart
     * alert even when this fragment is not the one in the full-menu container.
     */
    public boolean isFirstLoad = true;
    /**
     * Only works as a counter. refreshCartValidation calls fetchCart only when its add makes the
     * size exactly one. Any call while entries remain just adds another entry.
     */
    public final ArrayDeque<Boolean> pendingValidations = new ArrayDeque<>();
    public boolean showLoader = true;
    /**
     * Set in onAttach from the host context, so it is non-null from attach onwards.
     */
    public CartListener listener;
    public CartAdapter cartAdapter;
    /**
     * Breakdown from the last validation, null until one arrives. onViewClicked does nothing for
     * checkout while it is null, and updateCartUi reads its last entry as the bill total.
     */
    public List<Amount> amounts;
    public CartValidationResModel validationResponse;
    /**
     * Read from the REORDER_DATA argument. It picks the reorder address in fetchDeliveryCharges
     * and suppresses the progress view in refreshCartValidation. A checkout click resets it to
     * false.
     */
    public boolean isReorder = false;
    /**
     * 0 at start, 1 after handleOrderError, 2 after trackCheckoutDone. The checkout branch of
     * onViewClicked checks for 1.
     */
    public int checkoutStep = 0;
    /**
     * Non-null while the free-item sheet is open. showFreeItemsBottomSheet returns early while it
     * is set, so only one sheet opens.
     */
    public BottomSheetDialog freeItemsBottomSheet;
    /**
     * The free item the user picked. It is mirrored into the menu repository so onViewCreated can
     * restore it after the view is rebuilt.
     */
    public FreeItems selectedFreeItems;
    /**
     * Free items offered by the last validation. setSelectedFreeItems mirrors it into the menu
     * repository.
     */
    public FreeItems freeItemsResponse;
    /**
     * True while the first validation is in flight. A checkout click then only shows progress.
     * onCartValidated and showPlaceOrderButton clear it.
     */
    public boolean pendingFetch;
    public Unbinder unbinder;
    private CartScrollObserver scrollObserver;
    public boolean isNavigating = false;
    public boolean isFirstCheck = true;
    /**
     * Set when fetchDeliveryCharges runs without network. The next first-check click then retries
     * the location check instead of going straight to fetchCart.
     */
    public boolean networkPending;
    public DiscountItemResponse discountItemResponse;
    /**
     * Copied once from the shared view model's pendingCouponDialog in onViewCreated. While true,
     * the next clean validation with an applied deal shows the coupon-applied dialog.
     */
    public boolean loyaltyPending = false;
    /**
     * Passed to validateCart. It turns false once a surprise deal is applied, and onViewCreated
     * sets it from the postponement timestamp.
     */
    public boolean canShowSurprise = true;
    /**
     * Set after the coupon-applied dialog has shown, so a surprise deal does not set
     * loyaltyPending again.
     */
    public boolean surpriseShown = false;
    public boolean surpriseCouponActive = false;
    /**
     * Coupon handed in through the LOYALTY_COUPON argument. onViewCreated applies it or offers to
     * replace an existing coupon.
     */
    public String loyaltyCoupon = "";
    /**
     * String order type sent to validateCart and filled by resolveOrderType. It stays null if the
     * first address has a delivery type that resolveOrderType does not map.
     */
    public String orderType;

    public boolean isClickHandled = false;
    public Deal deal;
    public CartScreenViewModel cartViewModel;
    public ProductDetailViewModel loyaltyOfferViewModel;
    /**
     * Set when the review state blocks a validation or when updateCartUi sees review progress.
     */
    public boolean isPriceChangeDialogShown;
    /**
     * Non-null once the coupon-exhausted alert has been shown, which keeps updateCartUi from
     * opening it again.
     */
    public Dialog usageExhaustDialog;
    /**
     * Holds the review-cart alert from updateCartUi. While it is non-null, a later price change or
     * unavailable item does not open a second one.
     */
    public Dialog surpriseDialog;
    public boolean isRetryPending;
    public boolean reviewShown = false;

    public static final int DEFAULT_STATE = 0;
    public static final int INITIAL_STATE = DEFAULT_STATE;
    /**
     * Null until cart data arrives. fetchCart and updateCouponViews return early on null.
     * validateLimitedOfferCart and handleOrderError read it without that check.
     */
    public List<CartUiDto> cartItems;
    public AddOnsCartItem addOnsCartItem;
    public GoGreenConfig goGreenConfig;
    public OptionalGoGreenConfig optionalGoGreenConfig;
    public boolean isCartRefreshed;
    public boolean isCheckoutEnabled = false;
    public boolean isLoadingCart;

    public LoyaltyRewardsOfferViewModel rewardsOfferViewModel;
    public LoyaltyPotentialEarningResponse potentialEarning;
    /**
     * Once this is set, the checkout click no longer builds another coupon-not-applied dialog.
     */
    public Dialog couponNotAppliedDialog;
    public BottomSheetDialog bottomSheetDialog;

    /**
     * Mode passed in the "data" argument; 1 shows the retry state.
     */
    public int mode;

    /**
     * Set when the cart was opened from checkout; validation results are then passed back to it.
     */
    public boolean fromCheckout;
    /**
     * A validation that finds free items and none selected shows the bottom sheet once.
     */
    public boolean showBottomSheet;
    public boolean skipFreeItems;
    public boolean potentialEarningFetched;
    public boolean upsellViewLogged;
    public boolean cartViewTracked;
    public boolean goGreenRemoved;
    public boolean goGreenAvailable;
    /**
     * Opens the delivery instructions once for the first cart line.
     */
    public boolean pendingDeliveryInstructions;
    /**
     * Set when checkout was dismissed from the retry dialog.
     */
    public boolean checkoutDismissed;
    public boolean isRetryState;
    public boolean validationFailed;
    public boolean hasBlockingError;
    /**
     * Extra details and order note of a deep link, shown while the cart is open.
     */
    public String extraDetails;
    public String orderNote;


    //region UI Bindings


    @BindView(R.id.cl_cart)
    ConstraintLayout clCart;
    /**
     * The views are bound by ButterKnife in onCreateView and released in onDestroyView. Touch them
     * only between those two calls.
     */
    @BindView(R.id.tv_cart)
    AppCompatTextView tvCart;
    @BindView(R.id.iv_back)
    AppCompatImageButton ivBack;

    @BindView(R.id.rl_cart_container)
    RelativeLayout rlCartContainer;
    @BindView(R.id.cl_empty_error_container)
    ConstraintLayout clEmptyErrorContainer;
    /**
     * The checkout bar. onViewClicked treats it the same as tv_add_to_cart. updateCartUi switches
     * its background and enabled state.
     */
    @BindView(R.id.cl_view_cart)
    ConstraintLayout clViewCart;

    @BindView(R.id.iv_product_image)
    AppCompatImageView ivProductImage;

    @BindView(R.id.tv_error_title)
    AppCompatTextView tvErrorTitle;

    @BindView(R.id.tv_error_desc)
    AppCompatTextView tvErrorDesc;

    @BindView(R.id.tv_explore_menu)
    AppCompatButton tvExploreMenu;

    @BindView(R.id.iv_item_not_found)
    AppCompatImageView ivItemNotFound;

    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.tv_items_label)
    AppCompatTextView tvItemsLabel;
    @BindView(R.id.tv_items)
    AppCompatTextView tvItems;
    /**
     * Shows the last amount of the validation, formatted with the currency code.
     */
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;
    /**
     * Visible only when PrefManager reports VAT enabled as 1. It is hidden in retry mode.
     */
    @BindView(R.id.tv_saved)
    AppCompatTextView tvSaved;
    /**
     * Reads "place order" with an arrow icon, or "retry" with no icon when mode is 1, until
     * showPlaceOrderButton restores it.
     */
    @BindView(R.id.tv_add_to_cart)
    AppCompatTextView tvAddToCart;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    /**
     * Minimum-order message. updateMinimumOrderText shows it only when the discounted subtotal
     * fails isAboveMinimumOrder.
     */
    @BindView(R.id.tv_mov)
    AppCompatTextView tvMov;
    @BindView(R.id.tv_no_of_cart_items)
    AppCompatTextView tvNoOfCartItems;

    /**
     * Shimmers only while checkout is enabled. updateCartUi starts it and disableCheckout stops
     * it.
     */
    @BindView(R.id.shimmer_layout)
    ShimmerFrameLayout shimmerFrameLayout;
    //endregion

    @OnClick({R.id.iv_back, R.id.cl_view_cart, R.id.tv_explore_menu, R.id.tv_edit, R.id.tv_add_to_cart})
    public void onViewClicked(View view) {
        // Cleared on every click, before any branch runs.
        isClickHandled = false;
        switch (view.getId()) {
            case R.id.iv_back:

                // Hands back navigation to the host with this screen's tag and hides the keyboard.
                listener.onBackToScreen("CartFragment");
                AppUtils2.hideKeyboard(getActivity());

                break;

            case R.id.tv_add_to_cart:
            case R.id.cl_view_cart:

                // A false result means a limit dialog was shown or a limited-offer line is outside
                // its time window, so the click stops. Any exception from the check is swallowed
                // and the click carries on as if the check passed.
                try {
                    //checking the limited offer count in viewcart click

                    if (!validateLimitedOfferCart())
                        return;
                } catch (Exception e) {

                }

                if (!NetworkUtils.isConnected()) {
                    showMessage(getString(R.string.txt_no_internet));
                    return;
                }
                // Checkout always uses the saved address, not the reorder address, from here on.
                isReorder = false;
                // A validation is already running, so the click only shows progress and waits for
                // its result.
                if (pendingFetch) {
                    showProgress();
                    return;
                }
                // Still true until a validation that returns items calls showPlaceOrderButton. The
                // first click therefore validates instead of checking out. It fetches server time
                // first when none is known (zero or less), because the limited-offer date checks
                // skip themselves without it.
                if (isFirstCheck) {
                    showProgress();
                    if (ServerClock.serverTime <= 0) {
                        cartViewModel.fetchServerTime();
                    }
                    if (networkPending) {
                        fetchDeliveryCharges();
                    } else {
                        fetchCart();
                    }
                    return;
                }
                // No validation yet, so the click does nothing further.
                if (amounts != null) {
                    List<Amount> amountList = this.amounts;
                    CartValidationResModel response = this.validationResponse;
                    // VAT and shipping from this validation are stored for a later reorder, but
                    // only when the response carries a VAT amount.
                    if (response != null && response.getVat() != null) {
                        PrefManager vatPrefManager = AppComponent.getInstance().prefManager;
                        float vatAmount = response.getVat().getAmount();
                        vatPrefManager.prefs.edit().putFloat("REORDER_VAT", vatAmount).apply();
                        PrefManager shippingPrefManager = AppComponent.getInstance().prefManager;
                        float shippingAmount = 0.0f;
                        // Takes the first SHIPPING entry, ignoring case, or 0 if none exists. For
                        // example, amounts SUB_TOTAL 30, SHIPPING 5, TOTAL 35 store 5.
                        for (int i = 0; i < amountList.size(); i++) {
                            if (amountList.get(i).getType().equalsIgnoreCase("SHIPPING")) {
                                shippingAmount = amountList.get(i).getAmount();
                                break;
                            }
                        }
                        shippingPrefManager.prefs.edit().putFloat("REORDER_SHIPPING", shippingAmount).apply();
                    }
                    // Tests the subtotal after discount, not the bill total, against the minimum
                    // order.
                    if (this.cartViewModel.isAboveMinimumOrder(getSubTotalAfterDiscount(this.amounts))) {
                        // A coupon code is set but the server reports it as not applied. The user
                        // confirms or cancels through CouponNotAppliedCallback before any
                        // checkout.
                        if (!CartTextUtils.isEmpty(this.couponCode) && this.validationResponse.getCouponApplied() == 0) {
                            if (this.couponNotAppliedDialog == null) {
                                CartScreenViewModel.trackCouponFailure(this.couponCode, null);
                                Context context = getContext();
                                CouponNotAppliedCallback callback = new CouponNotAppliedCallback(this);
                                Dialog dialog = new ConfirmDialog(context);
                                dialog.setContentView(R.layout.dialog_view);
                                ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header))
                                        .setText(context.getString(R.string.dialog_coupon_not_applied_header));
                                ((AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg))
                                        .setText(context.getString(R.string.dialog_coupon_not_applied_msg));
                                AppCompatTextView btnPositive = (AppCompatTextView) dialog.findViewById(R.id.btn_positive);
                                btnPositive.setText(context.getString(R.string.dialog_coupon_not_applied_pos_btn));
                                AppCompatTextView btnNegative = (AppCompatTextView) dialog.findViewById(R.id.btn_negative);
                                btnNegative.setText(context.getString(R.string.dialog_coupon_not_applied_neg_btn));
                                btnPositive.setOnClickListener(view1 -> callback.onContinue(dialog));
                                btnNegative.setOnClickListener(view1 -> callback.onCancel(dialog));
                                // Neither back nor outside touches close it, so one of the two
                                // buttons must decide.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                this.couponNotAppliedDialog = dialog;
                            }
                        } else {
                            // Hands the validated response to the view model before the host
                            // starts checkout, so both see the same hash and amounts.
                            final CartScreenViewModel v = this.cartViewModel;
                            final CartValidationResModel cartValidationResModel = this.validationResponse;
                            v.validationResponse = cartValidationResModel;
                            // Mode 1 (retry) is passed on as 3, and any other mode as it is. Mode
                            // then resets to 0, so the retry value is used by one checkout only.
                            listener.onCheckoutRequested(amounts, cartValidationResModel.getVat(), mode == 1 ? 3 : mode, validationResponse.getHash(), validationResponse.isFirestoreEnable(), validationResponse);
                            mode = 0;
                            // A checkout following a failed order marks checkout as done.
                            if (checkoutStep == 1) {
                                trackCheckoutDone();
                            }
                        }
                    } else {
                        // Below the minimum. The analytics event logs the subtotal and the
                        // threshold that applied, then a blocking dialog explains the gap.
                        CartScreenViewModel cartScreenViewModel = this.cartViewModel;
                        float subTotal = getSubTotalAfterDiscount(amounts);
                        AppComponent appComponent = cartScreenViewModel.repository.appComponent;
                        SavedAddress savedAddress = appComponent.prefManager.getSavedAddress();
                        // Defaults to 2, but the event is logged only when a saved address exists,
                        // so the default never reaches it.
                        int deliveryType = 2;
                        if (savedAddress != null) {
                            deliveryType = savedAddress.getDeliveryType();
                        }
                        if (savedAddress != null) {
                            float minOrderAmount;
                            // Pickup (type 1) reads MIN_ORDER_PICKUP and every other type reads
                            // minOrderAmount. Both default to 23 when unset.
                            defaultMinOrder:
                            {
                                if (deliveryType == 1) {
                                    minOrderAmount = Float.valueOf(appComponent.prefManager.prefs.getFloat("MIN_ORDER_PICKUP", 23.0f)).floatValue();
                                    break defaultMinOrder;
                                }
                                minOrderAmount = appComponent.prefManager.prefs.getFloat("minOrderAmount", 23.0f);
                            }
                            // Pickup from a store whose address subtype is CARHOP, ignoring case,
                            // is reported as CarHop. Other pickups are reported as FromStore.
                            boolean isCarhop = deliveryType == 1 && "CARHOP".equalsIgnoreCase(savedAddress.getStore().getAddressSubType());
                            Bundle bundle = new Bundle();
                            bundle.putString("EventCategory", deliveryType == 1 ? (isCarhop ? "Pickup (CarHop)" : "Pickup (FromStore)") : "Delivery");
                            bundle.putFloat("EventAction", subTotal);
                            bundle.putFloat("EventLabel", minOrderAmount);
                            AnalyticsTracker.logEvent("MinimumOrderValue", "Cart", bundle);
                        }
                        // Order types 2 and 3 use minOrderAmount, 1 uses MIN_ORDER_PICKUP, 6 uses
                        // MIN_CARHOP_AMOUNT, 4 uses MIN_DINE_VALUE, and anything else uses
                        // MIN_ORDER_DRIVE_THRU. The CarHop and dine-in defaults are 8 and the rest
                        // 23. For example, type 6 with nothing stored gives 8.0.
                        // updateMinimumOrderText uses the same mapping.
                        int orderType = cartViewModel.getOrderType();
                        final Context context = getContext();
                        final CartCheckoutListener cartCheckoutListener = new CartCheckoutListener(this);
                        float orderLimit;
                        if (orderType != 2 && orderType != 3) {
                            if (orderType == 1) {
                                orderLimit = Float.valueOf(cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_ORDER_PICKUP", 23.0f)).floatValue();
                            } else if (orderType == 6) {
                                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_CARHOP_AMOUNT", 8.0f);
                            } else if (orderType == 4) {
                                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_DINE_VALUE", 8.0f);
                            } else {
                                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_ORDER_DRIVE_THRU", 23.0f);
                            }
                        } else {
                            orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("minOrderAmount", 23.0f);
                        }
                        // The message takes whether no coupon is set, the discounted subtotal,
                        // exclusive tax, the limit and shipping. The colour resource differs from
                        // the inline version in updateMinimumOrderText.
                        final SpannableString buildMinCartMessage = CartTextUtils.buildMinCartMessage(CartTextUtils.isEmpty(couponCode), getSubTotalAfterDiscount(amounts), getExclusiveTax(amounts), orderLimit, getShippingAmount(this.amounts), R.color.colorMinAmountTextColor);
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog_minimum_amount_cart);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams params = AppContextHolder.prepareWindow(0, window);
                        // The width is 90% of the
                        // screen, so 1080 px gives 972 px.
                        params.gravity = Gravity.CENTER;
                        params.width = (int) (0.9 * AppUtils2.getScreenWidth());
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                        final AppCompatTextView tvMessage = (AppCompatTextView) dialog.findViewById(R.id.tv_msg);
                        final AppCompatButton btnExploreMenu = (AppCompatButton) dialog.findViewById(R.id.btn_explore_menu);
                        final AppCompatTextView tvDismiss = (AppCompatTextView) dialog.findViewById(R.id.tv_dismiss);
                        AppCompatTextView headerTxt = (AppCompatTextView) dialog.findViewById(R.id.tv_header);
                        headerTxt.setText(App.appContext.getString(R.string.minimum_amount));
                        tvMessage.setText(buildMinCartMessage);
                        // Dismissing goes to the listener's onPositive and explore-menu goes to
                        // onNegative. Both close the dialog first.
                        tvDismiss.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            cartCheckoutListener.onPositive();
                        });
                        btnExploreMenu.setOnClickListener(view1 -> {
                            dialog.dismiss();
                            cartCheckoutListener.onNegative();
                        });
                        // The dialog can only be closed through its two buttons.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
            case R.id.tv_explore_menu:

                // Logs an analytics event, then lets the host open the menu.
                AnalyticsTracker.logEvent("ClickOnExploreMenuOnCart", "DealsAndOffers", new Bundle());

                listener.onExploreMenuClicked();


                break;

            case R.id.tv_edit:
                // Logs the edit action, then lets the host open cart editing.
                Bundle bundle2 = new Bundle();
                bundle2.putString("EventCategory", "cart");
                bundle2.putString("EventAction", "editCartItem");
                AnalyticsTracker.logEvent("editCartItem", "Cart", bundle2);
                listener.onEditCartRequested();
                break;
        }
    }

    /**
     * With a saved address, or after an offline attempt, the address's location is validated
     * first. Otherwise the cart is validated directly. The local named connected is true only when
     * there is no saved address and no offline attempt pending.
     */
    public final void fetchDeliveryCharges() {
        final boolean savedAddress = this.cartViewModel.repository.appComponent.prefManager.getSavedAddress() != null;
        boolean connected = !savedAddress && !networkPending;
        if (!connected) {
            // Offline: networkPending makes the next first-check click come back here.
            if (NetworkUtils.isConnected()) {
                final CartScreenViewModel cartViewModel = this.cartViewModel;
                boolean reorder = isReorder;
                // Reorders check the reorder address and other flows check the saved one. A null
                // address does nothing.
                final SavedAddress address = reorder ? cartViewModel.repository.appComponent.prefManager.getReorderAddress() : cartViewModel.repository.appComponent.prefManager.getSavedAddress();
                if (address != null) {
                    int deliveryType = address.getDeliveryType();
                    double lat = 0;
                    double lng = 0;
                    int storeId = 0;
                    int areaId = 0;
                    String serviceType = "";
                    // Delivery (type 2) sends the customer's coordinates with DELIVERY. Other
                    // types send the store's coordinates, store id and area id, with service type
                    // DRIVETHRU for 5, DINEIN for 4, and CARHOP or STORE for 1 by address subtype.
                    // An unmapped type, or an address with no store, sends zeros and an empty
                    // service type.
                    if (deliveryType == 2) {
                        lat = address.getAddress().getLat();
                        lng = address.getAddress().getLng();
                        serviceType = "DELIVERY";
                    } else if (address.getStore() != null) {
                        lat = address.getStore().getLocation().getLatitude();
                        lng = address.getStore().getLocation().getLongitude();
                        storeId = address.getStore().getStoreId();
                        areaId = address.getStore().getAreaId();
                        if (address.getDeliveryType() == 5) {
                            serviceType = "DRIVETHRU";
                        }
                        if (address.getDeliveryType() == 4) {
                            serviceType = "DINEIN";
                        }
                        if(address.getDeliveryType() == 1){
                            if(address.getStore().getAddressSubType()!=null){
                                serviceType = address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP") ? "CARHOP" : "STORE";
                            }else {
                                serviceType = "STORE";
                            }
                        }
                    }
                    // The location result is added as a source of locationEvent, which
                    // onViewCreated observes through CartDeliveryObserver.
                    MutableLiveData deliveryAvailableLiveData = cartViewModel.repository.validateLocation(lat, lng, serviceType, storeId, areaId, true);
                    cartViewModel.locationEvent.addSource(deliveryAvailableLiveData, new EventObserver(cartViewModel, 11));
                }
            } else {
                this.networkPending = true;
            }
        } else {
            refreshCartValidation();
        }
    }

    /**
     * Synchronized together with fetchCart. The review state blocks validation while it shows
     * progress, or when a review opened from the cart reports error 304.
     */
    public final synchronized void refreshCartValidation() {
        boolean blocked = AppComponent.getInstance().reviewState.getValue() != null
                && (AppComponent.getInstance().reviewState.getValue().getProgress() != null
                && AppComponent.getInstance().reviewState.getValue().getProgress()
                || AppComponent.getInstance().reviewState.getValue().isReviewFromCart()
                && AppComponent.getInstance().reviewState.getValue().getError() == 304);
        if (blocked) {
            // The blocked call flags the price-change state and resets the error to 0, so the next
            // call is not blocked by the same 304.
            this.isPriceChangeDialogShown = true;
            AppComponent.getInstance().reviewState.getValue().setError(0);
            return;
        }
        // Example: two calls in a row give size 1, which fetches, then size 2, which only queues.
        this.pendingValidations.add(Boolean.TRUE);
        if (this.pendingValidations.size() > 1) {
            return;
        }
        // A reorder validates without the progress view.
        if (!isReorder) {
            showProgress();
        }
        fetchCart();
    }

    /**
     * True as soon as one line has isDiscountItem 0. A null cart gives false.
     */
    public final boolean hasNonDiscountItem() {
        if (cartItems != null) {
            final List<CartUiDto> items = cartItems;
            for (final CartUiDto entry : items) {
                if (entry.getCart().getIsDiscountItem() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean backPressedOnce;

    /**
     * Checks limited-offer lines (limitedOffer 1) against the country config found by the stored
     * country slug. The local ltoCountItem holds the per-line limit and ltoItemLimit holds the
     * cart-wide limit. Each line above the per-line limit gets a localized dialog. Once server
     * time is known, a line outside its availability fails silently. Quantities of limited-offer
     * lines are then summed against the cart limit. For example, with limits 2 and 3, two lines of
     * quantity 2 each pass the line check but total 4, which is above 3.
     */
    public final boolean validateLimitedOfferCart() {

        PrefManager.getInstance();
        ContrySpecificValidation contrySpecificValidation = AppUtils3.findCountryByCode(PrefManager.getCountrySlug());
        int ltoCountItem = contrySpecificValidation.getLtoDealItemQtyExceed().getLtoItemLimit();
        int ltoItemLimit = contrySpecificValidation.getLtoDealCartItemsLimitExceed().getLtoCartLimit();
        int currentLtoCount = 0;
        ProductDbDto productDbDto = null;
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getCart().getProductDbDto().getLimitedOffer() == 1) {
                productDbDto = cartItems.get(i).getCart().getProductDbDto();
                if (cartItems.get(i).getCart().getProductDbDto().getQty() > ltoCountItem) {
                    String language = AppContextHolder.getLanguage();
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    // Language "En", ignoring case, picks the English text, and any other language
                    // picks the getAr text. The ${ltoItemLimit} placeholder becomes the per-line
                    // limit.
                    String errorMessage = language.equalsIgnoreCase("En") ? contrySpecificValidation.getLtoDealItemQtyExceed().getEn() : contrySpecificValidation.getLtoDealItemQtyExceed().getAr();
                    errorMessage = errorMessage.replace("${ltoItemLimit}", String.format("%d", contrySpecificValidation.getLtoDealItemQtyExceed().getLtoItemLimit()));
                    DialogUtils.showMinimumAmountDialog(getContext(), errorMessage, productDbDto, "CartScreen");
                    return false;
                } else if (ServerClock.serverTime > 0) {
                    if (!DateUtils2.isAvailable(cartItems.get(i).getProductDbDto())) {
                        return false;
                    }
                }
                // The sum includes only lines that passed the per-line and availability checks.
                currentLtoCount = currentLtoCount + cartItems.get(i).getCart().getProductDbDto().getQty();
            }
        }
        // The dialog names the last limited-offer line seen, and ${ltoCartLimit} becomes the cart
        // limit.
        if (currentLtoCount > ltoItemLimit) {
            String language = AppContextHolder.getLanguage();
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            String errorMessage = language.equalsIgnoreCase("En") ? contrySpecificValidation.getLtoDealCartItemsLimitExceed().getEn() : contrySpecificValidation.getLtoDealCartItemsLimitExceed().getAr();
            errorMessage = errorMessage.replace("${ltoCartLimit}", String.format("%d", contrySpecificValidation.getLtoDealCartItemsLimitExceed().getLtoCartLimit()));
            DialogUtils.showMinimumAmountDialog(getContext(), errorMessage, productDbDto, "CartScreen");
            return false;
        }

        return true;
    }

    /**
     * True if any line is flagged not available. Once server time is known, a limited-offer line
     * outside its date window also counts. A null cart gives false.
     */
    public final boolean hasUnavailableItems() {
        if (cartItems == null) {
            return false;
        }
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getCart().isNotAvailable()) {
                return true;
            } else if (cartItems.get(i) != null && cartItems.get(i).getProductDbDto() != null && cartItems.get(i).getCart().getProductDbDto().getLimitedOffer() == 1 && ServerClock.serverTime > 0) {
                if (!DateUtils2.isAvailable(cartItems.get(i).getProductDbDto())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Logs the removal under a category that depends on the deal: surprise first, then
     * hidden-name, then normal. With no deal, the event carries only the upper-cased code label.
     * The coupon is removed and revalidated only when a validation response exists.
     */
    public final void onCouponDeleteClicked() {
        String couponCode = this.couponCode;
        CartValidationResModel validationResponse = this.validationResponse;
        Deal deal = validationResponse != null ? validationResponse.getDeal() : null;
        Bundle bundle = new Bundle();
        if (deal != null) {
            if (deal.isSupriseCoupon() == 1) {
                bundle.putString("EventAction", "RemoveSurpriseCoupon");
                bundle.putString("Removed", "AfterCouponApply");
                bundle.putString("EventCategory", "ClickonSurpriseCouponBox");
            } else if (deal.isCouponNameHidden() == 1) {
                bundle.putString("EventAction", "RemoveHiddenCoupon");
                bundle.putString("EventCategory", "ClickonHiddenCouponBox");
            } else {
                bundle.putString("EventAction", "RemoveNormalCoupon");
                bundle.putString("EventCategory", "ClickonNormalCouponBox");
            }
        }

        if (!CartTextUtils.isEmpty(couponCode)) {
            bundle.putString("EventLabel", couponCode.toUpperCase());
        }
        AnalyticsTracker.logEvent("CouponFailure", "Cart", bundle);
        if (this.validationResponse != null) {
            removeCouponAndRevalidate();
        }
    }

    /**
     * Marks checkout done (step 2) and reports it. The first line's cart id is saved as a string
     * under CURRENT_CART_ID and its status updated to true. With no lines, only the tracking calls
     * run.
     */
    public final void trackCheckoutDone() {
        checkoutStep = 2;
        cartViewModel.trackCheckoutStatus("Done");
        cartViewModel.onCheckoutDone();
        if (cartItems != null && cartItems.size() > 0) {
            int cartId = cartItems.get(0).getCart().getId();
            PrefManager prefManager = cartViewModel.repository.appComponent.prefManager;
            prefManager.prefs.edit().putString("CURRENT_CART_ID", String.valueOf(cartId)).apply();
            cartViewModel.updateCartStatus(cartItems.get(0).getCart().getId(), true);

        }
    }

    /**
     * Sets step 1, so the next successful checkout click calls trackCheckoutDone. Requires at
     * least one cart line, because it reads the first line's id.
     */
    public final void handleOrderError(String reason) {
        checkoutStep = 1;
        cartViewModel.updateCartStatus(cartItems.get(0).getCart().getId(), false);
        cartViewModel.trackCheckoutStatus(reason);
        AppUtils2.showKeyboard(getActivity());
    }

    /**
     * Clears the coupon (which also clears the free-item choice and the saved deal and redraws),
     * then queues a fresh validation.
     */
    public final void removeCouponAndRevalidate() {
        Log.e("CartFragment", "removeCouponAndHitCartValidationApi: ");
        applyCouponCode("");
        refreshCartValidation();
    }

    /**
     * Only asks the repository for free items; nothing is shown from here.
     */
    public final void openFreeItemsPopup() {
        cartViewModel.repository.requestFreeItems();
    }

    /**
     * An empty code drops the free-item choice first. A surprise deal, whether held locally or in
     * the last response, turns canShowSurprise off. An empty code clears the coupon event, the
     * deal and the saved deal, and redraws the list. A non-empty code saves the current deal, so
     * callers must set the deal before calling, as applyCouponFromModel does.
     */
    public final void applyCouponCode(final String couponCode) {

        if (CartTextUtils.isEmpty(couponCode)) {
            setSelectedFreeItems(null);
        }
        this.couponCode = couponCode;
        if (deal == null || deal.isSupriseCoupon() != 1) {
            if (validationResponse != null && validationResponse.getDeal() != null) {
                if (validationResponse.getDeal().isSupriseCoupon() == 1) {
                    canShowSurprise = false;
                }
            }
        } else {
            canShowSurprise = false;
        }
        PrefManager.getInstance().saveCouponCode(this.couponCode);
        if (CartTextUtils.isEmpty(couponCode)) {
            cartViewModel.couponEvent.setValue(null);
            deal = null;
            PrefManager.getInstance().saveDeal(null);
            // Needs rewardsOfferViewModel, which onViewCreated creates before its first possible
            // call here.
            this.cartAdapter.submitItems(cartItems, addOnsCartItem, couponCode, validationResponse, selectedFreeItems, cartViewModel.instructionModel, goGreenConfig, optionalGoGreenConfig, rewardsOfferViewModel.isLoyaltyUser(), potentialEarning);

        } else {
            PrefManager.getInstance().saveDeal(deal);
        }
    }

    /**
     * An applied coupon takes the response's deal and used code. Otherwise a discount deal
     * supplies its own code. If neither is present, coupon and deal stay as they were.
     */
    public final void applyCouponFromModel(final CartValidationResModel response) {
        if (response.getCouponApplied() == 1) {
            if (response.getCouponApplied() == 1) {
                this.deal = response.getDeal();
            }
            this.couponCode = response.getUsedCouponCode();
            applyCouponCode(this.couponCode);
        } else if (response.getDiscountDeal() != null) {
            deal = response.getDiscountDeal();
            this.couponCode = response.getDiscountDeal().getCouponCode();
            applyCouponCode(this.couponCode);
        }
    }

    /**
     * Greys the bar with select_background, stops the shimmer and disables both click targets.
     */
    public final void disableCheckout() {
        clViewCart.setBackgroundDrawable(AppStrings.Companion.with(App.appContext).getDrawable(R.drawable.select_background));
        shimmerFrameLayout.stopShimmer();
        clViewCart.setEnabled(false);
        tvAddToCart.setEnabled(false);
    }

    /**
     * With no address, the view model's service type is used. Delivery types 1, 2 or 3, 4 and 5
     * map to PICKUP, DELIVERY, DINEIN and DRIVETHRU. Any other type keeps the previous value.
     */
    public final void resolveOrderType(final SavedAddress address) {
        if (address == null) {

            orderType = cartViewModel.getServiceType();

            // store and carhop orders are sent as pickup
            if (orderType.equalsIgnoreCase("STORE") || orderType.equalsIgnoreCase("CARHOP")) {
                orderType = "PICKUP";
            }
            return;
        }
        switch (address.getDeliveryType()) {
            case 1:
                orderType = "PICKUP";
                return;
            case 3:
            case 2:
                orderType = "DELIVERY";
                return;
            case 4:
                orderType = "DINEIN";
                return;
            case 5:
                orderType = "DRIVETHRU";
                return;
            default:
                return;
        }

    }

    /**
     * Clearing both flags sends later checkout clicks into the full checkout path. This also
     * undoes the retry look set in onViewCreated.
     */
    public final void showPlaceOrderButton() {
        pendingFetch = false;
        isFirstCheck = false;
        tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_cart, 0);
        tvAddToCart.setText(getString(R.string.place_order));
        tvSaved.setVisibility(PrefManager.getInstance().getVatEnabled() == 1 ? View.VISIBLE : View.GONE);
        tvPrice.setVisibility(View.VISIBLE);
    }

    /**
     * Both the choice and the offered list go to the menu repository, so onViewCreated can restore
     * them. The cart-items source is removed before it is added again, because MediatorLiveData
     * rejects a second addSource for the same source with another observer. Re-adding it while
     * active delivers the current cart list again.
     */
    public final void setSelectedFreeItems(final FreeItems selectedFreeItems) {
        this.selectedFreeItems = selectedFreeItems;
        AppComponent.getInstance().menuRepository.cachedFreeItems = selectedFreeItems;
        AppComponent.getInstance().menuRepository.freeItems = freeItemsResponse;

        listener.resetSideMenu();
        final CartScreenViewModel cartViewModel = this.cartViewModel;
        final MediatorLiveData<Event<Float>> subTotalLive = cartViewModel.subTotalAmount;
        final MediatorLiveData cartItemsSource = cartViewModel.cartItems;
        subTotalLive.removeSource(cartItemsSource);
        subTotalLive.addSource(cartItemsSource, new UiEventObserver(cartViewModel, 10));
    }

    /**
     * Does nothing for an empty cart or while a sheet is already open.
     */
    public final void showFreeItemsBottomSheet() {
        Log.e("CartFragment", "showBottomSheet: ");
        if (cartItems.size() == 0) {
            return;
        }
        if (this.freeItemsBottomSheet != null) {
            return;
        }
        // A one-element array so the anonymous callback can change it. If onFreeItemDismiss runs
        // before onFreeItemCancel, the coupon is not removed a second time.
        final boolean[] dismissedFlag = {false};
        freeItemsBottomSheet = DialogUtils.showFreeItemDialog(getActivity(), selectedFreeItems, freeItemsResponse, false, new DialogUtils.FreeItemCallback() {
            @Override
            public void onFreeItemSelected(FreeItems selectedFreeItem) {
                setSelectedFreeItems(selectedFreeItem);
                refreshCartValidation();
            }

            @Override
            public void onFreeItemCancel() {
                // Clearing the reference lets a later validation open the sheet again. Closing
                // without a pick drops the coupon.
                freeItemsBottomSheet = null;
                if (!dismissedFlag[0] && selectedFreeItems == null) {
                    removeCouponAndRevalidate();
                }
            }

            @Override
            public void onFreeItemDismiss() {
                dismissedFlag[0] = true;
                removeCouponAndRevalidate();
            }
        });
    }

    /**
     * Acts only on a clean result (no price change, nothing unavailable) that offers free items.
     * When the cart holds a discount line and the deal is not of type discountItem, the free items
     * are requested from the repository instead of showing the sheet.
     */
    public final void handleValidationResult(final CartValidationResModel response) {
        if (response.getIsPriceChanged() == 0 && response.getNotAvailable().size() == 0) {
            if (response.getFreeItems() != null && response.getFreeItems().getFreeItemDbDtoList() != null && response.getFreeItems().getFreeItemDbDtoList().size() > 0) {
                this.freeItemsResponse = response.getFreeItems();
                if (hasDiscountItem()) {
                    if (deal == null || !deal.getCouponType().equalsIgnoreCase("discountItem")) {
                        openFreeItemsPopup();
                        return;
                    }
                }
                showFreeItemsBottomSheet();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CartListener, otherwise attach fails with
        // IllegalStateException.
        if (context instanceof CartListener) {
            listener = (CartListener) context;
            return;
        }
        throw new IllegalStateException("Host must imp");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives view recreation. onDestroyView
        // therefore unregisters the scroll observer.
        this.cartAdapter = new CartAdapter(new CartDiffCallback(), this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, then reads the optional mode ("data"), loyalty coupon and reviewShown
        // arguments.
        final View view = inflater.inflate(R.layout.fragment_cart, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().containsKey("data")) {
            this.mode = getArguments().getInt("data");
        }
        if (getArguments() != null && getArguments().containsKey("LOYALTY_COUPON")) {
            this.loyaltyCoupon = getArguments().getString("LOYALTY_COUPON");
        }
        if (getArguments() != null && getArguments().containsKey("reviewShown")) {
            this.reviewShown = getArguments().getBoolean("reviewShown");
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // VAT enabled as 1 shows the VAT line.
        if (PrefManager.getInstance().getVatEnabled() == 1) {
            tvSaved.setVisibility(View.VISIBLE);
        } else {
            tvSaved.setVisibility(View.GONE);
        }
        tvAddToCart.setText(getString(R.string.place_order));
        // Coupon, deal and free-item choice come back from preferences and the menu repository, so
        // they survive the view being rebuilt.
        this.couponCode = PrefManager.getInstance().getCouponCode();
        this.deal = PrefManager.getInstance().getDeal();
        this.selectedFreeItems = AppComponent.getInstance().menuRepository.cachedFreeItems;
        this.isNavigating = false;
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")) {
            this.isReorder = getArguments().getBoolean("REORDER_DATA");
        }
        CartRepository repository = new CartRepository(AppComponent.getInstance());
        ProductDetailViewModelFactory factory1 = new ProductDetailViewModelFactory(repository);
        // Scoped to the activity, so other screens using the same provider share this instance and
        // its pendingCouponDialog flag.
        loyaltyOfferViewModel = new ViewModelProvider(getActivity(), factory1).get(ProductDetailViewModel.class);


        LoyaltyService pelroliaService = ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService();

        LoyaltyRewardOfferRepositoryImpl repositoryImpl = new LoyaltyRewardOfferRepositoryImpl(pelroliaService);

        RewardsOfferUseCase offerUseCase = new RewardsOfferUseCase(repositoryImpl);

        // Built directly rather than through a provider, so each new view gets a fresh instance.
        rewardsOfferViewModel = new LoyaltyRewardsOfferViewModel(offerUseCase);

        // Read then reset, so the pending coupon dialog is consumed by one cart view only.
        loyaltyPending = loyaltyOfferViewModel.pendingCouponDialog;
        loyaltyOfferViewModel.pendingCouponDialog = false;

        CartViewModelFactory factory = new CartViewModelFactory(new CartViewModel(AppComponent.getInstance()));
        // The cart view model is also activity-scoped and shared with the host.
        cartViewModel = new ViewModelProvider(getActivity(), factory).get(CartScreenViewModel.class);


        cartViewModel.setSourceScreen("Cart");
        cartViewModel.setScreenName("Cart");
        goGreenConfig = cartViewModel.getGoGreenConfig();
        // The key is used as spelled. 0 means the surprise offer was never postponed. Otherwise it
        // may show again once AppUtils2.isOlderThanDays(3, …) is true.
        long applyLater = cartViewModel.repository.appComponent.prefManager.prefs.getLong("SUSRPRISE_COUPON_APPLY_LATER", 0L);
        if (applyLater == 0) {
            canShowSurprise = true;
        } else {
            canShowSurprise = AppUtils2.isOlderThanDays(3, applyLater);
        }

        // A loyalty coupon that differs (ignoring case) from a saved coupon asks before replacing
        // it. Otherwise it is applied directly.
        if (!CartTextUtils.isEmpty(this.loyaltyCoupon)) {
            // apply coupon

            if (!CartTextUtils.isEmpty(cartViewModel.repository.appComponent.prefManager.getCouponCode()) && !cartViewModel.repository.appComponent.prefManager.getCouponCode().equalsIgnoreCase(this.loyaltyCoupon)) {
                LoyaltyDialogUtils.INSTANCE.showReplaceCouponDialog(getActivity(),
                        getString(R.string.replace_existing_voucher),
                        getString(R.string.only_one_discount_voucher_can_be_used),
                        getString(R.string.replace),
                        new ReplaceCouponCallback(this));
            } else {
                applyCouponCode(this.loyaltyCoupon);
            }
        }

        AnalyticsTracker.trackEvent(new TrackingEvent("zbjbcv"));
        // Loading starts before the observers below attach. LiveData still hands each observer its
        // latest value when it starts observing.
        cartViewModel.loadCart();

        // Each observer below uses the view's lifecycle, so it stops at onDestroyView.
        this.cartViewModel.subTotalAmount.observe(getViewLifecycleOwner(), new CartUpdateObserver(this, 0));
        this.cartViewModel.repository.appComponent.menuRepository.cartState.observe(getViewLifecycleOwner(), new CartListObserver(this, 1));
        this.loyaltyOfferViewModel.cartSavingsLiveData.observe(getViewLifecycleOwner(), new CartUpdateObserver(this, 1));

        this.loyaltyOfferViewModel.cartItemEventLiveData.observe(getViewLifecycleOwner(), new CartValidationObserver(this, 1));
        // placeholder rows shown while the cart loads
        MutableLiveData starters = new MutableLiveData<>();
        ArrayList loadingItems = new ArrayList<>();
        ArrayList<ProductDbDto> arrayList = new ArrayList<>();
        // One ProductDbDto with view identifier 2 becomes the add-ons row, followed by
        // explore-menu, apply-coupon and an empty billing row.
        ProductDbDto dbDto = new ProductDbDto();
        dbDto.setViewIdentifier(2);
        arrayList.add(dbDto);
        loadingItems.add(new AddOnsCartItem(arrayList));
        loadingItems.add(new ExploreMenu());
        loadingItems.add(new ApplyCoupon());
        ArrayList<Amount> list = new ArrayList<>();
        CartBilling billingItem = new CartBilling(list, 0, null);
        loadingItems.add(billingItem);
        starters.setValue(loadingItems);
        // The value is already set, so the observer receives the placeholder list as soon as the
        // view is started.
        starters.observe(getViewLifecycleOwner(), new CartDataObserver(this, 1));
        this.cartViewModel.failureEvent.observe(getViewLifecycleOwner(), new CartDiscountObserver(this, 1));
        this.cartViewModel.cartCount.observe(getViewLifecycleOwner(), new CartFragmentObserver(this, 1));
        this.cartViewModel.loadingStatus.observe(getViewLifecycleOwner(), new CartProgressObserver(this, 1));
        this.cartViewModel.goGreenEvent.observe(getViewLifecycleOwner(), new CartStateObserver(this, 1));
        this.cartViewModel.customizeCartEvent.observe(getViewLifecycleOwner(), new CartEventObserver(this));
        this.cartViewModel.couponEvent.observe(getViewLifecycleOwner(), new CartDeliveryObserver(this, 1));
        this.cartViewModel.validationMerged.observe(getViewLifecycleOwner(), new CartValidationObserver(this, 0));
        // Tied to the view's lifecycle, like the other observers here, so a recreated view does
        // not add a second observer.
        this.cartViewModel.instructionsEvent.observe(getViewLifecycleOwner(), new CartRefreshObserver(this));
        rewardsOfferViewModel.getPelroliaFailureResponseLiveData().observe(getViewLifecycleOwner(), new CartDataObserver(this, 0));

        cartViewModel.discountEvent.observe(getViewLifecycleOwner(), new CartDiscountObserver(this, 0));
        this.cartViewModel.productEvent.observe(getViewLifecycleOwner(), new CartFragmentObserver(this, 0));

        AppComponent.getInstance().reviewState.observe(getViewLifecycleOwner(), new CartProgressObserver(this, 0));


        this.cartViewModel.pendingEvent.observe(getViewLifecycleOwner(), new CartMessageObserver(this));
        // not goGreenEvent: the observer submits the optional config, which goGreenEvent brings back
        this.loyaltyOfferViewModel.goGreenState.observe(getViewLifecycleOwner(), new GoGreenStateObserver(this));

        this.cartViewModel.quantityEvent.observe(getViewLifecycleOwner(), new CartCountObserver(this, 0));
        this.cartViewModel.locationEvent.observe(getViewLifecycleOwner(), new CartDeliveryObserver(this, 0));

        // The scroll observer is attached to the adapter, which outlives the view, and is detached
        // again in onDestroyView.
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.rvCart.setLayoutManager(layoutManager);
        this.rvCart.setAdapter(cartAdapter);
        scrollObserver = new CartScrollObserver(this);
        cartAdapter.registerAdapterDataObserver(scrollObserver);
        goGreenConfig = cartViewModel.getGoGreenConfig();

        // Retry mode shows Retry without an icon and hides price and VAT until
        // showPlaceOrderButton restores them.
        if (this.mode == 1) {
            this.pendingFetch = false;
            tvAddToCart.setText(getString(R.string.retry));
            tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvPrice.setVisibility(View.GONE);
            tvSaved.setVisibility(View.GONE);
        }

    }


    /**
     * Ignored once detached. The response is stored and its coupon applied before the UI is
     * redrawn, so submitItems sees the new coupon. Only a response with items switches to the
     * place-order state. An empty one leaves isFirstCheck set, so the next click validates again.
     */
    public final void onCartValidated(boolean hasFreeItems, CartValidationResModel response) {
        if (getActivity() != null) {
            this.validationResponse = response;
            applyCouponFromModel(response);
            updateCartUi(hasFreeItems, response);
            PrefManager.getInstance().saveCartUpdatedAt(response.getUpdatedAt());
            this.pendingFetch = false;
            if (response.getItems() != null && response.getItems().size() > 0) {
                showPlaceOrderButton();
            }
        }
    }

    /**
     * A free item just added skips every dialog and only redraws and updates the button and
     * totals.
     */
    public final void updateCartUi(boolean freeItemAdded, CartValidationResModel response) {
        this.amounts = response.getAmounts();

        this.validationResponse = response;

        String usedCouponCode = response.getUsedCouponCode();
        // The adapter's couponCode field takes the server's used code, while submitItems is given
        // the fragment's couponCode.
        this.cartAdapter.cartValidationResModel = response;
        this.cartAdapter.couponCode = usedCouponCode;
        this.cartAdapter.submitItems(cartItems, addOnsCartItem, couponCode, validationResponse, selectedFreeItems, cartViewModel.instructionModel, goGreenConfig, optionalGoGreenConfig, rewardsOfferViewModel.isLoyaltyUser(), potentialEarning);
        AppStrings.Companion strings = AppStrings.Companion;

        if (!freeItemAdded) {

            final CartValidationResModel validation = this.validationResponse;
            // Review progress in the shared review state suppresses dialogs and closes an open
            // review alert.
            boolean hasError = AppComponent.getInstance().reviewState.getValue() != null && AppComponent.getInstance().reviewState.getValue().getProgress() != null && AppComponent.getInstance().reviewState.getValue().getProgress();


            if (hasError) {
                isPriceChangeDialogShown = true;
                if (surpriseDialog != null) {
                    surpriseDialog.dismiss();
                }
            } else {
                // A price change, an unavailable item or an invalid menu asks the user to review
                // the cart. The alert shows only while this fragment is in the full-menu container
                // or on first load.
                boolean hasChanges = validation.getIsPriceChanged() == 1 || validation.getNotAvailable().size() > 0 || validation.getInvalidMenu() == 1;

                if (this.surpriseDialog == null && hasChanges) {

                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof CartFragment || isFirstLoad) {
                        int makeMealStatus = validation.getMakeMealStatus();
                        // The make-meal status from the response is saved before the alert.
                        this.cartViewModel.repository.appComponent.prefManager.prefs.edit().putInt("MAKE_MEAL_STATUS", makeMealStatus).apply();

                        surpriseDialog = DialogUtils.showAlertDialog(getActivity(), new CartRetryListener(this),
                                getString(R.string.oops),
                                getString(R.string.review_cart_description),
                                getString(R.string.review_cart),
                                getString(R.string.dismiss)
                        );

                        String itemCount = String.valueOf(this.cartViewModel.repository.appComponent.menuRepository.getItemCount());
                        CartViewModel.trackPriceChangePopup(this.cartViewModel.getScreenName(), "ViewPopup", itemCount);

                    }
                } else if (!CartTextUtils.isEmpty(this.couponCode) && validation.getCouponApplied() == 0 && validation.getCouponErrRsn() != null) {
                    if (AppComponent.getInstance().menuRepository.getCartData() != null) {
                        CouponReasons value = PrefManager.getInstance().getCouponReasons();
                        String reason = PrefManager.getInstance().prefs.getString("COUPON_USAGE_EXHAUST", "");
                        if (value != null && !CartTextUtils.isEmpty(reason)) {
                            Integer couponErrRsn = validation.getCouponErrRsn();
                            if (value.getCouponUsageExhaust() == couponErrRsn.intValue() && usageExhaustDialog == null) {
                                usageExhaustDialog = DialogUtils.showAlertDialog(getActivity(), new CouponExhaustCallback(this),
                                        getString(R.string.oops),
                                        reason,
                                        getString(R.string.review_cart),
                                        getString(R.string.dismiss)
                                );
                            }
                        }
                    }
                }
                // Checked regardless of the branches above. A surprise coupon in the response logs
                // analytics and opens the surprise dialog.
                if (validation.getSurpriseCoupon() != null) {
                    float modelSubTotal = getSubTotalAfterDiscount(validation.getAmounts());
                    if (validation.getSurpriseCoupon() != null) {
                        final Bundle bundle = BundleHelper.bundleOf("EventCategory", "ViewSurpriseCouponPopup");
                        if (!CartTextUtils.isEmpty(validation.getSurpriseCoupon().getCouponCode())) {
                            final String name = validation.getSurpriseCoupon().getCouponCode().toUpperCase();
                            bundle.putString("EventAction", name);
                        }
                        bundle.putString("EventLabel", "CART");
                        bundle.putFloat("Price", modelSubTotal);
                        AnalyticsTracker.logEvent("ClickOnCouponApply", "Cart", bundle);
                        AnalyticsTracker.trackCouponRule(validation.getSurpriseCoupon().getRuleName());

                    }
                    Context ctx = getContext();
                    Deal surpriseCoupon = validation.getSurpriseCoupon();
                    double balSurpriseAmt = validation.getBalSurpriseAmt();
                    CartCouponListener couponListener = new CartCouponListener(this, validation);
                    if (surpriseCoupon != null) {
                        Dialog dialog = new Dialog(ctx);
                        dialog.setContentView(R.layout.layout_surprise_dialog);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams params = AppContextHolder.prepareWindow(0, window);
                        params.gravity = 17;
                        params.width = (int) (0.9d * AppUtils2.getScreenWidth());
                        params.height = -2;
                        window.setAttributes(params);
                        // Shared by the later button, the apply handler and the dismiss listener.
                        // The cross button only dismisses, leaving the outcome to the dismiss
                        // listener.
                        final boolean[] isDone = {false};
                        final AppCompatTextView tvApplyCoupon = (AppCompatTextView) dialog.findViewById(R.id.tv_apply_coupon);
                        final AppCompatTextView tvDialogHeader = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header);
                        final AppCompatTextView tvDialogMsg = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg);
                        final AppCompatTextView tvLater = (AppCompatTextView) dialog.findViewById(R.id.btn_later);
                        final AppCompatTextView tvSurpriseCouponInfo = (AppCompatTextView) dialog.findViewById(R.id.tv_surprise_coupon_info);
                        final AppCompatImageView ivCross = (AppCompatImageView) dialog.findViewById(R.id.iv_cross);
                        final AppCompatImageView ivMainImage = (AppCompatImageView) dialog.findViewById(R.id.iv_main_image);
                        GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
                        imageOptions.imageName = surpriseCoupon.getSurpriseDialogImage();
                        imageOptions.imageUrl = PrefManager.getInstance().getHomeImageUrl() + surpriseCoupon.getSurpriseDialogImage();
                        imageOptions.placeholder = strings.with(App.appContext).getDrawable(R.drawable.magic_trick_pana_1);
                        imageOptions.errorImage = strings.with(App.appContext).getDrawable(R.drawable.magic_trick_pana_1);
                        imageOptions.centerCrop = false;
                        imageOptions.into(ivMainImage);
                        if (surpriseCoupon.getSurpriseDialogTitle() != null && !CartTextUtils.isEmpty(surpriseCoupon.getSurpriseDialogTitle().getText())) {
                            tvDialogHeader.setText(surpriseCoupon.getSurpriseDialogTitle().getText());
                        }
                        if (surpriseCoupon.getSurpriseDialogMessage() != null && !CartTextUtils.isEmpty(surpriseCoupon.getSurpriseDialogMessage().getText())) {
                            String message = surpriseCoupon.getSurpriseDialogMessage().getText();
                            // ${DISCOUNT} becomes the formatted surprise balance, a space, and the
                            // stored currency.
                            if (message.contains("${DISCOUNT}")) {
                                message = message.replace("${DISCOUNT}", String.format("%s %s", CartTextUtils.formatPrice(balSurpriseAmt), PrefManager.getInstance().getCurrency()));
                            }
                            tvDialogMsg.setText(message);
                        }
                        ivCross.setOnClickListener(view1 -> dialog.dismiss());
                        tvLater.setOnClickListener(new DialogClickListener(isDone, 1, dialog, couponListener));
                        tvSurpriseCouponInfo.setOnClickListener(view1 -> listener.onDealDetail(surpriseCoupon));
                        tvApplyCoupon.setOnClickListener(new DialogClickHandler(isDone, dialog, couponListener, surpriseCoupon));
                        dialog.setOnDismissListener(new CartDismissListener(isDone, couponListener));
                        dialog.show();
                    }

                } else if (validation.getDeal() != null && validation.getCouponApplied() == 1 && validation.getIsPriceChanged() == 0 && validation.getNotAvailable().size() == 0) {
                    if (!this.surpriseShown && validation.getDeal().isSupriseCoupon() == 1) {
                        this.loyaltyPending = true;
                    }
                    if (this.loyaltyPending) {
                        this.surpriseCouponActive = true;
                        Context ctx = getContext();
                        CouponConfig couponConfig = PrefManager.getInstance().getCouponConfig();
                        float discountAmount = 0.0f;
                        int i = 0;
                        if (validation.getAmounts() != null) {
                            discountAmount = 0.0f;
                            // Takes the first DISCOUNT or REWARD_DISCOUNT amount, or 0. For
                            // example, SUB_TOTAL 40, DISCOUNT 8, TOTAL 32 gives 8.
                            do {
                                if (i >= validation.getAmounts().size()) {
                                    break;
                                }
                                if (validation.getAmounts().get(i).getType().equals("DISCOUNT") || validation.getAmounts().get(i).getType().equals("REWARD_DISCOUNT")) {
                                    discountAmount = validation.getAmounts().get(i).getAmount();
                                    break;
                                }
                                i++;
                            } while (true);
                        }
                        // True when the response offers free items alongside the deal.
                        boolean nonDiscount = validation.getDeal() != null &&
                                validation.getFreeItems() != null &&
                                validation.getFreeItems().getFreeItemDbDtoList() != null &&
                                validation.getFreeItems().getFreeItemDbDtoList().size() > 0;

                        DialogUtils.showCouponAppliedDialog(ctx, couponConfig, true, discountAmount, nonDiscount, validation.getDeal(), new CouponAppliedCallback(this, validation));
                        // Cleared right after showing, and surpriseShown keeps a surprise deal
                        // from triggering it again.
                        this.loyaltyPending = false;
                        this.surpriseShown = true;
                    } else {
                        handleValidationResult(validation);
                    }
                } else {
                    handleValidationResult(validation);
                }
            }
        }
        // Checkout is enabled only when nothing is unavailable on the server or locally, there is
        // at least one amount, no price changed and the menu is valid.
        if (this.validationResponse != null && this.validationResponse.getNotAvailable().size() == 0 && amounts != null && amounts.size() > 0 &&
                this.validationResponse.getIsPriceChanged() == 0 &&
                this.validationResponse.getInvalidMenu() == 0 && !hasUnavailableItems()) {
            clViewCart.setBackgroundDrawable(strings.with(App.appContext).getDrawable(R.drawable.view_cart_btn_bg));
            shimmerFrameLayout.startShimmer();
            tvAddToCart.setEnabled(true);
            clViewCart.setEnabled(true);
        } else {
            disableCheckout();
        }

        if (validationResponse != null && validationResponse.getAmounts() != null && validationResponse.getAmounts().size() > 0) {
            // The last amount is read as the bill total. It is shown with the currency code and
            // handed to the adapter as billingFee.
            Float getBillTotalResponse = validationResponse.getAmounts().get(validationResponse.getAmounts().size() - 1).getAmount();
            tvPrice.setText(String.format(strings.with(App.appContext).getString(R.string.txt_product_price), CartTextUtils.formatPrice(getBillTotalResponse.floatValue()), MenuRepository.getCurrencyCode()));
            this.cartAdapter.billingFee = getBillTotalResponse;
        }
        // Runs last, after amounts holds this response's breakdown.
        updateMinimumOrderText();
    }

    /**
     * Synchronized with refreshCartValidation. It needs loaded cart lines and an attached
     * activity, and the order type is resolved from the shared view model's saved address just
     * before sending.
     */
    public final synchronized void fetchCart() {

        final List<CartUiDto> items = this.cartItems;
        if (items == null || getActivity() == null) {
            return;
        }
        if (isFirstLoad) {
            this.pendingFetch = true;
        }
        resolveOrderType(loyaltyOfferViewModel.getSavedAddress());
        cartViewModel.validateCart(orderType, items, this.couponCode, this.isReorder, this.mode, this.canShowSurprise);
    }

    /**
     * True as soon as one line has isDiscountItem 1. A null cart gives false.
     */
    public final boolean hasDiscountItem() {
        if (cartItems != null) {
            final List<CartUiDto> items = cartItems;
            for (final CartUiDto entry : items) {
                if (entry.getCart().getIsDiscountItem() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads amounts, so it must run only after a validation has set it. The limit mapping matches
     * the minimum-order dialog in onViewClicked.
     */
    public final void updateMinimumOrderText() {
        if (cartViewModel.isAboveMinimumOrder(getSubTotalAfterDiscount(amounts))) {
            tvMov.setVisibility(View.GONE);

        } else {
            tvMov.setVisibility(View.VISIBLE);
            int orderType = cartViewModel.getOrderType();
            float orderLimit;
            if (orderType == 2 || orderType == 3) {
                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("minOrderAmount", 23.0f);
            } else if (orderType == 1) {
                orderLimit = Float.valueOf(cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_ORDER_PICKUP", 23.0f)).floatValue();
            } else if (orderType == 6) {
                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_CARHOP_AMOUNT", 8.0f);
            } else if (orderType == 4) {
                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_DINE_VALUE", 8.0f);
            } else {
                orderLimit = cartViewModel.repository.appComponent.prefManager.prefs.getFloat("MIN_ORDER_DRIVE_THRU", 23.0f);
            }
            tvMov.setText(CartTextUtils.buildMinCartMessage(CartTextUtils.isEmpty(couponCode), getSubTotalAfterDiscount(amounts), getExclusiveTax(amounts), orderLimit, getShippingAmount(amounts), R.color.colorCouponNotValidText));
        }
    }

    /**
     * Always shows the host's loading state. A newly added free item with offered free items
     * follows the same routing as handleValidationResult, but reads the stored response.
     */
    public final void handleFreeItemsResponse(boolean freeItemAdded) {
        listener.setCartLoading(true);
        if (freeItemAdded && validationResponse.getFreeItems() != null && validationResponse.getFreeItems().getFreeItemDbDtoList() != null && validationResponse.getFreeItems().getFreeItemDbDtoList().size() > 0) {
            this.freeItemsResponse = validationResponse.getFreeItems();
            if (hasDiscountItem()) {
                if (deal == null || !deal.getCouponType().equalsIgnoreCase("discountItem")) {
                    openFreeItemsPopup();
                    return;
                }
            }
            showFreeItemsBottomSheet();
        }
    }

    /**
     * Contract the host activity must implement, as enforced by onAttach.
     */
    public interface CartListener extends LocationListener {
        void setCartLoading(boolean flag);

        /**
         * Receives the amounts, VAT, mode (1 passed as 3), hash, Firestore flag and full response
         * from the checkout click.
         */
        void onCheckoutRequested(List<Amount> amountBreakUp, Amount vat, int mode, String hash, boolean fireStoreIds, CartValidationResModel cartValidationResModel);

        void onExploreMenuClicked();

        void onOrderPlaced();

        void onBackToScreen(String screen);

        void onEditCartRequested();

        void openProductCustomization(DetailProductCustomizationCart data);

        void onCartVisibilityChanged(boolean isShow);

        void resetSideMenu();

        void onDealDetail(Deal deal);

        void navigateHome(int nagivationTo, float response, boolean skipDialog);

        void onRetryRequested();

        void termsConditionClicked();

        void setCustomizationOpen(boolean isOpen);

        void applyDeal(Deal deal);

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view, so its observer is removed here. Otherwise it would keep
        // referring to the old view.
        if (scrollObserver != null) {
            cartAdapter.unregisterAdapterDataObserver(scrollObserver);
            scrollObserver = null;
        }
        // After this the bound views are released and must not be touched.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closes any popup DialogUtils has open when the screen leaves the foreground.
        DialogUtils.dismissPopup();
    }

    /**
     * Returns the first SHIPPING amount with exact case, or 0 for a null list or no match.
     */
    public static float getShippingAmount(List<Amount> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals("SHIPPING")) {
                    return list.get(i).getAmount();
                }
            }
        }
        return 0;
    }

    /**
     * Returns the last EXCLUSIVE_TAX amount, or 0. The list must be non-null.
     */
    public static float getExclusiveTax(List<Amount> list) {
        float exclusiveTax = 0.0f;
        for (final Amount entry : list) {
            if (entry.getType().equals("EXCLUSIVE_TAX")) {
                exclusiveTax = entry.getAmount();
            }
        }
        return exclusiveTax;
    }

    /**
     * Subtracts only the last entry whose action is "subtract". For example, SUB_TOTAL 40 with
     * subtract entries 8 then 3 gives 37. A null list throws.
     */
    public static float getSubTotalAfterDiscount(final List<Amount> list) {
        float subTotal = 0.0f;
        float couponAmount = 0.0f;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("SUB_TOTAL")) {
                subTotal = list.get(i).getAmount();
            }
            if (list.get(i).getAction().equals("subtract")) {
                couponAmount = list.get(i).getAmount();
            }
        }
        return subTotal - couponAmount;
    }

    /**
     * Redraws the list with the current coupon, free items and go-green state.
     */
    public final void updateCouponViews() {
        if (cartItems == null) {
            return;
        }
        // Uses the current fields, so call it after changing the coupon, free items or go-green
        // configs.
        cartAdapter.submitItems(cartItems, addOnsCartItem, couponCode, validationResponse, selectedFreeItems, cartViewModel.instructionModel, goGreenConfig, optionalGoGreenConfig, rewardsOfferViewModel.isLoyaltyUser(), potentialEarning);
    }

    /**
     * Redraws the open cart after the deep-link extras changed.
     */
    public final void refreshExtraDetails() {
        updateCouponViews();
    }

    /**
     * Go-green rows are needed only while the country config enables the widget.
     */
    public final boolean isGoGreenRequired() {
        // Also false once goGreenRemoved is set.
        return goGreenConfig != null && goGreenConfig.getGoGreenWidgetEnable() == 1 && !goGreenRemoved;
    }

    /**
     * Refreshes the country go-green config and lets the list request the optional one.
     */
    public final void showGoGreen() {
        // The config is reread from the view model each time.
        goGreenConfig = cartViewModel.getGoGreenConfig();
        goGreenAvailable = true;
    }

    /**
     * The go-green rows are taken out of the list.
     */
    public final void onGoGreenRemoved() {
        // Both configs become null, so the next submitItems passes none.
        goGreenConfig = null;
        optionalGoGreenConfig = null;
        goGreenAvailable = false;
        updateCouponViews();
    }

    /**
     * Runs only when IS_PELROLIA_ENABLED is 1 and the user is a loyalty user.
     */
    public final void fetchLoyaltyPotentialEarning(CartValidationResModel response, List<CartUiDto> items) {

        boolean isLoyaltyOfferEnable = cartViewModel.repository.appComponent.prefManager.prefs.getInt("IS_PELROLIA_ENABLED", 0) == 1;

        if (isLoyaltyOfferEnable && rewardsOfferViewModel.isLoyaltyUser()) {
            // Observed with the fragment itself as owner, so the observer lives until the fragment
            // is destroyed, not the view. Each call observes a new request.
            rewardsOfferViewModel.getPotentialEarningPoints(cartViewModel.buildPotentialEarningRequest(response, items)).observe(this, new CartCountObserver(this, 1));
        }
    }

}
