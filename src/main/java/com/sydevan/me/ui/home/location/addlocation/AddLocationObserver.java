/*
 * Handles the results of five different LiveData sources in one observer, picking the handler by
 * kind and casting target, payload and the emitted value to the types that handler expects. Kind 0
 * applies a nearest-store lookup to the carhop screen. Kind 1 expands a stepper group. Kind 2
 * finishes an address update after country validation. Kind 3 processes a social login result in
 * the OTP view model. Every other kind goes to the loyalty fragment, so the constructor caller
 * must pair each kind with matching objects or the casts throw ClassCastException.
 */
package com.sydevan.me.ui.home.location.addlocation;

import app.core.common.shared.support.internal.AnalyticsLogger;
import android.location.Location;
import android.os.Bundle;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.HomeSyncObserver;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.MyAddressesViewModel;
import app.core.common.shared.support.internal.OtpViewModel;

public final class AddLocationObserver implements LiveDataObserver {

    // Selects which screen's observer logic this instance runs
    public final int kind;
    /**
     * The object the handler acts on, cast per kind to CarhopFragment, CustomStepperGroup,
     * MyAddressesFragment, OtpViewModel or HomeLoyaltyFragment.
     */
    public final Object target;
    /**
     * Extra value fixed at construction and cast per kind to a Location, a
     * ContrySpecificValidation, a SocialLoginRequest or a Reward; kind 1 never reads it.
     */
    public final Object payload;

    public AddLocationObserver(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    CarhopFragment fragment = (CarhopFragment) target;
                    Location location = (Location) payload;
                    Event event = (Event) value;
                    // The dialog is hidden before the event check, so a null or already handled
                    // event still dismisses it.
                    fragment.hideProgressDialog();
                    if (event != null && !event.isAlreadyHandled()) {
                        Result data = (Result) event.getData();
                        boolean successful = data.isSuccessful();
                        AppStrings.Companion strings = AppStrings.Companion;
                        if (successful) {
                            NearestStore nearestStore = (NearestStore) ((BaseResponse) data.getData()).getData();
                            if (nearestStore != null) {
                                KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
                                if (etCityAuto != null) {
                                    etCityAuto.selectItemById(nearestStore.getCityId());
                                }
                                KFCAutoCompleteView etStoreAuto = fragment.etStoreAuto;
                                if (etStoreAuto != null) {
                                    etStoreAuto.selectItemById(nearestStore.getAreaId());
                                }
                                // A zero in either id means not serviceable: cityId 14 with areaId
                                // 0 shows the not-serviceable state and logs IsNotServiceable.
                                // With shouldLogServiceability off, this step shows and logs
                                // nothing.
                                if (fragment.shouldLogServiceability
                                        && (nearestStore.getCityId() == 0 || nearestStore.getAreaId() == 0)) {
                                    fragment.showNotServiceable();
                                    fragment.viewModel.logLocationEvent(5, "IsNotServiceable", true,
                                            new LatLng(location.getLatitude(), location.getLongitude()),
                                            "Pickup(CarHop)");
                                } else if (fragment.shouldLogServiceability) {
                                    fragment.viewModel.logLocationEvent(5, "IsServiceable", true,
                                            new LatLng(location.getLatitude(), location.getLongitude()),
                                            "Pickup(CarHop)");
                                }
                                // Set for every store that is found, whether serviceable or not.
                                fragment.locationSource = "UseMyLocation";
                            } else {
                                // A success without a store shows the response's message, or the
                                // generic string when the response is null. It logs
                                // IsNotServiceable whatever shouldLogServiceability is.
                                if (data.getData() != null) {
                                    fragment.showMessage(((BaseResponse) data.getData()).getMessage());
                                } else {
                                    fragment.showMessage(strings.getInstance(App.appContext)
                                            .getString(R.string.txt_something_went_wrong));
                                }
                                fragment.viewModel.logLocationEvent(5, "IsNotServiceable", true,
                                        new LatLng(location.getLatitude(), location.getLongitude()),
                                        "Pickup(CarHop)");
                            }
                        } else if (data.getData() != null) {
                            fragment.showMessage(((BaseResponse) data.getData()).getMessage());
                        } else {
                            fragment.showMessage(strings.getInstance(App.appContext)
                                    .getString(R.string.txt_something_went_wrong));
                        }
                    }
                    return;
                }
            case 1:
                {
                    CustomStepperGroup group = (CustomStepperGroup) target;
                    Event event = (Event) value;
                    // Null data leaves the group as it is. Otherwise the last child view is
                    // removed and a step is added for each product link from collapsedCount to the
                    // end: collapsedCount 3 with 7 links adds indices 3, 4, 5 and 6.
                    if (event.getData() != null) {
                        group.removeViewAt(group.getChildCount() - 1);
                        for (int index = group.collapsedCount;
                                index < group.product.getProductLinksList().size(); index++) {
                            group.addStepView(index, group.product);
                        }
                    }
                    return;
                }
            case 2:
                {
                    MyAddressesFragment fragment = (MyAddressesFragment) target;
                    ContrySpecificValidation validation = (ContrySpecificValidation) payload;
                    UserModel user = (UserModel) value;
                    // A null user only shows the generic error, and the progress dialog stays up
                    // in that branch.
                    if (user != null) {
                        fragment.hideProgressDialog();
                        // The country from the validation payload is saved and the user status set
                        // to FAILURE before the address update and the global refresh run.
                        AppComponent.getInstance().prefManager.setCountry(validation.getCountry());
                        AppComponent.getInstance().prefManager.setUserStatus(Result.Status.FAILURE);
                        fragment.viewModel.updateAddress(fragment.currentAddress);
                        AppComponent.getInstance().refresh("", true);
                        // Observing with the view lifecycle owner ties this cart observer to the
                        // fragment's view rather than to the fragment itself.
                        AppComponent.getInstance().cartData.observe(fragment.getViewLifecycleOwner(),
                                new HomeSyncObserver(fragment, 20));
                        MyAddressesViewModel viewModel = fragment.viewModel;
                        List<CartUiDto> cartItems = fragment.cartItems;
                        // A null or empty cartItems list sends false to the sync; the list is read
                        // as it is at this moment.
                        boolean hasCartItems = cartItems != null && cartItems.size() > 0;
                        HomeSyncRepository syncRepository = viewModel.syncRepository;
                        syncRepository.reset();
                        syncRepository.sync(AppComponent.getInstance().prefManager.getAuthToken(), hasCartItems);
                        // The session helper is reset and cleared, and the selected address is set
                        // to null, before notifyChanged is called.
                        fragment.sessionHelper.reset();
                        fragment.sessionHelper.clear();
                        AppComponent.getInstance().prefManager.setSelectedAddress(null);
                        fragment.sessionHelper.notifyChanged();
                    } else {
                        fragment.showMessage(fragment.getString(R.string.txt_something_went_wrong));
                    }
                    return;
                }
            case 3:
                {
                    OtpViewModel viewModel = (OtpViewModel) target;
                    SocialLoginRequest request = (SocialLoginRequest) payload;
                    Result result = (Result) value;
                    boolean successful = result.isSuccessful();
                    HomeSyncRepository repository = viewModel.repository;
                    if (successful) {
                        // equalsIgnoreCase means fb or Fb also count as FB; every other login type
                        // is logged under the second provider name.
                        if (request.loginType.equalsIgnoreCase("FB")) {
                            AnalyticsTracker.logLogin("facebook", "Login");
                        } else {
                            AnalyticsTracker.logLogin("google", "Login");
                        }
                        // viewModel.user is assigned from the result on every successful login.
                        // The user is saved to the repository and prefs, and onLoginComplete runs,
                        // only when the email is non-empty and emailVerified is 1.
                        if (!CartTextUtils.isEmpty((viewModel.user = (UserModel) result.getData()).getEmail())
                                && viewModel.user.getEmailVerified() == 1) {
                            repository.saveUser(viewModel.user);
                            repository.appComponent.prefManager.saveUser(viewModel.user);
                            viewModel.onLoginComplete();
                        }
                        // The login event is posted whether or not the user was saved, and it
                        // carries the user from the result.
                        Event event = new Event<>((UserModel) result.getData());
                        viewModel.loginEvent.postValue(event);
                    } else {
                        // The failure message becomes the EventLabel of an analytics event whose
                        // name depends on the provider.
                        if (request.loginType.equalsIgnoreCase("FB")) {
                            String message = result.getFailureResponse().getMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("EventLabel", message);
                            AnalyticsLogger.logEvent("FacebookLoginAPIFailure", "Login", bundle);
                        } else {
                            String message = result.getFailureResponse().getMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("EventLabel", message);
                            AnalyticsLogger.logEvent("GoogleLoginAPIFailure", "Login", bundle);
                        }
                        String message = result.getFailureResponse().getMessage();
                        // The view model's one failure object is updated in place, so each posted
                        // Event wraps that same instance holding the latest message, code and
                        // status.
                        FailureResponse failure = viewModel.failure;
                        failure.setMessage(message);
                        failure.setCode(result.getFailureResponse().getCode());
                        failure.setStatus(result.getFailureResponse().getStatus());
                        viewModel.errorEvent.postValue(new Event<>(failure));
                    }
                    return;
                }
            default:
                // Any kind other than 0 to 3 ends up here, so target, payload and value must be
                // the loyalty fragment, a Reward and the SDK's own Event type.
                HomeLoyaltyFragment.handleRewardEvent((HomeLoyaltyFragment) target, (Reward) payload,
                        (com.pelrolia.sdk.common.base_response.Event) value);
                return;
        }
    }
}
