/*
 * Drives the cart screens: it exposes LiveData streams the screens observe (cart rows, subtotal,
 * validation, discounts, go-green options, loyalty earning) and sends cart validation, discount
 * and sync calls through the CartViewModel given to the constructor. Cart validation and
 * discounted products each store their in-flight Retrofit Call on that model, cancel it when a new
 * request starts, and move their MediatorLiveData from the old result holder to a new one. Order
 * type and minimum-order checks come from the saved address in preferences. The instance analytics
 * methods log under screenName and sourceScreen, so the screen sets those first.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.App;
import com.sydevan.me.common.BundleHelper;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.pelrolia.sdk.domain.model.potential_earning.request.CartItem;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;

public final class CartScreenViewModel extends InstructionsViewModel {

    /**
     * The model that cart changes and API calls go through here; it also keeps validateCartCall
     * and discountCall, the pending requests that validateCart and fetchDiscountedProducts cancel.
     */
    public final CartViewModel repository2;
    /**
     * The same cart view model as repository2, under the names the cart screens use.
     */
    public final CartViewModel cartManager;
    public final CartViewModel cartRepository;
    /**
     * Receives cart list changes through the observer the constructor attaches to cartItems.
     */
    public final MediatorLiveData<Event<Float>> subTotalAmount;
    public final MediatorLiveData<Event<Float>> totalAmount;
    public final MediatorLiveData<Event<Integer>> quantityEvent;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Holds no rows until loadCart connects it to the menu repository's cart data; subTotalAmount
     * reacts to each change here.
     */
    public final MediatorLiveData<List<CartUiDto>> cartItems;
    public final MutableLiveData<Event<DetailProductCustomizationCart>> customizeCartEvent;
    public final MutableLiveData<Event<CartValidationResModel>> validationEvent =
            new MutableLiveData<>();
    /**
     * The single validation stream for the screen: values posted to validationEventLive pass
     * straight through, and results of the newest validateCart call arrive through an observer
     * built with this model and 9.
     */
    public final MediatorLiveData<Event<CartValidationResModel>> validationMerged;
    /**
     * Points at validationEventLive after construction, so values posted here also reach
     * validationMerged.
     */
    public MutableLiveData<Event<CartValidationResModel>> validationEvents;
    public final MediatorLiveData<Event<OptionalGoGreenConfig>> goGreenEvent;

    public final MediatorLiveData<Event<DiscountItemResponse>> discountEvent;
    public final MediatorLiveData<Event<LocationValidator>> locationEvent;
    public LiveData<List<ProductUiDto>> productList = new MutableLiveData<>();



    public final MediatorLiveData<Event<List<ProductUiDto>>> productEvent;



    public final MutableLiveData<Event<Boolean>> couponEvent;
    public final MutableLiveData<Event<CartValidationResModel>> validationEventLive;

    public final MediatorLiveData pendingEvent = new MediatorLiveData();
    /**
     * The loyalty points the order may earn; the same object as pendingEvent.
     */
    public final MediatorLiveData potentialEarning = pendingEvent;





    public int selectedIndex = 0;
    /**
     * The loyalty status of the discount deal the user took.
     */
    public int loyaltyStatus;
    /**
     * The screen the cart model serves ("Cart", "EditCart") and the screen the user came from,
     * for the analytics events.
     */
    public String screenName;
    public String sourceScreen;
    /**
     * The inherited failureEvent under another name; syncCart hands the same object to its
     * callback.
     */
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = failureEvent;

    /**
     * The one CartViewModel is stored under three field names, and the LiveData fields are created
     * before validationMerged and subTotalAmount are wired to their sources.
     */
    public CartScreenViewModel(CartViewModel repository) {
        super(repository);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        repository2 = repository;
        cartManager = repository;
        cartRepository = repository;
        subTotalAmount = new MediatorLiveData<>();
        totalAmount = new MediatorLiveData<>();
        quantityEvent = new MediatorLiveData<>();
        goGreenEvent = new MediatorLiveData<>();
        discountEvent = new MediatorLiveData<>();
        productEvent = new MediatorLiveData<>();
        locationEvent = new MediatorLiveData<>();

        cartItems = new MediatorLiveData<>();
        customizeCartEvent = new MutableLiveData<>();
        couponEvent = new MutableLiveData<>();

        validationEventLive = new MutableLiveData<>();

        validationMerged = new MediatorLiveData<>();
        // a result validated elsewhere (the deals screen's coupon, the cart's result for checkout)
        // reaches the cart with its own
        validationMerged.addSource(validationEventLive, validationMerged::setValue);
        validationEvents = validationEventLive;

        // removeSource on a source not yet added does nothing; removing first keeps cartItems
        // registered once, since MediatorLiveData rejects a second addSource of the same source
        // with a different observer.
        subTotalAmount.removeSource(cartItems);
        subTotalAmount.addSource(cartItems, new UiEventObserver(this, 10));

    }

    /**
     * Hands the location check to the cart model's updateHomeVersion; nothing is returned or
     * posted here.
     */
    @Override
    public void validateLocation(LocationValidator locationValidator) {

        repository2.updateHomeVersion(locationValidator);
    }

    /**
     * Validates the given cart rows with the server; the answer lands in a fresh result holder
     * that validationMerged observes. Only the newest call counts: an unfinished earlier call is
     * cancelled and its holder detached.
     */
    public void validateCart(String deliverySlotCode, List<CartUiDto> cartItems,
                             String isoCode, boolean isCouponApplied, int storeId,
                             boolean upSell) {
        // Detaching the old holder first keeps a late answer from an earlier call out of
        // validationMerged.
        validationMerged.removeSource(validateResult);
        // A new holder per call, so values from different calls never share one LiveData;
        // CartValidateCallback fills it.
        MutableLiveData<Result<CartValidationResModel>> result = new MutableLiveData<>();
        Call<BaseResponse<CartValidationResModel>> pendingCall = repository2.validateCartCall;
        // drop a validation that is still running before starting a new one
        if (pendingCall != null && !pendingCall.isCanceled()) {
            repository2.validateCartCall.cancel();
        }
        // The request body combines the menu repository's free items with the arguments; the new
        // Call is stored on repository2 in the same expression that enqueues it, so the next
        // validateCart finds and cancels it.
        CartValidateModel model = repository2.buildCartValidateModel(repository2.repository.menuRepository.freeItems,
                deliverySlotCode, cartItems, isoCode, isCouponApplied, storeId, upSell, null);
        (repository2.validateCartCall = repository2.repository.apiServiceManager.apiService.callCartValidateApi(model))
                .enqueue(new CartValidateCallback(repository2, result));
        // Kept so the next call can remove it from validationMerged before adding its own.
        validateResult = result;

        validationMerged.addSource(validateResult, new EventDispatchObserver(this, 9));
    }

    /**
     * Logs ReviewCart on the Cart screen with continueShopping as EventCategory and checkout as
     * EventAction.
     */
    public static void trackReviewCart(int goToStore, String continueShopping, String checkout) {
        Bundle bundle = CommonUtils.
                bundleOf("EventCategory", continueShopping, "EventAction", checkout);
        // EventLabel is added only for a non-zero goToStore: 3 is logged, 0 leaves the key out.
        if (goToStore != 0) {
            bundle.putInt("EventLabel", goToStore);
        }
        AnalyticsTracker.logEvent("ReviewCart",
                "Cart",
                bundle);
    }

    /**
     * Logs the invalid coupon popup; an empty label or action leaves its key out.
     */
    public static void trackCouponFailure(String cpnLbl, String cpnActn) {
        Bundle bundle = BundleHelper.create("EventCategory", "ViewInvalidCouponPopUp");
        // The label is upper-cased, so "save10" is logged as "SAVE10".
        if (!CartTextUtils.isEmpty(cpnLbl)) {
            bundle.putString("EventLabel", cpnLbl.toUpperCase());
        }
        if (!CartTextUtils.isEmpty(cpnActn)) {
            bundle.putString("EventAction", cpnActn);
        }
        AnalyticsTracker.logEvent("CouponFailure", "Cart", bundle);
    }

    /**
     * Clears the cart model's categoryProducts, then streams the menu's current categories through
     * an Rx map; if the menu has no category list yet, the clear is all that happens.
     */
    public void refreshCategories() {
        ArrayList categoryProducts = repository2.categoryProducts;
        if (categoryProducts != null) {
            categoryProducts.clear();
        }
        List<CategoryUiDto> categories = repository2.repository.menuRepository.categoriesLiveData.getValue();
        if (categories != null) {
            // Mapping runs on the computation scheduler; with no observeOn, the consumer built
            // with repository2 also runs on that thread, and errors and completion go to their own
            // handlers.
            Observable observable = new ObservableMap<>(Observable.fromIterable(categories),
                    new MultiCallback(18)).subscribeOn(RxSchedulers.computation);
            observable.subscribe(new LambdaObserver<>(new CategoryConsumer(repository2, 8),
                    new ErrorConsumer(21), new CompleteAction(19), Functions.emptyConsumer()));
        }
    }

    /**
     * Reports a coupon attempt twice: a Coupon event with its validity to the event tracker, then
     * a success or failure analytics event on DealsAndOffers.
     */
    public void applyCoupon(String couponCode, String message, Deal deal) {
        HashMap couponProps = new HashMap<>();
        if (!CartTextUtils.isEmpty(couponCode)) {
            couponProps.put("CouponCode", couponCode.toUpperCase());
        }
        couponProps.put("CouponValidity", message);
        App.eventTracker.trackEvent("Coupon", couponProps);
        // Any case of "valid" counts as success; a null message throws here, after the Coupon
        // event has been tracked.
        if (message.equalsIgnoreCase("valid")) {
            Bundle bundle = new Bundle();
            if (!CartTextUtils.isEmpty(couponCode)) {
                bundle.putString("EventLabel", couponCode.toUpperCase());
            }
            if (deal != null) {
                // Surprise is checked before hidden, so a deal flagged as both logs
                // SuccessSurpriseCoupon; a null deal leaves EventAction out.
                if (deal.isSupriseCoupon() == 1) {
                    bundle.putString("EventAction", "SuccessSurpriseCoupon");
                } else if (deal.isCouponNameHidden() == 1) {
                    bundle.putString("EventAction", "SuccessHiddenCoupon");
                } else {
                    bundle.putString("EventAction", "SuccessNormalCoupon");
                }
            }
            bundle.putString("EventCategory", "ViewWoohoPopup");
            AnalyticsTracker.logEvent("CouponSuccess", "DealsAndOffers", bundle);
        } else {
            Bundle bundle = new Bundle();
            if (!CartTextUtils.isEmpty(couponCode)) {
                bundle.putString("EventLabel", couponCode.toUpperCase());
            }
            AnalyticsTracker.logEvent("CouponFailure", "DealsAndOffers", bundle);
        }
    }

    /**
     * Logs a coupon apply on the Cart screen and records subscriptionId as a user property.
     */
    public static void trackCouponApply(String subscriptionId, String rewardType, String couponCode) {
        Bundle bundle = BundleHelper.create("EventCategory", "ClickonSurpriseCouponPopup");

        if (!CartTextUtils.isEmpty(rewardType)) {
            bundle.putString("EventAction", rewardType.toUpperCase());
        }
        // Unlike the label in the other coupon events, the code goes in as given, not upper-cased,
        // and is put even when empty.
        bundle.putString("EventLabel", couponCode);
        AnalyticsTracker.logEvent("ClickOnCouponApply", "Cart", bundle);
        AnalyticsTracker.setUserProperty(subscriptionId);
    }

    /**
     * The saved address's delivery type wins; only a missing address or a type of 0 falls back to
     * the service type.
     */
    public Integer getOrderType() {
        SavedAddress address = repository2.repository.prefs.getSavedAddress();
        Integer orderType = 0;
        if (address != null)
            orderType = address.getDeliveryType();
        // Mapping: STORE 1, DELIVERY 2, DINEIN 4, DRIVETHRU 5, CARHOP 6; any other string,
        // including the empty one getServiceType gives without an address, leaves 0.
        if (orderType == 0) {
            switch (getServiceType()) {
                case "STORE":
                    orderType = 1;
                    break;
                case "DRIVETHRU":
                    orderType = 5;
                    break;
                case "DELIVERY":
                    orderType = 2;
                    break;
                case "CARHOP":
                    orderType = 6;
                    break;
                case "DINEIN":
                    orderType = 4;
                    break;
            }
        }
        return orderType;
    }


    /**
     * The service of the saved address: its store's subtype, or else its address's; empty without
     * one.
     */
    public String getServiceType() {
        SavedAddress address = repository2.repository.prefs.getSavedAddress();
        if (address != null && address.getStore() != null && address.getStore().getAddressSubType() != null) {
            return address.getStore().getAddressSubType();
        }
        if (address != null && address.getAddress() != null && address.getAddress().getAddressSubType() != null) {
            return address.getAddress().getAddressSubType();
        }
        return "";
    }

    /**
     * Holder for the newest discount request, swapped on each fetchDiscountedProducts call.
     */
    public MutableLiveData<Result<DiscountItemResponse>> discountResult;

    /**
     * Same pattern as validateCart: an unfinished earlier request is cancelled, its holder removed
     * from discountEvent, and the new holder attached with an observer built from this model and
     * 8.
     */
    public void fetchDiscountedProducts(String cartId) {
        discountEvent.removeSource(discountResult);
        MutableLiveData<Result<DiscountItemResponse>> result = new MutableLiveData<>();
        Call<BaseResponse<DiscountItemResponse>> pendingCall = repository2.discountCall;
        // drop a request that is still running before starting a new one
        if (pendingCall != null && !pendingCall.isCanceled()) {
            repository2.discountCall.cancel();
        }
        (repository2.discountCall = repository2.repository.apiServiceManager.apiService.getDiscountedProducts(cartId))
                .enqueue(new DiscountedProductsCallback(result));
        discountResult = result;
        discountEvent.addSource(discountResult, new ObserverDispatcher(this, 8));
    }

    /**
     * Finds the go-green options for the auto-selected country in the cached config, reading
     * singletons rather than the cart model; returns null without a config response or without a
     * matching country that has a go-green config.
     */
    public static GoGreenConfig getGoGreenConfig() {
        GoGreenConfig goGreenConfig;
        String currentCounCode = PrefManager.getInstance().getCurrentAutoSelectCountry();
        if (AppComponent.getInstance().menuRepository.getConfigResponse() == null)
            return null;
        for (ContrySpecificValidation contrySpecificValidation : AppComponent.getInstance().menuRepository.getConfigResponse().getConfigModel().getContrySpecificValidation()) {
            // The first entry matching the country with a non-null config wins; a match whose
            // config is null is skipped and the loop goes on.
            if (contrySpecificValidation.getCountry().equals(currentCounCode)) {
                goGreenConfig =   contrySpecificValidation.getGoGreenConfig();
                if (goGreenConfig != null) {
                    List<GoGreenOptions> goGreenOptionsList = goGreenConfig.getGoGreenOptions();
                    if (goGreenOptionsList != null) {
                        for (GoGreenOptions goGreenOptions : goGreenOptionsList) {
                            // Only the No Cutlery and No Ketchup options take their flag from
                            // preferences: 1 when the stored boolean is true, else 2, which is
                            // also what a missing key gives. Other option types keep their value.
                            if (goGreenOptions.getType().equals("No Cutlery") ) {
                                boolean enable = PrefManager.getInstance().preferences
                                        .getBoolean("CURRENT_COUNTRY_CUTLERY_ENABLE", false);
                                goGreenOptions.setENABLE(enable == true ? 1 : 2);
                            } else if (goGreenOptions.getType().equals("No Ketchup") ) {
                                boolean enable = PrefManager.getInstance().preferences
                                        .getBoolean("CURRENT_COUNTRY_KETCHUP_ENABLE", false);
                                goGreenOptions.setENABLE(enable == true ? 1 : 2);
                            }
                        }
                    }
                    return goGreenConfig;
                }
            }
        }
        return null;
    }

    /**
     * Runs the go-green task on the io scheduler and posts its result to goGreenEvent on the main
     * thread, wrapped in a new Event; errors go to a handler built with 23.
     */
    public void submitGoGreenConfig(OptionalGoGreenConfig optionalGoGreenConfig) {
        GoGreenSubmitTask goGreenCallable = new GoGreenSubmitTask(this, optionalGoGreenConfig);
        new ObservableFromCallable<>(goGreenCallable).subscribeOn(RxSchedulers.io).
        observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(config -> goGreenEvent.setValue(new Event<>((OptionalGoGreenConfig) config)),
                new ClearErrorConsumer(23), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * True when the estimated cost reaches the stored minimum for the order type; the check is <=,
     * so a cost equal to the minimum passes. With no stored minimum, pickup, drive-thru and
     * delivery default to 23.0, carhop and dine-in to 8.0.
     */
    public boolean isAboveMinimumOrder(float selectedDataEstimatedCost) {
        SavedAddress address = repository2.repository.prefs.getSavedAddress();
        if (address != null) {
            // Type 1 is pickup, with carhop stores told apart by their subtype in any case; a
            // pickup at a non-carhop store with no stored value needs 23.0, so 22.99 fails and
            // 23.0 passes.
            if (address.getDeliveryType() == 1) {//pickup order
                if (address.getStore() != null &&
                        "CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType())) {//carhop order
                    return repository2.repository.prefs.preferences.getFloat("MIN_CARHOP_AMOUNT", 8.0F) <= selectedDataEstimatedCost;
                } else {
                    return repository2.repository.prefs.preferences.getFloat("MIN_ORDER_PICKUP", 23.0F) <= selectedDataEstimatedCost;
                }
            } else if (address.getDeliveryType() == 4) {//dine-in order
                return repository2.repository.prefs.preferences.getFloat("MIN_DINE_VALUE", 8.0F) <= selectedDataEstimatedCost;
            } else if (address.getDeliveryType() == 5) {//Drive Thru Order
                return repository2.repository.prefs.preferences.getFloat("MIN_ORDER_DRIVE_THRU", 23.0F) <= selectedDataEstimatedCost;
            } else {//delivery order
                // Any delivery type other than 1, 4 and 5 uses the delivery minimum.
                return repository2.repository.prefs.preferences.getFloat("minOrderAmount", 23.0F) <= selectedDataEstimatedCost;
            }
        } else {
            // Without a saved address the service type chooses the key; an unknown or empty type
            // falls back to the delivery minimum.
            String serviceSelected = getServiceType();
            switch (serviceSelected) {
                case "STORE":
                    return repository2.repository.prefs.preferences.getFloat("MIN_ORDER_PICKUP", 23.0F) <= selectedDataEstimatedCost;
                case "CARHOP":
                    return repository2.repository.prefs.preferences.getFloat("MIN_CARHOP_AMOUNT", 8.0F) <= selectedDataEstimatedCost;
                case "DINEIN":
                    return repository2.repository.prefs.preferences.getFloat("MIN_DINE_VALUE", 8.0F) <= selectedDataEstimatedCost;
                case "DRIVETHRU":
                    return repository2.repository.prefs.preferences.getFloat("MIN_ORDER_DRIVE_THRU", 23.0F) <= selectedDataEstimatedCost;
                case "DELIVERY":
                    return repository2.repository.prefs.preferences.getFloat("minOrderAmount", 23.0F) <= selectedDataEstimatedCost;
                default:
                    return repository2.repository.prefs.preferences.getFloat("minOrderAmount", 23.0F) <= selectedDataEstimatedCost;
            }
        }
    }

    /**
     * A target quantity of 0 or less removes the row; any other goes to updateQuantity with the
     * change and three zero arguments.
     */
    public void changeQuantity(Cart cart, Customization customization,
                               ProductDbDto product, QuantityChange quantityChange) {
        if (quantityChange.getQuantity() <= 0)
            repository2.removeCartItem(cart, false);
        else
            repository2.updateQuantity(0, 0, 0, cart, customization,
                product, quantityChange);
    }

    /**
     * Builds the loyalty earning request from a validation answer and the cart rows; each amount
     * stays 0 when the answer lists none of its type.
     */
    public LoyaltyPotentialEarningRequest buildPotentialEarningRequest(CartValidationResModel
                                                                               cartValidationResModel, List<CartUiDto> cartItemList) {
        float tax = 0.0F;
        float discount = 0.0F;
        float subTotal = 0.0F;
        float total = 0.0F;
        List<Amount> amounts = cartValidationResModel.getAmounts();
        if (amounts != null && cartValidationResModel.getAmounts().size() > 0) {
            // Amount types match case-insensitively and a later entry of the same kind replaces an
            // earlier one; discount and REWARD_DISCOUNT share one slot, so the last of them wins.
            for (int i = 0; i < cartValidationResModel.getAmounts().size(); i++) {
                Amount amount = amounts.get(i);
                if (amount.getType().equalsIgnoreCase("discount")
                        || amount.getType().equalsIgnoreCase("REWARD_DISCOUNT")) {
                    discount = amount.getAmount();
                } else if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX")) {
                    tax = amount.getAmount();
                } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {
                    // shipping is read but not sent
                    amount.getAmount();
                } else if (amount.getType().equalsIgnoreCase("SUB_TOTAL")) {
                    subTotal = amount.getAmount();
                } else if (amount.getType().equalsIgnoreCase("TOTAL")) {
                    total = amount.getAmount();
                }
            }
            // VAT is added only when amounts exist: EXCLUSIVE_TAX 1.5 and VAT 0.5 send a tax of
            // 2.0.
            if (cartValidationResModel.getVat() != null) {
                tax = cartValidationResModel.getVat().getAmount() + tax;
            }
        }
        // couponType is empty unless the deal has a non-empty coupon type.
        String couponType = cartValidationResModel.getDeal() != null
                && !CartTextUtils.isEmpty(cartValidationResModel.getDeal().getCouponType())
                ? cartValidationResModel.getDeal().getCouponType() : "";
        ArrayList<CartItem> loyaltyItems = new ArrayList<>();
        for (int i = 0; i < cartItemList.size(); i++) {
            Cart cart = cartItemList.get(i).getCart();
            // The unit price is the row's selling price over its quantity: 12.0 for 3 gives 4.0.
            Float unitPrice = cart.getSellingPrice() / cart.getQuantity();
            loyaltyItems.add(new CartItem(unitPrice, cart.getProductDbDto().getSku(), cart.getQuantity(),
                    cart.getProductDbDto().getName()));
        }
        String memberId = repository2.repository.prefs.getLoyaltyMemberId();
        SavedAddress address = repository2.repository.prefs.getSavedAddress();
        String storeId;
        // Delivery orders (type 2) take the store id from the address, others from the saved
        // store; with neither, "0" is sent.
        if (address != null) {
            if (address.getDeliveryType() == 2) {
                storeId = String.valueOf(address.getAddress().getStoreId());
            } else if (address.getStore() != null) {
                storeId = String.valueOf(address.getStore().getStoreId());
            } else {
                storeId = "0";
            }
        } else {
            storeId = "0";
        }
        // Both count arguments are the number of cart rows, not the sum of quantities; the channel
        // is "cart".
        return new LoyaltyPotentialEarningRequest(loyaltyItems, memberId, discount, storeId, subTotal, total,
                cartItemList.size(), cartItemList.size(), cartValidationResModel.getUsedCouponCode(), tax,
                "cart", couponType);
    }
    /**
     * Asks the server to sync the stored cart id, empty when none is saved, along with the stored
     * last-update time; SyncCartCallback gets the cart model and failureEvent for the outcome.
     */
    public void syncCart() {
        new MutableLiveData<Boolean>();

        String cartId = repository2.repository.prefs.getString("cart_id", "");

        long clickTimestamp = repository2.repository.prefs.getCartUpdatedAt();

        repository2.repository.apiServiceManager.apiService.syncCartFromServer(cartId, clickTimestamp).enqueue(new SyncCartCallback(repository2,failureEvent));
    }


    /**
     * Holder of the newest validation result; validateCart detaches it from validationMerged
     * before replacing it.
     */
    public MutableLiveData<Result<CartValidationResModel>> validateResult;

    public CartValidationResModel validationResponse;

    /**
     * The screen the instance tracking methods below log under, so it is set before they run.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * The screen onCheckoutDone reports as the one the user came from.
     */
    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    /**
     * Feeds cartItems from the cart rows the menu repository keeps; calling again swaps the source
     * rather than adding it twice.
     */
    public void loadCart() {
        MediatorLiveData<List<CartUiDto>> source = repository2.repository.menuRepository.cartLiveData;
        // Removed first because a new method reference may differ from the registered one, and
        // MediatorLiveData rejects re-adding a source with a different observer.
        cartItems.removeSource(source);
        cartItems.addSource(source, cartItems::setValue);
    }

    /**
     * Logs how leaving the cart for checkout went: "Done", or the reason it did not.
     */
    public void trackCheckoutStatus(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("EventLabel", status);
        AnalyticsTracker.logEvent("CheckoutStatus", screenName, bundle);
    }

    public void onCheckoutDone() {
        Bundle bundle = new Bundle();
        bundle.putString("SourceScreen", sourceScreen);
        AnalyticsTracker.logEvent("CheckoutDone", screenName, bundle);
    }

    /**
     * Logs the cart that went to checkout, and whether it got there.
     */
    public void updateCartStatus(int cartId, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putInt("CartId", cartId);
        bundle.putBoolean("Success", success);
        AnalyticsTracker.logEvent("CartStatus", screenName, bundle);
    }

}
