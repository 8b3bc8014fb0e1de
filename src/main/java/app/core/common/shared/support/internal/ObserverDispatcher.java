/*
 * A single LiveData Observer that serves many screens, view models, a view holder and a
 * repository. Each instance pairs a target object with an integer kind. onChanged casts both the
 * target and the emitted value to the types that kind expects, then runs that kind's handler. Many
 * handlers unwrap an Event or Result, skip events already handled, and pass the outcome on to the
 * target's LiveData, callbacks or views. Kind 0 also copies the received app configuration into
 * shared preferences before publishing it. Every kind above 24, and any negative kind, falls
 * through to the loyalty voucher handler, so a mismatched target throws a ClassCastException.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ConfigDbDto;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartAdapter;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menudetail.CustomizationAdapter;
import com.sydevan.me.ui.home.menu.menudetail.viewholders.CustomizationViewHolder;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;

import app.shared.core.common.base.support.PastOrderCallback;

import java.util.ArrayList;
import java.util.List;

public final class ObserverDispatcher implements Observer {
    /**
     * Selects the handler in onChanged. It must match the runtime types of target and of the
     * values the observed LiveData emits, because both are cast without checks.
     */
    public final int kind;
    /**
     * The object a handler acts on. It is held as a strong reference for as long as this observer
     * is reachable.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second. The value is fixed for the observer's lifetime,
     * so a new instance is needed to change either.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Routes a change to the handler selected by kind.
    @Override
    public final void onChanged(Object data) {
        // Every case reads its state from target and keeps none in this dispatcher, so one
        // instance can handle repeated emissions.
        switch (kind) {
            case 0: {
                MenuRepository repository = (MenuRepository) target;
                ConfigDbDto dto = (ConfigDbDto) data;
                // A null config emission is ignored entirely. The repository keeps its previous
                // config, and no LiveData update happens.
                if (dto != null) {
                    ConfigModel configModel = dto.getConfigModel();
                    // The preference writes run while holding the repository's monitor, so other
                    // code that synchronizes on the same repository cannot interleave with them.
                    // applyConfig and the publish below run after the lock is released.
                    synchronized (repository) {
                        if (configModel != null) {
                            // The loyalty flag is stored as an int. Kind 21 later reads it with a
                            // default of 0 and links loyalty only when it equals 1.
                            PrefManager.getInstance().preferences.edit().putInt("IS_PELROLIA_ENABLED", configModel.getIsPelroliaEnabled()).apply();
                            // The home screen offers order modes where the config gives the
                            // selected country some.
                            int addressModes = 0;
                            if (configModel.getContrySpecificValidation() != null) {
                                // the countries' settings and order modes, which the tabs read
                                PrefManager.getInstance().saveCountrySpecificData(configModel.getContrySpecificValidation());
                                for (com.sydevan.me.data.model.ContrySpecificValidation validation : configModel.getContrySpecificValidation()) {
                                    // A match needs the country tag to equal the entry's country,
                                    // ignoring case, plus a non-empty address type list. For
                                    // example, tag "AB" with entry "ab" and two address types sets
                                    // the flag to 1. Several matches still give 1, and no match
                                    // leaves 0.
                                    if (validation != null && PrefManager.getCountryTag().equalsIgnoreCase(validation.getCountry())
                                            && validation.getAddressTypeConfigs() != null && !validation.getAddressTypeConfigs().isEmpty()) {
                                        addressModes = 1;
                                    }
                                }
                            }
                            // Written on every config, so a value stored by an earlier config is
                            // always replaced, including by 0 when nothing matched.
                            PrefManager.getInstance().preferences.edit().putInt("ADDRESS_MODE_VISI_HOME", addressModes).apply();
                            PrefManager.getInstance().preferences.edit().putBoolean("isMultiCountrySupportedAndroid", configModel.getIsMultiCountrySupportedAndroid()).apply();
                            PrefManager.getInstance().preferences.edit().putBoolean("HOME_NOTIFICATION_ENABLED", configModel.getIsHomeNotificationEnabled()).apply();
                            // Objects are stored as Gson JSON strings. Gson turns a null value
                            // into the text "null", so these keys are overwritten on every config
                            // even when the config omits them.
                            PrefManager.getInstance().preferences.edit().putBoolean("IS_ENABLED_RIDER_TRACKING", configModel.getIsEnabledRiderTracking())
                                    .putString("RIDER_TRACKING_LOGIN_DATA", new Gson().toJson(configModel.getRiderTrackingLoginData()))
                                    .putString("RIDER_TRACKING_CONFIG", new Gson().toJson(configModel.getRiderTrackingConfig()))
                                    .putInt("ENABLE_REORDER", configModel.getEnableReorder())
                                    .putInt("ENABLE_ZERO_CLICK", configModel.getEnableZeroClick())
                                    .putString("CONSTENT", new Gson().toJson(configModel.getConstants())).apply();
                            // The coupon config is written only when present, so a previously
                            // stored value survives a config that omits it. The pre-fetched
                            // instructions below follow the same rule.
                            if (configModel.getCouponConfig() != null) {
                                PrefManager.getInstance().preferences.edit().putString("COUPON_CONFIG", new Gson().toJson(configModel.getCouponConfig())).apply();
                            }
                            // The checkout's delivery instructions: shown or not, their note and
                            // placeholder (none stored falls back to the app's strings) and the
                            // suggested ones.
                            PrefManager.getInstance().preferences.edit().putBoolean("SHOW_DELIVERY_INSTRUCTIONS", configModel.getShowDeliveryInstructions())
                                    .putString("INSTRUCTION_NOTE", configModel.getInstructionNote())
                                    .putString("INSTRUCTION_PLACEHOLDER", configModel.getInstructionPlaceholder()).apply();
                            if (configModel.getPreFetchedInstructions() != null) {
                                PrefManager.getInstance().preferences.edit().putString("PRE_FETCHED_INSTRUCTION", new Gson().toJson(configModel.getPreFetchedInstructions())).apply();
                            }
                            // Adds a trailing slash so relative image paths can be appended
                            // directly. For example, "cdn/products" becomes "cdn/products/", while
                            // "cdn/products/" is kept unchanged. An empty or missing value leaves
                            // the old stored URL in place.
                            if (configModel.getBlobBaseUrl() != null
                                    && !TextUtils.isEmpty(configModel.getBlobBaseUrl().getProductBaseUrl())) {
                                PrefManager manager = PrefManager.getInstance();
                                String productBaseUrl = configModel.getBlobBaseUrl().getProductBaseUrl();
                                String url = !productBaseUrl.endsWith("/") ? productBaseUrl.concat("/")
                                        : productBaseUrl;
                                manager.preferences.edit().putString("imageBaseUrl", url).apply();
                            }
                            // The home base URL is stored under two keys, home_image_url here and
                            // home_storage_api further down, with the same value.
                            if (configModel.getBlobBaseUrl() != null
                                    && !TextUtils.isEmpty(configModel.getBlobBaseUrl().getHomeBaseUrl())) {
                                PrefManager manager = PrefManager.getInstance();
                                String homeBaseUrl = configModel.getBlobBaseUrl().getHomeBaseUrl();
                                manager.preferences.edit().putString("home_image_url", homeBaseUrl).apply();
                            }
                            if (configModel.getBlobBaseUrl() != null
                                    && !TextUtils.isEmpty(configModel.getBlobBaseUrl().getJsonBaseUrl())) {
                                PrefManager manager = PrefManager.getInstance();
                                String jsonBaseUrl = configModel.getBlobBaseUrl().getJsonBaseUrl();
                                // This write also locks the PrefManager instance, on top of the
                                // repository lock already held.
                                synchronized (manager) {
                                    manager.preferences.edit().putString("blob_storage_api", jsonBaseUrl).apply();
                                }
                            }
                            if (configModel.getBlobBaseUrl() != null
                                    && !TextUtils.isEmpty(configModel.getBlobBaseUrl().getHomeBaseUrl())) {
                                PrefManager manager = PrefManager.getInstance();
                                String homeBaseUrl = configModel.getBlobBaseUrl().getHomeBaseUrl();
                                manager.preferences.edit().putString("home_storage_api", homeBaseUrl).apply();
                            }
                            // Like the other blob entries, the token is written only when it is
                            // non-empty, otherwise the previously stored token remains.
                            if (configModel.getBlobBaseUrl() != null
                                    && !TextUtils.isEmpty(configModel.getBlobBaseUrl().getSasToken())) {
                                PrefManager manager = PrefManager.getInstance();
                                String sasToken = configModel.getBlobBaseUrl().getSasToken();
                                manager.preferences.edit().putString("blob_sas_token", sasToken).apply();
                            }
                        }
                    }
                    // applyConfig runs before the DTO is stored in config and published. Observers
                    // of configLiveData are therefore notified last, after every preference above
                    // is written. setValue requires the main thread.
                    repository.applyConfig();
                    repository.config = dto;
                    repository.configLiveData.setValue(dto);
                }
                break;
            }
            case 1: {
                AccountDeleteViewModel viewModel = (AccountDeleteViewModel) target;
                Event event = (Event) data;
                AccountDeleteCallback callback = viewModel.callback;
                // The loader is hidden on every emission, even one already handled or one that
                // failed.
                if (callback != null) {
                    callback.showLoader(false);
                }
                // Only a data code of 200 counts as success. A null code or any other value stops
                // here without calling onAccountDeleted.
                if (!event.isAlreadyHandled()) {
                    Integer code = (Integer) event.getData();
                    if (code != null && code.intValue() == 200) {
                        AccountEventLogger logger = viewModel.eventLogger;
                        if (logger != null) {
                            logger.logEvent("AccountDeletedSuccessfully", null, null, null);
                        }
                        // Analytics tracking is gated on the same eventLogger field as the
                        // logEvent call above, so both happen or neither does.
                        AccountEventLogger screenLogger = viewModel.eventLogger;
                        if (screenLogger != null) {
                            App.analytics.track("Account Deletion");
                        }
                        AccountDeleteCallback deleteCallback = viewModel.callback;
                        if (deleteCallback != null) {
                            deleteCallback.onAccountDeleted();
                        }
                    }
                }
                break;
            }
            case 2: {
                BaseFragment fragment = (RiderTrackingFragment) target;
                Event event = (Event) data;
                // A handled event is skipped, so a re-delivered failure is shown only once.
                if (!event.isAlreadyHandled()) {
                    fragment.showFailure((FailureResponse) event.getData());
                }
                break;
            }
            case 3: {
                RiderTrackingStatusFragment fragment = (RiderTrackingStatusFragment) target;
                Event event = (Event) data;
                if (!event.isAlreadyHandled()) {
                    OrderSatusModel statusModel = (OrderSatusModel) event.getData();
                    // Updates that lack a status are dropped without touching the screen.
                    if (statusModel != null && statusModel.getStatus() != null) {
                        // The stored order status is set first, so the transition check below
                        // compares lastStatus against the new value.
                        OrderInfo orderInfo = fragment.orderInfo;
                        if (orderInfo != null) {
                            orderInfo.setStatus(statusModel.getStatus());
                        }
                        OrderInfo currentOrder = fragment.orderInfo;
                        // Logs only when the status differs from lastStatus and is not ON_THE_WAY.
                        // lastStatus advances only when a log happens, so an ON_THE_WAY update
                        // leaves it unchanged, and the next status that differs from it is logged.
                        if (currentOrder != null && (fragment.lastStatus != currentOrder.getStatus()
                                && OrderInfo.OrderStatus.ON_THE_WAY != currentOrder.getStatus())) {
                            RiderTrackingViewModel trackingViewModel = fragment.trackingViewModel;
                            if (trackingViewModel != null) {
                                trackingViewModel.logOrderStatus("RiderTrackingOrderStatus",
                                        currentOrder.getStatus().toString(), "TrackOrderScreen", currentOrder);
                            }
                            OrderInfo.OrderStatus status = currentOrder.getStatus();
                            fragment.lastStatus = status;
                        }
                        OrderInfo.OrderStatus status = statusModel.getStatus();
                        fragment.updateStatus(status);
                        // Rider tracking is started on every ON_THE_WAY update, including repeated
                        // ones.
                        if (OrderInfo.OrderStatus.ON_THE_WAY == statusModel.getStatus()) {
                            fragment.startRiderTracking();
                        }
                    }
                }
                break;
            }
            case 4:
                ((CarhopFragment) target).searchResults = (List) data;
                break;
            case 5:
                LocationFragment.onMenuSyncProgress((LocationFragment) target, (HomeMenuSyncProgressModel) data);
                break;
            case 6: {
                BaseFragment fragment = (SavedAddressFragment) target;
                Event event = (Event) data;
                // Progress is hidden after every emission, whether or not the failure was shown.
                if (!event.isAlreadyHandled()) {
                    fragment.showFailure((FailureResponse) event.getData());
                }
                fragment.hideProgress();
                break;
            }
            case 7: {
                ProductDetailViewModel viewModel = (ProductDetailViewModel) target;
                Float amount = (Float) data;
                // A null saving becomes 0.0. Each emission is wrapped in a new Event before it
                // reaches the cart savings LiveData.
                Float savedAmount = amount == null ? 0.0F : amount.floatValue();
                Event event = new Event<>(savedAmount);
                viewModel.cartSavingsLiveData.setValue(event);
                break;
            }
            case 8: {
                CartScreenViewModel viewModel = (CartScreenViewModel) target;
                Result result = (Result) data;
                // A successful result is published as a discount event, and anything else as a
                // failure event, so each emission reaches exactly one of the two.
                if (result.isSuccessful()) {
                    Event event = new Event<>((DiscountItemResponse) result.getData());
                    viewModel.discountEvent.setValue(event);
                } else {
                    viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 9: {
                EditCartFragment fragment = (EditCartFragment) target;
                List items = (List) data;
                EditCartAdapter adapter = fragment.adapter;
                // The adapter's view mode is synced from the view model's selectedIndex before
                // every submission.
                adapter.viewMode = fragment.viewModel.selectedIndex;
                // The list is copied so that appending the free-items row does not change the
                // emitted list. For example, two cart items plus free items give three rows, while
                // cartItems still holds two. A null list becomes an empty copy.
                ArrayList displayItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
                FreeItems freeItems = AppComponent.getInstance().state.freeItems;
                if (freeItems != null) {
                    displayItems.add(freeItems);
                }
                adapter.submitList(displayItems);
                fragment.cartItems = items;
                // Only an empty non-null list reports an empty cart. A null emission never calls
                // onCartEmpty.
                if (items != null && items.size() == 0) {
                    fragment.host.onCartEmpty();
                }
                break;
            }
            case 10:
                CheckOutFragment.onOtpVerified((CheckOutFragment) target, (Result) data);
                break;
            case 11: {
                CheckOutViewModel viewModel = (CheckOutViewModel) target;
                Result result = (Result) data;
                if (result.isSuccessful()) {
                    Event event = new Event<>((Data) result.getData());
                    viewModel.checkoutLiveData.setValue(event);
                } else {
                    // On checkout failure, the order list is requested again asynchronously with
                    // arguments 1 and 0, with PastOrderCallback handling the reply. The failure
                    // event is posted right after, without waiting for that reply.
                    OrderListLoader loader = viewModel.orderListLoader;
                    loader.dataManager.apiServiceManager.apiService.getOrderList(1, 0).enqueue(new PastOrderCallback(loader));
                    viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 12:
                DealsAndOffersFragment.onCouponLiveDataChanged((DealsAndOffersFragment) target, (Event) data);
                break;
            case 13: {
                MenuFragment fragment = (MenuFragment) target;
                CartReviewModel model = (CartReviewModel) data;
                // Emissions that arrive while the fragment is detached or has no view are ignored,
                // so the loader calls never touch a missing view.
                if (fragment.getActivity() != null && fragment.getView() != null) {
                    // The progress value is a Boolean, so both null and false hide the loader.
                    if (model != null && model.getProgress() != null && model.getProgress()) {
                        fragment.showLoader();
                    } else {
                        fragment.hideLoader();
                    }
                }
                break;
            }
            case 14: {
                CustomizationViewHolder holder = (CustomizationViewHolder) target;
                BundleProductOptions options = (BundleProductOptions) data;
                // Forwards the holder's current adapter position and stored selection along with
                // the new options. The position can be RecyclerView.NO_POSITION (-1) while the
                // holder is not bound to an item.
                int adapterPosition = holder.getAdapterPosition();
                COnfigItemSelected selectedItem = holder.selectedItem;
                ((CustomizationAdapter) holder.listener).onOptionSelected(adapterPosition, selectedItem, null, null,
                        options);
                break;
            }
            case 15: {
                TrackOrderStatusFragment fragment = (TrackOrderStatusFragment) target;
                Event event = (Event) data;
                // Needs a non-null, unhandled event with non-null data. The rating is then read
                // through peekContent.
                if (event != null && !event.isAlreadyHandled() && event.getData() != null) {
                    fragment.setRatingProgress(false);
                    fragment.showExistingRating((RatingFeedback) event.peekContent());
                }
                break;
            }
            case 16:
                ProfileFragment.onOrderSpecificDetailsChanged((ProfileFragment) target, (Event) data);
                break;
            case 17: {
                SavedCardsViewModel viewModel = (SavedCardsViewModel) target;
                Result result = (Result) data;
                // Success also requires non-null data. A successful result with no data takes the
                // failure branch.
                if (result.isSuccessful() && result.getData() != null) {
                    Event event = new Event<>((OtpResponseData) result.getData());
                    viewModel.otpLiveData.setValue(event);
                } else {
                    viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 18: {
                OrderSelectionViewModel viewModel = (OrderSelectionViewModel) target;
                Result result = (Result) data;
                if (result.isSuccessful()) {
                    OrderListModel orderList = (OrderListModel) result.getData();
                    // The order list is posted directly rather than wrapped in an Event, unlike
                    // the other results in this dispatcher.
                    viewModel.orderListLiveData.setValue(orderList);
                } else {
                    viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 19: {
                OtpViewModel viewModel = (OtpViewModel) target;
                Result result = (Result) data;
                if (result.isSuccessful()) {
                    Event event = new Event<>(result);
                    viewModel.verifyOtpResult.setValue(event);
                } else {
                    String message = result.getFailureResponse().getMessage();
                    // The view model's existing FailureResponse is overwritten field by field with
                    // the latest message, code and status, and the new failure is then emitted as
                    // an event.
                    FailureResponse lastFailure = viewModel.failureResponse;
                    lastFailure.setMessage(message);
                    lastFailure.setCode(result.getFailureResponse().getCode());
                    lastFailure.setStatus(result.getFailureResponse().getStatus());
                    viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 20: {
                BaseFragment fragment = (OnBoardingFragment) target;
                Event event = (Event) data;
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.hideProgress();
                    // Codes 100 and 103 are shown as a plain message. Any other code goes through
                    // showFailure; for example, code 101 is shown by showFailure.
                    if (100 != ((FailureResponse) event.peekContent()).getCode()
                            && 103 != ((FailureResponse) event.peekContent()).getCode()) {
                        fragment.showFailure((FailureResponse) event.getData());
                    } else {
                        fragment.showMessage(((FailureResponse) event.getData()).getMessage());
                    }
                }
                break;
            }
            case 21: {
                OTPVerificationFragment fragment = (OTPVerificationFragment) target;
                Event event = (Event) data;
                // Progress is hidden on every emission, including a null event.
                fragment.hideProgress();
                if (event != null) {
                    UserModel user = (UserModel) event.getData();
                    if (user != null) {
                        fragment.onVerificationSuccess();
                        // A phone_number argument means the screen pops and reports back. It
                        // passes the new number only when it differs, ignoring case, from the
                        // stored number, and passes null otherwise.
                        if (fragment.getArguments() != null && fragment.getArguments().containsKey("phone_number")) {
                            fragment.callback.popFragment();
                            if (!PrefManager.getPhoneNumber().equalsIgnoreCase(fragment.phoneNumber)) {
                                PrefManager.getInstance().setPhoneNumberChanged(true);
                                OTPVerificationFragment.Callback callback = fragment.callback;
                                boolean fromCheckout = fragment.fromCheckout;
                                callback.onVerificationComplete(fragment.phoneNumber, fromCheckout);
                            } else {
                                fragment.callback.onVerificationComplete(null, fragment.fromCheckout);
                            }
                            // Loyalty linking needs both the fragment's linkLoyalty flag and the
                            // stored loyalty flag written by kind 0 to equal 1. The request is
                            // built from the verified user's fields, language and device id.
                            if (fragment.linkLoyalty && fragment.viewModel.repository.dataManager.preferences.preferences
                                    .getInt("IS_PELROLIA_ENABLED", 0) == 1) {
                                OTPVerificationFragment.Callback callback = fragment.callback;
                                OtpViewModel otpViewModel = fragment.viewModel;
                                callback.addLoyaltyNumber(new LoyaltyAddNumberRequest("kfc", user.getcCode(),
                                        user.getCountry(), user.getEmail(), user.getName(), user.getNumber(),
                                        PrefManager.getLanguage(),
                                        PrefManager.getDeviceId()));
                            }
                        } else if (user.getProfileStep() == 0) {
                            // Without a phone_number argument, profile step 0 opens profile
                            // creation, and any other step completes login with the view model's
                            // login source.
                            fragment.callback.openCreateProfile("OTP");
                        } else {
                            fragment.callback.onUserLoggedIn(user, fragment.viewModel.loginSource);
                        }
                    }
                    // Logged once per non-null event, even when the user is null, and always as
                    // "Success". The user type is "Existing" when NetworkUtils.isValid accepts
                    // userName, and "New" otherwise.
                    fragment.viewModel.logAnalyticsEvent(
                            fragment.isFromEmail ? "EmailIDVerification" : "PhoneNumberVerification",
                            "OTPVerification", "ClickOnVerify", NetworkUtils.isValid(fragment.userName) ? "Existing" : "New",
                            "Success", null);
                }
                break;
            }
            case 22: {
                BaseFragment fragment = (CreateProfileFragment) target;
                Event event = (Event) data;
                fragment.hideProgress();
                // Only code 104 produces a message. Any other failure just hides progress, and the
                // event's handled state is not checked here.
                if (((FailureResponse) event.peekContent()).getCode() == 104) {
                    fragment.showMessage(((FailureResponse) event.peekContent()).getMessage());
                }
                break;
            }
            case 23: {
                SplashActivity activity = (SplashActivity) target;
                LoyaltyConfigResponse response = (LoyaltyConfigResponse) data;
                activity.onLoyaltyFeatureChanged(response);
                break;
            }
            case 24: {
                OrderStatusFragment fragment = (OrderStatusFragment) target;
                Event event = (Event) data;
                if (event != null && !event.isAlreadyHandled()) {
                    PendingOrderUIDTO pendingOrder = (PendingOrderUIDTO) event.getData();
                    // The order info is shown only for an unhandled event whose pending order and
                    // order info are both present.
                    if (pendingOrder != null && pendingOrder.getOrderInfo() != null) {
                        fragment.showOrderInfo(pendingOrder.getOrderInfo());
                    }
                }
                break;
            }
            default:
                // Reached by every kind not listed above, including any negative kind.
                HomeLoyaltyFragment.handleVoucherDetails((HomeLoyaltyFragment) target, (com.pelrolia.sdk.common.base_response.Event) data);
                break;
        }
    }
}
