/*
 * Drives the pick-up location screens. The store list is fetched through the API service, and
 * PickUpLocationCallback returns the results through postLocations or postLocationsOrError. The
 * last request is remembered so that retryLoad can repeat it. Cart-drop dialog texts come from
 * preferences, with localized string resources as defaults, and the switch-store, validation,
 * choice and confirm texts reuse them. The superclass and every component field receive the same
 * component object.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public final class PickUpLocationViewModel extends HomeSyncRepository {

    public Disposable dialogHelper;
    public String locationAddress;
    public String locationName;
    /** The same component as host. */
    public final AppComponent repository;
    public final MediatorLiveData<List<PickUpLocationDto>> locations;
    /** Room source currently feeding {@link #locationsMediator}; replaced on each new query. */
    public LiveData<List<PickUpLocationDto>> locationsLiveData;
    public final MediatorLiveData<List<PickUpLocationDto>> locationsMediator = new MediatorLiveData<>();
    /** Result of the last {@link #loadStores} call. */
    public final MutableLiveData<Result<List<PickupLocation>>> storesResult = new MutableLiveData<>();
    /**
     * -1 means loadStores has not been called yet, so retryLoad does nothing.
     */
    private int lastMenuId = -1;
    private boolean lastForce;
    public String locationCode;
    public final AppComponent host;

    /**
     * The same component as host, under the names the location screens read it by.
     */
    public final AppComponent localSource;
    public final AppComponent preferenceSource;
    public final AppComponent settings;

    public PickUpLocationViewModel(AppComponent repository) {
        super(repository);
        host = repository;
        this.repository = repository;
        localSource = repository;
        preferenceSource = repository;
        settings = repository;
        locations = new MediatorLiveData<>();
    }

    /**
     * Wraps the entry's location list in a successful Result. The dto must not be null, and
     * setValue needs the main thread.
     */
    public static void postLocations(MutableLiveData callback, PickUpLocationDto dto) {
        callback.setValue(new Result<>(dto.getPickupLocations()));
    }

    /**
     * With a cached entry, the cache is posted as a success whatever the error. Otherwise a
     * timeout, unknown host or refused connection yields NO_INTERNET with the no-internet text.
     * Any other throwable, null included, yields UNKNOWN_ERROR with the generic text. Both are
     * posted as FAILURE results with no data.
     */
    public static void postLocationsOrError(MutableLiveData callback, PickUpLocationDto dto, Throwable throwable) {
        if(dto != null) {
            postLocations(callback, dto);
        } else {
            if (!(throwable instanceof SocketTimeoutException) && !(throwable instanceof UnknownHostException) && !(throwable instanceof ConnectException)) {
                FailureResponse response = new FailureResponse(0, AppStrings.instance.resolve(App.context).getString(R.string.txt_something_went_wrong),
                        FailureResponse.Status.UNKNOWN_ERROR, null, null, null, null);
                callback.setValue(new Result<>(null, response, Result.Status.FAILURE));
            } else {
                FailureResponse response = new FailureResponse(0, AppStrings.instance.resolve(App.context).getString(R.string.txt_no_internet),
                        FailureResponse.Status.NO_INTERNET, null, null, null, null);
                callback.setValue(new Result<>(null, response, Result.Status.FAILURE));
            }
        }
    }

    @Override
    public final AppComponent getContainer() {
        return host;
    }

    /**
     * Without a blob client the request is never sent and the fallback runs at once: the cached
     * entry if dto is given, otherwise the generic error.
     */
    public final void fetchPickupLocations(MutableLiveData<Result<List<PickupLocation>>> callback, PickUpLocationDto dto) {
        ApiServiceManager apiServiceManager = host.apiService;
        if (apiServiceManager.blobApiClient != null) {
            // The blob storage URL and SAS token are read from preferences. The callback gets this
            // view model so it can post results through the static helpers.
            apiServiceManager.fetchPickupLocations(host.prefManager.getBlobStorageApi(), host.prefManager.getBlobSasToken()).enqueue(new PickUpLocationCallback(callback, dto, this));
        } else {
            postLocationsOrError(callback, dto, null);
        }
    }

    /**
     * Each cart-drop text is read from its preference key, and the localized resource is the
     * default when the key is unset. The resource is resolved on every call, even when the
     * preference exists.
     */
    public final String getCartDropMessage() {
        PrefManager pref = host.prefManager;
        String string = AppStrings.instance.resolve(App.context).getString(R.string.on_changing_to_this_location_menu_price_may_varies);
        return pref.prefs.getString("CART_DROP_MESSAGE", string);
    }

    public final String getCartDropNoButtonText() {
        PrefManager pref = host.prefManager;
        String string = AppStrings.instance.resolve(App.context).getString(R.string.cancel);
        return pref.prefs.getString("CART_DROP_NO_BUTTON_TXT", string);
    }

    public final String getCartDropTitle() {
        PrefManager pref = host.prefManager;
        String string = AppStrings.instance.resolve(App.context).getString(R.string.cart_drop_title);
        return pref.prefs.getString("CART_DROP_TITTLE", string);
    }

    public final String getCartDropYesButtonText() {
        PrefManager pref = host.prefManager;
        String string = AppStrings.instance.resolve(App.context).getString(R.string.proceed);
        return pref.prefs.getString("CART_DROP_YES_BUTTON_TXT", string);
    }

    // The texts of the store, validation and choice dialogs of the location screens: each warns
    // that the cart may be dropped, as the cart-drop dialog does.

    public final String getSwitchStoreTitle() {
        return getCartDropTitle();
    }

    public final String getSwitchStoreMessage() {
        return getCartDropMessage();
    }

    public final String getSwitchStorePositive() {
        return getCartDropYesButtonText();
    }

    public final String getSwitchStoreNegative() {
        return getCartDropNoButtonText();
    }

    public final String getValidationTitle() {
        return getCartDropTitle();
    }

    public final String getValidationMessage() {
        return getCartDropMessage();
    }

    public final String getValidationPositiveText() {
        return getCartDropYesButtonText();
    }

    public final String getValidationNegativeText() {
        return getCartDropNoButtonText();
    }

    public final String getChoiceTitle() {
        return getCartDropTitle();
    }

    public final String getChoiceMessage() {
        return getCartDropMessage();
    }

    public final String getChoicePositiveText() {
        return getCartDropYesButtonText();
    }

    public final String getChoiceNegativeText() {
        return getCartDropNoButtonText();
    }

    public final String getConfirmTitle() {
        return getCartDropTitle();
    }

    public final String getConfirmMessage() {
        return getCartDropMessage();
    }

    public final String getConfirmPositive() {
        return getCartDropYesButtonText();
    }

    public final String getConfirmNegative() {
        return getCartDropNoButtonText();
    }

    /** The signed-in user, refreshed from the server. */
    public final MutableLiveData<List<UserModel>> getUser() {
        return fetchProfile();
    }

    /** The address the user picked becomes the delivery address. */
    public final void saveSelectedAddress(com.sydevan.me.data.db.entity.Address address) {
        saveDeliveryAddress(address);
    }

    /** The result of the last store list load. */
    public final MutableLiveData<Result<List<PickupLocation>>> getPickupLiveData() {
        return storesResult;
    }

    /** The country list updates of the app. */
    public final LiveData getCountriesLiveData() {
        return host.countriesResult;
    }

    /** Drops the loaded store list so the next {@link #loadStores} starts clean. */
    public final void refreshData() {
        // Observers of storesResult receive null after this and must handle it.
        storesResult.setValue(null);
    }

    /** Fetches the pick-up locations for the menu; the result lands in {@link #storesResult}. */
    public final void loadStores(int menuId, boolean force) {
        // The fetch itself ignores menuId and force; they are stored only for retryLoad. No cached
        // entry is passed, so a failure always posts an error result rather than cached data.
        lastMenuId = menuId;
        lastForce = force;
        fetchPickupLocations(storesResult, null);
    }

    /** Repeats the last {@link #loadStores} call. */
    public final void retryLoad() {
        // A negative menuId passed to loadStores also leaves retry disabled.
        if (lastMenuId >= 0) {
            loadStores(lastMenuId, lastForce);
        }
    }

    /** Saves the menu and menu template of the chosen store. */
    public final void setPickupTime(int menuId, int menuTemplateId) {
        PrefManager pref = host.prefManager;
        // apply writes asynchronously; the template id is stored under the key MENU_TEMP_ID.
        pref.setMenuId(menuId);
        pref.prefs.edit().putInt("MENU_TEMP_ID", menuTemplateId).apply();
    }

}
