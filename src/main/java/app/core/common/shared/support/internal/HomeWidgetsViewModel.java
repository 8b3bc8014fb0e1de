/*
 * Backs the home screen by exposing LiveData feeds that the screen observes, filled from a live
 * Room query of the cached home, from enqueued network calls made through the presenter's API
 * manager, and from stored preferences. observeHome is the main path. It binds a query on the home
 * tables to the current menu cache key. Each emission stops the loader, derives the best-seller
 * and what's-new product lists, prepares banner scroll times on an I/O thread and then publishes
 * the home as a one-shot Event. Methods that return a fresh MutableLiveData fill it later from a
 * callback or background thread, so callers must observe that returned object. Shared state lives
 * in homeWidgetsData and the current source fields, each swapped by removing the old source before
 * adding the new one; background work is tied to mainDisposable and the presenter's stateHolder,
 * and onCleared disposes both.
 */
package app.core.common.shared.support.internal;

import android.content.SharedPreferences;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.common.BundleHelper;
import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ActionTaskData;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ab_test.AbTestConfig;
import com.sydevan.me.data.model.ab_test.TestCases;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.geocoder.Location;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.nativedisplay.CTCheckLoyaltyModel;
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.shared.core.common.base.support.SyncState;


/**
 * Holds the feeds of the home screen on top of InstructionsViewModel. The presenter passed in is
 * also handed to the superclass, so both use the same repository instance.
 */
public final class HomeWidgetsViewModel extends InstructionsViewModel {

    /**
     * Presenter behind every data source here. Its appComponent supplies preferences, the database
     * and the API manager, and its stateHolder collects subscriptions that onCleared disposes.
     */
    public final HomeWidgetsPresenter homeRepository;
    /**
     * Current live query of the home. observeHome detaches the previous one from homeWidgets
     * before replacing it, so only one home query feeds the screen at a time.
     */
    public LiveData homeObservable;

    /**
     * The last home delivered by homeObservable, set to null while a new query is being bound.
     * saveWidgetOrder requires it to be non-null, and the banner step compares against it to drop
     * a stale result.
     */
    public HomeWidgetsUiDto homeWidgetsData;
    public CallbackCompletableObserver completableObserver;
    /**
     * Whether the user's profile info is saved, as published by refreshUserState.
     */
    public final MutableLiveData<Boolean> profileState = new MutableLiveData<>();

    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    /**
     * Loader state. observeHome sets it to false on every home emission, and setLoading and
     * onReorderUnavailable set it directly.
     */
    public final MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<>();
    /**
     * Publishes the home wrapped in an Event, so each emission is consumed once. It is set only
     * inside the callback of the homeObservable source.
     */
    public final MediatorLiveData<Event<HomeWidgetsUiDto>> homeWidgets = new MediatorLiveData<>();
    public final MutableLiveData<String> langCountry = new MutableLiveData<>();

    /**
     * Best-seller products in the order the home widget lists their ids, produced by matchProducts
     * from bestSellersData.
     */
    public final MediatorLiveData<Event<List<ProductUiDto>>> bestSellers = new MediatorLiveData<>();
    public final MediatorLiveData<Event<List<ProductUiDto>>> whatsNewProducts = new MediatorLiveData<>();
    /**
     * One-shot navigation task that handleCtaAction builds from a tapped call-to-action.
     */
    public final MutableLiveData<Event<ActionTaskData>> actionTask = new MutableLiveData<>();
    public final MutableLiveData<Address> deliveryAddress = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> addressShown = new MutableLiveData<>();
    public final MutableLiveData<Store> storeSelected = new MutableLiveData<>();
    public final MutableLiveData<String> pendingMessage = new MutableLiveData<>();
    public MutableLiveData<Result<Address>> addressResult = new MutableLiveData<>();
    public final MutableLiveData<Address> confirmedAddress = new MutableLiveData<>();
    public final MutableLiveData<Location> locationSelected = new MutableLiveData<>();
    public final MediatorLiveData<Event<ProductUiDto>> productDetail = new MediatorLiveData<>();
    public MutableLiveData<Event<Result<OrderInfo>>> orderInfoResult;
    public MutableLiveData<List<UserModel>> userList = new MutableLiveData<>();
    /**
     * Response holder of the latest feedback list request. loadOrderFeedback detaches the old one
     * from feedbackOrder before replacing it.
     */
    public MutableLiveData<Event<Result<OrderListModel>>> orderListResult;
    /**
     * The latest store lookup of a deep link; each lookup replaces it. storeData merges them.
     */
    public MutableLiveData<Result<Store>> storeResult;
    public final MediatorLiveData<Result<Store>> storeData = new MediatorLiveData<>();
    /** The analytics sender of the app. */
    public final AnalyticsTracker analytics = App.analytics;
    /** A delivered order whose feedback is asked for, as a one-shot Event. */
    public final MutableLiveData<Event<OrderInfo>> orderInfo = new MutableLiveData<>();
    /**
     * Whether the address opened for editing is ready for the map, as a one-shot Event.
     */
    public final MutableLiveData<Event<Boolean>> editableAddress = new MutableLiveData<>();
    public MutableLiveData<Result<Store>> storeRegisterResult;
    // Store registration results (ChangeDispatcher case 4): success here, failure below.
    public final MutableLiveData<Result> storeRegistration = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();
    public boolean homeLoaded;
    /**
     * Current product query for best sellers. loadBestSellers swaps it, so each home emission
     * replaces the previous query instead of adding another source.
     */
    public LiveData<List<ProductUiDto>> bestSellersData = new MediatorLiveData<>();
    public LiveData<List<ProductUiDto>> whatsNewData = new MediatorLiveData<>();

    public LiveData<ProductUiDto> productLiveData = new MutableLiveData<>();
    /**
     * Receives the events of every fetchCategory call, forwarded from that call's own LiveData.
     */
    public final MediatorLiveData<Event<PendingOrderUIDTO>> pendingOrder = new MediatorLiveData<>();
    public final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    public final MediatorLiveData<Event<OrderInfo>> feedbackOrder = new MediatorLiveData<>();
    public final MutableLiveData<Event<CTNativeDisplayMessage>> nativeMessage = new MutableLiveData<>();
    public final MutableLiveData<Event<CTCheckLoyaltyModel>> loyaltyCheck = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> toggleEvent = new MutableLiveData<>();
    /**
     * Holds the banner preparation subscriptions of observeHome. It is disposed in onCleared, and
     * anything added after that is disposed at once.
     */
    public final CompositeDisposable mainDisposable = new CompositeDisposable();
    /**
     * Feeds of the home screen. userData is the same feed as userLiveData.
     */
    public final MutableLiveData<UserModel> userData = userLiveData;
    public final MutableLiveData<String> contactNumber = new MutableLiveData<>();
    public final MutableLiveData<String> addressType = new MutableLiveData<>();
    public final MutableLiveData<com.sydevan.me.data.model.geocoder.Location> confirmedLocation = new MutableLiveData<>();
    public final MutableLiveData countryValidation = new MutableLiveData();
    public final MutableLiveData locationMessage = new MutableLiveData();
    public final MutableLiveData profileData = new MutableLiveData();
    // The home screen reads the home widgets under this name.
    public final MutableLiveData homeData = homeWidgets;
    public final MutableLiveData configLoaded = new MutableLiveData();
    public final MutableLiveData addressError = new MutableLiveData();
    public final MutableLiveData bannerData = new MutableLiveData();
    public final MutableLiveData locationUpdate = new MutableLiveData();
    public final MutableLiveData countryCheck = new MutableLiveData();
    public final MutableLiveData countryError = new MutableLiveData();
    public final MutableLiveData savedAddress = new MutableLiveData();
    public final MutableLiveData locationStatus = new MutableLiveData();
    public final MutableLiveData countryChanged = new MutableLiveData();
    public final MutableLiveData cartResult = new MutableLiveData();
    public final MutableLiveData countryNameData = new MutableLiveData();
    public MutableLiveData<List<UserModel>> profileResult = new MutableLiveData<>();
    public final MediatorLiveData<Event<OrderInfo>> reorderInfo = new MediatorLiveData<>();
    public MutableLiveData<Event<Result<OrderInfo>>> reorderSource;
    /**
     * Whether checkout was opened in this session.
     */
    public boolean checkoutOpened;
    /**
     * Set while the notification centre asked for at login is still to be opened.
     */
    public boolean notiCentrePending;

    /**
     * Logs two events for the same screen: localisationStart with the delivery type as its label,
     * then selectOrdertype with the order type. In both, STORE in any letter case becomes PICKUP.
     * For example, ("store", "DELIVERY", "Home") logs the label PICKUP and the order_type
     * DELIVERY.
     */
    public static void logLocalisationEvent(String deliveryType, String orderType, String screenName) {
        Bundle bundle = CommonUtils.bundleOf("EventCategory", "localisation", "EventAction", "localisationStart");
        // A null or empty delivery type is passed through unchanged as the label, because only a
        // non-empty STORE is rewritten.
        bundle.putString("EventLabel", !CartTextUtils.isEmpty(deliveryType) && "STORE".equalsIgnoreCase(deliveryType) ? "PICKUP" : deliveryType);
        AnalyticsLogger.logEvent("localisationStart", screenName, bundle);

        if (!CartTextUtils.isEmpty(orderType) && "STORE".equalsIgnoreCase(orderType)) {
            orderType = "PICKUP";
        }
        bundle = CommonUtils.bundleOf("EventCategory", "order_type", "EventAction", "selectOrdertype");
        // A null or empty order type is sent as an empty string rather than null.
        bundle.putString("order_type", CartTextUtils.isEmpty(orderType) ? "" : orderType);
        AnalyticsLogger.logEvent("selectOrdertype", screenName, bundle);
    }

    public HomeWidgetsViewModel(HomeWidgetsPresenter repository) {
        super(repository);
        // Instances that are created but never kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        new MediatorLiveData<>();
        homeRepository = repository;
    }

    /**
     * Rebinds the home query first, so observers follow the current cache key. It then asks the
     * presenter to reload the stored menu id, passing the reload flag through untouched.
     */
    public final void reloadHome(boolean reload) {
        observeHome();
        AppComponent appComponent = AppComponent.getInstance();
        int menuId = appComponent.prefManager.getMenuId();
        homeRepository.reloadMenu(menuId, reload);
    }

    /**
     * Sets the auto scroll time of the large banner media; videos add their duration.
     */
    public final void prepareBanners(final HomeWidgetsUiDto homeWidgetsUiDto) {
        // Only large banner widgets that have media are touched; every other widget keeps whatever
        // scroll time its media already had.
        if (homeWidgetsUiDto != null && homeWidgetsUiDto.getHomeWidgets() != null) {
            for (HomeWidgets widgets : homeWidgetsUiDto.getHomeWidgets()) {
                if (widgets != null && widgets.getHomeWidget() != null
                        && widgets.getHomeWidget().getWidgetType() != null
                        && ColorUtil.isWidgetType(widgets, "BANNER_LARGE_305x158")
                        && widgets.getHomeWidget().getMedia() != null) {
                    // The stored scroll time is multiplied by 1000, so a stored 5 becomes 5000 ms.
                    // A missing key gives 0.
                    long scrollTime = homeRepository.appComponent.prefManager.prefs
                            .getLong("BANNER_AUTO_SCROLL_TIME", 0L) * 1000L;
                    List<Medium> media = widgets.getHomeWidget().getMedia();
                    if (media == null) {
                        continue;
                    }
                    for (Medium medium : media) {
                        // A video gets its own duration added: a 12000 ms clip with a stored
                        // scroll time of 5 gives 17000. Its URL is the media base URL from
                        // preferences joined to the video path.
                        if (medium.getMediaType().equalsIgnoreCase("video") && !CartTextUtils.isEmpty(medium.getVideoUrl())) {
                            // Calling setDataSource with a URL reads over the network, so this
                            // method must not run on the main thread; observeHome calls it on
                            // Schedulers.io().
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                long autoScrollTime;
                                try {
                                    retriever.setDataSource(PrefManager.getInstance().getMediaBaseUrl() + medium.getVideoUrl(),
                                            new HashMap<>());
                                    autoScrollTime = Long.parseLong(retriever.extractMetadata(
                                            MediaMetadataRetriever.METADATA_KEY_DURATION)) + scrollTime;
                                } catch (Exception e) {
                                    // Any failure to read or parse the duration, including a
                                    // missing duration passed to parseLong, falls back to the
                                    // plain scroll time.
                                    autoScrollTime = scrollTime;
                                }
                                medium.setAutoScrollTime((int) autoScrollTime);
                            } finally {
                                try {
                                    // The retriever is released whether or not the read succeeded.
                                    // A failure to release is ignored, so the loop goes on to the
                                    // next medium.
                                    retriever.release();
                                } catch (Exception ignored) {
                                }
                            }
                            // Skips the assignment below, which would otherwise overwrite the
                            // video's time with the plain one.
                            continue;
                        }
                        // Non-video media, and videos without a URL, get the plain configured
                        // time.
                        medium.setAutoScrollTime((int) scrollTime);
                    }
                }
            }
        }
    }

    /**
     * Saves the user's widget order for the current language, returning whether it saved. This
     * happens only when the country slug is uae in any letter case, a home is loaded and at least
     * one listener is given. The method is synchronized, so two saves on this instance do not
     * interleave.
     */
    public final synchronized boolean saveWidgetOrder(ArrayList<ContentListener> listeners) {
        if (PrefManager.getCountrySlug().equalsIgnoreCase("uae") && homeWidgetsData != null
                && listeners != null && listeners.size() > 0) {
            HomeWidgetOrderHelper.getInstance();
            HomeWidgetOrderHelper.saveOrder(PrefManager.getAppLanguage(), homeWidgetsData, listeners);
            return true;
        }
        return false;
    }

    /**
     * Checks the deals redirection A/B test for a signed-in, non-guest user.
     *
     * @return true when the matching test case is of type B
     */
    public final boolean shouldRedirectDeals() {
        List<AbTestConfig> abTestConfigs = PrefManager.getInstance().getAbTestConfigs();
        final AppComponent appComponent = homeRepository.appComponent;
        boolean abTestEnabled = appComponent.prefManager.isAbTestEnabled();
        // When A/B testing is disabled, and for guests (isGuest other than 0), the result is false
        // without any config being read.
        if (abTestEnabled && abTestConfigs != null && appComponent.prefManager.prefs.getInt("isGuest", 0) == 0) {
            for (AbTestConfig abTestConfig : abTestConfigs) {
                // Configs named Deals_Redirection are checked in order. Each case's range is a
                // regular expression that must match the whole stored phone; a range of 5.*
                // matches 512345 but not 0512345.
                if (abTestConfig.getName().equalsIgnoreCase("Deals_Redirection")) {
                    List<TestCases> testCases = abTestConfig.getCasesList();
                    if (testCases != null) {
                        for (TestCases testCase : testCases) {
                            if (testCase != null) {
                                if (!TextUtils.isEmpty(testCase.getRange()) && !TextUtils.isEmpty(appComponent.prefManager.getPhone()) && Pattern.matches(testCase.getRange(), appComponent.prefManager.getPhone())) {

                                    Bundle bundle = BundleHelper.bundleOf("TestName", "Deals_Redirection");
                                    bundle.putString("TestVariant", testCase.getName());
                                    AnalyticsLogger.logEvent("ABTest", "Home", bundle);
                                    // The first matching case decides: its variant is logged, and
                                    // the result is true only for test type B. When no case
                                    // matches, the loops end and false is returned.
                                    return testCase.getTestType().equalsIgnoreCase("B");
                                }
                            }
                        }

                    }

                }
            }
        }
        return false;
    }

    public final void clearSession() {
        // Clears the stored deep link details, then has the presenter drop its cache.
        final AppComponent appComponent = homeRepository.appComponent;
        appComponent.prefManager.saveDeepLinkDetails("");
        homeRepository.clearCache();
    }

    public final void logSideMenuClose() {
        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "SideMenuClose");
        bundle.putString("EventAction", "ClickedOnSideMenu");
        AnalyticsLogger.logEvent("ClickedOnHome", "SideMenu", bundle);
    }

    public final void trackOffersView() {
        // Tracks the Offers screen, then logs viewHomePageOffer with SideMenu as both label and
        // screen.
        AnalyticsTracker.trackScreen("Offers");
        Bundle bundle = new Bundle();
        bundle.putString("EventAction", "viewHomePageOffer");
        bundle.putString("EventCategory", "Offers");
        bundle.putString("EventLabel", "SideMenu");
        AnalyticsLogger.logEvent("viewHomePageOffer", "SideMenu", bundle);
    }

    /**
     * Starts an address lookup for the coordinates and returns a LiveData that
     * NearbyStoresCallback fills later, so it stays empty until the call completes.
     */
    public final MutableLiveData<KeyValueString> fetchNearbyStores(double latitude, double longitude) {
        HomeWidgetsPresenter repository = homeRepository;
        MutableLiveData<KeyValueString> result = new MutableLiveData<>();
        AppComponent appComponent = repository.appComponent;
        ApiServiceManager apiServiceManager = appComponent.apiServiceManager;
        // Joins the coordinates as text, so 25.2 and 55.3 become "25.2,55.3". String.valueOf
        // always uses a dot as decimal separator, whatever the device locale.
        String latLng = String.format("%s,%s", String.valueOf(latitude), String.valueOf(longitude));
        apiServiceManager.getAddressFromLatLng(latLng, PrefManager.getAppLanguage())
                .enqueue(new NearbyStoresCallback(repository, result));
        return result;
    }

    /**
     * Binds homeWidgets to a live query of the home for the current menu cache key, replacing any
     * earlier query. It then asks the server for fresh data when the home storage client exists.
     */
    public final void observeHome() {
        // Cleared first, so saveWidgetOrder and the banner staleness check see no old home while
        // the new query starts.
        homeWidgetsData = null;
        // Detaching the old query keeps two home queries from publishing into homeWidgets.
        homeWidgets.removeSource(homeObservable);
        HomeDao homeDao = homeRepository.appComponent.database.homeDao();
        String cacheKey = PrefManager.getInstance().getMenuCacheKey();
        HomeDaoImpl homeDaoImpl = (HomeDaoImpl) homeDao;
        // Selects the home row whose langCountry equals the cache key. A null key is bound as
        // NULL, and in SQL "= NULL" matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  T_HOME WHERE langCountry=?", 1);
        if (cacheKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cacheKey);
        }
        // Re-runs HomeWidgetsCallable whenever t_home_widgets or T_HOME changes. Passing true
        // reads inside a transaction, so the widgets and the home row come from the same state.
        homeObservable = homeDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"t_home_widgets", "T_HOME"}, true,
                new HomeWidgetsCallable(homeDaoImpl, query));
        homeWidgets.addSource(homeObservable, result -> {
            // Every emission stops the loader, including an empty one.
            loadingState.setValue(new Event<>(false));
            homeWidgetsData = (HomeWidgetsUiDto) result;
            if (homeWidgetsData != null && homeWidgetsData.getHomeWidgets() != null) {
                List<HomeWidgets> widgetsList = homeWidgetsData.getHomeWidgets();
                // Both product lists are derived from the raw widgets at once, before the banners
                // are prepared.
                loadBestSellers(widgetsList);
                loadWhatsNew(widgetsList);
                // Banner scroll times are set on the same object in the background before the home
                // event is posted, so observers see the prepared media.
                final HomeWidgetsUiDto data = homeWidgetsData;
                // The subscription is kept in mainDisposable, so the background step is dropped
                // when the ViewModel is cleared.
                mainDisposable.add(Completable.fromAction(() -> prepareBanners(data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // A newer home that arrived meanwhile is not replaced by this one.
                            if (data == homeWidgetsData) {
                                homeWidgets.setValue(new Event<>(data));
                            }
                        }));
                // Returns here so that, in this branch, the home is published only once, by the
                // banner step.
                return;
            }
            // A null home, or one without widgets, is published at once, wrapped in an Event, so
            // observers still receive it.
            homeWidgets.setValue(new Event<>(homeWidgetsData));
        });
        // The server's home of the country and language is fetched into the observed query, once
        // the config has given its storage address.
        if (homeRepository.appComponent.apiServiceManager.homeStorageApiClient != null) {
            homeRepository.fetchHomeData();
        }
    }

    /**
     * Runs a PendingOrderAction on an I/O thread that posts into a fresh LiveData, and forwards
     * that LiveData's events into pendingOrder. Each call adds a new source, and sources from
     * earlier calls stay attached.
     */
    public final void fetchCategory(String id) {
        MutableLiveData<Event<PendingOrderUIDTO>> result = new MutableLiveData<>();
        PendingOrderAction action = new PendingOrderAction(2, id, result);
        Completable completable = Completable.fromAction(action).subscribeOn(Schedulers.io());
        completable.subscribe(new CallbackCompletableObserver(new ErrorConsumer(14), new CompleteAction(6)));
        pendingOrder.addSource(result, pendingOrderUIDTOEvent -> pendingOrder.setValue(pendingOrderUIDTOEvent));
    }

    /**
     * Resolves an address for the location once the saved address has expired.
     *
     * @param location current device location
     */
    public final MutableLiveData<Address> checkAddressSelection(android.location.Location location) {
        HomeWidgetsPresenter repository = homeRepository;
        MutableLiveData<Address> result = new MutableLiveData<>();
        AppComponent appComponent = repository.appComponent;
        SavedAddress savedAddress = appComponent.prefManager.getSavedAddress();
        if (savedAddress != null) {
            long addressTime = savedAddress.getTime();
            // Stops early while the saved address is still fresh according to the
            // address_shown_time preference (3 hours when unset). The returned LiveData then never
            // gets a value.
            if (!AppUtils2.isOlderThanHours(appComponent.prefManager.prefs.getInt("address_shown_time", 3), addressTime)) {
                return result;
            }
        }
        // RepositoryCallable runs on an I/O thread, and its result goes to
        // LocationAddressConsumer, which fills the returned LiveData.
        RepositoryCallable callable = new RepositoryCallable(repository, 0);
        Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
        LocationAddressConsumer consumer = new LocationAddressConsumer(repository, location, result);
        // ON_ERROR_MISSING gives this subscription no error handler of its own, so a failure goes
        // to RxJava's global error handling.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumer, Functions.ON_ERROR_MISSING);
        single.subscribe(observer);
        // Kept in the presenter's stateHolder, so onCleared disposes it if it is still running.
        repository.stateHolder.add(observer);
        return result;
    }

    /**
     * Identical to registerStore; validateStore is a third name for the same call.
     */
    public final MutableLiveData selectStore(Store store, boolean isQrCode) {
        return registerStore(store, isQrCode);
    }

    /**
     * Registers the store with the server and returns a LiveData that StoreRegisterCallback fills
     * once the call ends.
     */
    public final MutableLiveData registerStore(Store store, boolean isQrCode) {
        HomeWidgetsPresenter repository = homeRepository;
        MutableLiveData result = new MutableLiveData<>();
        // The request marks QR code registrations as QR and all others as DEFAULT, alongside the
        // store's id, type, sub type and area.
        String source = isQrCode ? "QR" : "DEFAULT";
        ApiServiceManager apiServiceManager = repository.appComponent.apiServiceManager;
        StoreRegisterRequest request = new StoreRegisterRequest(store.getStoreId(), store.getAddressType(),
                store.getAddressSubType(), store.getAreaId(), source);
        apiServiceManager.apiService.registerStore(request).enqueue(new StoreRegisterCallback(repository, store, result));
        return result;
    }

    /**
     * Returns the presenter's selected store id, the same value as getSelectedOutletId.
     */
    public final String getAuthToken() {
        return homeRepository.getSelectedStoreId();
    }

    /**
     * Finds the first best-seller widget, with or without price, collects the action ids of its
     * products and binds bestSellers to a product query for those ids.
     */
    public final void loadBestSellers(List<HomeWidgets> widgetsList) {

        boolean isBestSellerAvailable = false;
        List<Product> bestSellerProducts = null;
        //Find best seller from home ids
        for (HomeWidgets homeWidgets : widgetsList) {
            if ((homeWidgets.getHomeWidget().getWidgetType() != null &&
                    ColorUtil.isWidgetType(homeWidgets, "BEST_SELLERS"))
                    || ColorUtil.isWidgetType(homeWidgets, "BEST_SELLERS_WITHOUT_PRICE")) {
                isBestSellerAvailable = true;
                bestSellerProducts = homeWidgets.getHomeWidget().getProducts();
                break;
            }
        }

        if (isBestSellerAvailable && bestSellerProducts != null) {
            //Load best seller products.
            ArrayList<Integer> productIds = new ArrayList<>();
            // Null products and products without an action are skipped, so the id list can be
            // shorter than the product list.
            for (int i = 0; i < bestSellerProducts.size(); i++) {
                if (bestSellerProducts.get(i) != null
                        && bestSellerProducts.get(i).getAction() != null) {
                    productIds.add(bestSellerProducts.get(i).getAction().getId());
                }

            }

           // Detaches the previous product query before attaching the new one, so only the latest
           // home's ids feed bestSellers.
           bestSellers.removeSource(bestSellersData);
           bestSellersData = homeRepository.queryProductMenu(productIds);

            // The query's rows are reordered by matchProducts to the widget's id order, and any id
            // without a row is dropped.
            bestSellers.addSource(bestSellersData,model -> {
                ArrayList<ProductUiDto> dtos = (ArrayList<ProductUiDto>) model;
                bestSellers.setValue(new Event<>(matchProducts(dtos, productIds)));
            });
        }
    }

    /**
     * Does for the first what's-new widget, with or without price, what loadBestSellers does for
     * best sellers, publishing into whatsNewProducts.
     */
    public final void loadWhatsNew(List<HomeWidgets> widgetsList) {

        boolean isWhatsNewWidgetAvailable = false;
        List<Product> whatsNewProductList = null;

        //Find what's new from home ids
        for (HomeWidgets homeWidgets : widgetsList) {
            if (ColorUtil.isWidgetType(homeWidgets, "WHATS_NEW")
                    || ColorUtil.isWidgetType(homeWidgets, "WHATS_NEW_WITHOUT_PRICE")) {
                isWhatsNewWidgetAvailable = true;
                whatsNewProductList = homeWidgets.getHomeWidget().getProducts();
                break;
            }
        }

        if (isWhatsNewWidgetAvailable && whatsNewProductList != null) {
            //Load what's new products.
            ArrayList<Integer> productIds = new ArrayList<>();
            for (int i = 0; i < whatsNewProductList.size(); i++) {
                if (whatsNewProductList.get(i) != null && whatsNewProductList.get(i).getAction() != null) {
                    productIds.add(whatsNewProductList.get(i).getAction().getId());
                }
            }

            if (whatsNewData != null) {
                whatsNewProducts.removeSource(whatsNewData);
            }
            // Replaces the query so the ids of the current home decide the what's-new list.
            whatsNewData = homeRepository.queryProductMenu(productIds);

            whatsNewProducts.addSource(whatsNewData,productsUi -> {
                ArrayList<ProductUiDto> dtos = (ArrayList<ProductUiDto>) productsUi;
                whatsNewProducts.setValue(new Event<>(matchProducts(dtos, productIds)));
            });
        }
    }

    public final SavedAddress getSavedAddress() {
        return homeRepository.getSavedAddress();
    }

    // match fetched product with ids in home
    public static ArrayList matchProducts(ArrayList<ProductUiDto> products, List<Integer> idList) {
        // Walks the ids in order and takes the first product with each id, so ids [7, 3, 9] with
        // products [3, 7] give [7, 3]. A repeated id repeats its product, and an id with no
        // product is left out.
        final ArrayList mappedProducts = new ArrayList<>();
        for (Integer id : idList) {
            for (ProductUiDto bs : products) {
                // intValue compares by value; == between two Integer objects would compare
                // identity.
                if (id.intValue() == bs.getProductDbDto().getId()) {
                    mappedProducts.add(bs);
                    break;
                }
            }
        }
        return mappedProducts;
    }

    /**
     * Builds the language, fixed brand and saved country parameters of a request, with the
     * language read from preferences on each call.
     */
    public final Map<String, String> getRequestParams() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("language", PrefManager.getAppLanguage());
        params.put("brand", "ACME");
        params.put("country", getSavedCountry());
        return params;
    }

    @Override
    public final String getLanguage() {
        return PrefManager.getAppLanguage();
    }

    /**
     * Turns a call-to-action into an ActionTaskData and publishes it once through actionTask. A
     * null action publishes nothing.
     */
    public final void handleCtaAction(CtaAction ctaAction) {
        if (ctaAction == null) {
            return;
        }
        // Stays -1 for any type other than category, product or favourite.
        int categoryId = -1;

        // The switch is case-sensitive, so a type of "Category" keeps -1, while the deeplink test
        // below ignores case.
        switch (ctaAction.getType()) {
            case "category":
                categoryId = ctaAction.getId();
                break;
            case "product":
                categoryId = ctaAction.getId();
                break;
            case "favourite":
                // favourite maps to the fixed category id 5000.
                categoryId = 5000;
                break;
            default:
                break;
        }
        ActionTaskData taskData;
        if (ctaAction.getType().equalsIgnoreCase("deeplink")) {
            taskData = new ActionTaskData(ctaAction.getType(), categoryId);
        } else {
            taskData = new ActionTaskData(ctaAction.getType(), ctaAction.getLink());
        }
        // Every task also carries the link as its video URL and the category id chosen by the
        // switch.
        taskData.setVideoUrl(ctaAction.getLink());
        taskData.setCategoryId(categoryId);
        actionTask.setValue(new Event<>(taskData));

    }

    public final void logMediaView(Medium medium, HomeWidgets homeWidgets) {
        if (medium == null || homeWidgets == null) {
            return;
        }
        medium.getSequence();
        medium.getMediaUrl();
        homeWidgets.getId();
        homeWidgets.getHomeWidget().getWidgetType();
    }

    /**
     * Logs select_promotion for a tapped banner medium. It sends the widget title, the action id
     * (0 when the medium has no action), the media URL or the thumbnail when the URL is empty, and
     * the widget type as location. Nothing is logged without a widget.
     */
    public final void logPromotionSelect(Medium medium, HomeWidgets homeWidgets) {
        if (homeWidgets != null) {
            Bundle bundle = new Bundle();
            bundle.putString("promotion_name", homeWidgets.getHomeWidget().getTitle());
            if (medium.getAction() != null) {
                bundle.putString("promotion_id", String.valueOf(medium.getAction().getId()));
            } else {
                bundle.putString("promotion_id", String.valueOf(0));
            }
            bundle.putString("creative_name", !CartTextUtils.isEmpty(medium.getMediaUrl()) ? medium.getMediaUrl() : medium.getThumb());
            bundle.putString("location_id", homeWidgets.getHomeWidget().getWidgetType());
            AnalyticsLogger.logEvent("select_promotion", "Home", bundle);
        }
    }

    /**
     * Requests the feedback order list and publishes its first order once through feedbackOrder.
     */
    public final void loadOrderFeedback() {
        // Detaches the previous request's LiveData first, so an older response cannot publish
        // after a newer request has started.
        feedbackOrder.removeSource(orderListResult);
        MutableLiveData<Event<Result<OrderListModel>>> listMutableLiveData = new MutableLiveData<>();
        homeRepository.appComponent.apiServiceManager.apiService.getOrderFeedbackList(1, 0, "reorder")
                .enqueue(new OrderFeedbackCallback(listMutableLiveData));
        orderListResult = listMutableLiveData;

        feedbackOrder.addSource(listMutableLiveData, trigger -> {
            // An Event already consumed elsewhere is ignored, so the same response does not
            // trigger feedback twice.
            Result<OrderListModel> data = trigger.isAlreadyHandled() ? null : trigger.getData();
            if (data == null) {
                return;
            }
            // Only the first order is used; an empty or missing list publishes nothing.
            if (data.getData() != null && data.getData().getOrderList() != null && data.getData().getOrderList().size() > 0) {
                final OrderInfo order = data.getData().getOrderList().get(0);
                feedbackOrder.setValue(new Event<>(order));
            }
        });
    }

    /**
     * Reads the count, adds one and writes it back, so a stored 2 becomes 3. apply writes to disk
     * in the background, but the in-memory value changes at once.
     */
    public final void incrementNotiPermissionCount() {
        final AppComponent appComponent = homeRepository.appComponent;
        SharedPreferences prefs = appComponent.prefManager.prefs;
        int count = prefs.getInt("noti_permission_count", 0);

        prefs.edit().putInt("noti_permission_count", ++count).apply();
    }

    /**
     * Appends the terms path to the stored base_url, or to the built-in default when none is
     * stored, so the base must end with a slash.
     */
    public final String getTermsUrl() {
        final AppComponent appComponent = homeRepository.appComponent;
        String baseUrl = appComponent.prefManager.prefs.getString("base_url", "https://api.restaurant.example/");
        return baseUrl.concat("user-service/terms-condition");
    }

    /**
     * Publishes the part of the saved address that matches its delivery type: 2 the delivery
     * address, 1 the store, 3 the confirmed location, 4 the store for dine-in. A type whose part
     * is missing, or any other type, publishes nothing.
     */
    public final void applyDeliveryType(SavedAddress savedAddress) {
        if (savedAddress.getDeliveryType() == 2
                && savedAddress.getAddress() != null) {
            deliveryAddress.setValue(savedAddress.getAddress());
        } else if (savedAddress.getDeliveryType() == 1 &&
                savedAddress.getStore() != null) {
            storeSelected.setValue(savedAddress.getStore());
        } else if (savedAddress.getDeliveryType() == 3 &&
                savedAddress.getConfirmedLocation() != null) {
            locationSelected.setValue(savedAddress.getConfirmedLocation());
        } else if (savedAddress.getDeliveryType() == 4 &&
                savedAddress.getStore() != null) {
            // A saved dine-in store is kept only while dine-in is enabled; otherwise the saved
            // address is cleared and nothing is published.
            if (homeRepository.isDineInEnabled()) {
                storeSelected.setValue(savedAddress.getStore());
            } else {
                final AppComponent appComponent = homeRepository.appComponent;
                appComponent.prefManager.clearSavedAddress();
            }
        }
    }

    /**
     * Restores the saved address into the feeds when its order type is a visible, enabled sub type
     * and it has not expired. An expired address is cleared instead. Without a saved address
     * nothing happens.
     */
    public final void showAddressPrompt(boolean isClick) {

        final SavedAddress savedAddress = homeRepository.getSavedAddress();
        if (savedAddress == null) {
            return;
        }
        final List<AddressTypeConfig> addressTypeList = PrefManager.getInstance().getAddressTypeList();
        // Gathers the sub types of every address type config into one list, which is then searched
        // in order.
        ArrayList<AddressSubType> subTypes = new ArrayList<>();
        if (addressTypeList != null && addressTypeList.size() > 0) {

            for (int i = 0; i < addressTypeList.size(); i++) {
                if (addressTypeList.get(i).getSubType() != null &&
                        addressTypeList.get(i).getSubType().size() > 0) {
                    subTypes.addAll(addressTypeList.get(i).getSubType());
                }
            }

            if (subTypes.size() > 0) {

                for (int i = 0; i < subTypes.size(); i++) {
                    // The wanted type is DELIVERY for a saved address, the store's sub type for a
                    // saved store, and STORE when neither is set.
                    if (subTypes.get(i).getType()
                            .equalsIgnoreCase(savedAddress.getAddress() != null ?
                                    "DELIVERY" :
                                    savedAddress.getStore() != null
                                            ? savedAddress.getStore().getAddressSubType()
                                            : "STORE")
                            && subTypes.get(i).isVisible() && subTypes.get(i).isEnable()) {
                        //When address was selected longer ago than the configured number of hours
                        long addressTime = savedAddress.getTime();

                        final AppComponent appComponent = homeRepository.appComponent;
                        // Uses the same age limit as checkAddressSelection.
                        if (AppUtils2.isOlderThanHours(appComponent.prefManager.prefs
                                .getInt("address_shown_time", 3), addressTime)) {
                            appComponent.prefManager.clearSavedAddress();
                        } else {
                            applyDeliveryType(savedAddress);
                            // Store Location analytics are sent only for a user click, not for an
                            // automatic restore.
                            if (isClick) {
                                String countryCode = PrefManager.getCountrySlug();
                                HashMap<String, Object> attrs = new HashMap<>();
                                attrs.put("Country", countryCode);
                                attrs.put("ScreenName", "Home");
                                if (savedAddress.getStore() != null) {
                                    attrs.put("StoreId", savedAddress.getStore().getStoreId());
                                    attrs.put("Store Name", savedAddress.getStore()
                                            .getLocalizedName());
                                    attrs.put("OrderType", savedAddress.getStore().getAddressSubType());
                                } else if (savedAddress.getAddress() != null) {
                                    attrs.put("StoreId", savedAddress.getAddress().getStoreId());
                                    attrs.put("OrderType", "DELIVERY");
                                }
                                App.analytics.trackEvent("Store Location", attrs);
                                OrderEvents.logStoreLocation(savedAddress);
                            }
                        }
                        // Only the first matching sub type is acted on; when none matches, nothing
                        // changes.
                        return;
                    }
                }
            }

        }
    }

    public final String getVerifiedPhone() {
        if (homeRepository.appComponent.prefManager.isLoggedIn()) {
            final AppComponent appComponent = homeRepository.appComponent;

            if (!CartTextUtils.isEmpty(appComponent.prefManager.getPhone())) {
                // Returns "" unless the user is signed in, a phone is stored and phnVerified equals
                // 1.
                boolean isPhoneVerified = appComponent.prefManager.prefs.getInt("phnVerified", 0) == 1;

                if (isPhoneVerified) {
                    return appComponent.prefManager.getPhone();
                }
            }

        }
        return "";
    }

    /**
     * Rider tracking applies to delivery orders when it is switched on and, for A/B tested
     * users, when the user falls in a variant A range.
     */
    public final boolean isRiderTrackingEnabled(OrderInfo orderInfo) {
        // Reads the switch and the A/B configs through the presenter's baseComponent.
        final AppComponent appComponent = homeRepository.baseComponent;
        SharedPreferences prefs = appComponent.prefManager.prefs;
        boolean enabled = false;
        // Requires the IS_ENABLED_RIDER_TRACKING switch and an order whose address sub type is
        // DELIVERY; otherwise the result is false.
        if (prefs.getBoolean("IS_ENABLED_RIDER_TRACKING", false) && orderInfo != null
                && orderInfo.getAddress() != null && !CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType())
                && orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("DELIVERY")) {
            PrefManager prefManager = appComponent.prefManager;
            // Starts true, so users with A/B testing off, with no stored phone or with no configs
            // get tracking.
            boolean matches = true;
            if (prefManager.isAbTestEnabled() && !CartTextUtils.isEmpty(prefManager.getPhone())) {
                List<AbTestConfig> abTestConfigs = prefManager.getAbTestConfigList();
                if (abTestConfigs != null && abTestConfigs.size() > 0) {
                    // Log the variant the user falls in
                    for (AbTestConfig abTestConfig : abTestConfigs) {
                        if (abTestConfig != null && !CartTextUtils.isEmpty(abTestConfig.getName())
                                && abTestConfig.getName().equalsIgnoreCase("Rider_Tracking")) {
                            // With status 1, the first case whose range matches the whole phone is
                            // logged as the variant. Any other status logs Turned Off.
                            if (abTestConfig.getStatus() == 1) {
                                for (TestCases testCase : abTestConfig.getCasesList() != null
                                        ? abTestConfig.getCasesList() : new ArrayList<TestCases>()) {
                                    if (testCase != null && !CartTextUtils.isEmpty(testCase.getRange())
                                            && Pattern.matches(testCase.getRange(), prefManager.getPhone())) {
                                        String variant = testCase.getName();
                                        Bundle bundle = new Bundle();
                                        if (variant != null) {
                                            bundle.putString("TestVariant", variant);
                                        }
                                        bundle.putString("TestName", "Rider_Tracking");
                                        AnalyticsLogger.logEvent("ABTest", "", bundle);
                                        break;
                                    }
                                }
                            } else {
                                AnalyticsLogger.logEvent("ABTest", "",
                                        CommonUtils.bundleOf("TestVariant", "Turned Off", "TestName", "Rider_Tracking"));
                            }
                        }
                    }
                    // Only users in the variant A range get rider tracking
                    search:
                    for (AbTestConfig abTestConfig : abTestConfigs) {
                        // The second pass decides. With status 1, a config with scale variant 1
                        // and a scale type leaves matches true. Otherwise the first type A case
                        // with a range sets matches to whether the phone fits that range. Another
                        // status stops the search with matches true, and status 1 without an A
                        // case moves on to the next config.
                        if (abTestConfig != null && !CartTextUtils.isEmpty(abTestConfig.getName())
                                && abTestConfig.getName().equalsIgnoreCase("Rider_Tracking")) {
                            if (abTestConfig.getStatus() == 1) {
                                for (TestCases testCase : abTestConfig.getCasesList() != null
                                        ? abTestConfig.getCasesList() : new ArrayList<TestCases>()) {
                                    if (abTestConfig.getScaleVariant() == 1
                                            && !CartTextUtils.isEmpty(abTestConfig.getScaleType())) {
                                        break search;
                                    }
                                    if (testCase != null && !CartTextUtils.isEmpty(testCase.getRange())
                                            && testCase.getTestType().equalsIgnoreCase("A")) {
                                        // With range 9.*, the phone 912345 gives true and 812345
                                        // gives false, which turns tracking off.
                                        matches = Pattern.matches(testCase.getRange(), prefManager.getPhone());
                                        break search;
                                    }
                                }
                                continue;
                            }
                            break;
                        }
                    }
                }
            }
            if (matches) {
                enabled = true;
            }
        }
        return enabled;
    }

    public final void refreshUserState() {
        final AppComponent appComponent = homeRepository.appComponent;
        // Publishes whether the user's profile info is saved, taken from preferences.
        profileState.setValue(appComponent.prefManager.isUserInfoSaved());
    }

    public final boolean isLoyaltyEnabled() {
        return homeRepository.appComponent.prefManager.prefs.getInt("IS_PELROLIA_ENABLED", 0) == 1;
    }

    public final boolean hasSavedAddresses() {
        final AppComponent appComponent = homeRepository.appComponent;
        // True when the stored multi profile data has at least one entry.
        return appComponent.prefManager.getMultiProfileData() != null &&
                appComponent.prefManager.getMultiProfileData().size() > 0;
    }

    public final void setCheckoutOpened(boolean opened) {
        checkoutOpened = opened;
    }

    /**
     * How the user signed in: "SOCIAL" for Google or Facebook ("FB", the login type its sign-in
     * sends), "OTP" for a phone number.
     */
    public final String getLoginType() {
        UserModel user = homeRepository.appComponent.prefManager.getUser();
        if (user != null && user.getMedium() != null
                && ("GOOGLE".equalsIgnoreCase(user.getMedium()) || "FB".equalsIgnoreCase(user.getMedium()))) {
            return "SOCIAL";
        }
        return "OTP";
    }

    /**
     * The order type of the saved address: the store's type (STORE, DRIVETHRU, CARHOP, DINEIN)
     * for a store, DELIVERY otherwise.
     */
    public final String getAddressType() {
        SavedAddress savedAddress = getSavedAddress();
        if (savedAddress != null && savedAddress.getDeliveryType() != 2 && savedAddress.getStore() != null) {
            return savedAddress.getStore().getAddressType();
        }
        return "DELIVERY";
    }

    public final String getSelectedMode() {
        return getAddressType();
    }

    public final String getDefaultAddressType() {
        return getDefaultPickupScreen();
    }

    public final Store getSelectedStore() {
        return storeSelected.getValue();
    }

    public final String getCountryCode() {
        return getSavedCountry();
    }

    /**
     * The notification centre asked for at login has been opened.
     */
    public final void resetNotificationCentre() {
        notiCentrePending = false;
    }

    public final LiveData<Address> addressUpdates() {
        return deliveryAddress;
    }

    /**
     * Same as checkAddressSelection, including the empty result while the saved address is fresh.
     */
    public final MutableLiveData<Address> fetchLocationDetails(android.location.Location location) {
        return checkAddressSelection(location);
    }

    public final boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public final boolean isProfileComplete() {
        return homeRepository.appComponent.prefManager.isUserInfoSaved();
    }

    public final void loadHome(boolean reload) {
        reloadHome(reload);
    }

    /**
     * Reloads the home with the flag false; loadHome passes its flag through instead.
     */
    public final void refreshHome() {
        reloadHome(false);
    }

    public final MutableLiveData validateStore(Store store, boolean isQrCode) {
        return registerStore(store, isQrCode);
    }

    public final String getSelectedOutletId() {
        return homeRepository.getSelectedStoreId();
    }

    /**
     * Records that a reorder of the order was started from the screen.
     */
    public final void prepareReorder(OrderInfo orderInfo, int deliveryType, String screenName) {
        AnalyticsLogger.logInteraction(deliveryType, "Reorder", null, "Click", null, screenName);
    }

    /**
     * Binds the home query and publishes the profile state without reloading the menu; reloadHome
     * also reloads it.
     */
    public final void loadInitialData() {
        observeHome();
        refreshUserState();
    }

    /**
     * Publishes the saved address again so the home header shows it; as the home opens (force), its
     * menu is loaded again, and fetched where none is stored (after a data clear, in a new language).
     */
    public final void refreshLocation(boolean force) {
        SavedAddress saved = getSavedAddress();
        if (saved != null) {
            applyDeliveryType(saved);
            if (force) {
                reloadHome(false);
            }
        }
    }

    public final void refreshUser() {
        refreshUserState();
    }

    public final void setLoading(boolean loading) {
        loadingState.setValue(new Event<>(loading));
    }

    public final void syncData() {
        // Stores in the shared SyncState the wall-clock time right after syncAllData returns.
        homeRepository.syncAllData();
        SyncState.lastSyncTime = System.currentTimeMillis();
    }

    public final void trackScreen(String screenName) {
        logScreenView(screenName);
    }

    public final void setScreenName(String screenName) {
        // Same as trackScreen; both log a screen view under the given name.
        logScreenView(screenName);
    }

    public final void trackMenuView() {
        logScreenView("Side Menu");
    }

    public final void logClick(String eventCategory, String eventLabel) {
        // Passes both arguments to updateCountry unchanged.
        updateCountry(eventCategory, eventLabel);
    }

    /**
     * Rebuilds both product lists for the given widgets, replacing their previous queries.
     */
    public final void updateWidgets(List<HomeWidgets> widgets) {
        loadBestSellers(widgets);
        loadWhatsNew(widgets);
    }

    public final void loadWidgetData(List<HomeWidgets> widgets) {
        updateWidgets(widgets);
    }

    /**
     * The order picked for reorder cannot be loaded, so the loader stops.
     */
    public final void onReorderUnavailable() {
        setLoading(false);
    }

    public final String getMenuChangeTitle() {
        return getCartReviewTitle();
    }

    public final String getMenuChangeMessage() {
        return getCartReviewMessage();
    }

    /**
     * Read straight from PrefManager rather than through the presenter's component.
     */
    public final int getMenuId() {
        return PrefManager.getInstance().getMenuId();
    }

    public final int getMenuTemplateId() {
        return PrefManager.getInstance().getMenuTempId();
    }

    public final void clearCart() {
        com.sydevan.me.MyFcmMessageListenerService.clearCart();
    }

    public final MutableLiveData<UserModel> validateCountry(String country) {
        // Delegates to switchCountry and returns its LiveData.
        return switchCountry(country);
    }

    /**
     * Asks the server which country and store serve the coordinates, for the order type of the
     * saved address and the current menu.
     */
    public final MutableLiveData<Result<LocationValidator>> getCountryForLocation(double latitude, double longitude) {
        // The order type comes from getAddressType, so a saved store sends its type and everything
        // else sends DELIVERY. The last argument is always false here.
        return homeRepository.validateLocation(latitude, longitude, getAddressType(), getMenuId(), getMenuTemplateId(), false);
    }

    /**
     * Looks the coordinates up with the platform geocoder and publishes the first address line,
     * or null when there is none.
     */
    public final MutableLiveData<String> getAddressFromLocation(double latitude, double longitude) {
        MutableLiveData<String> result = new MutableLiveData<>();
        // Geocoder lookups block, so this one runs on a new thread; postValue hands the result to
        // the main thread.
        new Thread(() -> {
            String line = null;
            try {
                // Uses the English locale and at most one result, keeping only its first address
                // line.
                List<android.location.Address> addresses = new Geocoder(App.context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    line = addresses.get(0).getAddressLine(0);
                }
            } catch (Exception ignored) {
                // No geocoder result: no address line
            }
            result.postValue(line);
        }).start();
        return result;
    }

    public final boolean isLoggedIn() {
        return homeRepository.appComponent.prefManager.isLoggedIn();
    }

    @Override
    public final void onCleared() {
        // Disposes the presenter's subscriptions, including those added by checkAddressSelection.
        // Because the presenter owns stateHolder, later work added to it is disposed too.
        if (homeRepository.stateHolder != null && !homeRepository.stateHolder.isDisposed()) {
            homeRepository.stateHolder.dispose();
        }

        if (mainDisposable != null && !mainDisposable.isDisposed()) {
            // Stops any banner preparation still running, so it cannot publish a home after the
            // ViewModel is cleared.
            mainDisposable.dispose();
        }
        super.onCleared();
    }

}
