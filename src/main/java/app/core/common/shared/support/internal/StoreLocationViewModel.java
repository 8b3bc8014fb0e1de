/*
 * View model behind the location, pickup, car-hop and dine-in screens. Screens call its methods
 * and observe its LiveData fields, and it forwards the work to one PickUpLocationViewModel held
 * under four field names. Network requests return a fresh MutableLiveData that a callback object
 * fills later. The long-lived mediators pickupLocations and storeAddressEvent drop the previous
 * call's source before adding the new one. Analytics methods build Bundles for AnalyticsLogger.
 * Many public methods and fields are extra names for one implementation or one LiveData object, so
 * a value posted through any of these names reaches every observer of the others.
 */
package app.core.common.shared.support.internal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import app.core.common.shared.support.util.ResourceProvider;
import app.core.shared.common.support.helpers.GeocodeResult;
import com.kfc.me.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.List;

public final class StoreLocationViewModel extends InstructionsViewModel {
    /**
     * The source currently feeding pickupLocations, kept so the next observePickupLocations call
     * can remove it; null until the first call.
     */
    public MutableLiveData<Result<List<PickupLocation>>> pickupResult;
    /**
     * The source currently feeding storeAddressEvent from registerStore, removed before the next
     * registration adds its own.
     */
    public MutableLiveData<Result<Address>> addressResult;

    public final MediatorLiveData<Address> savedAddress = new MediatorLiveData<>();
    public final MutableLiveData<Event<Integer>> pickupModeEvent = new MutableLiveData<>();
    public final MediatorLiveData<Event<List<PickupLocation>>> pickupLocations = new MediatorLiveData<>();
    public final MediatorLiveData<Address> selectedAddress = new MediatorLiveData<>();
    public final MediatorLiveData<Event<Address>> storeAddressEvent = new MediatorLiveData<>();
    public final MutableLiveData<Event<List<Store>>> storesEvent = new MutableLiveData<>();
    /**
     * Written by updateLocation with the address text found for the picked point.
     */
    public final MutableLiveData<String> locationText = new MutableLiveData<>();
    /**
     * Filled by validateAddressFields: an empty houseNumber posts here, and an empty building
     * posts on detailValidationErrors.
     */
    public final MutableLiveData<Event<ValidationError>> addressValidationErrors = new MutableLiveData<>();
    public final MutableLiveData<Event<ValidationError>> detailValidationErrors = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> permissionEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Intent>> intentEvent = new MutableLiveData<>();
    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> qrScanEnabled = new MutableLiveData<>();
    /**
     * Every data call in this class goes through this object, which is also passed to the
     * superclass.
     */
    public final PickUpLocationViewModel dataSource;
    /**
     * The store picked on home for pickup.
     */
    public final MutableLiveData<Store> storeLiveData = new MutableLiveData<>();
    /**
     * Defaults to DELIVERY. validateLocation compares it without regard to case, and any other
     * value selects the menu-aware request.
     */
    public String serviceType = "DELIVERY";
    /**
     * The same instance is passed to observeForever on each call, so LiveData keeps it only once.
     * It keeps the data source's mediator active, because a MediatorLiveData listens to its
     * sources only while it is observed.
     */
    private final EmptyObserver mediatorObserver = new EmptyObserver();

    /**
     * The same data source as dataSource, under the names the location screens read it by.
     */
    public final PickUpLocationViewModel repository;
    public final PickUpLocationViewModel pickupRepository;
    public final PickUpLocationViewModel baseRepository;

    public StoreLocationViewModel(PickUpLocationViewModel dataSource){
        super(dataSource);
        this.dataSource = dataSource;
        this.repository = dataSource;
        this.pickupRepository = dataSource;
        this.baseRepository = dataSource;
    }

    public final void refresh() {
        dataSource.refreshData();
    }

    public final void loadLocalisedStores(boolean force) {
        refresh();
        // The menu id is read from AppComponent's preferences at call time, so a menu change is
        // picked up by the next load.
        int menuId = AppComponent.getInstance().prefs.getMenuId();

        dataSource.loadStores(menuId, force);
    }

    public final void retry() {
        dataSource.retryLoad();
    }

    /**
     * Each call returns new data that NearestStoreObserver fills once the nearest-store request
     * answers; enqueue returns before that happens.
     */
    public final MutableLiveData<Event<Result<BaseResponse<NearestStore>>>> fetchNearestStore(double latitude, double longitude) {

        PickUpLocationViewModel dataSource1 = dataSource;
        MutableLiveData<Event<Result<BaseResponse<NearestStore>>>> liveData = new MutableLiveData<>();
        dataSource1.host.apiService.api.getNearestStore(latitude, longitude).enqueue(new NearestStoreObserver(liveData));
        return liveData;
    }

    /**
     * Rebinds pickupLocations to a fresh Room query of the pickup locations for the saved country.
     */
    public final void observePickupLocations() {
        // Each call builds new sources; without these removals, the previous call's sources would
        // keep feeding results alongside the new ones.
        if (pickupResult != null) {
            pickupLocations.removeSource(pickupResult);
        }

        PickUpLocationViewModel dataSource1 = dataSource;
        MutableLiveData mutableliveData = new MutableLiveData<>();
        LiveData previousSource = dataSource1.locationsLiveData;
        MediatorLiveData mediator = dataSource1.locationsMediator;
        if (previousSource != null) {
            mediator.removeSource(previousSource);
        }
        PickupLocationDao dao = dataSource1.host.database.pickupLocationDao();
        PrefManager.getInstance();
        // The country is upper-cased before binding, so the query compares against that form.
        String country = PrefManager.getCountry().toUpperCase();
        PickupLocationDaoImpl daoImpl = (PickupLocationDaoImpl) dao;
        // The query has one bind argument, the country placeholder, which is filled just below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_pick_up_location WHERE country=?", 1);
        if (country == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        // Room re-runs the query whenever the table changes; the mediator forwards results into the new live data
        mediator.addSource(dataSource1.locationsLiveData = daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_pick_up_location"}, true, new PickupLocationQuery(daoImpl, query)), new RepositoryObserver(2, dataSource1, mutableliveData));
        mediator.observeForever(mediatorObserver);
        pickupResult = mutableliveData;
        // pickupLocations takes its values from the new live data through PickupSourceListener.
        pickupLocations.addSource(mutableliveData, new PickupSourceListener(this, 8));
    }

    public final void saveLocation(Address address, Store store, boolean forCheckout, boolean forCart) {
        // A delivery address is saved when there is one; otherwise the store is.
        if (address != null) {
            dataSource.saveDeliveryAddress(address);
        } else {
            dataSource.saveStoreAddress(store);
        }
    }

    /**
     * LocationAccess is fixed at NotAllowed, and the event is logged under the name Location with
     * the given screen.
     */
    public final void logLocationDenied(String category, String action, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", category);
        bundle.putString("EventAction", action);
        bundle.putString("LocationAccess", "NotAllowed");
        AnalyticsLogger.logEvent("Location", screenName, bundle);
    }

    public final void fetchStoresNear(int position, String action, boolean useAddress, LatLng latlng, String screenName) {
        PickUpLocationViewModel dataSource1 = dataSource;

        // The point is sent as latitude,longitude text together with the saved language; for
        // example, 25.2 and 55.3 become 25.2,55.3. StoresNearObserver handles the answer with the
        // other arguments, and nothing is returned here.
        dataSource1.host.apiService.getLatLngAddress(String.format("%s,%s", String.valueOf(latlng.latitude), String.valueOf(latlng.longitude)), PrefManager.getLanguage()).enqueue(new StoresNearObserver(dataSource1, position, action, useAddress, screenName, latlng));
    }

    public final void logLocationClick(String screenName) {
        AnalyticsLogger.logInteraction(0, screenName, null, "Click", null, "Location");
    }

    public final void logStoreIdEntry(int storeId, String screenName, String entryResult) {
        AnalyticsLogger.logInteraction(storeId, screenName, entryResult, "EnterStoreID", null, "Location");
    }

    // Names the location screens use for the helpers of this view model
    public final boolean isAddressValid(String address, String houseNumber, String building, String landmark, boolean isValid) {
        return validateAddressFields(address, houseNumber, building, landmark, isValid);
    }

    public final MutableLiveData<GeocodeResult> reverseGeocode(double latitude, double longitude) {
        // Same lookup as fetchNearbyStores; each call returns its own result data.
        return fetchNearbyStores(latitude, longitude);
    }

    /**
     * Asks the server which store serves the point for this screen's order type and menu.
     */
    public final MutableLiveData<Result<LocationValidator>> getCountryForLocation(double latitude, double longitude) {
        // The order type and both menu ids are read at call time, so setServiceType must come
        // before this call to take effect.
        return validateLocation(latitude, longitude, serviceType, getMenuId(), getMenuTempId());
    }

    public final MutableLiveData<Result<LocationValidator>> resolveLocation(double latitude, double longitude) {
        return getCountryForLocation(latitude, longitude);
    }

    public final String getCountryCode() {
        // getSavedCountry comes from the superclass; all three getters return the same value.
        return getSavedCountry();
    }

    public final String getCurrentCountry() {
        return getSavedCountry();
    }

    public final String getSelectedCountryCode() {
        return getSavedCountry();
    }

    public final int getMenuId() {
        // Read from PrefManager on every call rather than held here.
        return PrefManager.getInstance().getMenuId();
    }

    public final int getMenuTempId() {
        return PrefManager.getInstance().getMenuTempId();
    }

    /**
     * The order type the screen works for (DELIVERY, STORE, DRIVETHRU, CARHOP or DINEIN).
     */
    public final void setServiceType(String type) {
        // Any text is stored. Only DELIVERY, in any letter case, changes which validation request
        // is sent.
        serviceType = type;
    }

    public final void setOrderType(String type) {
        serviceType = type;
    }

    /**
     * Starts a pickup screen for an order type: the type is kept and the stores are observed.
     */
    public final void initFor(String type) {
        // observePickupLocations does not read serviceType; the stored type matters to later
        // validation calls.
        serviceType = type;
        observePickupLocations();
    }

    public final void initPickupFlow(String type) {
        initFor(type);
    }

    public final void logCitySelected(String screenName) {
        logSelectCityForPickup(screenName);
    }

    public final void trackCitySelected(String screenName) {
        logSelectCityForPickup(screenName);
    }

    public final void logStoreSelected(String screenName) {
        logSelectStoreForPickup(screenName);
    }

    public final void trackStoreSelected(String screenName) {
        logSelectStoreForPickup(screenName);
    }

    public final void trackStoreIdEntry(int storeId, String screenName, String entryResult) {
        logStoreIdEntry(storeId, screenName, entryResult);
    }

    public final void logLocationCountryClick(String eventLabel, String userPreferredCountry, String previousScreen) {
        logLocationCountry(eventLabel, userPreferredCountry, previousScreen);
    }

    public final void logLocationCoordinatesClick(double latitude, double longitude, String eventAction, String previousScreen) {
        logLocationCoordinates(latitude, longitude, eventAction, previousScreen);
    }

    /**
     * Needs no view model instance and calls the same coordinates logger as
     * logLocationCoordinatesClick.
     */
    public static void trackNonOperationalLocation(double latitude, double longitude, String eventAction, String previousScreen) {
        logLocationCoordinates(latitude, longitude, eventAction, previousScreen);
    }

    public static void trackNonOperationalCity(String eventLabel, String userPreferredCountry, String previousScreen) {
        logLocationCountry(eventLabel, userPreferredCountry, previousScreen);
    }

    public final String getDialogTitle() {
        // The change-store and non-serviceable dialogs reuse the cart review title and message.
        return getCartReviewTitle();
    }

    public final String getDialogMessage() {
        return getCartReviewMessage();
    }

    public final String getChangeStoreTitle() {
        return getCartReviewTitle();
    }

    public final String getChangeStoreMessage() {
        return getCartReviewMessage();
    }

    public final String getNonServiceableTitle() {
        return getCartReviewTitle();
    }

    public final String getNonServiceableMessage() {
        return getCartReviewMessage();
    }

    public final String getUnavailableMessage() {
        return getNonServiceableCountryError();
    }

    public static String getPositiveText() {
        // The button texts come from the superclass's static review-cart and dismiss texts.
        return getReviewCartText();
    }

    public static String getNegativeText() {
        return getDismissText();
    }

    public final void selectStore(Store store, String selectionMethod, String screenName) {
        // This overload only logs the attempt; the selectStore overload with an int argument
        // registers the store.
        logStoreSelectionAttempt(store, selectionMethod, screenName);
    }

    public final void logStoreSelectionAttempt(Store store, String selectionMethod, String screenName) {
        // The saved address decides pre_selected: true whenever one exists, whatever store it
        // holds.
        SavedAddress savedaddress = dataSource.host.prefs.getSavedAddress();
        Bundle bundle = new Bundle();
        // Store fields are added only for a non-null store; a null store logs just the method and
        // pre_selected.
        if (store != null) {
            bundle.putString("store_id", String.valueOf(store.getStoreId()));
            bundle.putString("store_name", store.getNameEn());
            bundle.putInt("city_id", store.getCityId());
        }
        bundle.putString("selection_method", selectionMethod);
        bundle.putBoolean("pre_selected", savedaddress != null);
        AnalyticsLogger.logEvent("store_selection_attempt", screenName, bundle);
    }

    public final void logStoreSelectionFailure(Store store, String selectionMethod, FailureResponse failureresponse, String screenName) {
        SavedAddress savedaddress = dataSource.host.prefs.getSavedAddress();
        Bundle bundle = new Bundle();
        // The from side prefers the saved store. A saved delivery address gives only its store id
        // and city, with no store name.
        if (savedaddress != null && savedaddress.getStore() != null) {
            bundle.putString("store_id_from", String.valueOf(savedaddress.getStore().getStoreId()));
            bundle.putString("store_name_from", String.valueOf(savedaddress.getStore().getNameEn()));
            bundle.putInt("city_id", savedaddress.getStore().getCityId());
        } else if (savedaddress != null && savedaddress.getAddress() != null) {
            bundle.putString("store_id_from", String.valueOf(savedaddress.getAddress().getStoreId()));
            bundle.putInt("city_id", savedaddress.getAddress().getCityId());
        }
        // The target store overwrites city_id, so the event carries the target's city when both
        // sides are known.
        if (store != null) {
            bundle.putString("store_id_to", String.valueOf(store.getStoreId()));
            bundle.putString("store_name_to", String.valueOf(store.getNameEn()));
            bundle.putInt("city_id", store.getCityId());
        }
        bundle.putBoolean("pre_selected", savedaddress != null);
        bundle.putString("selection_method", selectionMethod);
        if (failureresponse != null) {
            // A code of 0 and an empty message count as absent and are left out.
            if (failureresponse.getCode() != 0) {
                bundle.putString("error_code", String.valueOf(failureresponse.getCode()));
            }
            if (!TextUtils.isEmpty(failureresponse.getMessage())) {
                bundle.putString("error_message", failureresponse.getMessage());
            }
        }
        AnalyticsLogger.logEvent("Store_selection_failure", screenName, bundle);
    }

    public final void logLocalisationFinish(SavedAddress savedaddress, Store store, String selectionMethod, String screenName) {
        Bundle bundle = new Bundle();
        // Two events are sent: localisationFinish with postLocalisation, then findAStore with only
        // the store fields.
        bundle.putString("EventCategory", "localisation");
        bundle.putString("EventAction", "localisationFinish");
        if (store != null) {
            bundle.putString("store_id", String.valueOf(store.getStoreId()));
            bundle.putString("store_name", String.valueOf(store.getNameEn()));
            bundle.putInt("city_id", store.getCityId());
        }
        // postLocalisation is true whenever a saved address was passed in, whether or not a store
        // was.
        bundle.putBoolean("postLocalisation", savedaddress != null);
        bundle.putString("selection_method", selectionMethod);
        AnalyticsLogger.logEvent("localisationFinish", screenName, bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("EventCategory", "find_store");
        bundle1.putString("EventAction", "findAStore");
        if (store != null) {
            bundle1.putString("store_id", String.valueOf(store.getStoreId()));
            bundle1.putString("store_name", String.valueOf(store.getNameEn()));
            bundle1.putInt("city_id", store.getCityId());
        }
        AnalyticsLogger.logEvent("findAStore", screenName, bundle1);
    }

    public final void logCountryChange(String defaultCountry, String detectedCountry, String eventLabel) {
        // Category and action are fixed; only the countries and the label vary.
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "GuidetoChangeCountry");
        bundle.putString("EventAction", "MapLocationOutsideCountry");
        bundle.putString("DefaultCountry", defaultCountry);
        bundle.putString("EventLabel", eventLabel);
        bundle.putString("DetectedCountry", detectedCountry);
        AnalyticsLogger.logEvent("ChangeCountry", "Location", bundle);
    }

    /**
     * Looks the point up with Android's Geocoder on a background thread and posts the first
     * address found (its text and country code), or an empty result when none is found.
     */
    public final MutableLiveData<GeocodeResult> fetchNearbyStores(double latitude, double longitude) {
        // The point goes to getLatLngAddress as latitude,longitude text with the saved language.
        // GeocodeCallback fills the returned data when the answer comes, and this call does not
        // wait for it.
        PickUpLocationViewModel dataSource1 = dataSource;

        MutableLiveData<GeocodeResult> liveData = new MutableLiveData<>();
        dataSource1.host.apiService.getLatLngAddress(String.format("%s,%s", String.valueOf(latitude), String.valueOf(longitude)), PrefManager.getLanguage()).enqueue(new GeocodeCallback(liveData));
        return liveData;
    }

    public final String getBuildingNameHint(){
        // Returns the text stored under BUILDING_NAME_HELPER_TEXT, with the example building name
        // resource passed to getString as the default.
        PrefManager prefs = dataSource.host.prefs;
        String fallback = ResourceProvider.Companion.getInstance(App.context).getString(R.string.example_building_name);
        return prefs.preferences.getString("BUILDING_NAME_HELPER_TEXT", fallback);
    }

    public final String getFlatNumberHint() {
        // Returns the text stored under FLAT_NOTE, with the example flat number resource passed to
        // getString as the default.
        PrefManager prefs = dataSource.host.prefs;
        String fallback = ResourceProvider.Companion.getInstance(App.context).getString(R.string.example_flat_number);
        return prefs.preferences.getString("FLAT_NOTE", fallback);
    }

    public final MutableLiveData<Event<List<Medium>>> fetchHomeMedia(String homeUrl) {
        PickUpLocationViewModel dataSource1 = dataSource;

        MutableLiveData<Event<List<Medium>>> event = new MutableLiveData<>();
        FetchHomeMediaTask task = new FetchHomeMediaTask(dataSource1, 0, homeUrl, event);
        // FetchHomeMediaTask runs on SchedulerProvider.background and fills event. The data is
        // returned at once and stays empty until the task fills it.
        Completable completable = new CompletableFromAction(task).subscribeOn(SchedulerProvider.background);
        SuccessConsumer onComplete = new SuccessConsumer(10);
        ErrorConsumer onError = new ErrorConsumer(17);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
        return event;
    }

    public final MutableLiveData<Result<LocationValidator>> validateLocation(double latitude, double longitude, String addressType, int menuId, int langMenuId) {
        PickUpLocationViewModel dataSource1 = dataSource;

        MutableLiveData<Result<LocationValidator>> mutabledata = new MutableLiveData<>();
        // The mode is compared case-insensitively. DELIVERY uses plain validation, and any other
        // mode also sends menuId and langMenuId.
        if (addressType.equalsIgnoreCase("DELIVERY")) {
            // addressType must be non-null, since equalsIgnoreCase is called on it. Both requests
            // send the fixed value CART and the type as given, and LocationValidatorCallback puts
            // the answer into mutabledata.
            dataSource1.appComponent.apiService.validateLocation(latitude, longitude, "CART", addressType).enqueue(new LocationValidatorCallback(mutabledata));
        } else {
            dataSource1.appComponent.apiService.validateLocationWithOrder(latitude, longitude, "CART", addressType, menuId, langMenuId).enqueue(new LocationValidatorCallback(mutabledata));
        }
        return mutabledata;
    }

    public final String getNonServiceableCountryError(){
        // Returns an empty string when the key is absent.
        return dataSource.host.prefs.preferences.getString("NON_SERVICABLE_COUNTRY_ERROR", "");
    }

    public final boolean isScanQrEnabled(){
        AppComponent host = dataSource.host;
        // Scanning defaults to enabled when there is no host or no stored flag. It is off whenever
        // DeviceUtils.isScanRestricted returns true.
        return (host != null ? host.prefs.preferences.getBoolean("scanQrEnableOnLocation", true) : true) && !DeviceUtils.isScanRestricted();
    }

    /**
     * Errors are posted for an empty houseNumber or building even when the method returns false for another
     * reason. The result also requires a non-empty address and landmark and a true isValid.
     */
    public final boolean validateAddressFields(String address, String houseNumber, String building, String landmark, boolean isValid) {
        // Example: an empty houseNumber with building B posts one event on addressValidationErrors
        // and returns false; an empty building posts on detailValidationErrors instead.
        if (TextUtils.isEmpty(building)) {
            detailValidationErrors.setValue(new Event<>(ValidationError.EMPTY_DATA));
        }
        if (TextUtils.isEmpty(houseNumber)) {
            addressValidationErrors.setValue(new Event<>(ValidationError.EMPTY_DATA));
        }
        return isValid && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(houseNumber) && !TextUtils.isEmpty(building) && !TextUtils.isEmpty(landmark);
    }

    public final void logSelectCityForPickup(String screenName) {
        AnalyticsLogger.logEvent("SelectCityForPickup", screenName, new Bundle());
    }

    public final void logPickupToDelivery(String screenName) {
        AnalyticsLogger.logEvent("PickupToDelivery", screenName, new Bundle());
        // Besides the analytics event, observers of pickupModeEvent receive 1.
        pickupModeEvent.setValue(new Event<>(1));
    }

    @Override
    public final String getLanguage() {
        return PrefManager.getLanguage();
    }

    public final void logSelectStoreForPickup(String screenName) {
        AnalyticsLogger.logEvent("SelectStoreForPickup", screenName, new Bundle());
    }

    public final void registerStore(Store store, int i, String selectionMethod) {
        // The attempt is logged under the screen name Location before the request is sent.
        logStoreSelectionAttempt(store, selectionMethod, "Location");
        PickUpLocationViewModel dataSource1 = dataSource;
        // Read before the request, so AddressResultObserver receives the saved address as it stood
        // before registration.
        SavedAddress savedaddress = dataSource1.host.prefs.getSavedAddress();
        if (addressResult != null) {
            storeAddressEvent.removeSource(addressResult);
        }
        MutableLiveData livedata = new MutableLiveData<>();
        ApiServiceManager apiManager = dataSource1.host.apiService;
        // store must be non-null. Its id, address type, subtype and area go into the request along
        // with DEFAULT.
        StoreRegisterRequest request = new StoreRegisterRequest(store.getStoreId(), store.getAddressType(),
                store.getAddressSubType(), store.getAreaId(), "DEFAULT");
        apiManager.api.registerStore(request).enqueue(new AddressResponseCallback(livedata));
        addressResult = livedata;
        // The answer reaches storeAddressEvent, and every name that points to it, through
        // AddressResultObserver, which also gets the store and the selection method.
        storeAddressEvent.addSource(livedata, new AddressResultObserver(this, savedaddress, store, selectionMethod));
    }

    @Override
    public final int getCartItemCount() {
        return dataSource.appComponent.prefs.getOrderItemCount();
    }

    @Override
    public final int getCartQuantity() {
        return dataSource.appComponent.prefs.getCartQuantity();
    }

    public final void setPickupTime(int hour, int minute) {
        dataSource.setPickupTime(hour, minute);
    }

    public final void postIntent(Intent intent) {
        intentEvent.setValue(new Event<>(intent));
    }

    public final void fetchStoresForCity(int city, String storeId, ArrayList list) {
        // Each list entry goes through PickupFilter, which also gets the whole list and the city,
        // then through StoreIdFilter. The entries that remain are collected on
        // SchedulerProvider.background, and CallbackAdapter2 receives the list.
        Observable stream = Observable.fromIterable(list);
        PickupFilter mapper = new PickupFilter(list, city);
        ObservableMap mapped = new ObservableMap<>(stream, mapper);
        StoreIdFilter filter = new StoreIdFilter(storeId);
        Single single = new ObservableFilter<>(mapped, filter).toList().subscribeOn(SchedulerProvider.background);
        CallbackAdapter2 onSuccess = new CallbackAdapter2(this, 5);
        ErrorConsumer onError = new ErrorConsumer(13);
        single.subscribe(new ConsumerSingleObserver(onSuccess, onError));
    }
    /**
     * Keeps, in input order, the stores whose car-hop flag equals 1. Every store must have
     * non-null services, and the input list is left unchanged.
     */
    public static ArrayList filterCarHopStores(List stores) {
        ArrayList arraylist = new ArrayList();
        java.util.Iterator iterator = stores.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Store store = (Store)iterator.next();
            if (store.getServices().getCarHop() == 1)
                arraylist.add(store);
        } while (true);
        return arraylist;
    }

    /**
     * Same scan as filterCarHopStores, keeping the stores whose dine-in flag equals 1.
     */
    public static ArrayList filterDineInStores(List stores) {
        ArrayList arraylist = new ArrayList();
        java.util.Iterator iterator = stores.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Store store = (Store)iterator.next();
            if (store.getServices().getDin() == 1)
                arraylist.add(store);
        } while (true);
        return arraylist;
    }

    /**
     * Same scan, keeping the stores whose drive-thru flag equals 1.
     */
    public static ArrayList filterDriveThruStores(List stores) {
        ArrayList arraylist = new ArrayList();
        java.util.Iterator iterator = stores.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Store store = (Store)iterator.next();
            if (store.getServices().getDriveThru() == 1)
                arraylist.add(store);
        } while (true);
        return arraylist;
    }

    /**
     * Returns the first (location, store) pair whose store id, as decimal text, equals storeId; id
     * 105 matches 105 but not 0105. Returns null for an empty id, a null list or no match, and
     * skips null locations.
     */
    public static Pair findStoreInLocations(String storeId, ArrayList locations) {
        if (TextUtils.isEmpty(storeId) || locations == null)
            return null;
        java.util.Iterator iterator = locations.iterator();
        do {
            if (!iterator.hasNext())
                break;
            PickupLocation pickuplocation = (PickupLocation)iterator.next();
            if (pickuplocation != null) {
                java.util.Iterator iterator2 = pickuplocation.getStores().iterator();
                do {
                    if (!iterator2.hasNext())
                        break;
                    Store store = (Store)iterator2.next();
                    if (String.valueOf(store.getStoreId()).equals(storeId))
                        return new Pair(pickuplocation, store);
                } while (true);
            }
        } while (true);
        return null;
    }

    // Further names the location screens use

    public final MediatorLiveData<Event<Address>> addressEvent = storeAddressEvent;

    /** A store confirmation was answered: the store event is cleared so it is not handled again. */
    public final void clearConfirmation() {
        // Observers receive null, so they must accept a null event.
        storeAddressEvent.setValue(null);
    }

    public final void refreshAddresses() {
        refresh();
    }

    /** The map moved to a picked place: its address is looked up and shown. */
    public final void updateLocation(double latitude, double longitude) {
        // Each call observes its own lookup forever and writes the result's address text to
        // locationText when it arrives.
        reverseGeocode(latitude, longitude).observeForever(result -> locationText.setValue(result.address));
    }

    /**
     * The validated location's home version is kept, as validateLocation does.
     */
    public final void setValidator(LocationValidator validator) {
        // The one-argument validateLocation is the superclass method, not the five-argument
        // request in this class.
        validateLocation(validator);
    }

    public final void setLocationValidator(LocationValidator validator) {
        validateLocation(validator);
    }

    public final void applyValidatedLocation(LocationValidator validator) {
        validateLocation(validator);
    }

    /** A registered store (drive-thru, dine-in) is saved as the store, as the pick-up screen saves it. */
    public final void saveStoreAddress(Address address, Store store, boolean forCheckout, boolean forCart) {
        // Forwards to saveAddress, so a non-null store wins over the address.
        saveAddress(address, store, forCheckout, forCart);
    }

    /** After store registration: the store (now carrying the address id) is saved; the address only without a store. */
    public final void saveAddress(Address address, Store store, boolean forCheckout, boolean forCart) {
        // When both are given, only the store is saved. With both null, saveLocation goes on to
        // call dataSource.saveStoreAddress(null).
        if (store != null) {
            dataSource.saveStoreAddress(store);
        } else {
            saveLocation(address, null, forCheckout, forCart);
        }
    }

    /**
     * These three names all log the attempt and register the store through registerStore.
     */
    public final void saveStoreAddress(Store store, int i, String selectionMethod) {
        registerStore(store, i, selectionMethod);
    }

    public final void selectStore(Store store, int i, String selectionMethod) {
        registerStore(store, i, selectionMethod);
    }

    public final void proceedWithStore(Store store, int i, String selectionMethod) {
        registerStore(store, i, selectionMethod);
    }

    public final void showStores(int position, String serviceType, ArrayList stores) {
        // serviceType is passed in the storeId position of fetchStoresForCity, so it is the value
        // StoreIdFilter receives.
        fetchStoresForCity(position, serviceType, stores);
    }

    public final void updateSelectedStores(int position, String serviceType, List stores) {
        // Copied into a new ArrayList because fetchStoresForCity takes one; the caller's list is
        // not changed.
        fetchStoresForCity(position, serviceType, new ArrayList(stores));
    }

    public final MutableLiveData<Result<LocationValidator>> validateStoreLocation(double latitude, double longitude, String addressType, int menuId, int langMenuId) {
        return validateLocation(latitude, longitude, addressType, menuId, langMenuId);
    }

    public final void logLocalisationFailure(Store store, String selectionMethod, FailureResponse failureresponse, String screenName) {
        logStoreSelectionFailure(store, selectionMethod, failureresponse, screenName);
    }

    public final MutableLiveData<com.sydevan.me.data.model.UserModel> getCountryConfig(String country) {
        // switchCountry comes from the superclass; all four country-config names call it with the
        // country unchanged.
        return switchCountry(country);
    }

    public final MutableLiveData<com.sydevan.me.data.model.UserModel> fetchCountryConfig(String country) {
        return switchCountry(country);
    }

    public static ArrayList filterCarhopStores(List stores) {
        return filterCarHopStores(stores);
    }

    public static Pair findStoreById(String storeId, ArrayList locations) {
        return findStoreInLocations(storeId, locations);
    }

    /**
     * Used as the screen for trackClick events until setScreenName changes it.
     */
    public String screenName = "Location";
    /**
     * These fields are the same objects as toastMessage and pickupLocations, not copies.
     */
    public final MutableLiveData toastEvent = toastMessage;
    public final MutableLiveData displayToastEvent = toastMessage;
    public final MutableLiveData messageEvent = toastMessage;
    public final MediatorLiveData pickupLocationsEvent = pickupLocations;
    public final MediatorLiveData pickupLocationsLive = pickupLocations;
    /**
     * A separate mediator of its own, not another name for pickupLocations.
     */
    public final MediatorLiveData pickupResultLive = new MediatorLiveData<>();
    /** The stores of the chosen city, under the name the carhop screen observes them by. */
    public final MutableLiveData<Event<List<Store>>> carhopEvent = storesEvent;
    public final MutableLiveData errorEvent = new MutableLiveData<>();
    /** The registered store's address, under the name the carhop screen observes it by. */
    public final MediatorLiveData<Event<Address>> modelEvent = storeAddressEvent;
    /** The registered store's address, under the name the dine-in screen observes it by. */
    public final MediatorLiveData<Event<Address>> openLocationEvent = storeAddressEvent;
    public final MutableLiveData locationEvent = new MutableLiveData<>();
    public final MutableLiveData events = new MutableLiveData<>();
    public final MutableLiveData nearestStoreEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> validationEvent = new MutableLiveData<>();
    public final MediatorLiveData editAddressResult = new MediatorLiveData<>();
    public final MediatorLiveData registerAddressResult = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> qrScanEnabledLiveData = new MutableLiveData<>();
    public final app.core.common.shared.support.util.SingleLiveData<Boolean> refreshEvent = new app.core.common.shared.support.util.SingleLiveData<>();
    /**
     * Set by updateCartState or setHasCartItems, and read by syncMenu.
     */
    private boolean hasCartItems;
    /** Set to true when the car-hop options should be shown. */
    public final SingleLiveEvent<Boolean> showCarhop = new SingleLiveEvent<>();

    public final void setScreenName(String name) {
        screenName = name;
    }

    public final void logLocationEvent(int id, String action, boolean serviceable, LatLng latLng, String screen) {
        // With a point, the coordinates event is sent and id and serviceable are not logged.
        // Without one, serviceable is sent as the text true or false.
        if (latLng != null) {
            logLocationCoordinatesClick(latLng.latitude, latLng.longitude, action, screen);
        } else {
            AnalyticsLogger.logInteraction(id, action, String.valueOf(serviceable), "Location", null, screen);
        }
    }

    public final void trackClick(String category, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", category);
        bundle.putString("EventAction", action);
        // The category doubles as the event name, and the screen comes from the screenName field
        // rather than a parameter.
        AnalyticsLogger.logEvent(category, screenName, bundle);
    }

    public final void logClickEvent(String category, String action) {
        trackClick(category, action);
    }

    public final void logScreenEvent(String category, String action) {
        trackClick(category, action);
    }

    public final void logEvent(String category, String action) {
        trackClick(category, action);
    }

    public final void trackEvent(String screen) {
        // The one-argument trackEvent logs a Pickup event, while the three-argument overload logs
        // an interaction instead.
        AnalyticsLogger.logEvent("Pickup", screen, new Bundle());
    }

    public final void trackEvent(String action, String label, String screen) {
        trackLocationEvent(action, label, screen);
    }

    public final void trackLocationEvent(String action, String label, String screen) {
        AnalyticsLogger.logInteraction(0, label, null, action, null, screen);
    }

    public final void logCarhopEvent(String screen) {
        // Also posts 1 on pickupModeEvent, as logPickupToDelivery does.
        logPickupToDelivery(screen);
    }

    public final void trackScanQr(String screen) {
        AnalyticsLogger.logInteraction(0, "ScanQR", null, "Click", null, screen);
    }

    public final void trackCountryChange(String country, String detectedCountry, String label) {
        logCountryChange(country, detectedCountry, label);
    }

    public final MutableLiveData<Event<List<Medium>>> getBanners(String group) {
        // Forwards to fetchHomeMedia with group as its URL argument.
        return fetchHomeMedia(group);
    }

    public final void processDeepLink(Intent intent) {
        // Both intent entry points post the intent unchanged on intentEvent as a one-time Event.
        postIntent(intent);
    }

    public final void handleScanIntent(Intent intent) {
        postIntent(intent);
    }

    public final void refreshForCheckout() {
        refresh();
    }

    public final void refreshCheckout() {
        refresh();
    }

    public final void prepareCheckout() {
        refresh();
    }

    public final void updateCartState(boolean hasItems) {
        hasCartItems = hasItems;
    }

    public final void setHasCartItems(boolean hasItems) {
        hasCartItems = hasItems;
    }

    /** Reloads the menu's stores; force when the cart holds items that must be checked again. */
    public final void syncMenu(boolean force) {
        // Example: force false with hasCartItems true still loads with force true.
        loadLocalisedStores(force || hasCartItems);
    }

    public final void resetPickupData() {
        // Observers first see null for both, then the new source that observePickupLocations sets
        // up.
        pickupLocations.setValue(null);
        storeLiveData.setValue(null);
        observePickupLocations();
    }

    public final void fetchLocations() {
        observePickupLocations();
    }

    public final void loadPickupLocations() {
        observePickupLocations();
    }

    public final MediatorLiveData<Event<List<PickupLocation>>> getLocations() {
        // Both getters return the pickupLocations object itself.
        return pickupLocations;
    }

    public final MediatorLiveData<Event<List<PickupLocation>>> getPickupLocations() {
        return pickupLocations;
    }

    /** The id of the store chosen in this flow, or 0 before one is chosen. */
    public final int getStoreId() {
        Store store = storeLiveData.getValue();
        return store != null ? store.getStoreId() : 0;
    }

    public final String getGuestName() {
        com.sydevan.me.data.model.UserModel guest = PrefManager.getInstance().getGuestUser();
        // Returns empty text when no guest user is saved.
        return guest != null ? guest.getName() : "";
    }

    public final String getGuestEmail() {
        com.sydevan.me.data.model.UserModel guest = PrefManager.getInstance().getGuestUser();
        return guest != null ? guest.getEmail() : "";
    }

    /** Switches the user to the country; the updated user (or null) arrives in the returned data. */
    public final MutableLiveData<com.sydevan.me.data.model.UserModel> fetchCountryValidation(String country) {
        return switchCountry(country);
    }

    public final MutableLiveData<com.sydevan.me.data.model.UserModel> fetchCountryData(String country) {
        return switchCountry(country);
    }

    /**
     * Fetches the home data again for the new location, dropping the other stores' menus first;
     * the returned data tells that the fetch has started.
     */
    public final MutableLiveData<Boolean> fetchHomeData() {
        MutableLiveData<Boolean> done = new MutableLiveData<>();
        // done is set to true right after reloadCache returns, on the calling thread; setValue
        // requires that thread to be the main thread.
        dataSource.reloadCache();
        done.setValue(Boolean.TRUE);
        return done;
    }

    /** Records the user's move from one country to another, with the click that made it. */
    public final void trackCountryChange(String fromCountry, String toCountry, String category, String action, boolean isSuccess) {
        // updateUserPreference comes from the superclass, and the five-argument logCountryChange
        // calls it the same way.
        updateUserPreference(fromCountry, toCountry, category, action, isSuccess);
    }

    public final void logCountryChange(String fromCountry, String toCountry, String category, String action, boolean isSuccess) {
        updateUserPreference(fromCountry, toCountry, category, action, isSuccess);
    }
}
