/*
 * Routes LiveData changes for many screens and view models through one Observer class. Each
 * instance pairs a target object with an integer kind that is fixed at construction. On every
 * change, onChanged casts the target and the new value to the types that kind expects. It then
 * either handles the change inline, by reading and writing the target's fields, or passes it to a
 * static handler on the target's class. The kind must match the target's runtime type; a mismatch
 * fails with ClassCastException on the first change, not at construction.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressCheckoutModel;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.OrderDetailAdapter;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.home.menu.menudetail.CustomizationAdapter;
import com.sydevan.me.ui.home.menu.menudetail.viewholders.CustomizationViewHolder;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.config.Walkthrough;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;
import com.pelrolia.sdk.presentation.walk_through.ui.LoyaltyWalkThroughFragmentBottomSheet;
import com.torlevex.qr.model.QRConfigErrors;

import app.shared.core.common.base.support.AnalyticsHelper;

import io.reactivex.Observable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import java.util.ArrayList;
import java.util.List;

// Shared observer; kind selects which target and handler a change is routed to.
public final class ChangeDispatcher implements Observer {

    /**
     * The object that a change updates. Each case reads and writes this object's fields directly,
     * so its class must be the one that the kind's case casts to.
     */
    public final Object target;
    /**
     * Selects the case in onChanged. Values 0 to 28 each have a case, and any other value falls to
     * the default walkthrough case.
     */
    public final int kind;

    /**
     * Nothing is checked here, so a wrong target and kind pair only shows up when the first value
     * arrives.
     */
    public ChangeDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(final Object newState) {
        switch (kind) {
            case 0: {
                // Clears the view's loading state whenever a view is attached, even for an already
                // handled event. Only an unhandled event shows the failure.
                AccountDeleteViewModel this$ = (AccountDeleteViewModel) target;
                Event<FailureResponse> failureResponse = (Event<FailureResponse>) newState;
                AccountDeleteView accountDeleteView = this$.view;
                if (accountDeleteView != null) accountDeleteView.setLoading(false);
                if (!failureResponse.isAlreadyHandled()) {
                    this$.showFailure((FailureResponse) failureResponse.getData());
                }
                break;
            }
            case 1: {
                RiderTrackingFeedbackFragment this$ = (RiderTrackingFeedbackFragment) target;
                Event<Result<Object>> event = (Event<Result<Object>>) newState;
                // Null and already handled events are skipped entirely, so hideLoading runs only
                // once per fresh event.
                if (event != null && !event.isAlreadyHandled()) {
                    this$.hideLoading();
                    Result<Object> result = event.getData();
                    // Success needs both isSuccessful and status code 200. A successful result
                    // with another code and no failure response only hides loading.
                    if (result.isSuccessful() && result.getStatusCode() == 200) {
                        // The cast truncates the bar's float rating, so 4.5 stars becomes 4.
                        int rating = (int) this$.binding.ratingLayout.ratingBar.getRating();
                        final FragmentActivity activity = this$.getActivity();
                        // The activity is null once the fragment is detached. The rating sheet is
                        // then skipped, but updateRatingFeedback below still runs.
                        if (activity != null) {
                            DialogUtils.showRatePlayStoreSheet(activity, new RatePlayStoreCallBack(activity, this$, rating), true);
                        }
                        this$.updateRatingFeedback(true, false);
                    } else if (result.getFailureResponse() != null) {
                        this$.showError(result.getFailureResponse().getMessage());
                    }
                }
                break;
            }
            case 2: {
                InstructionsViewModel this$ = (InstructionsViewModel) target;
                Event<FailureResponse> result = (Event<FailureResponse>) newState;
                // Unlike the neighbouring cases, this one does not check isAlreadyHandled. Only a
                // SESSION_EXPIRED status reaches the repository; any other failure is ignored
                // here.
                if (result != null && result.peekContent().getStatus() == FailureResponse.Status.SESSION_EXPIRED) {
                    this$.repository.handleSessionExpired();
                }
                break;
            }
            case 3: {
                HomeActivity this$ = (HomeActivity) target;
                AddressCheckoutModel addressCheckoutModel = (AddressCheckoutModel) newState;
                // Screen type codes map to navigation: 1 opens location selection, 2 the saved
                // address list, 3 the store, 4 dine-in, 5 carhop and 6 drive-thru. 0 derives the
                // screen from the selected mode, and any other value does nothing.
                switch (addressCheckoutModel.getLocationScreenType()) {
                    case 2:
                        this$.replaceFragment(R.id.fl_full_menu_container, SavedAddressFragment.newInstance(addressCheckoutModel.isForCheckout(), false), "SavedAddressFragment");
                        break;
                    case 1:
                        this$.openLocationSelection(addressCheckoutModel.isForCheckout());
                        break;
                    case 3:
                        this$.navigateStore(addressCheckoutModel.isForCheckout(), false, false);
                        break;
                    case 6:
                        this$.navigateDriveThru(addressCheckoutModel.isForCheckout(), false, false);
                        break;
                    case 5:
                        this$.openCarhop(addressCheckoutModel.isForCheckout(), false, false);
                        break;
                    case 4:
                        this$.navigateDineIn(addressCheckoutModel.isForCheckout(), false, false);
                        break;
                    case 0:
                        boolean forCheckout = addressCheckoutModel.isForCheckout();
                        // Maps the mode string to the same navigation as the explicit codes; for
                        // example "DINEIN" calls navigateDineIn. Unknown modes do nothing.
                        switch (this$.mainViewModel.getSelectedMode()) {
                            case "STORE":
                                this$.navigateStore(forCheckout, false, false);
                                break;
                            case "CARHOP":
                                this$.openCarhop(forCheckout, false, false);
                                break;
                            case "DRIVETHRU":
                                this$.navigateDriveThru(forCheckout, false, false);
                                break;
                            case "DELIVERY":
                                this$.openLocationSelection(forCheckout);
                                break;
                            case "DINEIN":
                                this$.navigateDineIn(forCheckout, false, false);
                                break;
                            default:
                                break;
                        }
                }
                break;
            }
            case 4: {
                HomeWidgetsViewModel this$ = (HomeWidgetsViewModel) target;
                Result result = (Result) newState;
                // Success is published as is to storeRegistration; a failure is wrapped in an
                // Event on failureLiveData.
                if (result.isSuccessful()) {
                    this$.storeRegistration.setValue(result);
                } else {
                    this$.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 5: {
                LocationBaseFragment this$ = (LocationBaseFragment) target;
                Boolean data = (Boolean) newState;
                // Null and false are both ignored; only true refreshes the location.
                if (data != null && data) {
                    this$.refreshLocation();
                }
                break;
            }
            case 6: {
                CarhopFragment this$ = (CarhopFragment) target;
                QRConfigErrors it = (QRConfigErrors) newState;
                CarhopFragment.onQrConfigErrors(this$, it);
                break;
            }
            case 7: {
                DeliveryPickupFragment this$ = (DeliveryPickupFragment) target;
                HomeMenuSyncProgressModel homeMenuSyncProgressModel = (HomeMenuSyncProgressModel) newState;
                DeliveryPickupFragment.onMenuSyncProgress(this$, homeMenuSyncProgressModel);
                break;
            }
            case 8: {
                StoreLocationViewModel this$ = (StoreLocationViewModel) target;
                Result<Address> result = (Result) newState;
                if (result.isSuccessful()) {
                    // The server-side confirm call runs only for logged-in users. The local saves
                    // below happen for every successful result.
                    if (this$.dataSource.dataManager.preferences.isLoggedIn()) {
                        Address address = result.getData();
                        AnalyticsHelper.logEvent("ConfirmLocationSuccess", "Location", new Bundle());
                        // Runs ConfirmLocationCall on the IO scheduler without waiting for it; its
                        // completion and error go to the SuccessConsumer callbacks. The address is
                        // stored and published below regardless of how that call ends.
                        new CompletableFromAction(new ConfirmLocationCall(2, this$.dataSource, address)).subscribeOn(IoScheduler.io)
                                .subscribe(new CallbackCompletableObserver(new SuccessConsumer(17), new SuccessConsumer(12)));
                    }
                    // The address and menu ids are saved before selectedAddress is set, so its
                    // observers are called only after both saves have been called.
                    this$.dataSource.saveSelectedAddress(result.getData());
                    this$.dataSource.saveMenuIds(result.getData().getMenuId(), result.getData().getMenuTempId());
                    this$.selectedAddress.setValue(result.getData());
                } else {
                    // The failure message becomes the EventLabel of the analytics event before the
                    // failure is published.
                    String message = result.getFailureResponse().getMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("EventLabel", message);
                    AnalyticsHelper.logEvent("ConfirmLocationFailure", "Location", bundle);
                    this$.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 9: {
                DineInFragment this$ = (DineInFragment) target;
                Event<Address> event = (Event<Address>) newState;
                if (event != null) {
                    Address address;
                    // Deep link details are cleared for every non-null event, before the address
                    // is even checked.
                    PrefManager.getInstance().saveDeepLinkDetails("");
                    this$.hideLoading();
                    // The store confirmation flag is one-shot; it is reset and the view model's
                    // confirmation cleared on the first event after it was set.
                    if (this$.isStoreConfirmed) {
                        this$.isStoreConfirmed = false;
                        this$.storeViewModel.clearConfirmation();
                    }
                    address = event.getData();
                    if (address != null) {
                        // The selected store takes the returned address id before it is saved and
                        // passed to the host. With no selected store, nothing is saved and the
                        // host is not told.
                        if (this$.selectedStore != null) {
                            this$.selectedStore.setId(address.getId());
                            this$.storeViewModel.saveStoreAddress(address, this$.selectedStore, this$.isForCheckout, this$.isForCart);
                            this$.host.onStoreChosen(this$.selectedStore, this$.isForCheckout, this$.isForCart, this$.storeSelectionType);
                        }
                    }
                    // Clears the event after use; a null value is ignored by the null check at the
                    // top of this case.
                    this$.storeViewModel.addressEvent.setValue(null);
                }
                break;
            }
            case 10: {
                DriveThruFragment this$ = (DriveThruFragment) target;
                List products = (List) newState;
                // Stores the list as given, including null, unlike the deals case, which keeps the
                // old list on null.
                this$.cartItems = products;
                break;
            }
            case 11: {
                ProductDetailViewModel this$ = (ProductDetailViewModel) target;
                Float totalAmount = (Float) newState;
                Event<Float> event;
                // A null total becomes 0, so observers always receive a number; null yields
                // Event(0.0).
                if (totalAmount == null) {
                    totalAmount = 0f;
                }
                event = new Event<>(totalAmount);
                this$.cartSumLiveData.setValue(event);
                break;
            }
            case 12: {
                CartScreenViewModel this$ = (CartScreenViewModel) target;
                List list = (List) newState;
                // Maps every item with ActionDispatcher on the IO scheduler and collects the
                // results into one list. That list goes to a BoundConsumer bound to the view
                // model, and errors go to SuccessConsumer.
                Observable.fromIterable(list).map(new ActionDispatcher(19)).subscribeOn(IoScheduler.io).toList()
                        .subscribe(new ConsumerSingleObserver<>(new BoundConsumer(this$, 5), new SuccessConsumer(21)));
                break;
            }
            case 13: {
                DealsAndOffersFragment this$ = (DealsAndOffersFragment) target;
                List list = (List) newState;
                if (list != null) {
                    // A null list is ignored, keeping the previous cart items.
                    this$.cartItems = list;
                }
                break;
            }
            case 14: {
                MenuFragment this$ = (MenuFragment) target;
                List categories = (List) newState;
                MenuFragment.onMenuChanged(this$, categories);
                break;
            }
            case 15: {
                MenuListFragment this$ = (MenuListFragment) target;
                Boolean shouldUpdate = (Boolean) newState;
                MenuListFragment.onStateChanged(this$, shouldUpdate);
                break;
            }
            case 16: {
                CustomizationViewHolder this$ = (CustomizationViewHolder) target;
                BundleProductOptions it = (BundleProductOptions) newState;
                ((CustomizationAdapter) this$.callback).updateItem(
                        this$.getAdapterPosition(),
                        this$.selectedConfig,
                        null,
                        null,
                        it);
                break;
            }
            case 17: {
                TrackOrderFragment this$ = (TrackOrderFragment) target;
                Event<Boolean> isSuccess = (Event) newState;
                // Only an unhandled false result hides the loading state; a true result leaves it
                // showing.
                if (isSuccess != null && !isSuccess.isAlreadyHandled() && !isSuccess.getData()) {
                    this$.hideLoading();
                }
                break;
            }
            case 18: {
                // Here the target is the MediatorLiveData itself. Every non-null pending order
                // publishes its order info as a SUCCESS result.
                MediatorLiveData this$ = (MediatorLiveData) target;
                PendingOrderUIDTO uidto = (PendingOrderUIDTO) newState;
                if (uidto != null) {
                    this$.setValue(new Result<>(uidto.getOrderInfo(), Result.Status.SUCCESS));
                    if (uidto.getStatus() != OrderInfo.OrderStatus.CANCELED && uidto.getStatus() != OrderInfo.OrderStatus.FAILURE) {
                        uidto.getStatus();
                    }
                }
                break;
            }
            case 19: {
                TrackOrderStatusFragment this$ = (TrackOrderStatusFragment) target;
                Event<FailureResponse> failureResponse = (Event<FailureResponse>) newState;
                // Null and already handled failures are dropped; each remaining failure is shown
                // once.
                if (failureResponse != null && !failureResponse.isAlreadyHandled()) {
                    this$.showFailure(failureResponse.getData());
                }
                break;
            }
            case 20: {
                ProfileFragment this$ = (ProfileFragment) target;
                Event failure = (Event) newState;
                ProfileFragment.onFailureEvent(this$, failure);
                break;
            }
            case 21: {
                OtpViewModel this$ = (OtpViewModel) target;
                Result<UserModel> result = (Result<UserModel>) newState;
                if (result.isSuccessful()) {
                    // On success the user is set on the tracker and saved to preferences, then the
                    // login event is published, in that order.
                    UserTracker.setUser(result.getData(), false);
                    this$.repository.dataManager.preferences.saveUser(result.getData());
                    this$.userLoginResult.setValue(new Event<>(result.getData()));
                } else {
                    // Reuses the view model's single failureResponse object, overwriting only its
                    // message, so every failure event carries the same instance.
                    this$.failureResponse.setMessage(result.getFailureResponse().getMessage());
                    this$.failureEvent.setValue(new Event<>(this$.failureResponse));
                }
                break;
            }
            case 22: {
                ResultViewModel this$ = (ResultViewModel) target;
                Result result = (Result) newState;
                if (result.isSuccessful()) {
                    this$.resultEvent.setValue(new Event<>(result));
                } else {
                    // Copies the message, code and status into the shared failureResponse object,
                    // then publishes it in a new Event.
                    this$.failureResponse.setMessage(result.getFailureResponse().getMessage());
                    this$.failureResponse.setCode(result.getFailureResponse().getCode());
                    this$.failureResponse.setStatus(result.getFailureResponse().getStatus());
                    this$.failureLiveData.setValue(new Event<>(this$.failureResponse));
                }
                break;
            }
            case 23: {
                OrderDetailsFragment this$ = (OrderDetailsFragment) target;
                List customizedItems = (List) newState;
                OrderDetailAdapter adapter = this$.adapter;
                // The adapter's items are replaced with the order's items and its customized items
                // with the new list. A full refresh then follows.
                List<ProductDbDto> items = this$.orderInfo.getItems();
                ArrayList adapterItems = adapter.items;
                if (!adapterItems.isEmpty()) {
                    adapterItems.clear();
                }
                adapterItems.addAll(items);
                adapter.customizedItems.clear();
                adapter.customizedItems.addAll(customizedItems);
                adapter.notifyDataSetChanged();
                break;
            }
            case 24: {
                SavedCardsViewModel this$ = (SavedCardsViewModel) target;
                Result<PaymentOption> result = (Result<PaymentOption>) newState;
                if (result.isSuccessful()) {
                    // Appends a placeholder card to the end of the returned list. Its view type is
                    // 1 when saved cards are shown and 2 otherwise. For example, two cards with
                    // showSavedCards true publish three entries, the last with view type 1. A null
                    // list is published as null with no placeholder.
                    List<SavedCard> savedCards = result.getData().getUserCards();
                    boolean showSavedCards = result.getData().isShowSavedCards();
                    if (savedCards != null) {
                        SavedCard addCard = new SavedCard();
                        addCard.setViewType(showSavedCards ? 1 : 2);
                        savedCards.add(addCard);
                    }
                    this$.savedCardsLiveData.setValue(savedCards);
                } else {
                    this$.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                break;
            }
            case 25: {
                OnBoardingFragment this$ = (OnBoardingFragment) target;
                Event<Result<OtpResponseData>> otpResponse = (Event<Result<OtpResponseData>>) newState;
                if (!otpResponse.isAlreadyHandled()) {
                    // For an unhandled event the social provider is reset and loading hidden
                    // before the result is inspected.
                    this$.socialProvider = "";
                    this$.hideLoading();
                    Result<OtpResponseData> result = otpResponse.getData();
                    if (result != null) {
                        // A non-empty OTP id means the request succeeded: the event is logged and
                        // the host asked to log in. Otherwise the result's message is shown. A
                        // null result does nothing.
                        if (result.getData() != null && !NetworkUtils.isNullOrEmpty(result.getData().getOtpid())) {
                            // An empty email marks the user as "New"; any email marks them as
                            // "Existing".
                            String strNew = NetworkUtils.isNullOrEmpty(result.getData().getEmail()) ? "New" : "Existing";
                            this$.loginViewModel.logLoginEvent("PhoneNumberVerification",
                                    "RequestOTP",
                                    "ClickOnSubmit",
                                    strNew,
                                    null,
                                    this$.isNewUser ? "Yes" : "No");

                            // Hands the host the phone code, phone number, country code, new OTP
                            // id and email, with false and "OTP" as the last two arguments.
                            this$.host.onLoginRequested(
                                    this$.loginViewModel.phoneCode,
                                    this$.loginViewModel.userModel.getPhnNo(),
                                    this$.loginViewModel.countryCode,
                                    result.getData().getOtpid(),
                                    result.getData().getEmail(),
                                    false,
                                    "OTP");
                        } else {
                            this$.showMessage(result.getMsg());
                        }
                    }
                }
                break;
            }
            case 26: {
                OTPVerificationFragment this$ = (OTPVerificationFragment) target;
                Event<Result<OtpResponseData>> otpResponse = (Event<Result<OtpResponseData>>) newState;
                if (!otpResponse.isAlreadyHandled()) {
                    this$.hideLoading();
                    Result<OtpResponseData> result = otpResponse.getData();
                    // A resend has completed, so the pending flag is cleared and the stored OTP id
                    // replaced with the new one.
                    this$.isResendRequested = false;
                    this$.otpId = result.getData().getOtpid();
                    this$.viewModel.logLoginEvent("PhoneNumberVerification",
                            "RequestOTP",
                            "ClickOnRequestAgain",
                            null,
                            null,
                            null);
                    this$.showMessage(result.getMsg());
                }
                break;
            }
            case 27: {
                HomeLoyaltyFragment this$ = (HomeLoyaltyFragment) target;
                LoyaltyMemberDetailModel loyaltyMemberDetailModel = (LoyaltyMemberDetailModel) newState;
                HomeLoyaltyFragment.onMemberDetails(this$, loyaltyMemberDetailModel);
                break;
            }
            case 28: {
                RewardsHistoryDetailsFragment this$ = (RewardsHistoryDetailsFragment) target;
                com.pelrolia.sdk.common.base_response.Event memberActivityData = (com.pelrolia.sdk.common.base_response.Event) newState;
                RewardsHistoryDetailsFragment.handleRewardHistoryEvent(this$, memberActivityData);
                break;
            }
            // Any kind outside 0 to 28 lands here and is treated as a walkthrough bottom sheet.
            default: {
                LoyaltyWalkThroughFragmentBottomSheet this$ = (LoyaltyWalkThroughFragmentBottomSheet) target;
                Walkthrough walkthrough = (Walkthrough) newState;
                LoyaltyWalkThroughFragmentBottomSheet.onWalkthroughLoaded(this$, walkthrough);
            }
        }
    }
}
