package app.core.common.shared.support.internal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SwitchCountryModel;
import com.sydevan.me.data.model.UserModel;

import java.util.List;

/**
 * The user's saved addresses: loading them, deleting one and moving the user to another country.
 */
public final class MyAddressesViewModel extends ViewModel {
    public final HomeSyncRepository repository;
    /**
     * The same repository as repository.
     */
    public final HomeSyncRepository syncRepository;
    public final MediatorLiveData<List<Address>> addressList = new MediatorLiveData<>();
    /**
     * The id of each deleted address.
     */
    public final MutableLiveData<Result<String>> uiEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> events = new MutableLiveData<>();
    public String screenName;
    public String screenClass;
    private LiveData<List<Address>> addressSource;

    public MyAddressesViewModel(HomeSyncRepository repository) {
        this.repository = repository;
        this.syncRepository = repository;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
        AnalyticsTracker.trackScreen(screenName);
    }

    public final void setScreenClass(String screenClass) {
        this.screenClass = screenClass;
    }

    public final void loadAddresses() {
        LiveData<List<Address>> source = repository.getSavedAddresses();
        if (addressSource != null) {
            addressList.removeSource(addressSource);
        }
        addressSource = source;
        addressList.addSource(source, addressList::setValue);
    }

    /**
     * Deletes the address with this id. Success posts the id to uiEvent, failure posts to events.
     */
    public final void handleAddressAction(String addressId) {
        repository.appComponent.apiServiceManager.apiService.deleteAddress(addressId)
                .enqueue(new NetworkCallback<List<Address>>() {
                    @Override
                    public void onResponse(Result<List<Address>> result) {
                        if (result.isSuccessful()) {
                            uiEvent.setValue(new Result<>(addressId));
                        } else {
                            events.setValue(new Event<>(result.getFailureResponse()));
                        }
                    }
                });
    }

    /**
     * An address was deleted, so the list is read again.
     */
    public final void onAddressResult(String addressId) {
        loadAddresses();
    }

    /**
     * Moves the user to the country; the updated user, or null on failure, is posted.
     */
    public final MutableLiveData<UserModel> fetchCountryConfig(String country) {
        MutableLiveData<UserModel> result = new MutableLiveData<>();
        repository.appComponent.apiServiceManager.apiService.switchCountry(new SwitchCountryModel(country))
                .enqueue(new SwitchCountryCallback(repository, result));
        return result;
    }

    public final void updateAddress(Address address) {
        if (address != null) {
            repository.saveDeliveryAddress(address);
        }
    }
}
