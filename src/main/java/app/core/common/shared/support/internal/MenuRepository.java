package app.core.common.shared.support.internal;

import android.text.TextUtils;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.api.HomeImageApiClient;
import com.sydevan.me.data.api.ImageApiClient;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.ConfigDbDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.google.gson.Gson;

import app.shared.common.core.base.internal.StoreDaoImpl;

import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds menu, cart and config results backed by Room tables. The constructor clears the id sets
 * before anything reads them, starts background task 0, and attaches config last.
 */
public final class MenuRepository {

  public static MenuRepository instance;

  // ============ FIELDS ============
  public final DbHelper dbHelper;
  /**
   * The product DAO of dbHelper.
   */
  public final ProductMenuDaoImpl productDao;
  /**
   * The menu, store and order mode the search corpus is narrowed to; null narrows nothing.
   */
  public String menuFilter;
  public String storeFilter;
  public String modeFilter;
  public final MediatorLiveData<List<CategoryUiDto>> categoriesLiveData;
  public final MediatorLiveData<List<CartUiDto>> cartLiveData;
  public final LiveData cartSource;
  public final MutableLiveData<ProductDbDto> productLiveData = new MutableLiveData<>();
  public final MutableLiveData<Event<Medium>> mediumLiveData = new MutableLiveData<>();
  public final MutableLiveData<Event<String>> messageLiveData = new MutableLiveData<>();
  public FreeItems freeItems;
  public boolean initialized = true;
  public StoreMenuDbDto storeMenu;
  public long lastUpdate = 0L;

  public final MediatorLiveData<ConfigDbDto> configLiveData;
  // The config feed under the name the onboarding screen observes.
  public final MediatorLiveData<ConfigDbDto> configResult;
  public LiveData configSource;
  public ConfigDbDto config;
  private final ConfigLogObserver configLogObserver = new ConfigLogObserver(0);

  public Event<Medium> mediumEvent;
  public Event<String> messageEvent;

  public FreeItems cachedFreeItems;
  public LiveData categoriesSource;

  // The cart rows under the names the cart and location screens observe them by.
  public final MediatorLiveData<List<CartUiDto>> cartState;
  public final MediatorLiveData<List<CartUiDto>> updates;
  // The home banner events under the name the home screen observes them by.
  public final MutableLiveData<Event<Medium>> homeEvent = mediumLiveData;
  // Set when the user picked another service type on the location screen.
  public boolean serviceTypeChanged;
  public final MutableLiveData<ProductDbDto> lastCartProduct = productLiveData;
  public final MutableLiveData<ProductDbDto> selectedProduct = productLiveData;
  // Login and config-change events the home screen observes; nothing in this class posts them.
  public final MutableLiveData<Object> loginEvent = new MutableLiveData<>();
  public final MutableLiveData<Object> configUpdates = new MutableLiveData<>();

  public final HashSet<Integer> requestedIds;
  public final HashSet<Integer> completedIds;
  public HashSet<Integer> selectedIds;

  // --- Constructor ---
  public MenuRepository(DbHelper dbHelper) {
    Result.Status status = Result.Status.SUCCESS;

    this.dbHelper = dbHelper;
    this.productDao = (ProductMenuDaoImpl) dbHelper.promoDao();

    categoriesLiveData = new MediatorLiveData<>();
    cartLiveData = new MediatorLiveData<>();
    cartState = cartLiveData;
    updates = cartLiveData;
    new MediatorLiveData<>();
    configLiveData = new MediatorLiveData<>();
    configResult = configLiveData;

    requestedIds = new HashSet<>();
    completedIds = new HashSet<>();
    selectedIds = new HashSet<>();

    // The cart query re-runs when either t_product_menu or t_cart changes, so a menu update also
    // re-emits the cart.
    CartDao cartDao = (CartDao) dbHelper.categoryDao();
    RoomSQLiteQuery cartQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_cart", 0);
    cartSource = cartDao.database.getInvalidationTracker().createLiveData(
        new String[]{"t_product_menu", "t_cart"}, true, new CartQueryCallable(cartDao, cartQuery));

    new HashMap<>();

    // Runs before loadCategories and task 0, so both start with empty requested and completed id
    // sets.
    resetAndReload();
    loadCategories();

    MenuRepositoryTask task = new MenuRepositoryTask(this, 0);
    Completable completable = Completable.fromAction(task).subscribeOn(RxSchedulers.background);
    CompleteAction onComplete = new CompleteAction(4);
    ErrorConsumer onError = new ErrorConsumer(4);
    completable.subscribe(new CallbackCompletableObserver(onError, onComplete));

    loadConfig();
  }

  public static String getStoredString() {
    return PrefManager.getInstance().getCurrency();
  }

  public static MenuRepository getInstance() {
    return instance;
  }

  /**
   * The currency under the names the price labels read it by.
   */
  public static String getCurrency() {
    return getStoredString();
  }

  public static String getCurrencyCode() {
    return getStoredString();
  }

  /**
   * The held config under the names the location and country screens read it by; null until the
   * config (with its country list) has loaded.
   */
  public final ConfigDbDto getAppConfig() {
    return getConfig();
  }

  public final ConfigDbDto getCountries() {
    return getConfig();
  }

  public final ConfigDbDto getCountryList() {
    return getConfig();
  }

  public final ConfigDbDto getCurrentCountry() {
    return getConfig();
  }

  /**
   * Reloads the config from t_config.
   */
  public final void refresh() {
    loadConfig();
  }

  /**
   * Drops the held config, so the next read loads it again.
   */
  public final void clear() {
    config = null;
  }

  /**
   * The cart rows last loaded, or null before the first load.
   */
  public final List<CartUiDto> getCartData() {
    return cartLiveData.getValue();
  }

  /**
   * The number of cart rows last loaded; 0 before the first load.
   */
  public final int getItemCount() {
    List<CartUiDto> cartItems = cartLiveData.getValue();
    return cartItems == null ? 0 : cartItems.size();
  }

  /**
   * The update time of the menu the cart was filled from.
   */
  public final long getCartTimestamp() {
    return getMenuUpdatedAt();
  }

  public final long getCurrentTime() {
    return System.currentTimeMillis();
  }

  public final String getLangMenuId() {
    return PrefManager.getInstance().getLangMenuId();
  }

  public final synchronized void refreshApiClients() {

    // Each client is rebuilt only when its base URL preference is non-empty. An empty value keeps
    // the current client.
    if (!TextUtils.isEmpty(PrefManager.getInstance().preferences.getString("imageBaseUrl", ""))) {
      ApiServiceManager apiServiceManager = AppComponent.getInstance().apiServiceManager;
      String baseUrl = PrefManager.getInstance().preferences.getString("imageBaseUrl", "");
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(baseUrl);
      builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
      builder.client(apiServiceManager.imageClientBuilder.build());
      apiServiceManager.imageApiClient = builder.build().create(ImageApiClient.class);
    }
    if (!TextUtils.isEmpty(PrefManager.getInstance().getHomeImageUrl())) {
      ApiServiceManager apiServiceManager = AppComponent.getInstance().apiServiceManager;
      String baseUrl = PrefManager.getInstance().getHomeImageUrl();
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(baseUrl);
      builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
      builder.client(apiServiceManager.homeImageClientBuilder.build());
      apiServiceManager.homeImageApiClient = builder.build().create(HomeImageApiClient.class);
    }

    if (!TextUtils.isEmpty(PrefManager.getInstance().getBlobStorageApi())) {
      AppComponent.getInstance().apiServiceManager.createBlobClient(PrefManager.getInstance().getBlobStorageApi());
    }

    if (!TextUtils.isEmpty(PrefManager.getInstance().preferences.getString("home_storage_api", ""))) {
      ApiServiceManager apiServiceManager = AppComponent.getInstance().apiServiceManager;
      String baseUrl = PrefManager.getInstance().preferences.getString("home_storage_api", "");
      Retrofit.Builder builder = new Retrofit.Builder();
      builder.baseUrl(baseUrl);
      builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
      builder.client(apiServiceManager.homeStorageClientBuilder.build());
      apiServiceManager.homeStorageApiClient = builder.build().create(HomeStorageApiClient.class);
    }
  }

  /**
   * Config is never assigned here. Right after loadConfig re-registers the source, this can still
   * return null.
   */
  public final ConfigDbDto getConfig() {

    if (config == null) {

      loadConfig();
    }
    return config;
  }

  /**
   * The held config under the name the screens read it by.
   */
  public final ConfigDbDto getValue() {
    return getConfig();
  }

  public final ConfigDbDto getConfigResponse() {
    return getConfig();
  }

  /**
   * The country validations of the held config; null while no config model is held.
   */
  public final List<ContrySpecificValidation> getValidations() {
    ConfigDbDto configDbDto = getConfig();
    if (configDbDto == null || configDbDto.getConfigModel() == null) {
      return null;
    }
    return configDbDto.getConfigModel().getContrySpecificValidation();
  }

  /**
   * Rebuilds the API clients after new base URLs have been stored from a config.
   */
  public final void applyConfig() {
    refreshApiClients();
  }

  /**
   * Falls back to the saved "menu_updated_at" value while no menu is held. It is 0 if that was
   * never saved.
   */
  public final long getMenuUpdatedAt() {
    return storeMenu != null
        ? storeMenu.getUpdatedAt()
        : PrefManager.getInstance().preferences.getLong("menu_updated_at", 0L);
  }

  public final void loadConfig() {

    // Detaching the previous source first stops repeated calls from stacking several config
    // sources on one mediator.
    configLiveData.removeSource(configSource);

    StoreDao storeDao = dbHelper.storeDao();
    String language = AppContextHolder.getLanguage();
    StoreDaoImpl storeDaoImpl = (StoreDaoImpl) storeDao;

    // The language is bound once per call. After a language change, config rows for the new
    // language appear only once loadConfig runs again.
    RoomSQLiteQuery configQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_config WHERE language = ?", 1);
    configQuery.bindString(1, language);
    configSource = storeDaoImpl.database.getInvalidationTracker().createLiveData(
        new String[]{"t_config"}, true, new ConfigQueryCallable(storeDaoImpl, configQuery));

    configLiveData.addSource(configSource, new ObserverDispatcher(this, 0));
    // The same log observer is reused, so repeated foreground calls keep only one attached.
    if (AppUtils3.isAppInForeground(App.context)) {
      configLiveData.observeForever(configLogObserver);
    }

  }

  public final void loadCategories() {

    // Detaching before re-adding keeps only one categories source attached.
    categoriesLiveData.removeSource(categoriesSource);

    // The temp id and cache key are read at call time. Changing them takes effect only after
    // another loadCategories call.
    categoriesSource = ((MenuDaoImpl) dbHelper.cartDao()).observeStoreMenu(
        PrefManager.getInstance().getMenuTempId(),
        PrefManager.getInstance().getMenuCacheKey());

    categoriesLiveData.addSource(categoriesSource, new UiEventObserver(this, 0));

    // cartSource is final and reused. It is detached and re-attached so that only the new
    // CartObserver receives emissions.
    cartLiveData.removeSource(cartSource);

    cartLiveData.addSource(cartSource, new CartObserver(this, 0));
    if (AppUtils3.isAppInForeground(App.context)) {
      // These permanent observers are added on every foreground call.
      categoriesLiveData.observeForever(new CategoryLogObserver());
      cartLiveData.observeForever(new CartLogObserver(0));
    }

  }

  /**
   * Clears the requested and completed ids, then runs a background task.
   */
  public final void resetAndReload() {

    requestedIds.clear();
    completedIds.clear();

    MenuRepositoryTask task = new MenuRepositoryTask(this, 1);
    Completable completable = Completable.fromAction(task).subscribeOn(RxSchedulers.background);
    CompleteAction onComplete = new CompleteAction(5);
    ErrorConsumer onError = new ErrorConsumer(5);
    completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
  }

  public final void saveStoreMenu(StoreMenuDbDto menu) {

    // storeMenu is replaced even when the menu is null or has no currency. Preferences are written
    // only when the currency is non-empty.
    storeMenu = menu;

    if (menu != null && !TextUtils.isEmpty(menu.getCurrency())) {

      PrefManager.getInstance().preferences.edit().putString("Currency", menu.getCurrency()).apply();

      // The menu ids and version are persisted only for menus not built from config, and not
      // from the previous menu's source once the ids have moved on (a store link while the home
      // loads its own store's menu).
      if (!menu.getIsFromConfig() && PrefManager.getInstance().getMenuCacheKey().equals(menu.getLangMenuId())) {

        PrefManager.getInstance().setMenuId(menu.getMenuId());
        PrefManager.getInstance().preferences.edit().putInt("HOME_MENU_ID", menu.getMenuId()).apply();
        PrefManager.getInstance().preferences.edit().putInt("MENU_TEMP_ID", menu.getMenuTempId()).apply();
        PrefManager.getInstance().preferences.edit().putString("MENU_VERSION", menu.getVersion()).apply();
      }
    }
  }
}
