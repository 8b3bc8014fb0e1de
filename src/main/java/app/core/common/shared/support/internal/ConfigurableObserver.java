/*
 * A LiveData observer whose reaction is chosen by kind, with target and argument cast per case.
 * Kind 0 finishes a location load in LocationFragment, kind 1 handles the result of removing an
 * address, and kind 2 handles the profile update that follows a country change. Any other kind
 * rebuilds a repository's category item list from a store menu. Each case also casts the emitted
 * value to its own type, so the observer must be attached to LiveData that emits that type.
 */
package app.core.common.shared.support.internal;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.StoreMenuUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.kfc.me.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.shared.core.common.support.util.LiveDataObserver;

public final class ConfigurableObserver implements LiveDataObserver {

    public final int kind;

    public final Object target;

    public final Object argument;

    public ConfigurableObserver(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LocationFragment locationFragment = (LocationFragment) this.target;
                HomeWidgetsViewModel homeWidgetsViewModel = (HomeWidgetsViewModel) this.argument;
                Address address = (Address) obj;
                int i = LocationFragment.INITIAL_STATE;
                locationFragment.hideLoading();
                HomeWidgetsPresenter homeWidgetsPresenter = homeWidgetsViewModel.homeRepository;
                SavedAddress savedAddress = homeWidgetsPresenter.getSavedAddress();
                // The emitted address becomes the confirmed delivery address only when a saved
                // address exists, has delivery type 2, holds an address, and that address id
                // matches the emitted id ignoring case; otherwise the saved address is left alone.
                if (!(savedAddress == null || savedAddress.getDeliveryType() != 2 || savedAddress.getAddress() == null || !savedAddress.getAddress().getId().equalsIgnoreCase(address.getId()))) {
                    homeWidgetsViewModel.confirmedAddress.setValue(address);
                    homeWidgetsPresenter.setDeliveryAddress(address);
                }
                Fragment fragment = locationFragment.bottomSheet;
                // A bottom sheet that is still attached is dismissed and its reference dropped, so
                // it is not dismissed a second time.
                if (fragment != null && fragment.isAdded()) {
                    locationFragment.bottomSheet.dismiss();
                    locationFragment.bottomSheet = null;
                }
                // A pending request is consumed once the map is ready: the flag is cleared before
                // refresh so it does not run again, then the current index is reported.
                if (locationFragment.isMapReady && locationFragment.hasPendingRequest) {
                    locationFragment.hasPendingRequest = false;
                    locationFragment.viewModel.refresh();
                    locationFragment.host.onIndexSelected(locationFragment.selectedIndex);
                    return;
                } else if (!locationFragment.isMapReady || locationFragment.selectedIndex == -1) {
                    locationFragment.host.onNoSelection();
                    return;
                } else {
                    locationFragment.host.onIndexSelected(locationFragment.selectedIndex);
                    return;
                }
            case 1:
                AddressViewModel addressViewModel = (AddressViewModel) this.target;
                String addressId = (String) this.argument;
                Result result = (Result) obj;
                addressViewModel.getClass();
                // On success the removed id is published first, then RunnableDispatcher kind 4
                // runs with the controller and id on the IO scheduler, its completion observed on
                // the main thread.
                if (result.isSuccessful()) {
                    addressViewModel.removedAddressResult.setValue(new Result(addressId, Result.Status.SUCCESS));
                    AddressController addressController = addressViewModel.addressController;
                    addressController.getClass();
                    new CompletableFromAction(new RunnableDispatcher(4, addressController, addressId)).subscribeOn(RxSchedulers.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackCompletableObserver(new ConsumerDispatcher(15), new CallbackDispatcher(12)));
                    return;
                }
                // On failure only the failure response is published; removedAddressResult is not
                // set.
                addressViewModel.failureEvent.setValue(new Event(result.getFailureResponse()));
                return;
            case 2:
                CreateProfileFragment createProfileFragment = (CreateProfileFragment) this.target;
                ContrySpecificValidation contrySpecificValidation = (ContrySpecificValidation) this.argument;
                UserModel userModel = (UserModel) obj;
                int i2 = CreateProfileFragment.defaultStatus;
                createProfileFragment.hideLoading();
                // A null user means the update failed: a generic error message is shown and the
                // country is not switched.
                if (userModel != null) {
                    InstructionsViewModel instructionsViewModel = createProfileFragment.onboardingViewModel;
                    // Records the change from the saved country to the chosen one before the
                    // fragment applies the new country.
                    instructionsViewModel.updateUserPreference(instructionsViewModel.getSavedCountry(), contrySpecificValidation.getCountry(), "ChangeCountryDialogOnCreateProfile", "Done", false);
                    createProfileFragment.onCountryChanged(contrySpecificValidation, true);
                } else {
                    createProfileFragment.showMessage3(createProfileFragment.getString(R.string.txt_something_went_wrong));
                }
                return;
            default:
                LocationSelectionRepository repository = (LocationSelectionRepository) this.target;
                MediatorLiveData callback = (MediatorLiveData) this.argument;
                StoreMenuUiDto storeMenuUiDto = (StoreMenuUiDto) obj;
                // A null menu leaves categoryItems as they were.
                if (storeMenuUiDto != null) {
                    // Cleared before the rebuild so items from an earlier menu do not remain.
                    repository.categoryItems.clear();
                    // Each category is mapped through ActionDispatcher 29 and flattened through
                    // CallbackDispatcher 27 on IO; results arrive on the main thread.
                    Observable observable = new ObservableFlattenIterable<>(new ObservableMap<>(Observable.fromIterable(storeMenuUiDto.getCategoryUiDtoList()), new ActionDispatcher(29)), new CallbackDispatcher(27)).subscribeOn(RxSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
                    // Items go to ConsumerTask, errors to ErrorCallback, and MultiTask2 runs with
                    // the repository and the mediator on completion.
                    observable.subscribe(new LambdaObserver<>(new ConsumerTask(repository, 12), new ErrorCallback(28), new MultiTask2(8, repository, callback), Functions.emptyConsumer()));
                }
                return;
        }
    }
}
