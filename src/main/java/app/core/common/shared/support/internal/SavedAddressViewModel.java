package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The view model of the saved-address screen: the saved and recent address lists, how much of
 * each shows, and the address the user picks.
 */
public final class SavedAddressViewModel extends AddressViewModel {
    /** The saved addresses of the current country, as the database holds them. */
    public final MediatorLiveData<List<Address>> savedAddresses = new MediatorLiveData<>();
    /** Whether the recent-address section shows. */
    public final MutableLiveData<Boolean> sectionVisibility = new MutableLiveData<>();
    /** The order type the screen moves to, as a one-shot Event. */
    public final MutableLiveData<Event<String>> navigationTarget = new MutableLiveData<>();
    public final MutableLiveData<List<Address>> recentLive = new MutableLiveData<>();
    public final MutableLiveData<List<Address>> allAddressesLive = new MutableLiveData<>();
    public final MutableLiveData<List<Address>> addressSections = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final ArrayList<Address> recentAddresses = new ArrayList<>();
    public final ArrayList<Address> addressList = new ArrayList<>();
    /** Every saved address, shown in full once the user asks for all of them. */
    public final List<Address> allAddresses = addressList;
    public Address currentAddress;
    public boolean showAllAddresses;
    public boolean loadMoreRecent;
    public String screenName = "MyAddress";

    public SavedAddressViewModel(AddressController addressController) {
        super(addressController);
    }

    /**
     * The first rows of the list, up to limit, followed by a "more" row (type 3) holding the count
     * of the rest. With showAll, or when no more than limit rows exist, the whole list is kept.
     */
    public static List<Address> buildAddressItems(int limit, List<Address> addresses, boolean showAll) {
        return buildRows(limit, addresses, showAll, 3);
    }

    /**
     * The saved addresses apart from the current one, up to limit, followed by a "more" row (type
     * 4) holding the count of the rest.
     */
    public static List<Address> buildSections(int limit, List<Address> addresses, Address current) {
        List<Address> others = new ArrayList<>();
        for (Address address : addresses) {
            if (current == null || address.getId() == null || !address.getId().equals(current.getId())) {
                others.add(address);
            }
        }
        return buildRows(limit, others, false, 4);
    }

    private static List<Address> buildRows(int limit, List<Address> addresses, boolean showAll, int moreType) {
        List<Address> rows = new ArrayList<>();
        if (addresses == null) {
            return rows;
        }
        if (showAll || addresses.size() <= limit) {
            rows.addAll(addresses);
            return rows;
        }
        rows.addAll(addresses.subList(0, limit));
        Address more = new Address();
        more.setSavedAddressType(moreType);
        more.setMoreListSize(addresses.size() - limit);
        rows.add(more);
        return rows;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final void trackEvent(String category, String action) {
        AnalyticsLogger.logInteraction(0, action, null, "Click", null, category);
    }

    /** Follows the saved addresses the database holds; the recent section shows with them. */
    public final void loadInitialData() {
        savedAddresses.addSource(addressController.fetchAddresses(), addresses -> {
            savedAddresses.setValue(addresses);
            sectionVisibility.setValue(addresses != null && !addresses.isEmpty());
        });
    }

    /** Keeps the addresses the screen shows as the full list. */
    public final void setAddresses(List<Address> addresses) {
        addressList.clear();
        if (addresses != null) {
            addressList.addAll(addresses);
        }
    }

    public final void fetchAddresses() {
        refreshAddresses();
    }

    /** Asks the server for the saved addresses; they reach the screen through the database. */
    public final void refreshAddresses() {
        fetchAddressesIfNeeded();
    }

    public final MutableLiveData<Result<List<Address>>> fetchAddressesIfNeeded() {
        return addressController.fetchAddressesIfNeeded();
    }

    public final MutableLiveData<UserModel> changeCountry(String country) {
        return switchCountry(country);
    }

    public final void selectAddress(Address address) {
        currentAddress = address;
    }

    /** The validated location's home version is kept, as validateLocation does. */
    public final void applyValidation(LocationValidator validator) {
        validateLocation(validator);
    }

    /** The address becomes the delivery address. */
    public final void saveAddress(Address address) {
        addressController.saveDeliveryAddress(address);
    }

    public final void persistAddress(Address address) {
        saveAddress(address);
    }

    /** The cart of the previous menu is dropped for the address of another one. */
    public final void resetCart(Address address) {
        com.sydevan.me.MyFcmMessageListenerService.clearCart();
    }

    public final int getCartMenuId() {
        return addressController.appComponent.prefManager.getMenuId();
    }

    public final int getCartMenuTempId() {
        return addressController.appComponent.prefManager.getMenuTempId();
    }

    public final String getTitle() {
        return getCartReviewTitle();
    }

    public final String getMessage() {
        return getCartReviewMessage();
    }

    /**
     * Deletes the address on the server; once it is gone there, it is deleted off the main thread
     * here too, and the list updates through the database.
     */
    public final void deleteAddress(String addressId) {
        MutableLiveData<Result<List<Address>>> result = new MutableLiveData<>();
        addressController.appComponent.apiServiceManager.apiService.deleteAddress(addressId).enqueue(new LiveDataCallback<>(result));
        result.observeForever(new ConfigurableObserver(1, this, addressId));
    }
}
