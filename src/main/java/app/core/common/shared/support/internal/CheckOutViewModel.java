package app.core.common.shared.support.internal;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OrderEtaMessageConfig;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.atobsp.NoonpayRetryData;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.model.slotresponse.SlotResponse;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.PopUpType;

import java.util.List;

/**
 * View model of the checkout screen: the user, the payment options, the delivery slots, the order
 * and its payment retry, each delivered through its own LiveData. The same objects are held under
 * the names the checkout callers read them by.
 */
public final class CheckOutViewModel extends InstructionsViewModel {
    public final CheckOutRepository repository;
    public final CheckOutRepository dataRepository;
    public final CheckOutRepository checkoutRepository;
    public final CheckOutRepository cartRepository;
    public final CheckOutManager checkOutManager;
    public final CheckOutManager appHolder;
    public final AppComponent appComponent;
    public final OrderListLoader orderListLoader;

    public final MutableLiveData<Event<UserModel>> checkoutData = new MutableLiveData<>();
    /**
     * Failures of every checkout request; failureLiveData and checkoutEvents are the same object.
     */
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = failureEvent;
    public final MutableLiveData<Event<FailureResponse>> checkoutEvents = failureEvent;
    /**
     * Payment options, posted by fetchPaymentMethods.
     */
    public final MutableLiveData<Event<PaymentOption>> commonEvents = new MutableLiveData<>();
    public final MediatorLiveData checkoutState = new MediatorLiveData<>();
    /**
     * The instructions events, under the name the checkout screen observes them by.
     */
    public final MutableLiveData<Event<com.sydevan.me.data.model.AddInstructionModel>> checkoutStepEvents = instructionsEvent;
    public final MutableLiveData<Event<Boolean>> firestoreEvents = new MutableLiveData<>();
    public final MutableLiveData<Event<Result<OrderListModel>>> pendingEvents = new MutableLiveData<>();
    public final MutableLiveData<Event<CartValidationResModel>> validationEvent = new MutableLiveData<>();
    /**
     * The estimated time of the order for the selected address, posted by the delivery check.
     */
    public final MutableLiveData<Event<OrderEtaMessageConfig>> resultLiveData = new MutableLiveData<>();
    /**
     * OTP verification results; addOnEvents is the same object.
     */
    public final MediatorLiveData<Result> verifyOtpResult = new MediatorLiveData<>();
    public final MediatorLiveData<Result> addOnEvents = verifyOtpResult;
    /**
     * The user's addresses; cartEvents is the same object.
     */
    public final MediatorLiveData<List> cartUpdates = new MediatorLiveData<>();
    public final MediatorLiveData<List> cartEvents = cartUpdates;
    /**
     * The placed order; checkoutLiveData is the same object.
     */
    public final MediatorLiveData<Event<Data>> orderMediator = new MediatorLiveData<>();
    public final MediatorLiveData<Event<Data>> checkoutLiveData = orderMediator;
    public MutableLiveData<Result<Data>> orderResult;
    /**
     * Delivery slots; resultData is the same object.
     */
    public final MediatorLiveData<Result<List<SlotResponse>>> slotsMediator = new MediatorLiveData<>();
    public final MediatorLiveData<Result<List<SlotResponse>>> resultData = slotsMediator;
    public MediatorLiveData<Result<List<SlotResponse>>> slotsLiveData;
    public MediatorLiveData<Event<NoonpayRetryData>> noonpayRetryEvent;
    public MutableLiveData<Result<NoonpayRetryData>> noonpayRetrySource;
    public String currentScreen;
    public final MutableLiveData<String> sessionData = new MutableLiveData<>();

    public CheckOutViewModel(CheckOutRepository repository) {
        super(repository.checkOutManager);
        this.repository = repository;
        this.dataRepository = repository;
        this.checkoutRepository = repository;
        this.cartRepository = repository;
        this.checkOutManager = repository.checkOutManager;
        this.appHolder = repository.checkOutManager;
        this.appComponent = repository.appComponent;
        this.orderListLoader = new OrderListLoader(repository.appComponent);
    }

    private PrefManager prefManager() {
        return appComponent.prefManager;
    }

    /**
     * Posts the signed-in user, whose name and number the checkout shows.
     */
    public final void loadCheckout() {
        checkoutData.setValue(new Event<>(prefManager().getUser()));
    }

    /**
     * Loads the payment options for the coupon and the payment session.
     */
    public final void fetchPaymentMethods(String couponCode, String sessionToken) {
        appComponent.apiServiceManager.apiService.fetchPaymentMethods(couponCode, sessionToken)
                .enqueue(new NetworkCallback<PaymentOption>() {
                    @Override
                    public void onResponse(Result<PaymentOption> result) {
                        if (result.isSuccessful()) {
                            commonEvents.setValue(new Event<>(result.getData()));
                        } else {
                            failureEvent.setValue(new Event<>(result.getFailureResponse()));
                        }
                    }
                });
    }

    public final void fetchCheckoutData(String couponCode, String sessionToken) {
        fetchPaymentMethods(couponCode, sessionToken);
    }

    public final void validateCoupon(String couponCode, String sessionToken) {
        fetchPaymentMethods(couponCode, sessionToken);
    }

    public final void refreshCheckout() {
        fetchPaymentMethods(prefManager().getCouponCode(), "");
    }

    public final void refresh() {
        loadCheckout();
    }

    /**
     * Sends the user a new verification code to their number.
     */
    public final void requestOtp() {
        UserModel user = prefManager().getUser();
        if (user == null) {
            return;
        }
        OTPRequestModel request = new OTPRequestModel(user.getNumber(), user.getcCode(), PrefManager.getCountryCode(), "mobile", "CHECKOUT", "");
        request.setEmail(user.getEmail());
        appComponent.apiServiceManager.apiService.sendOTP(request).enqueue(new NetworkCallback<OtpResponseData>() {
            @Override
            public void onResponse(Result<OtpResponseData> result) {
                if (!result.isSuccessful()) {
                    failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }

    public final void verifyOtp() {
        requestOtp();
    }

    public final void trackDeliveryFeeClick(com.sydevan.me.data.model.Amount amount, String screen) {
        logDeliveryClick(amount, screen);
    }

    /**
     * The user's pending orders (type 1), for the payment that could not be confirmed.
     */
    public final LiveData<Result<OrderListModel>> getPendingOrder() {
        MutableLiveData<Result<OrderListModel>> liveData = new MutableLiveData<>();
        appComponent.apiServiceManager.apiService.getOrderList(1, 1).enqueue(new NetworkCallback<OrderListModel>() {
            @Override
            public void onResponse(Result<OrderListModel> result) {
                liveData.setValue(result);
                pendingEvents.setValue(new Event<>(result));
            }
        });
        return liveData;
    }

    /**
     * Turns lightning pay on (1) or off (0) for the saved card and shows the payment options
     * again.
     */
    public final void updateCard(int enabled, String token) {
        Event<PaymentOption> current = commonEvents.getValue();
        PaymentOption option = current != null ? current.peekContent() : null;
        updateLightningBlocked(token, option, enabled == 1 ? 0 : 1);
        if (option != null) {
            commonEvents.setValue(new Event<>(option));
        }
    }

    /**
     * Marks every card of the option with the token as blocked (1) or not (0) for lightning pay.
     */
    public static void updateLightningBlocked(String token, PaymentOption option, int blocked) {
        if (token == null || option == null || option.getUserCards() == null) {
            return;
        }
        for (SavedCard card : option.getUserCards()) {
            if (token.equals(card.getToken())) {
                card.setIsLightningBlocked(blocked);
            }
        }
    }

    /**
     * The session document the payment status is read from: the current cart. The id is posted to
     * sessionData, which is returned.
     */
    public final LiveData<String> getFirestoreSessionId() {
        sessionData.setValue(prefManager().getString("cart_id", ""));
        return sessionData;
    }

    public final LiveData<Event<Boolean>> getFirestoreCart() {
        return firestoreEvents;
    }

    public final void submitCart(int cartId, boolean refresh) {
        prefManager().prefs.edit().putString("CURRENT_CART_ID", String.valueOf(cartId)).apply();
    }

    public final void placeOrder(String orderId) {
        prefManager().prefs.edit().putString("LAST_ORDER_ID", orderId).apply();
    }

    /**
     * Records that the order is being placed, with its type, mode, items, instructions, origin and
     * slot.
     */
    public final void placeOrder(String orderType, List<CartUiDto> cartItems, String checkoutMode, boolean hasInstructions, int cartOrigin, String selectedTime) {
        Bundle bundle = new Bundle();
        bundle.putString("OrderType", orderType);
        bundle.putString("CheckoutMode", checkoutMode);
        bundle.putInt("Items", cartItems.size());
        bundle.putBoolean("Instructions", hasInstructions);
        bundle.putInt("Origin", cartOrigin);
        bundle.putString("Slot", selectedTime);
        AnalyticsTracker.logEvent("PlaceOrder", "Checkout", bundle);
    }

    /*
     * The checkout's step reaching Done is logged as the cart's trackCheckoutDone logs it: the
     * status, the checkout done, and the cart that got there. The cart itself stays.
     */

    public final void refreshCart(int cartId, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putInt("CartId", cartId);
        bundle.putBoolean("Success", success);
        AnalyticsTracker.logEvent("CartStatus", "Checkout", bundle);
    }

    public final void clearCart() {
        AnalyticsTracker.logEvent("CheckoutDone", "Checkout", new Bundle());
    }

    public final void updateStatus(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("EventLabel", status);
        AnalyticsTracker.logEvent("CheckoutStatus", "Checkout", bundle);
    }

    public final void trackEvent(String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("EventLabel", label);
        AnalyticsTracker.logEvent(category, action, bundle);
    }

    public final void setCurrentScreen(String screen) {
        currentScreen = screen;
    }

    public final SavedAddress getSavedAddress() {
        return prefManager().getSavedAddress();
    }

    public final SavedAddress getSelectedAddress() {
        return prefManager().getSelectedAddress();
    }

    public final int getMenuId() {
        return prefManager().getMenuId();
    }

    public final int getMenuTempId() {
        return prefManager().getMenuTempId();
    }

    public final String getDeliveryType() {
        return getDeliveryAdvanceMessage();
    }

    public final String getPickupType() {
        return getStoreAdvanceMessage();
    }

    /**
     * Why advance ordering is not offered for delivery, as the config sets it.
     */
    public final String getDeliveryAdvanceMessage() {
        return prefManager().prefs.getString("ADVANCE_ORDER_GLOBAL_DISABLED", "");
    }

    /**
     * Why advance ordering is not offered at the store, as the config sets it.
     */
    public final String getStoreAdvanceMessage() {
        return prefManager().prefs.getString("ADVANCE_ORDER_STORE_DISABLED", "");
    }

    public final String getNotifyMessage() {
        return prefManager().prefs.getString("NOTIFY_ORDER_STATUS", "");
    }

    public final GoGreenConfig getGoGreenConfig() {
        return CartScreenViewModel.getGoGreenConfig();
    }

    public final boolean isLightningPayEnabled() {
        return prefManager().prefs.getBoolean("LIGHTNING_PAY_STATUS", false);
    }

    public final boolean isLightningEnabled() {
        return isLightningPayEnabled();
    }

    public final boolean isLightningPayAvailable() {
        return !prefManager().prefs.getBoolean("LIGHTNING_PAY_BLOCKED_BY_CMS", false);
    }

    /**
     * Lightning pay is deferred while its countdown runs before the payment.
     */
    public final boolean isLightningPayDeferred() {
        return prefManager().prefs.getInt("LIGHTNING_PAY_TIMER", 0) > 0;
    }

    public final boolean isConcernPopupRequired() {
        return prefManager().prefs.getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false);
    }

    public final LightningPopup getPopUp(PopUpType popUpType) {
        return getLightningPopup(popUpType);
    }
}
