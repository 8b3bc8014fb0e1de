package app.core.common.shared.support.internal;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ConfigDbDto;
import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.preference.PrefManager;


/**
 * The app's single component, built once when the app starts: preferences, the database, the API
 * clients, the menu repository and the shared sync state. Each value is also reachable under the
 * other names the callers read it by.
 */
public final class AppComponent {

    public static AppComponent instance;

    public final PrefManager prefManager;
    public final PrefManager preferences;
    public final PrefManager appPrefs;
    public final PrefManager prefs;
    public final PrefManager userPrefs;
    public final PrefManager appInfra;
    public final PrefManager session;
    public final PrefManager dataManager;

    public final DbHelper dbHelper;
    public final DbHelper database;
    public final DbHelper cartDatabase;
    public final DbHelper dbProvider;
    public final DbHelper apiComponent;

    public final ApiServiceManager apiServiceManager;
    public final ApiServiceManager apiService;
    public final ApiServiceManager orderApi;
    public final ApiServiceManager api;

    /**
     * The menu repository and the names the callers read it by; setMenuRepository replaces all
     * of them together.
     */
    public MenuRepository menuRepository;
    public MenuRepository repository;
    public MenuRepository configRepository;
    public MenuRepository configManager;
    public MenuRepository configCache;
    public MenuRepository appConfig;
    public MenuRepository appConfigHolder;
    public MenuRepository countryState;
    public MenuRepository countryRepository;
    public MenuRepository countryStore;
    public MenuRepository countries;
    public MenuRepository settings;
    public MenuRepository currencyStore;
    public MenuRepository currencyHelper;
    public MenuRepository currencyFormatter;
    public MenuRepository store;
    public MenuRepository stringStore;
    public MenuRepository cartHolder;
    public MenuRepository freeItemManager;
    public MenuRepository state;
    public MenuRepository menuState;
    public MenuRepository productHolder;
    public MenuRepository localeConfig;

    /**
     * Progress of the menu and store sync, with the error that ended it ("NO_INTERNET_ERROR").
     */
    public final MutableLiveData<HomeMenuSyncProgressModel> syncProgressLiveData = new MutableLiveData<>();
    public final MutableLiveData<HomeMenuSyncProgressModel> menuSyncProgress = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> menuSyncProgressLiveData = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> syncProgress = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> userLiveData = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> profile = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> cartData = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> countriesResult = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> countryUpdates = syncProgressLiveData;
    public final MutableLiveData<HomeMenuSyncProgressModel> menuEvent = syncProgressLiveData;

    /**
     * The country's config as it arrives (the held one first), which the home screen follows.
     */
    public LiveData<ConfigDbDto> countryValidation;

    /**
     * Progress of the cart review (validation) call; error 304 means the cart did not change.
     */
    public final MutableLiveData<CartReviewModel> reviewState = new MutableLiveData<>();
    public final MutableLiveData<CartReviewModel> progressState = reviewState;
    public final MutableLiveData<CartReviewModel> menuSyncState = reviewState;
    public final MutableLiveData<CartReviewModel> events = reviewState;
    public final MutableLiveData<CartReviewModel> appEvents = reviewState;
    public final MutableLiveData<CartReviewModel> categoriesEvent = reviewState;

    /**
     * True once a fresh menu has been stored, so the menu screens reload.
     */
    public final MutableLiveData<Boolean> menuRefreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> menuRefreshEvent = menuRefreshLiveData;
    public final LiveValue<Boolean> menuSyncLiveData = new LiveValue<>();

    public AppComponent(PrefManager prefManager, DbHelper dbHelper, ApiServiceManager apiServiceManager) {
        this.prefManager = prefManager;
        this.preferences = prefManager;
        this.appPrefs = prefManager;
        this.prefs = prefManager;
        this.userPrefs = prefManager;
        this.appInfra = prefManager;
        this.session = prefManager;
        this.dataManager = prefManager;
        this.dbHelper = dbHelper;
        this.database = dbHelper;
        this.cartDatabase = dbHelper;
        this.dbProvider = dbHelper;
        this.apiComponent = dbHelper;
        this.apiServiceManager = apiServiceManager;
        this.apiService = apiServiceManager;
        this.orderApi = apiServiceManager;
        this.api = apiServiceManager;
        instance = this;
        setMenuRepository(new MenuRepository(dbHelper));
    }

    public static AppComponent getInstance() {
        return instance;
    }

    public static AppComponent get() {
        return instance;
    }

    public static AppComponent getComponent() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return instance;
    }

    public void setMenuRepository(MenuRepository menuRepository) {
        this.menuRepository = menuRepository;
        this.repository = menuRepository;
        this.configRepository = menuRepository;
        this.configManager = menuRepository;
        this.countryValidation = menuRepository.configLiveData;
        this.configCache = menuRepository;
        this.appConfig = menuRepository;
        this.appConfigHolder = menuRepository;
        this.countryState = menuRepository;
        this.countryRepository = menuRepository;
        this.countryStore = menuRepository;
        this.countries = menuRepository;
        this.settings = menuRepository;
        this.currencyStore = menuRepository;
        this.currencyHelper = menuRepository;
        this.currencyFormatter = menuRepository;
        this.store = menuRepository;
        this.stringStore = menuRepository;
        this.cartHolder = menuRepository;
        this.freeItemManager = menuRepository;
        this.state = menuRepository;
        this.menuState = menuRepository;
        this.productHolder = menuRepository;
        this.localeConfig = menuRepository;
    }

    /**
     * Posts the sync state: whether it is still running and the message (an error code such as
     * "NO_INTERNET_ERROR", or empty).
     */
    public void setMessage(String message, boolean progress) {
        syncProgressLiveData.postValue(new HomeMenuSyncProgressModel(progress, message));
    }

    /**
     * Starts a sync run the screens then follow through the sync progress; the same call under
     * the names the callers use.
     */
    public void refresh(String message, boolean progress) {
        setMessage(message, progress);
    }

    public void refreshUser(String message, boolean progress) {
        setMessage(message, progress);
        new HomeSyncRepository(this).reloadStoreMenu(prefManager.getMenuId(), false);
    }

    public void startMenuSync(String message, boolean progress) {
        refreshUser(message, progress);
    }

    public void fetchProfile(String message, boolean progress) {
        setMessage(message, progress);
    }

    public void loadCountries(String message, boolean progress) {
        setMessage(message, progress);
    }

    public void loadCountry(String message, boolean progress) {
        refreshUser(message, progress);
    }

    /**
     * The home screen loads the selected country's config (again on its retry): fetched from the
     * server, whose storage addresses and settings the held config then gives.
     */
    public void loadCountryConfig(String message, boolean progress) {
        setMessage(message, progress);
        new HomeSyncRepository(this).syncConfig();
    }

    public void loadMenu(String message, boolean progress) {
        refreshUser(message, progress);
    }

    /**
     * Shows or ends the sync state. A retry starts over from the stored menu, so no error is
     * carried; the step reached is not shown.
     */
    public void setSyncProgress(int currentProgress, boolean progress, boolean retry) {
        syncProgressLiveData.postValue(new HomeMenuSyncProgressModel(progress, ""));
    }

    /**
     * Stores the fetched config for the language on a background thread, as the preload does; the
     * config source of the menu repository then emits it.
     */
    public void applyConfig(ConfigModel configModel, String language, boolean fromServer) {
        if (configModel == null) {
            return;
        }
        new ConfigInsertTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ConfigDbDto(configModel, language));
    }

    /**
     * Clears the sync and cart review state after the user leaves (logout or country change).
     */
    public void reset() {
        syncProgressLiveData.postValue(new HomeMenuSyncProgressModel(false, ""));
        reviewState.postValue(null);
        menuRefreshLiveData.postValue(false);
    }
}
