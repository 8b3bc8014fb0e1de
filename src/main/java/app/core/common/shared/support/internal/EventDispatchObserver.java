/*
 * Routes LiveData updates to one of many screens or view models, chosen by the integer given at
 * construction. Each instance holds a single target and a classId; onChanged switches on classId,
 * casts the target and the new value to the types that case expects, and applies the update, often
 * by unwrapping an Event or Result and republishing it on another LiveData of the target. A
 * mismatch between classId and the real target or value types shows up as a ClassCastException at
 * the first change. Ids with no case of their own, such as 23, fall to the inbox-message default
 * branch.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.pelrolia.sdk.presentation.onboarding.WelcomePopupDialogFragment;
import com.torlevex.notificationcenter.ui.customviews.AppInboxView;

import app.shared.core.common.support.util.LiveDataObserver;
import app.support.FragmentRiderTrackingFeedbackBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EventDispatchObserver implements LiveDataObserver{
    /**
     * Selects the branch of onChanged; it is final, so one instance always routes to the same
     * handler.
     */
    public final int classId;
    /**
     * The object the update is applied to; its expected type depends on classId and is checked
     * only by the cast in each branch.
     */
    public final Object target;

    public EventDispatchObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                // Result dialog: the loading state is cleared on every delivery, even for an event
                // already handled, so a repeated event still stops the loading view but never
                // dismisses twice.
                ActionResultDialog actionResultDialog = (ActionResultDialog) this.target;
                Event<Integer> event = (Event<Integer>) obj;
                int i = ActionResultDialog.DEFAULT_STATE;
                // checkNotNullParameter throws if the dialog or the event is null, so a null value
                // never reaches the handled check.
                Intrinsics.checkNotNullParameter(actionResultDialog, "");
                Intrinsics.checkNotNullParameter(event, "result");
                DialogView dialogView = actionResultDialog.dialogView;
                if (dialogView != null) {
                    dialogView.setLoading(false);
                }
                if (event.isAlreadyHandled()) {
                    return;
                }
                Integer data = event.getData();
                // Only a payload of exactly 200 dismisses the dialog and reports success; any
                // other code, or null, leaves it open with loading off.
                if (data != null && data.intValue() == 200) {
                    actionResultDialog.dismiss();
                    DialogView dialogView2 = actionResultDialog.dialogView;
                    if (dialogView2 != null) {
                        dialogView2.onActionSuccess();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Rider feedback: a null event or one already handled is ignored; otherwise its
                // payload is stored on the fragment before the layout is chosen.
                RiderTrackingFeedbackFragment riderTrackingFeedbackFragment = (RiderTrackingFeedbackFragment) this.target;
                Event<? extends RatingFeedback> event2 = (Event<? extends RatingFeedback>) obj;
                int i2 = RiderTrackingFeedbackFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(riderTrackingFeedbackFragment, "");
                if (event2 != null && !event2.isAlreadyHandled()) {
                    RatingFeedback data2 = event2.getData();
                    riderTrackingFeedbackFragment.feedback = data2;
                    Unit unit = null;
                    if (data2 != null) {
                        // Feedback 1 shows the thank-you view and hides the rating container;
                        // rating 1 with feedback not 1 hides it too; anything else shows it. For
                        // example feedback 0 and rating 1 hides the container without the
                        // thank-you view.
                        if (data2.getFeedback() == 1) {
                            riderTrackingFeedbackFragment.showThankYou();
                            FragmentRiderTrackingFeedbackBinding binding = riderTrackingFeedbackFragment.binding;
                            // checkNotNull throws if the view binding has been cleared, so this
                            // branch needs the fragment's view to still exist.
                            Intrinsics.checkNotNull(binding);
                            binding.ratingLayout.container.setVisibility(View.GONE);
                        } else if (data2.getRating() == 1) {
                            FragmentRiderTrackingFeedbackBinding binding = riderTrackingFeedbackFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.ratingLayout.container.setVisibility(View.GONE);
                        } else {
                            FragmentRiderTrackingFeedbackBinding binding = riderTrackingFeedbackFragment.binding;
                            Intrinsics.checkNotNull(binding);
                            binding.ratingLayout.container.setVisibility(View.VISIBLE);
                        }
                        unit = Unit.INSTANCE;
                    }
                    // unit stays null only when the payload was null, so a null feedback falls
                    // back to showing the rating container.
                    if (unit == null) {
                        FragmentRiderTrackingFeedbackBinding binding = riderTrackingFeedbackFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.ratingLayout.container.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Rider status: the checkNotNullParameter calls throw on a null fragment or event,
                // and an already-handled event is ignored.
                RiderTrackingStatusFragment statusFragment = (RiderTrackingStatusFragment) this.target;
                Event<RiderTrackingOrderStatusModel> event3 = (Event<RiderTrackingOrderStatusModel>) obj;
                int i3 = RiderTrackingStatusFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(statusFragment, "");
                Intrinsics.checkNotNullParameter(event3, "result");
                if (event3.isAlreadyHandled()) {
                    return;
                }
                RiderTrackingOrderStatusModel data3 = event3.getData();
                Unit unit2 = null;
                if (data3 != null) {
                    String orderStatusName = data3.getOrderStatusName();
                    // The cancelled view is chosen only when the status name is non-empty and
                    // equals CANCELLED exactly, case included; null, empty or any other name shows
                    // tracking status.
                    if ((orderStatusName == null || orderStatusName.length() == 0 ? 1 : 0) == 0 && Intrinsics.areEqual(data3.getOrderStatusName(), "CANCELLED")) {
                        statusFragment.showCancelledStatus(true);
                    } else {
                        statusFragment.showTrackingStatus(true);
                    }
                    unit2 = Unit.INSTANCE;
                }
                // A null payload also ends in the tracking status view.
                if (unit2 == null) {
                    statusFragment.showTrackingStatus(true);
                    return;
                }
                return;
            case 3:
                // Mega menu: the list goes to the sheet's static handler unchanged.
                MegaMenuBottomSheet.onMenuListChanged((MegaMenuBottomSheet) this.target, (List) obj);
                return;
            case 4:
                HomeWidgetsViewModel homeWidgetsViewModel = (HomeWidgetsViewModel) this.target;
                ProductUiDto productUiDto = (ProductUiDto) obj;
                Objects.requireNonNull(homeWidgetsViewModel);
                // Each product is wrapped in a new Event, giving it its own handled state.
                homeWidgetsViewModel.productDetail.setValue(new Event<>(productUiDto));
                return;
            case 5:
                CarhopFragment.showQrCode((CarhopFragment) this.target, (String) obj);
                return;
            case 6:
                DeliveryPickupFragment deliveryPickupFragment = (DeliveryPickupFragment) this.target;
                Event event5 = (Event) obj;
                int i4 = DeliveryPickupFragment.DEFAULT_INDEX;
                Objects.requireNonNull(deliveryPickupFragment);
                // Pickup stores: null or already-handled events are skipped, so a repeated store
                // list is not applied again.
                if (event5 == null || event5.isAlreadyHandled()) {
                    return;
                }
                PickupStoreAdapter locationListAdapter = deliveryPickupFragment.storeAdapter;
                if (locationListAdapter != null) {
                    // The adapter's list is replaced in place, clear then addAll, and
                    // notifyDataSetChanged redraws every row; the payload must be a List or the
                    // cast throws. If the adapter does not exist yet the update is dropped.
                    locationListAdapter.items.clear();
                    locationListAdapter.items.addAll((List) event5.getData());
                    locationListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                SavedAddressFragment savedAddressFragment = (SavedAddressFragment) this.target;
                List list = (List) obj;
                int i5 = SavedAddressFragment.DEFAULT_CODE;
                // Saved addresses: a null or empty list hides the recent section; a non-empty list
                // shows it, replaces the view model's addressList in place and republishes
                // sections built from 3, the list and the current address.
                if (list != null) {
                    Objects.requireNonNull(savedAddressFragment);
                    if (list.size() > 0) {
                        savedAddressFragment.setRecentSectionVisibility(View.VISIBLE);
                        SavedAddressViewModel savedAddressViewModel = savedAddressFragment.viewModel;
                        ArrayList addressList = savedAddressViewModel.addressList;
                        addressList.clear();
                        addressList.addAll(list);
                        savedAddressViewModel.addressSections.setValue(SavedAddressViewModel.buildSections(3, list, savedAddressViewModel.currentAddress));
                        return;
                    }
                }
                savedAddressFragment.setRecentSectionVisibility(View.GONE);
                return;
            case 8:
                ProductDetailViewModel productDetailViewModel = (ProductDetailViewModel) this.target;
                Result result = (Result) obj;
                Objects.requireNonNull(productDetailViewModel);
                // Success publishes the result's data as the address list; any failure publishes
                // null, so observers must handle a null list.
                if (result.isSuccessful()) {
                    productDetailViewModel.addressListLiveData.setValue((List) result.getData());
                    return;
                } else {
                    productDetailViewModel.addressListLiveData.setValue(null);
                    return;
                }
            case 9:
                CartScreenViewModel cartScreenViewModel = (CartScreenViewModel) this.target;
                Result result2 = (Result) obj;
                Objects.requireNonNull(cartScreenViewModel);
                // A successful cart validation is republished as an Event of
                // CartValidationResModel, a failure as an Event of the failure response, so
                // exactly one of the two LiveData fires per result.
                if (result2.isSuccessful()) {
                    cartScreenViewModel.validationMerged.setValue(new Event<>((CartValidationResModel) result2.getData()));
                    return;
                } else {
                    cartScreenViewModel.failureEvent.setValue(new Event<>(result2.getFailureResponse()));
                    return;
                }
            case 10:
                DealsAndOffersFragment.handleLoyaltyVouchers((DealsAndOffersFragment) this.target, (LoyaltyVouchersResponse) obj);
                return;
            case 11:
                MenuListFragment.applyCategories((MenuListFragment) this.target, (List) obj);
                return;
            case 12:
                TrackOrderFragment.onOrderIdValidationError((TrackOrderFragment) this.target, (Event) obj);
                return;
            case 13:
                OrderTrackingViewModel trackingViewModel = (OrderTrackingViewModel) this.target;
                Result result3 = (Result) obj;
                Objects.requireNonNull(trackingViewModel);
                // Order status: a successful result with null data publishes nothing at all; with
                // data only its status is wrapped and published. Failures go to failureEvent.
                if (result3.isSuccessful()) {
                    if (result3.getData() != null) {
                        trackingViewModel.orderStatusEvent.setValue(new Event<>(((OrderSatusModel) result3.getData()).getStatus()));
                        return;
                    }
                    return;
                }
                trackingViewModel.failureEvent.setValue(new Event<>(result3.getFailureResponse()));
                return;
            case 14:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                List profiles = (List) obj;
                // The loader flag is cleared on every delivery, null included; the profile
                // callback and the dialog hide run only for a non-null list, which may be empty.
                profileFragment.viewModel.showLoader.setValue(Boolean.FALSE);
                if (profiles != null) {
                    profileFragment.onProfileDataLoaded();
                    profileFragment.loadingDialog.hide();
                    return;
                }
                return;
            case 15:
                RequestViewModel requestViewModel = (RequestViewModel) this.target;
                Result result4 = (Result) obj;
                Objects.requireNonNull(requestViewModel);
                // A successful result is passed on whole; on failure only the message is copied
                // into the view model's own failureResponse object, which is then wrapped in a new
                // Event.
                if (result4.isSuccessful()) {
                    requestViewModel.resultLiveData.setValue(result4);
                    return;
                }
                requestViewModel.failureResponse.setMessage(result4.getFailureResponse().getMessage());
                requestViewModel.failureEvent.setValue(new Event<>(requestViewModel.failureResponse));
                return;
            case 16:
                ((MyAddressesFragment) this.target).cartItems = (List) obj;
                return;
            case 17:
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.target;
                // The order info is stored before updateOrderStatus runs, so that call sees the
                // new value.
                orderDetailsFragment.orderInfo = (OrderInfo) obj;
                orderDetailsFragment.updateOrderStatus();
                return;
            case 18:
                OtpViewModel otpViewModel = (OtpViewModel) this.target;
                Result result5 = (Result) obj;
                Objects.requireNonNull(otpViewModel);
                // A success is wrapped whole in an Event. On failure the message is logged as a
                // PhoneLoginFailure analytics event, then message, code and status are copied into
                // failureResponse before it is published.
                if (result5.isSuccessful()) {
                    otpViewModel.verifyOtpResult.setValue(new Event<>(result5));
                    return;
                }
                String message = result5.getFailureResponse().getMessage();
                // Throws if the repository is null, before any analytics event is logged.
                Objects.requireNonNull(otpViewModel.otpRepository);
                Bundle bundle = new Bundle();
                bundle.putString("EventLabel", message);
                AnalyticsTracker.logEvent("PhoneLoginFailure", "Login", bundle);
                otpViewModel.failureResponse.setMessage(result5.getFailureResponse().getMessage());
                otpViewModel.failureResponse.setCode(result5.getFailureResponse().getCode());
                otpViewModel.failureResponse.setStatus(result5.getFailureResponse().getStatus());
                otpViewModel.failureEvent.setValue(new Event<>(otpViewModel.failureResponse));
                return;
            case 19:
                CreateProfileViewModel createProfileViewModel = (CreateProfileViewModel) this.target;
                Result result6 = (Result) obj;
                Objects.requireNonNull(createProfileViewModel);
                // Success logs two analytics events; loginMethod becomes an empty string when
                // CartTextUtils.isEmpty reports the medium as empty.
                if (result6.isSuccessful()) {
                    String medium = ((UserModel) result6.getData()).getMedium();
                    HomeSyncRepository otpRepository = createProfileViewModel.otpRepository;
                    Objects.requireNonNull(otpRepository);
                    AnalyticsTracker.logEvent("CreateProfileSuccess", "CreateProfile", new Bundle());
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("loginMethod", CartTextUtils.isEmpty(medium) ? "" : medium);
                    bundle2.putString("EventAction", "registrationFinish");
                    bundle2.putString("EventCategory", "sign_up");
                    AnalyticsTracker.logEvent("registrationFinish", "CreateProfile", bundle2);
                    // The user is saved, through the repository and straight into preferences,
                    // only when phone or email is marked verified with the value 1; the result is
                    // published either way.
                    if (((UserModel) result6.getData()).getPhnVerified() == 1 || ((UserModel) result6.getData()).getEmailVerified() == 1) {
                        otpRepository.saveVerifiedUser((UserModel) result6.getData());
                        otpRepository.dataManager.preferences.saveUser((UserModel) result6.getData());
                    }
                    createProfileViewModel.createProfileResult.setValue(new Event<>(result6));
                    return;
                }
                // Failure logs the message and publishes only the message through failureResponse,
                // while the OTP branch also copies code and status.
                String message2 = result6.getFailureResponse().getMessage();
                HomeSyncRepository otpRepository2 = createProfileViewModel.otpRepository;
                Objects.requireNonNull(otpRepository2);
                Bundle bundle3 = new Bundle();
                bundle3.putString("EventLabel", message2);
                AnalyticsTracker.logEvent("CreateProfileFailure", "Profile", bundle3);
                createProfileViewModel.failureResponse.setMessage(result6.getFailureResponse().getMessage());
                createProfileViewModel.failureEvent.setValue(new Event<>(createProfileViewModel.failureResponse));
                return;
            case 20:
                SearchItemFragment.onMenuRefreshed((SearchItemFragment) this.target, (Boolean) obj);
                return;
            case 21:
                HomeLoyaltyFragment.onLoyaltyEvent((HomeLoyaltyFragment) this.target, (com.pelrolia.sdk.common.base_response.Event) obj);
                return;
            case 22:
                WelcomePopupDialogFragment.onMemberDetailsLoaded((WelcomePopupDialogFragment) this.target, (LoyaltyMemberDetailModel) obj);
                return;
            case 24:
                ((LocationFragment) this.target).cartItems = (List) obj;
                return;
            case 25:
                ((DeliveryPickupFragment) this.target).cartItems = (List) obj;
                return;
            case 26:
                ((CarhopFragment) this.target).cartItems = (List) obj;
                return;
            default:
                // Inbox: every classId without its own case arrives here. The fragment and the
                // message must be non-null, and nothing happens while the inbox view is absent.
                AppInboxFragment appInboxFragment = (AppInboxFragment) this.target;
                CTInboxMessage cTInboxMessage = (CTInboxMessage) obj;
                int i6 = AppInboxFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(appInboxFragment, "");
                Intrinsics.checkNotNullParameter(cTInboxMessage, "inboxMessageEvent");
                AppInboxView appInboxView = appInboxFragment.inboxView;
                if (appInboxView != null) {
                    ArrayList<CTInboxMessage> messages = appInboxView.messages;
                    // Finds the first position that InboxMessagePredicate accepts for this message
                    // and view, or -1 when none does.
                    int index = IntStream.range(0, messages.size()).filter(new InboxMessagePredicate(cTInboxMessage, appInboxView)).findFirst().orElse(-1);
                    // Any index outside the list, including -1, leaves the messages untouched.
                    if (index <= -1 || index >= messages.size()) {
                        return;
                    }
                    // Removing then adding at the same index replaces the matched message while
                    // keeping the order, so only that row needs notifyItemChanged.
                    messages.remove(index);
                    messages.add(index, cTInboxMessage);
                    RecyclerView.Adapter adapter = appInboxView.adapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(index);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
