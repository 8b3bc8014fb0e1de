package com.sydevan.me.ui.home.menu.checkout;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.Unbinder;
import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.model.slotresponse.SlotResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.googlepayment.PaymentDataModel;
import com.google.android.material.snackbar.Snackbar;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import app.core.common.shared.support.internal.ActionDispatcher;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.shared.common.support.lib.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.shared.common.support.lib.BaseFragment;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartViewModel2;
import app.core.common.shared.support.internal.CheckOutManager;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.shared.common.support.lib.EventLiveData;
import app.core.shared.common.support.lib.IoScheduler;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.shared.common.support.lib.MergedLiveData;
import app.core.common.shared.support.internal.NetworkUtils2;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.OrderEvents;
import app.core.shared.common.support.lib.PreCheckCallback;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.shared.common.support.lib.RxCompletable;
import app.core.common.shared.support.internal.RxSingleCreate;
import app.core.common.shared.support.internal.SlotResponseCallback;
import app.core.common.shared.support.internal.ThrowableConsumer2;
import app.core.shared.common.support.lib.TouchListener;
import app.core.common.shared.support.internal.UiEventObserver;

/**
 * Checkout screen that handles order timing (now or advance), payment method choice, the address
 * pre-check and saved-card updates. lastRequestType records the last request so retryLastRequest
 * can re-run it.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener,
        OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {

    public static final int REQUEST_CODE;
    public SavedAddress savedAddress;
    public boolean isBackPressed;
    public Snackbar snackbar;
    public PaymentOption paymentOptionCopy;
    public CheckoutCountdown paymentHelper;
    public AdvanceOrderServiceStatus advanceOrderStatus;
    public com.google.android.material.bottomsheet.b bottomSheetDialog;
    public Unbinder unbinder;
    public CheckOutViewModel checkOutViewModel;
    @BindView(R.id.cl_advance_order)
    ConstraintLayout clAdvanceOrder;
    public ProductDetailViewModel cartState;
    public CheckOutListener listener2;
    public String sessionToken;
    public SavedCard selectedCard;
    public List<CartUiDto> cartItems;
    public List<MethodsData> paymentMethods;
    public int selectedMethodId;
    public String mobileNumber;
    public boolean hasInstructions;
    public boolean isDefaultAddress;
    public String orderId;
    public int lastErrorCode;
    public int addressType;
    public boolean isCardFlow;
    @BindView(R.id.rb_future)
    RadioButton rbFuture;
    @BindView(R.id.rb_now)
    RadioButton rbNow;
    public CartViewModel2 cartViewModel;
    @BindView(R.id.switchview)
    SwitchCompat switchView;
    public boolean isFirstLoad;
    @BindView(R.id.tv_future)
    AppCompatTextView tvFuture;
    @BindView(R.id.tv_make_payment)
    AppCompatTextView tvMakePayment;
    @BindView(R.id.tv_now)
    AppCompatTextView tvNow;
    @BindView(R.id.tv_now_deactive_label)
    AppCompatTextView tvNowDeactiveLabel;
    public String addressNote;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;
    public CartValidationResModel cartValidation;
    public PaymentOption selectedPaymentOption;
    public com.google.android.material.bottomsheet.b pendingBottomSheet;
    public boolean isAdvanceOrder;
    public boolean isCartValidationLogged;
    public String promoCode = "";
    public long lastClickTime = 0L;
    public final ArrayDeque pendingActions = new ArrayDeque<>();
    public int pendingStep = 0;
    public boolean isCartLoading = false;
    public boolean hasCart = false;
    public int lastRequestType = 0;
    public int orderMode = 0;
    public String deliveryNote = "";
    public String specialInstructions = "";
    public final TouchListener listener = new TouchListener(1, this);
    public final HashMap<String, Integer> cardIndexMap = new HashMap<>();
    public boolean instructionsEditable = true;
    public boolean isOrderPlaced = false;

    /**
     * Callbacks the host gets for redirects, loading state, cart validation and payment mode
     * changes.
     */
    public interface CheckOutListener extends LocationListener {
        void onRedirect(String action);

        void onOrderPlaced();

        void hideLoading();

        void onAdvanceOrderUpdated();

        void hideProgress();

        void setCartLoading(boolean isLoading);

        void onDiscountApplied(String amountOff, float discount);

        void onErrorMessage(String message);

        void onItemUpdated(String key, String itemName, float price);

        void onValidationFailed(String message, List<FailureIdentifier> failures);

        void onCartValidated(CartValidationResModel cartValidation);

        void termsConditionClicked();

        void onAddressUpdated();

        void onPaymentModeChanged(String paymentText, boolean isSupported);
    }

    /**
     * Re-runs the request recorded in lastRequestType and dismisses the snackbar.
     */
    public static void retryLastRequest(CheckOutFragment fragment) {
        if (NetworkUtils2.isConnected()) {
            // Types 1 to 4 and 7 to 9 re-run a request. Any other value, including 5 from
            // fetchFutureSlots, only dismisses the snackbar.
            switch (fragment.lastRequestType) {
                case 1:
                    fragment.showLoader();
                    fragment.submitCart();
                    break;
                case 2:
                    if (fragment.checkOutViewModel != null) {
                        fragment.showProgress();
                        fragment.checkOutViewModel.fetchPaymentMethods(fragment.promoCode, fragment.sessionToken);
                    }
                    break;
                case 3:
                    // Method id 5 goes through the address pre-check before payment. Every other
                    // method goes straight to startGooglePay, the same split refreshPaymentMethods
                    // uses.
                    if (fragment.selectedMethodId == 5) {
                        fragment.requestPreCheckAddress();
                    } else {
                        fragment.startGooglePay(null);
                    }
                    break;
                case 4:
                    fragment.requestPreCheckAddress();
                    break;
                case 7:
                    fragment.checkOutViewModel.refreshCheckout();
                    break;
                case 8: {
                    HashMap<String, Integer> cardIndexMap = fragment.cardIndexMap;
                    if (cardIndexMap.size() > 0) {
                        SavedCard selectedCard = fragment.selectedCard;
                        if (selectedCard != null && cardIndexMap.containsKey(selectedCard.getToken())) {
                            // The listener is off while the switch is synced to the stored card
                            // state, so setChecked does not fire onCheckedChanged and send its own
                            // update.
                            fragment.setSwitchListenerEnabled(false);
                            fragment.switchView.setChecked(
                                    cardIndexMap.get(fragment.selectedCard.getToken()).intValue() == 1);
                            fragment.setSwitchListenerEnabled(true);
                        }
                        // Every card marked 1 gets its own updateCard call with 0, so several
                        // entries mean several requests.
                        for (Map.Entry<String, Integer> entry : cardIndexMap.entrySet()) {
                            if (entry.getValue().intValue() == 1) {
                                fragment.showProgress();
                                fragment.checkOutViewModel.updateCard(0, entry.getKey());
                            }
                        }
                    }
                    break;
                }
                case 9:
                    fragment.checkOutViewModel.getPendingOrder()
                            .observe(fragment.getViewLifecycleOwner(), new ResultObserver(fragment));
                    break;
                default:
                    break;
            }
            // The snackbar is dismissed whether or not a request was re-run. Offline, it is
            // replaced by the no-internet message.
            fragment.snackbar.b(3);
        } else {
            fragment.snackbar.b(3);
            fragment.showSnackbar(fragment.getString(R.string.txt_no_internet));
        }
    }

    public static void onOtpVerified(CheckOutFragment fragment, Result result) {
        fragment.hideProgress();
        // The OTP sheet is dismissed before the payment section is redrawn.
        fragment.bottomSheetDialog.dismiss();
        if (fragment.selectedPaymentOption != null) {
            fragment.selectedPaymentOption.setShowSavedCards(true);
            CompoundButton rbFuture = fragment.rbFuture;
            // With a future order selected, the method is checked against the advance order list
            // first, so an unsupported choice is reset before rendering.
            if (rbFuture != null && rbFuture.isChecked()) {
                fragment.checkPaymentMethodSupport();
            }
            fragment.renderPaymentMethods();
        }
        if (result != null && !CartTextUtils.isEmpty(result.getMsg())) {
            fragment.showMessage(result.getMsg());
        }
        fragment.checkOutViewModel.trackEvent("OTPVerification", "ClickOnVerify", "Success");
    }

    public static void onBannerAction(CheckOutFragment fragment, Attributes attributes) {
        // Types and actions are compared ignoring case. An unknown type does nothing.
        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
            CheckOutListener checkOutListener = fragment.listener2;
            if (checkOutListener != null) {
                checkOutListener.onRedirect(attributes.getAction());
            }
        } else if (attributes.getType().equalsIgnoreCase("CLEVER_TAP")) {
            if (attributes.getAction().equalsIgnoreCase("clevertap-notify-me")) {
                CheckOutViewModel viewModel = fragment.checkOutViewModel;
                String message = viewModel.getNotifyMessage();
                AppComponent appComponent = viewModel.checkOutManager.appComponent;
                // The notify-me event is only sent when the manager has an app component.
                if (appComponent != null) {
                    OrderEvents.notifyMe(appComponent.prefManager.getSavedAddress(), PrefManager.getUserId(),
                            message, PrefManager.getLanguage());
                }
            }
        } else if (attributes.getType().equalsIgnoreCase("API")
                && attributes.getAction().equalsIgnoreCase("advance-slot")) {
            fragment.rbFuture.setChecked(true);
        }
    }

    public static void onPaymentOptionsLoaded(CheckOutFragment fragment, Event event) {
        fragment.hideProgress();
        // Each event is handled once, so a replayed event does not overwrite the selection or
        // redraw the list.
        if (event != null && !event.isAlreadyHandled()) {
            fragment.selectedPaymentOption = (PaymentOption) event.getData();
            if (fragment.selectedPaymentOption != null) {
                // keeps an untouched copy of the cards and payment methods
                fragment.paymentOptionCopy = new PaymentOption();
                fragment.paymentOptionCopy.setUserCards(fragment.selectedPaymentOption.getUserCards());
                PaymentOption option = fragment.paymentOptionCopy;
                ArrayList<MethodsData> list = new ArrayList<>();
                for (MethodsData data : fragment.selectedPaymentOption.getAvailableMethods()) {
                    // Each method is copied field by field, so changes to the live entries do not
                    // reach the copy.
                    MethodsData copy = new MethodsData();
                    copy.setActive(data.getActive());
                    copy.setDefaultValue(data.getDefaultValue());
                    copy.setId(data.getId());
                    copy.setGateway(data.getGateway());
                    copy.setGatewayMerchantId(data.getGatewayMerchantId());
                    copy.setImage(data.getImage());
                    copy.setMerchantId(data.getMerchantId());
                    copy.setMerchantOrigin(data.getMerchantOrigin());
                    copy.setName(data.getName());
                    copy.setOfferAr(data.getOfferAr());
                    copy.setOfferEn(data.getOfferEn());
                    copy.setTermsAr(data.getTermsAr());
                    copy.setTermsEn(data.getTermsEn());
                    copy.setTermsOpen(data.isTermsOpen());
                    copy.setOrderCategory(data.getOrderCategory());
                    // When the source has no payment modes, the copy keeps whatever its
                    // constructor set.
                    if (data.getPaymentModes() != null) {
                        copy.setPaymentModes(data.getPaymentModes());
                    }
                    list.add(copy);
                }
                option.setAvailableMethods(list);
            }
            fragment.paymentMethods = fragment.selectedPaymentOption.getAvailableMethods();
            // Re-enables the payment button that refreshPaymentMethods disables once a payment
            // request starts.
            fragment.tvMakePayment.setClickable(true);
            fragment.renderPaymentMethods();
        }
    }

    public final void requestPreCheckAddress() {
        // Recorded so a retry from the snackbar calls this method again.
        lastRequestType = 4;
        showProgress();
        ProductDetailViewModel cartState = this.cartState;
        CheckoutViewsModel checkoutViews;
        String cartHash;
        // A missing view state or an empty hash sends an empty cart hash.
        if (cartState != null && (checkoutViews = cartState.checkoutViews) != null
                && !CartTextUtils.isEmpty(checkoutViews.getCartHash())) {
            cartHash = this.cartState.checkoutViews.getCartHash();
        } else {
            cartHash = "";
        }
        CheckOutManager checkOutManager = checkOutViewModel.checkOutManager;
        // A new live data per call. The observer is tied to the view lifecycle and goes away when
        // the view is destroyed.
        EventLiveData preCheck = new EventLiveData<>();
        AppComponent appComponent = checkOutManager.appComponent;
        ApiClient apiClient = appComponent.apiClient;
        PrefManager prefManager = appComponent.prefManager;
        String cartId = prefManager.getString("cart_id", "");
        int storeId = prefManager.getStoreId();
        long cartUpdatedAt = prefManager.getCartUpdatedAt();
        apiClient.apiService.preCheckAddressForGooglePay(promoCode, orderId, selectedMethodId, cartId, storeId,
                cartUpdatedAt, "", orderMode, cartHash).enqueue(new PreCheckCallback(preCheck));
        preCheck.observe(getViewLifecycleOwner(), new ResultObserver(this, 1));
    }

    // ignores repeated taps within one second
    public final void startGooglePay(PaymentDataModel model) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen the window. Only
        // gaps strictly over 1000 ms pass.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - lastClickTime > 1000L) {
            lastClickTime = elapsedRealtime;
            makePayment(model);
        }
    }

    public final void refreshPaymentMethods() {
        // Failures here are ignored, for example no activity or one that is not a BaseActivity.
        // The payment flow below still runs.
        try {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ((BaseActivity) activity).updateLanguage(PrefManager.getLanguage());
        } catch (Exception ignored) {
        }

        // Pending cart actions are submitted first, and missing methods are fetched. Payment only
        // starts when methods are loaded and nothing is pending.
        if (paymentMethods == null || pendingActions.size() != 0) {
            if (pendingActions.size() > 0) {
                showCartLoader();
                submitCart();
            }
            // Both a null and an empty list trigger a fetch here.
            if (paymentMethods == null || paymentMethods.size() == 0) {
                showProgress();
                checkOutViewModel.fetchPaymentMethods(promoCode, sessionToken);
            }
        } else {
            if (NetworkUtils2.isConnected()) {
                if (selectedMethodId == 5) {
                    requestPreCheckAddress();
                } else {
                    startGooglePay(null);
                }
                // Stays unclickable until onPaymentOptionsLoaded enables it again, which blocks a
                // second submit while the request runs.
                if (tvMakePayment != null) tvMakePayment.setClickable(false);
            } else {
                showSnackbar(getString(R.string.txt_no_internet));
            }
        }
    }

    public final void setupAdvanceOrder(String serviceType) {
        // Both flags count as true when they have never been stored.
        if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_VISIBLE", true)) {
            clAdvanceOrder.setVisibility(View.VISIBLE);
            if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)) {
                List<AdvanceOrderServiceStatus> statuses = PrefManager.getInstance().getAdvanceOrderStatuses();
                if (statuses != null) {
                    // Only the first status whose type matches serviceType is used. With no match,
                    // or a null list, the section stays visible and the radio buttons are left as
                    // they are.
                    for (AdvanceOrderServiceStatus status : statuses) {
                        if (!status.getType().equalsIgnoreCase(serviceType)) {
                            continue;
                        }
                        if (status.isVisible()) {
                            clAdvanceOrder.setVisibility(View.VISIBLE);
                            // Stored only for visible statuses. checkPaymentMethodSupport reads it
                            // to limit payment methods.
                            advanceOrderStatus = status;
                            if (status.isEnable()) {
                                updateFutureOrderOption();
                                return;
                            }
                            showFutureOrderDisabled(serviceType.equalsIgnoreCase("DELIVERY")
                                    ? checkOutViewModel.getDeliveryAdvanceMessage()
                                    : checkOutViewModel.getStoreAdvanceMessage());
                            return;
                        }
                        // A matching status that is not visible unchecks the future option before
                        // hiding it, so a hidden section never keeps a future order selected.
                        rbFuture.setChecked(false);
                        clAdvanceOrder.setVisibility(View.GONE);
                        return;
                    }
                }
            } else {
                SavedAddress address = checkOutViewModel.getSavedAddress();
                // A null address or delivery type 2 shows the delivery message. Any other type
                // shows the store message.
                showFutureOrderDisabled(address != null && address.getDeliveryType() != 2
                        ? checkOutViewModel.getStoreAdvanceMessage()
                        : checkOutViewModel.getDeliveryAdvanceMessage());
            }
        } else {
            clAdvanceOrder.setVisibility(View.GONE);
        }
    }

    public final void checkPaymentMethodSupport() {
        // A missing status or method list means no limit is applied.
        if (advanceOrderStatus != null && advanceOrderStatus.getPaymentMethods() != null) {
            if (!advanceOrderStatus.getPaymentMethods().contains(selectedMethodId)) {
                resetPaymentSection();
            }
        }
    }

    public final void disableOrderNow() {
        // Unchecked as well as disabled, so order now cannot stay selected once it is unavailable.
        rbNow.setEnabled(false);
        rbNow.setChecked(false);
        tvNow.setOnTouchListener(listener);
        AppStrings.Provider provider = AppStrings.PROVIDER;
        ColorUtil.applyTextColor(provider, App.appContext, R.color.colorOrderNowDeactive, tvNow);
        tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null,
                provider.get(App.appContext).getDrawable(R.drawable.ic_order_now_disabled), null);
        setFutureTextStyle(tvNow, true);
        tvNowDeactiveLabel.setVisibility(View.VISIBLE);
    }

    // method to execute if noonpay url requeust failed
    public final void onNoonPayUrlFailed() {
        Log.e("CheckOutFragment", "failedToGetNoonPayUrl: ");
        hideProgress();
        showMessage(AppStrings.PROVIDER.get(App.appContext).getString(R.string.txt_something_went_wrong));
    }

    /**
     * Logs the add_shipping_info analytics event once.
     */
    public final void logAddShippingInfo() {
        // instructionsEditable is the once-flag. It is cleared before logging, so later calls
        // return early.
        if (instructionsEditable && cartItems != null && cartValidation != null) {
            instructionsEditable = false;
            AppComponent appComponent = checkOutViewModel.checkOutManager.appComponent;
            SavedAddress address = appComponent.prefManager.getSavedAddress();
            String currency = MenuRepository.getCurrency();
            Bundle eventPrams = new Bundle();
            AnalyticsTracker.addAddressParams(eventPrams, address);
            AnalyticsTracker.addCartParams(eventPrams, cartValidation);
            // Currency and items are only added for a non-empty cart. Otherwise the event has only
            // address, cart and common params.
            if (cartItems.size() > 0) {
                ArrayList<Bundle> items = new ArrayList<>();
                for (int i = 0; i < cartItems.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", cartItems.get(i).getCart().getProductDbDto().getName());
                    bundle.putFloat("price", cartItems.get(i).getCart().getSellingPrice());
                    bundle.putString("item_category", String.valueOf(cartItems.get(i).getCart().getProductDbDto().getCatId()));
                    bundle.putString("item_category2", cartItems.get(i).getCart().getProductDbDto().getTypeId());
                    bundle.putInt("quantity", cartItems.get(i).getCart().getQuantity());
                    bundle.putString("item_brand", "kfc");
                    bundle.putString("currency", currency);
                    // Line value is price times quantity, e.g. 12.5 × 3 = 37.5. It is computed as
                    // float and then stored as double.
                    bundle.putDouble("value", cartItems.get(i).getCart().getSellingPrice() * cartItems.get(i).getCart().getQuantity());
                    bundle.putString("item_id", String.valueOf(cartItems.get(i).getCart().getProductId()));
                    items.add(bundle);
                }
                eventPrams.putString("currency", currency);
                eventPrams.putParcelableArrayList("items", items);
            }
            AnalyticsTracker.addCommonParams(eventPrams);
            AnalyticsTracker.logEvent("add_shipping_info", "Checkout", eventPrams);
        }
    }

    // sends the validated cart once, in the background
    public final void logCartValidation() {
        if (!isCartValidationLogged && cartItems != null) {
            CartValidationResModel cartValidation = this.cartValidation;
            if (cartValidation != null) {
                // Set before subscribing, so a failed upload is not tried again by later calls.
                isCartValidationLogged = true;
                CallbackAdapter action = new CallbackAdapter(cartValidation, 6);
                // The work runs on the IO scheduler, off the main thread.
                RxCompletable completable = new RxSingleCreate(action).subscribeOn(IoScheduler.io);
                ActionDispatcher onComplete = new ActionDispatcher(28);
                ThrowableConsumer2 onError = new ThrowableConsumer2(27);
                completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
            }
        }
    }

    public final void fetchFutureSlots() {
        setFutureTextStyle(tvFuture, false);
        // Type 5 has no retry case, so the snackbar retry does not refetch slots.
        lastRequestType = 5;
        showProgress();
        CheckOutViewModel viewModel = this.checkOutViewModel;
        EventLiveData<Result<List<SlotResponse>>> previousSlots = viewModel.slotsLiveData;
        MergedLiveData<Result<List<SlotResponse>>> slotsMediator = viewModel.slotsMediator;
        // The old source is detached first, so a late response from an earlier request no longer
        // reaches the mediator.
        slotsMediator.removeSource(previousSlots);
        AppComponent appComponent = viewModel.checkOutManager.appComponent;
        SavedAddress address = appComponent.prefManager.getSavedAddress();
        EventLiveData slots = new EventLiveData<>();
        // With no saved address no request is sent, but the previous source is still replaced by a
        // new, empty one.
        if (address != null) {
            // Delivery (type 2) looks slots up by address id. Every other type uses the store id.
            String locationId = address.getDeliveryType() == 2
                    ? address.getAddress().getId()
                    : address.getStore().getId();
            // maps the delivery type to the service name the slots API expects
            String serviceType;
            switch (address.getDeliveryType()) {
                case 1:
                    serviceType = "PICKUP";
                    break;
                case 2:
                    serviceType = "DELIVERY";
                    break;
                case 4:
                    serviceType = "DINEIN";
                    break;
                case 5:
                    serviceType = "DRIVETHRU";
                    break;
                // An unknown delivery type sends an empty service type.
                default:
                    serviceType = "";
                    break;
            }
            appComponent.apiClient.apiService.getFutureSlotsForAddress(locationId, serviceType)
                    .enqueue(new SlotResponseCallback(slots));
        }
        viewModel.slotsLiveData = slots;
        slotsMediator.addSource(slots, new UiEventObserver(viewModel, 11));
    }
}
