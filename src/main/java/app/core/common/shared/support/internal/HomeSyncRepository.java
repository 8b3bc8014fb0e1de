/*
 * Keeps the app's local data in step with the server: addresses, orders, stores, cart, config,
 * home screen and store menu are requested through the container's ApiServiceManager and written
 * to preferences and the database. Database and cache work runs as RxJava jobs on RxSchedulers.io
 * or computation, with most callbacks moved back to the Android main thread. Network answers come
 * through Retrofit callbacks and reach callers through a MutableLiveData that is returned before
 * the answer exists. All methods share one AppComponent, its PrefManager values such as the
 * address API status and the menu ids, and the in-flight home call. Static helpers build the
 * cart-validation request, price bundles and merge instructions.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.cartModel.CartValidateModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.DiscountItemResponse;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.HomeUIDataModel;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ab_test.AbTestConfig;
import com.sydevan.me.data.model.ab_test.TestCases;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.geocoder.Result;
import com.sydevan.me.data.model.order.FirstOrderModel;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import androidx.room.RoomSQLiteQuery;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.shared.core.common.base.support.TrackingEvent;

/**
 * Most background jobs here follow one pattern. A CompletableFromAction or fromCallable wraps a
 * numbered action object, is subscribed on RxSchedulers.io and is observed on the main thread,
 * with numbered callback objects receiving the outcome. Callers get no Disposable back, so none of
 * these jobs can be cancelled from outside.
 */
public class HomeSyncRepository {

    public final AppComponent container;
    /**
     * The same component as container, under the names the callers use.
     */
    public final AppComponent appComponent;
    public final AppComponent dataManager;
    public final AppComponent manager;
    public final AppComponent baseComponent;
    public final AppComponent component;
    public boolean isProcessing;
    /**
     * The home request in flight, cancelled by the next one: an earlier answer (of the store the
     * user just left) must not be stored over a later one.
     */
    public Call<HomeUIDataModel> homeCall;

    /**
     * The one component is stored under six field names, so reading any of them gives the same
     * object.
     */
    public HomeSyncRepository(AppComponent container) {
        this.container = container;
        this.appComponent = container;
        this.dataManager = container;
        this.manager = container;
        this.baseComponent = container;
        this.component = container;
    }

    /**
     * The LiveData is returned at once and is filled only when a request is made. When the stored
     * address API status is already SUCCESS, no request is sent and the LiveData never gets a
     * value, so observers must not wait on it for cached addresses.
     */
    public final MutableLiveData<com.sydevan.me.data.model.Result<List<Address>>> fetchAddressesIfNeeded() {
        MutableLiveData<com.sydevan.me.data.model.Result<List<Address>>> liveData = new MutableLiveData<>();
        // Any stored status other than SUCCESS triggers a request, including the FAILURE written
        // by resetSyncStatus and refreshAddresses.
        if (container.prefManager.getAddressApiStatus() != com.sydevan.me.data.model.Result.Status.SUCCESS) {
            container.apiServiceManager.apiClient.fetchAddresses().enqueue(new NetworkCallback<List<Address>>() {
                @Override
                public void onResponse(com.sydevan.me.data.model.Result<List<Address>> response) {
                    // Only a successful answer is written to the database. The LiveData also
                    // receives failures, so observers must check the Result status before reading
                    // data.
                    if (response.isSuccessful()) {
                        saveAddresses(response.getData());
                    }
                    liveData.setValue(response);
                    // The status is written after delivery. A failure therefore leaves it unequal
                    // to SUCCESS, and the next call fetches again. A success suppresses further
                    // fetches until FAILURE is written again.
                    container.prefManager.setAddressApiStatus(response.getStatus());
                }
            });
        }

        return liveData;

    }

    /**
     * Each address is emitted on the computation scheduler, and DataActions(this, 3) runs for it
     * as the per-item hook. An error on one item stops the remaining items and reaches
     * EmptyCallbacks on the main thread. The save is not awaited, so callers that set their
     * LiveData right after calling this may publish before the rows are written. A null list fails
     * at fromIterable.
     */
    public final void saveAddresses(List<Address> data) {
        Observable<Address> addresses = Observable.fromIterable(data);
        DataActions saveAction = new DataActions(this, 3);
        Consumer<Disposable> onSubscribe = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        Observable<Address> observable = new ObservableDoOnEach<>(addresses, saveAction, Functions.emptyConsumer(), onComplete, onComplete)
                .subscribeOn(RxSchedulers.computation)
                .observeOn(AndroidSchedulers.mainThread());
        ResultCallbacks onNext = new ResultCallbacks(9);
        EmptyCallbacks onError = new EmptyCallbacks(8);
        observable.subscribe(new LambdaObserver<>(onNext, onError, onComplete, onSubscribe));
    }

    /**
     * Fire-and-forget: SyncActions(this, 3) runs once on io. Only LogCallbacks or ErrorCallbacks
     * hear the outcome, on the main thread.
     */
    public final void syncOrders() {
        SyncActions action = new SyncActions(this, 3);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        LogCallbacks onComplete = new LogCallbacks(11);
        ErrorCallbacks onError = new ErrorCallbacks(6);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Same shape as syncOrders, with OrderActions(this, 2) as the work and CompletionCallbacks or
     * FinishCallbacks taking the outcome.
     */
    public final void syncStores() {
        OrderActions action = new OrderActions(this, 2);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        CompletionCallbacks onComplete = new CompletionCallbacks(9);
        FinishCallbacks onError = new FinishCallbacks(7);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Same shape again, with DataActions(this, 4). sync calls this only when its caller reports
     * items in the cart.
     */
    public final void syncCart() {
        DataActions action = new DataActions(this, 4);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        ResultCallbacks onComplete = new ResultCallbacks(10);
        EmptyCallbacks onError = new EmptyCallbacks(11);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * LocalDataCallable runs on io, and its single value is handed to SyncActions(this, 0) on the
     * main thread. If the callable returns null, ObservableFromCallable ends with an error
     * instead, and LogCallbacks receives it.
     */
    public final void refreshLocalData() {
        LocalDataCallable callable = new LocalDataCallable(this);
        Observable observable = new ObservableFromCallable<>(callable).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        SyncActions onNext = new SyncActions(this, 0);
        LogCallbacks onError = new LogCallbacks(6);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Disposable> onSubscribe = Functions.emptyConsumer();
        observable.subscribe(new LambdaObserver<>(onNext, onError, onComplete, onSubscribe));
    }

    /**
     * MenuActions(this, 1) runs on io. EmptyCallbacks and IgnoreCallbacks take completion and
     * error on the main thread.
     */
    public final void syncMenus() {
        MenuActions action = new MenuActions(this, 1);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        EmptyCallbacks onComplete = new EmptyCallbacks(10);
        IgnoreCallbacks onError = new IgnoreCallbacks(8);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * The order holds only for the synchronous steps. Unused preferences are cleared first.
     * syncAllData then starts its background jobs and returns at once. The saved address is
     * cleared while those jobs may still be running, and the config request is sent last.
     */
    public final void resetAndReload() {
        container.prefManager.clearUnusedPreferences();
        syncAllData();
        container.prefManager.clearSavedAddress();
        syncConfig();
    }


    /**
     * An expired session signs the user out: the same clear and resync as resetAndReload.
     */
    public final void handleSessionExpired() {
        resetAndReload();
    }

    /**
     * Forgets what was synced, so the next sync fetches everything again.
     */
    public final void reset() {
        resetSyncStatus();
    }

    /**
     * Syncs the signed-in user's data, and the cart when it holds items. Without a token there is
     * nothing of the user's to fetch.
     */
    public final void sync(String authToken, boolean hasCartItems) {
        // The cart check does not depend on the token: with no token but items in the cart, only
        // syncCart runs.
        if (!CartTextUtils.isEmpty(authToken)) {
            syncAllData();
        }
        if (hasCartItems) {
            syncCart();
        }
    }

    /**
     * Unlike saveVerifiedUser, only stores the model; no analytics or Crashlytics identity is
     * updated.
     */
    public final void saveUser(UserModel user) {
        container.prefManager.saveUser(user);
    }

    /**
     * A user whose phone or e-mail is verified: the details are kept and reported as the signed-in
     * user.
     */
    public final void saveVerifiedUser(UserModel user) {
        container.prefManager.saveUserInfo(user);
        setUserAnalyticsData();
    }

    /**
     * Asks the server which products the cart's discount makes free.
     */
    public final MutableLiveData<com.sydevan.me.data.model.Result<DiscountItemResponse>> requestFreeItems() {
        MutableLiveData<com.sydevan.me.data.model.Result<DiscountItemResponse>> liveData = new MutableLiveData<>();
        // The cart id comes from the "cart_id" preference, with an empty string sent when none is
        // stored. The LiveData receives every Result unchanged, failed ones included.
        container.apiServiceManager.apiClient.getDiscountedProducts(container.prefManager.getString("cart_id", ""))
                .enqueue(new NetworkCallback<DiscountItemResponse>() {
                    @Override
                    public void onResponse(com.sydevan.me.data.model.Result<DiscountItemResponse> result) {
                        liveData.setValue(result);
                    }
                });
        return liveData;
    }

    /**
     * The status write happens at once, so a fetchAddressesIfNeeded call made right after already
     * requests again. StatusActions(this, 2) then runs on io, and its outcome reaches
     * FailureCallbacks and CompletionCallbacks on the main thread.
     */
    public final void resetSyncStatus() {
        container.prefManager.setAddressApiStatus(com.sydevan.me.data.model.Result.Status.FAILURE);
        StatusActions action = new StatusActions(this, 2);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        FailureCallbacks onComplete = new FailureCallbacks(3);
        CompletionCallbacks onError = new CompletionCallbacks(6);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Starts four background jobs, each subscribed on its own: StatusActions through
     * resetSyncStatus, DataActions(this, 2), CacheActions(this, 0) through clearStoreCache, and
     * DataActions(this, 0). None waits for another, so they may finish in any order, and this
     * method returns before any of them is done.
     */
    public final void syncAllData() {
        resetSyncStatus();
        DataActions firstAction = new DataActions(this, 2);
        Completable firstCompletable = new CompletableFromAction(firstAction);
        Scheduler io = RxSchedulers.io;
        Completable firstScheduled = firstCompletable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
        ResultCallbacks firstOnComplete = new ResultCallbacks(8);
        EmptyCallbacks firstOnError = new EmptyCallbacks(7);
        firstScheduled.subscribe(new CallbackCompletableObserver(firstOnError, firstOnComplete));
        clearStoreCache();
        container.prefManager.setAddressApiStatus(com.sydevan.me.data.model.Result.Status.FAILURE);
        DataActions secondAction = new DataActions(this, 0);
        Completable secondScheduled = new CompletableFromAction(secondAction).subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread());
        ResultCallbacks secondOnComplete = new ResultCallbacks(7);
        EmptyCallbacks secondOnError = new EmptyCallbacks(5);
        secondScheduled.subscribe(new CallbackCompletableObserver(secondOnError, secondOnComplete));
    }

    /**
     * No observeOn is applied, so DoneCallbacks and LogCallbacks run on the io thread that did the
     * work, not on the main thread.
     */
    public final void clearStoreCache() {
        CacheActions action = new CacheActions(this, 0);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io);
        DoneCallbacks onComplete = new DoneCallbacks(6);
        LogCallbacks onError = new LogCallbacks(7);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * The lock covers only reading the language and enqueueing the request; the callback runs
     * later, outside it. The language is captured before the request, so applyConfig receives the
     * language in effect when the call was made, even if it changed before the answer.
     */
    public final synchronized void syncConfig() {
        String language = container.prefManager.getLanguage();
        container.apiServiceManager.apiClient.hitConfigAPI().enqueue(new NetworkCallback<ConfigModel>() {
            @Override
            public void onResponse(com.sydevan.me.data.model.Result<ConfigModel> result) {
                // A failed config answer is dropped here with nothing retried. The next syncConfig
                // call is the next attempt.
                if (result.isSuccessful()) {
                    container.applyConfig(result.getData(), language, true);
                    // Both animation names are read after applyConfig has run: one from the
                    // LOTTIE_FILE_NAME preference and one from getAnimationFileName.
                    // fetchStoreData downloads each only when no local file is found.
                    fetchStoreData(HomeSyncRepository.this, PrefManager.getInstance().prefs.getString("LOTTIE_FILE_NAME", ""));
                    fetchStoreData(HomeSyncRepository.this, PrefManager.getInstance().getAnimationFileName());
                }
            }
        });
    }

    /**
     * Stores the past order's VAT and shipping under REORDER_VAT and REORDER_SHIPPING for the
     * reorder flow. It then runs CartValidator on io and returns its LiveData at once.
     */
    public final MutableLiveData<Integer> saveReorderCharges(OrderInfo orderInfo) {
        isProcessing = false;
        List<Amount> amountList = orderInfo.getAmount();
        Amount vatAmount = orderInfo.getVat();
        // VAT is written only when present, so an order without VAT leaves the earlier REORDER_VAT
        // value in place.
        if (vatAmount != null) {
            container.prefManager.prefs.edit().putFloat("REORDER_VAT", vatAmount.getAmount()).apply();
        }
        // A non-empty amount list always rewrites REORDER_SHIPPING with the first entry whose type
        // is "SHIPPING", ignoring case, or 0 if none matches. For example, [SUBTOTAL 20, shipping
        // 5] stores 5.0. A null or empty list leaves the old value.
        if (amountList != null && amountList.size() > 0) {
            float shippingCharge = 0f;
            for (int index = 0; index < amountList.size(); index++) {
                if (amountList.get(index).getType().equalsIgnoreCase("SHIPPING")) {
                    shippingCharge = amountList.get(index).getAmount();
                    break;
                }
            }
            container.prefManager.prefs.edit().putFloat("REORDER_SHIPPING", shippingCharge).apply();
        }
        MutableLiveData<Integer> result = new MutableLiveData<>();
        // CartValidator is given the LiveData, so any value observers see comes from the validator
        // itself. Its return value only reaches EmptyCallbacks, and a null return becomes an error
        // handled by IgnoreCallbacks.
        CartValidator validator = new CartValidator(this, orderInfo, result);
        Observable observable = new ObservableFromCallable<>(validator).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        EmptyCallbacks onNext = new EmptyCallbacks(9);
        IgnoreCallbacks onError = new IgnoreCallbacks(7);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Disposable> onSubscribe = Functions.emptyConsumer();
        observable.subscribe(new LambdaObserver<>(onNext, onError, onComplete, onSubscribe));
        return result;
    }


    public AppComponent getContainer() {
        return container;
    }

    /**
     * Country and language come from the API-form preference values, not the display ones. The
     * cancel happens before homeCall is replaced, so at most one home request stays live.
     */
    public final void fetchHomeData() {
        if (homeCall != null) {
            homeCall.cancel();
        }
        homeCall = container.apiServiceManager.getHomeData(container.prefManager.getApiCountry(), container.prefManager.getApiLanguage());
        homeCall
                .enqueue(new Callback<HomeUIDataModel>() {
                    @Override
                    public void onResponse(Call<HomeUIDataModel> call, Response<HomeUIDataModel> response) {
                        // A non-2xx answer is neither saved nor logged. After a success,
                        // GlideWrapper.cache is cleared right after saveHomeResponse returns.
                        if (response.isSuccessful()) {
                            saveHomeResponse(HomeSyncRepository.this, response);
                            GlideWrapper.cache.clear();
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeUIDataModel> call, Throwable t) {

                        try {
                            // Retrofit also reports a cancelled call through onFailure, so a
                            // request superseded by a newer fetchHomeData is logged here as well.
                            // Any exception while logging is swallowed, so this callback never
                            // throws.
                            AnalyticsTracker.logError(0, t.getMessage(), call.request().url().toString());
                        } catch (Exception e) {
                            // a failed error report is ignored
                        }
                    }
                });
    }

    /**
     * Stamps the body with its cache headers, the upper-cased country and the current menu id and
     * temp id. It then chooses a language, hands the model to SaveHomeAsyncTask and sets
     * homeEtagClearOnLaunch. A null body does nothing, and the flag is not set.
     */
    public static void saveHomeResponse(HomeSyncRepository repository, Response<HomeUIDataModel> response) {
        HomeUIDataModel homeUIDataModel = response.body();
        if (homeUIDataModel != null) {
            // Absent headers give null, which is stored on the model as is.
            String etag = response.headers().get("ETag");
            String lastModified = response.headers().get("last-modified");
            homeUIDataModel.setEtag(etag);
            homeUIDataModel.setLastModified(lastModified);
            homeUIDataModel.setCountry(PrefManager.getInstance().getCountry().toUpperCase());
            homeUIDataModel.setMenuTempId(PrefManager.getInstance().getMenuTempId());
            homeUIDataModel.setMenuId(PrefManager.getInstance().getMenuId());
            // The first entry's language is kept only when it is exactly "En" or "Ar",
            // case-sensitive. For example, "en" falls back to the preference language, and so do a
            // missing value and an empty data list.
            if (homeUIDataModel.getData() != null && homeUIDataModel.getData().size() > 0
                    && !CartTextUtils.isEmpty(homeUIDataModel.getData().get(0).getLanguage())) {
                String enType = homeUIDataModel.getData().get(0).getLanguage();
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                if (AppSettings.instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // if payload value is not of quite of spported values than use local prefered values
                if (!enType.equals("En") && !enType.equals("Ar")) {
                    homeUIDataModel.setLanguage(PrefManager.getInstance().getLanguage());
                } else {
                    homeUIDataModel.setLanguage(enType);
                }

            } else {
                homeUIDataModel.setLanguage(PrefManager.getInstance().getLanguage());
            }
            new SaveHomeAsyncTask().execute(homeUIDataModel);

            // The flag is set once the save task has been handed the model, not when the save
            // completes.
            TextStyler.putBoolean(repository.container.prefManager.prefs, "homeEtagClearOnLaunch", true);
        }
    }

    /**
     * CompletableAndThenCompletable starts SyncActions(this, 1) only after CacheActions(this, 2)
     * completes. If the first step fails, the second never runs and ErrorCallbacks gets the error.
     * With no observeOn, both callbacks run on io.
     */
    public final void reloadCache() {
        CacheActions clearAction = new CacheActions(this, 2);
        CompletableFromAction clearCompletable = new CompletableFromAction(clearAction);
        SyncActions reloadFunction = new SyncActions(this, 1);
        Completable completable = new CompletableAndThenCompletable(clearCompletable, new CompletableFromAction(reloadFunction)).subscribeOn(RxSchedulers.io);
        LogCallbacks onComplete = new LogCallbacks(9);
        ErrorCallbacks onError = new ErrorCallbacks(4);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));

    }

    /**
     * Overrides both callback levels of NetworkCallback. The Retrofit-level method saves tokens
     * from the response headers, and the Result-level method stores the profiles and publishes
     * them.
     */
    public final MutableLiveData<List<UserModel>> fetchProfile() {
        MutableLiveData<List<UserModel>> liveData = new MutableLiveData<>();
        container.apiServiceManager.apiClient.getProfileData().enqueue(new NetworkCallback<List<UserModel>>() {
            @Override
            public void onResponse(com.sydevan.me.data.model.Result<List<UserModel>> result) {
                // Failure, null data and an empty list all publish null, so observers must handle
                // null rather than an empty list. On success PROFILE_STATUS becomes "success"
                // before the profiles are saved and a session is logged.
                if (result.isSuccessful() && result.getData() != null && result.getData().size() > 0) {
                    PrefsUtils.putString(container.prefManager.prefs, "PROFILE_STATUS", "success");
                    container.prefManager.saveUserProfiles(result.getData());
                    AnalyticsTracker.logSession();
                    liveData.setValue(result.getData());
                } else {
                    liveData.setValue(null);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse<List<UserModel>>> call, Response<BaseResponse<List<UserModel>>> response) {
                // super.onResponse runs before the tokens are saved, so anything it triggers still
                // sees the previous tokens.
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The header names are "accessToken" and "refreshToken". A successful answer
                    // without them passes null to both save methods.
                    String accessToken = response.headers().get("accessToken");
                    String refreshToken = response.headers().get("refreshToken");
                    PrefManager.getInstance().saveAccessToken(accessToken);
                    PrefManager.getInstance().saveRefreshToken(refreshToken);
                }
            }
        });
        return liveData;
    }

    /**
     * Begins a menu load. Progress is reset to 0, then the cached row for this menu is looked up
     * on io and handed to StoreMenuObserver on the main thread.
     */
    public final void loadStoreMenuFromDb(final int menuId, final boolean retry) {
        container.setSyncProgress(0, true, retry);
        // The country is upper-cased when the load starts. That value travels with the load, even
        // if the preference changes while the query runs.
        String country = container.prefManager.getCountryCode().toUpperCase();

        // The DAO returned by cartDao() must be a MenuDaoImpl, or the cast throws
        // ClassCastException.
        StoreMenuDao storeMenuDao = container.dbHelper.cartDao();
        String cacheKey = PrefManager.getInstance().getMenuCacheKeyFor(menuId);
        MenuDaoImpl storeMenuDaoImpl = (MenuDaoImpl) storeMenuDao;
        // cached menu for the current language, menu and country key
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_store_menu WHERE langMenuId = ?", 1);
        // A null cache key is bound as SQL NULL. Since "langMenuId = NULL" is never true, no row
        // matches and the load behaves as if nothing were cached.
        if (cacheKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cacheKey);
        }
        // MaybeFromCallable completes without a value when the callable returns null. A missing
        // cache row therefore reaches StoreMenuObserver as an empty completion, not an error.
        StoreMenuQueryCallable callable = new StoreMenuQueryCallable(storeMenuDaoImpl, query);
        new MaybeFromCallable<>(callable).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoreMenuObserver(this, retry, menuId, country));

    }

    /**
     * Applies the menu as it stands without a new download. It is called from fetchStoreMenu when
     * there is no blob client and from handleMenuSyncError on retry. Setting the menu id before
     * loadCategories lets the categories load for that menu, and CartRepriceTask then reprices the
     * cart.
     */
    public final void applyStoreMenu(int menuId, int currentProgress, boolean retry) {
        container.setSyncProgress(currentProgress, true, retry);
        PrefManager.getInstance().setMenuId(menuId);
        container.menuRepository.loadCategories();
        new CartRepriceTask().execute();
    }

    /**
     * Applies a full-menu answer. An empty answer fails the sync, and an answer for a menu that is
     * no longer current is dropped. An unchanged menu keeps the cached copy, while a changed one
     * is saved through MenuSyncTask. savedMenu is null when nothing was cached, which always takes
     * the changed-menu branch.
     */
    public static void handleStoreMenuResponse(HomeSyncRepository repository,
                                               Response<StoreMenuDbDto> storeMenuDbDtoResponse,
                                               int menuId,
                                               StoreMenuDbDto savedMenu,
                                               String country,
                                               boolean retry) {
        StoreMenuDbDto newMenu = storeMenuDbDtoResponse.body();
        // A null body, null categories or zero categories all count as a failed sync, handled the
        // same way as a network failure.
        if (newMenu == null || newMenu.getCategories() == null || newMenu.getCategories().size() == 0) {
            repository.handleMenuSyncError(menuId, retry);
            return;
        }
        // The answer for a menu the app has left since (a store link opened while the home
        // loaded its own store's menu) is not applied over the menu it is on now.
        if (menuId != PrefManager.getInstance().getMenuId()) {
            return;
        }
        PrefManager.getInstance().setMenuId(menuId);
        AppComponent container = repository.container;
        container.menuRepository.loadCategories();
        String etag = storeMenuDbDtoResponse.headers().get("ETag");
        String lastModified = storeMenuDbDtoResponse.headers().get("last-modified");
        // The sync message is emptied and its progress turned off before either branch runs.
        setSyncMessage("", false);
        // Equal updatedAt means the server menu is not stored. Instead the cached row is
        // re-stamped with the new ETag, last-modified and country, and saved under a fresh key.
        if (savedMenu != null && newMenu.getUpdatedAt() == savedMenu.getUpdatedAt()) {
            PrefManager.getInstance().setMenuUpdatedAt(newMenu.getUpdatedAt());
            savedMenu.setEtag(etag);
            savedMenu.setLastModified(lastModified);
            savedMenu.setCountry(PrefManager.getInstance().getCountry().toUpperCase());
            // The key is language#menuId#menuTempId#COUNTRY, for example "En#12#34#KW". It must be
            // built the same way as the key loadStoreMenuFromDb queries by.
            String uniqueId = PrefManager.getInstance().getLanguage() + "#" + savedMenu.getMenuId() + "#" + savedMenu.getMenuTempId() + "#" + PrefManager.getInstance().getCountry().toUpperCase();
            savedMenu.setLangMenuId(uniqueId);

            MenuSaveActions saveAction = new MenuSaveActions(1, repository, savedMenu);
            Completable completable = new CompletableFromAction(saveAction).subscribeOn(RxSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread());
            FailureCallbacks onComplete = new FailureCallbacks(4);
            CompletionCallbacks onError = new CompletionCallbacks(7);
            completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
            // Only this branch ends the sync progress here, both in the container and in
            // syncProgressLiveData.
            container.setSyncProgress(0, false, false);
            container.syncProgressLiveData.setValue(new HomeMenuSyncProgressModel(false, ""));
        } else {
            PrefManager.getInstance().setMenuUpdatedAt(newMenu.getUpdatedAt());
            newMenu.setCountry(country);
            // This branch uses the country passed in, which loadStoreMenuFromDb already
            // upper-cased, so both branches build keys in the same form.
            String uniqueId = PrefManager.getInstance().getLanguage() + "#" + newMenu.getMenuId() + "#" + newMenu.getMenuTempId() + "#" + country;
            newMenu.setLangMenuId(uniqueId);
            newMenu.setEtag(etag);
            newMenu.setLastModified(lastModified);
            // saveMenuIds ignores the pair if either id is 0, so a menu without ids is still saved
            // but leaves the stored ids unchanged.
            repository.saveMenuIds(newMenu.getMenuId(), newMenu.getMenuTempId());
            new MenuSyncTask().execute(newMenu);
        }
    }

    /**
     * With retry, the stored menu is applied and retry is passed on as false. Without retry,
     * "NO_INTERNET_ERROR" is reported both as the sync message and on the progress LiveData. An
     * empty menu answer reports that same message.
     */
    public final void handleMenuSyncError(int menuId, boolean retry) {
        if (retry) {
            applyStoreMenu(menuId, 0, false);
        } else {
            setSyncMessage("NO_INTERNET_ERROR", false);
            if (container != null) {
                container.syncProgressLiveData.setValue(new HomeMenuSyncProgressModel(false, "NO_INTERNET_ERROR"));
            }
        }
    }

    /**
     * A retry first clears the coupon, deal and free items. DelayStoreCall runs on io, and its
     * value goes to StoreMenuConsumer on the main thread. A null value or a thrown error reaches
     * CompletionCallbacks instead.
     */
    public final void reloadStoreMenu(final int menuId, final boolean retry) {
        if (retry) {
            clearCouponState();
        }
        HomeSyncRepository.setSyncMessage("", true);
        DelayStoreCall callable = new DelayStoreCall(this, menuId);
        Observable observable = new ObservableFromCallable<>(callable).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        StoreMenuConsumer onNext = new StoreMenuConsumer(this, menuId);
        CompletionCallbacks onError = new CompletionCallbacks(5);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Disposable> onSubscribe = Functions.emptyConsumer();
        observable.subscribe(new LambdaObserver<>(onNext, onError, onComplete, onSubscribe));
    }

    /**
     * Requires result data; a Result without data throws. Change type 0 means the menu id differs,
     * and 1 means only the temp id differs. When both match, the server's value is kept. For
     * example, with stored ids 5/2, an answer of 6/2 gives 0 and 5/3 gives 1.
     */
    public static void updateMenuChangeType(HomeSyncRepository repository,
                                            com.sydevan.me.data.model.Result<LocationValidator> result) {
        AppComponent container = repository.container;
        if (container.prefManager.getMenuId() != result.getData().getMenuId()) {
            result.getData().setMenuChangeType(0);
        } else if (container.prefManager.getMenuTempId() != result.getData().getMenuTempId()) {
            result.getData().setMenuChangeType(1);
        }
    }

    /**
     * With a blob client, asks the server whether the cached menu changed, using its ETag and
     * last-modified. Without one, the cached state is applied directly.
     */
    public static void fetchStoreMenu(int menuId, StoreMenuDbDto menuDb, HomeSyncRepository repository, String country, boolean retry) {
        AppComponent container = repository.container;
        ApiServiceManager apiServiceManager = container.apiServiceManager;
        if (apiServiceManager.blobApiClient != null) {
            PrefManager prefManager = container.prefManager;
            // The request uses the cached row's own menu id, while StoreMenuResponseCallback
            // receives the requested menuId.
            apiServiceManager.checkMenuEtag(prefManager.getApiCountry(), prefManager.getApiLanguage(),
                            menuDb.getMenuId(),
                            menuDb.getEtag(),
                            menuDb.getLastModified())
                    .enqueue(new StoreMenuResponseCallback(menuId, menuDb, repository, country, retry));

        } else {
            repository.applyStoreMenu(menuId, 0, retry);
        }

    }

    /**
     * Requests the full menu. The time taken just before the request, the cached copy and the
     * reload flag are handed to StoreMenuFetchCallback with the answer.
     */
    public static void fetchStoreMenuFromServer(HomeSyncRepository repository, boolean retry, int menuId,
                                                StoreMenuDbDto savedMenu, String country, boolean reload) {
        long currentTimeMillis = System.currentTimeMillis();
        AppComponent container = repository.container;
        ApiServiceManager apiServiceManager = container.apiServiceManager;
        PrefManager prefManager = container.prefManager;
        apiServiceManager.getStoreMenu(menuId, prefManager.getApiCountry(), prefManager.getApiLanguage())
                .enqueue(new StoreMenuFetchCallback(repository, savedMenu, currentTimeMillis, menuId, country, retry, reload));
    }

    /**
     * Goes through AppComponent.getInstance() rather than a repository's container, so static
     * callers can use it without a repository.
     */
    public static void setSyncMessage(String msg, boolean progress) {
        AppComponent component = AppComponent.getInstance();
        component.setMessage(msg, progress);
    }

    /**
     * Downloads an animation JSON only when AssetLoader finds no local path for its file name.
     * Nothing happens without a blob client.
     */
    public static void fetchStoreData(HomeSyncRepository repository, final String lottieFileName) {
        String filePath = AssetLoader.buildPath(AppUtils2.getFileNameFromPath(lottieFileName), App.context);
        if (CartTextUtils.isEmpty(filePath)) {
            ApiServiceManager apiServiceManager = repository.container.apiServiceManager;
            if (apiServiceManager.blobApiClient != null) {
                // The remote path is the country slug followed directly by the given name, with no
                // separator added. For example, slug "kw/" and name "a.json" give "kw/a.json".
                apiServiceManager.getLottieJson(PrefManager.getInstance().getCountrySlug() + lottieFileName)
                        .enqueue(new CountryChangeDialog(lottieFileName));
            }
        }
    }

    public boolean isUserSignedIn() {
        if (container != null) {
            return container.prefManager.isLoggedIn();
        } else {
            return false;
        }
    }

    /**
     * SyncActions(this, 2) runs on io; LogCallbacks and ErrorCallbacks get the outcome on the main
     * thread.
     */
    public final void syncOldCachedDataTask() {
        SyncActions action = new SyncActions(this, 2);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        LogCallbacks onComplete = new LogCallbacks(10);
        ErrorCallbacks onError = new ErrorCallbacks(5);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Returns true only when the order has a store phone and a non-zero advance time, the A/B test
     * passes, and the order is pending, confirmed, being prepared, ready or on the way. Delivered
     * or cancelled orders, or a disabled A/B test, always give false.
     */
    public final boolean shouldShowCallNow(OrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.getStore() != null && !CartTextUtils.isEmpty(orderInfo.getStore().getPhone1()) && orderInfo.getAdvanceTime().longValue() != 0L) {
            boolean shouldShow = false;
            PrefManager prefManager = container.prefManager;
            // Both A/B testing and a device id are needed; without either, shouldShow stays false.
            if (prefManager.isAbTestEnabled() && !CartTextUtils.isEmpty(prefManager.getDeviceId())) {
                List<AbTestConfig> list = prefManager.getAbTestConfigs();
                if (list != null && list.size() > 0) {
                    // The label lets a decision in the inner loop end both loops. A matching
                    // config with no "A" case and no scaling lets the search move on to later
                    // configs.
                    configs:
                    for (AbTestConfig config : list) {
                        // The config name is matched ignoring case, and only status 1 counts.
                        if (config.getName().equalsIgnoreCase("CC_Arrived_Call_Now") && config.getStatus() == 1) {
                            for (TestCases cases : config.getCasesList()) {
                                // This test depends only on the config. A scaled config, meaning
                                // scaleVariant 1 with a non-empty scale type, returns true at its
                                // first case without reading any range, while one with an empty
                                // case list is passed over.
                                if (config.getScaleVariant() == 1 && !CartTextUtils.isEmpty(config.getScaleType())) {
                                    shouldShow = true;
                                    break configs;
                                }
                                // the first "A" case decides the result
                                if (cases.getTestType().equalsIgnoreCase("A")) {
                                    // Pattern.matches needs the whole device id to match the
                                    // range. For example, "[0-7].*" matches "3f9a" but "[0-7]"
                                    // does not.
                                    shouldShow = Pattern.matches(cases.getRange(), prefManager.getDeviceId());
                                    break configs;
                                }
                            }
                        }
                    }
                }
            }
            return shouldShow && orderInfo.getStatus() != null && (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING || orderInfo.getStatus() == OrderInfo.OrderStatus.CONFIRMED
                    || orderInfo.getStatus() == OrderInfo.OrderStatus.BEING_PREPARED || orderInfo.getStatus() == OrderInfo.OrderStatus.READY
                    || orderInfo.getStatus() == OrderInfo.OrderStatus.ON_THE_WAY);
        }
        return false;
    }

    /**
     * Sends the first-order request only while FIRST_ORDER_MODEL is false. Once a first order is
     * confirmed and logged, the flag stops further requests.
     */
    public final void trackFirstOrder(OrderInfo order) {
        if (!container.prefManager.prefs.getBoolean("FIRST_ORDER_MODEL", false)) {
            container.apiServiceManager.apiClient
                    .isUserFirstOrder()
                    .enqueue(new NetworkCallback<FirstOrderModel>() {
                        @Override
                        public void onResponse(com.sydevan.me.data.model.Result<FirstOrderModel> result) {
                            // The orders count must be exactly 0. Null data, a null count, a
                            // failed request or any other count leave the flag unset, so the
                            // request repeats on the next call.
                            if (result != null && result.isSuccessful() && result.getData() != null
                                    && result.getData().getOrdersCount() != null
                                    && result.getData().getOrdersCount() == 0) {
                                AnalyticsTracker.logEvent(new TrackingEvent("ak1z7d"));
                                if (order != null && order.getAddress() != null && !CartTextUtils.isEmpty(order.getAddress().getAddressSubType())) {
                                    // A String switch compares with equals, so the sub-type must
                                    // match exactly in upper case. Any other value logs only the
                                    // general event above.
                                    switch (order.getAddress().getAddressSubType()) {
                                        case "DELIVERY":
                                            AnalyticsTracker.logEvent(new TrackingEvent("ph4rpw"));
                                            break;
                                        case "CARHOP":
                                            AnalyticsTracker.logEvent(new TrackingEvent("nxezzb"));
                                            break;
                                        case "DINEIN":
                                            AnalyticsTracker.logEvent(new TrackingEvent("ubp79h"));
                                            break;
                                        case "STORE":
                                            AnalyticsTracker.logEvent(new TrackingEvent("lcpj8z"));
                                            break;
                                        case "DRIVETHRU":
                                            AnalyticsTracker.logEvent(new TrackingEvent("1w4xnb"));
                                            break;
                                    }
                                }
                                // Set after the events are logged, so they fire at most once while
                                // this preference stays set.
                                TextStyler.putBoolean(container.prefManager.prefs, "FIRST_ORDER_MODEL", true);
                            }
                        }
                    });
        }
    }

    /**
     * Detaches the old categories source from its mediator, then replaces the shared
     * MenuRepository with a new one built on the same DbHelper and points the container at it.
     */
    public final void resetMenuCache() {
        MenuRepository menuRepository = container.menuRepository;
        if (MenuRepository.instance != null) {
            MediatorLiveData<List<CategoryUiDto>> categoriesLiveData = menuRepository.categoriesLiveData;
            if (categoriesLiveData != null) {
                LiveData categoriesSource = menuRepository.categoriesSource;
                if (categoriesSource != null) {
                    // Removing the source stops the old repository's stream from feeding the
                    // mediator once the repository is replaced.
                    categoriesLiveData.removeSource(categoriesSource);
                }
            }
        }

        DbHelper dbHelper = container.dbHelper;
        MenuRepository newRepository;
        // drop the shared instance and create a fresh one
        synchronized (MenuRepository.class) {
            MenuRepository.instance = null;
            synchronized (MenuRepository.class) {
                if (MenuRepository.instance == null) {
                    MenuRepository.instance = new MenuRepository(dbHelper);
                }
                newRepository = MenuRepository.instance;
            }
        }
        // The container field is assigned after the lock is released. Code reading
        // container.menuRepository before then still sees the old repository.
        container.menuRepository = newRepository;
    }

    /**
     * Keeps the current coupon under "couponCodeEvent" before erasing it, so it can still be read
     * after the coupon is gone. It then clears the deal and both free-item caches and runs
     * CacheActions(this, 1) on io.
     */
    public final void clearCouponState() {
        PrefManager prefManager = container.prefManager;
        if (!CartTextUtils.isEmpty(prefManager.getCouponCode())) {
            String couponCode = prefManager.getCouponCode();
            PrefsUtils.putString(prefManager.prefs, "couponCodeEvent", couponCode);
        }
        // The coupon is blanked with an empty string, the deal with null.
        prefManager.saveCouponCode("");
        prefManager.saveDeal(null);
        MenuRepository menuRepository = container.menuRepository;
        menuRepository.cachedFreeItems = null;
        menuRepository.freeItems = null;
        CacheActions action = new CacheActions(this, 1);
        Completable completable = new CompletableFromAction(action).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        DoneCallbacks onComplete = new DoneCallbacks(7);
        LogCallbacks onError = new LogCallbacks(8);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
    }

    /**
     * Returns its LiveData at once; both callbacks later publish the server's Result unchanged.
     * The channel is "CART" when cart is true, otherwise "CHECKOUT".
     */
    public final MutableLiveData<com.sydevan.me.data.model.Result<LocationValidator>> validateLocation(double lat, double lng, String addressType, int userMenuId, int langMenuId, boolean cart) {
        MutableLiveData<com.sydevan.me.data.model.Result<LocationValidator>> liveData = new MutableLiveData<>();
        // A null addressType throws here. The comparison ignores case, so "delivery" also takes
        // the position-only request without menu ids.
        if (addressType.equalsIgnoreCase("DELIVERY")) {
            container.apiServiceManager.validateLocation(lat, lng, cart ? "CART" : "CHECKOUT", addressType)
                    .enqueue(new DeliveryLocationCallback(liveData));
        } else {
            container.apiServiceManager.validateLocationWithOrder(lat, lng,
                    cart ? "CART" : "CHECKOUT",
                    addressType,
                    userMenuId,
                    langMenuId)
                    .enqueue(new StoreLocationCallback(liveData));

        }
        return liveData;
    }

    /**
     * Delivery type 2 marks a user address. buildCartValidateModel reads it back and uses that
     * address's coordinates when the address is present.
     */
    public final void saveDeliveryAddress(Address address) {
        SavedAddress savedAddress = new SavedAddress();
        savedAddress.setAddress(address);
        savedAddress.setDeliveryType(2);
        savedAddress.setTime(System.currentTimeMillis());
        container.prefManager.saveAddress(savedAddress);
    }

    /**
     * The delivery type written here is read by buildCartValidateModel. It is 4 for "DINEIN", 5
     * for "DRIVETHRU" (exact, case-sensitive), and 1 for any other or empty type. A null store
     * saves nothing.
     */
    public final void saveStoreAddress(Store storeData) {
        if (storeData != null) {
            SavedAddress address = new SavedAddress();
            address.setStore(storeData);
            if (!CartTextUtils.isEmpty(storeData.getAddressType())) {
                address.setDeliveryType(storeData.getAddressType().equals("DINEIN") ? 4 :
                        storeData.getAddressType().equals("DRIVETHRU") ? 5 : 1);
            } else {
                address.setDeliveryType(1);
            }
            address.setTime(System.currentTimeMillis());
            container.prefManager.saveAddress(address);
        }
    }

    /**
     * A null response or an empty home version stores an empty string, so the earlier version is
     * always overwritten.
     */
    public final void updateHomeVersion(LocationValidator response) {
        if (response != null && !CartTextUtils.isEmpty(response.getHomeVersion())) {
            setHomeVersion(response.getHomeVersion());
        } else {
            setHomeVersion("");
        }
    }

    public final void setHomeVersion(String txt) {
        PrefsUtils.putString(container.prefManager.prefs, "home_version", txt);
    }

    /**
     * Both ids must be non-zero. For example, (12, 0) stores nothing, leaving all three values as
     * they were. The menu id is written twice, through setMenuId and under "HOME_MENU_ID".
     */
    public final void saveMenuIds(int menuId, int langMenuId) {
        if (menuId != 0 && langMenuId != 0) {
            container.prefManager.setMenuId(menuId);
            container.prefManager.prefs.edit().putInt("HOME_MENU_ID", menuId).apply();
            container.prefManager.prefs.edit().putInt("MENU_TEMP_ID", langMenuId).apply();
        }
    }

    /**
     * Reports the language, and then either the stored user's details or the guest id, to
     * Crashlytics and analytics.
     */
    public final void setUserAnalyticsData() {
        Log.d("useIdApp", "setUserCrashlyticsData()");
        String language = getContainer().prefManager.getLanguage();
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        if (AppSettings.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // "En" in any case is reported as English; every other value, including an empty one, as
        // Arabic.
        language = language.equalsIgnoreCase("En") ? "English" : "Arabic";
        App.analytics.setUserProperty("select_language",
                language);

        // Only a session with login type 0 reports the stored user's name, e-mail, phone and id.
        // Other login types and no session take the guest branch.
        if (container.prefManager.hasUserSession() && container.prefManager.getLoginType() == 0) {
            UserModel user = null;
            if (container.prefManager.hasUserSession()) {
                user = container.prefManager.getUser();
            } else {
                user = container.prefManager.getGuestUser();
            }
            if (user != null) {
                if (!CartTextUtils.isEmpty(user.getName())) {
                    FirebaseCrashlytics.getInstance().setCustomKey("Name", user.getName());
                }
                if (!CartTextUtils.isEmpty(user.getEmail())) {
                    FirebaseCrashlytics.getInstance().setCustomKey("Email", user.getEmail());
                }
                if (!CartTextUtils.isEmpty(user.getPhnNo())) {
                    FirebaseCrashlytics.getInstance().setCustomKey("Phoneno", user.getPhnNo());
                }

                // The id is the identity shared by Crashlytics, the analytics client, the user
                // properties and OrderUtils. Without an id, none of them gets one, though name,
                // e-mail and phone may still be set.
                if (!CartTextUtils.isEmpty(user.getId())) {
                    FirebaseCrashlytics.getInstance().setCustomKey("User_id", user.getId());
                    FirebaseCrashlytics.getInstance().setUserId(user.getId());
                    App.analytics.firebaseClient.setUserId(user.getId());
                    AnalyticsTracker.logSession();
                    App.analytics.setUserProperty("user_id",
                            user.getId());
                    App.analytics.setUserProperty("externalDeviceId",
                            user.getId());
                    OrderUtils.setUserIdentifier(user.getId());
                }

                if (!CartTextUtils.isEmpty(PrefManager.getInstance().getCountry())) {
                    FirebaseCrashlytics.getInstance().setCustomKey("Country",
                            PrefManager.getInstance().getCountry());
                }
                if (!CartTextUtils.isEmpty(PrefManager.getInstance().getLanguage())) {
                    FirebaseCrashlytics.getInstance().setCustomKey("Language",
                            PrefManager.getInstance().getLanguage());
                }
            }

        } else {
            // The guest branch reports only the id and the country; no name, e-mail, phone or
            // language is set.
            String userId = PrefManager.getInstance().getGuestUserId();
            if (!CartTextUtils.isEmpty(userId)) {
                FirebaseCrashlytics.getInstance().setCustomKey("User_id",
                        userId);
                FirebaseCrashlytics.getInstance().setUserId(userId);
                App.analytics.firebaseClient.setUserId(userId);
                AnalyticsTracker.logSession();
                App.analytics.setUserProperty("user_id",
                        userId);
                App.analytics.setUserProperty("externalDeviceId",
                        userId);
                OrderUtils.setUserIdentifier(userId);
            }
            if (!CartTextUtils.isEmpty(PrefManager.getInstance().getCountry())) {
                FirebaseCrashlytics.getInstance().setCustomKey("Country",
                        PrefManager.getInstance().getCountry());
            }

        }
    }

    /**
     * Country-specific validation is copied into preferences only when both the config and its
     * model exist. "DO_NOT_ASK" is reset to false in every case.
     */
    public final void applyConfigSettings() {
        if (container.menuRepository.getConfig() != null) {
            if (container.menuRepository.getConfig().getConfigModel() != null) {
                container.prefManager.saveCountrySpecificData(container.menuRepository.getConfig().getConfigModel()
                        .getContrySpecificValidation());
            }
        }
        TextStyler.putBoolean(container.prefManager.prefs, "DO_NOT_ASK",
                false);

    }

    /**
     * Appends the instruction to the model's own list, creating the list if null, so the passed
     * model is changed in place.
     */
    public final AddInstructionModel addUserInstruction(Instructions instructions, AddInstructionModel instructionModel) {
        if (instructionModel.getUserAddedInstructions() != null) {
            instructionModel.getUserAddedInstructions().add(instructions);
        } else {
            instructionModel.setUserAddedInstructions(new ArrayList<>());
            instructionModel.getUserAddedInstructions().add(instructions);
        }
        // The copy keeps the returned model independent of later changes to instructionModel's
        // list.
        List<Instructions> addedServer = new ArrayList<>(instructionModel.getUserAddedInstructions());

        List<Instructions> preInstructions = container.prefManager.getSavedInstructions();
        // Saved instructions whose id is among the user-added ones are dropped, so each id appears
        // on one side only. For example, saved [1, 2, 3] with added [2, 5] gives saved-only [1, 3]
        // and added [2, 5].
        removeInstructionsById(preInstructions, addedServer);
        return new AddInstructionModel(preInstructions, addedServer, false, instructionModel.isSaveForFuture(), instructionModel.getInstructionPlaceholder(), instructionModel.getInstructionNote());
    }

    /**
     * Works on preInstructions in place and does nothing for a null list.
     */
    public static void removeInstructionsById(List<Instructions> preInstructions, List<Instructions> addedServer) {
        if (preInstructions != null) {
            List<Instructions> removedItems = new ArrayList<>();
            for (int i = 0; i < preInstructions.size(); i++) {
                for (int j = 0; j < addedServer.size(); j++) {
                    if (preInstructions.get(i).getId() == addedServer.get(j).getId()) {
                        removedItems.add(preInstructions.get(i));
                    }
                }
            }
            // Matches are collected first and removed after both loops, so the list is never
            // changed while it is being indexed. removeAll drops every element equal to a
            // collected one.
            preInstructions.removeAll(removedItems);
        }
    }

    /**
     * Copies selection state from preBundle onto the matching entries of test2. It acts only when
     * both lists have the same number of options, and for each option only when both link lists
     * exist with equal sizes.
     */
    public static void copyBundleSelections(List<BundleProductOptions> test2, List<BundleProductOptions> preBundle) {
        if (test2.size() == preBundle.size()) {
            for (int i = 0; i < preBundle.size(); i++) {
                if (preBundle.get(i).getProductLinksList() != null && i < test2.size() &&
                        test2.get(i).getProductLinksList() != null && test2.get(i).getProductLinksList().size() == preBundle.get(i).getProductLinksList().size()) {
                    for (int j = 0; j < preBundle.get(i).getProductLinksList().size(); j++) {
                        for (ProductLinks links : test2.get(i).getProductLinksList()) {
                            // Links are matched by id, not position, so a link that moved still
                            // gets its old selected flag and quantity. Sub-options likewise copy
                            // only their selected flag, by id.
                            if (preBundle.get(i).getProductLinksList().get(j).getId() == links.getId()) {
                                links.setSelected(preBundle.get(i).getProductLinksList().get(j).getSelected());
                                links.setSelectionQty(preBundle.get(i).getProductLinksList().get(j).getSelectionQty());
                                if (preBundle.get(i).getProductLinksList().get(j).getSubOptionList() != null && links.getSubOptionList() != null) {
                                    for (int k = 0; k < preBundle.get(i).getProductLinksList().get(j).getSubOptionList().size(); k++) {
                                        for (SubOption subOption : links.getSubOptionList()) {
                                            if (subOption.getId() == preBundle.get(i).getProductLinksList().get(j).getSubOptionList().get(k).getId()) {
                                                subOption.setSelected(preBundle.get(i).getProductLinksList().get(j).getSubOptionList().get(k).getSelected());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Sums the prices of selected links (selected == 1) across all options. Each option's link
     * list must not be null.
     */
    public static float calculateBundlePrice(List<BundleProductOptions> bundleProductOptions) {
        float price = 0f;
        for (int i = 0; i < bundleProductOptions.size(); i++) {
            BundleProductOptions options = bundleProductOptions.get(i);
            for (int j = 0; j < options.getProductLinksList().size(); j++) {
                if (options.getProductLinksList().get(j).getSelected() == 1) {
                    // Add-on links count price times quantity. For example, price 2.5 with
                    // quantity 3 adds 7.5.
                    if (options.getIsAddon() == 1) {
                        price += (options.getProductLinksList().get(j).getPrice() * options.getProductLinksList().get(j).getSelectionQty());
                    } else {
                        // A non-add-on link with sub-options adds only its selected sub-options'
                        // prices, not its own. For example, sub-options priced 1 (selected) and 2
                        // (not) add 1. Without sub-options, the link price is added once, whatever
                        // the quantity.
                        if (options.getProductLinksList().get(j).getSubOptionList() != null && options.getProductLinksList().get(j).getSubOptionList().size() > 0) {
                            for (int k = 0; k < options.getProductLinksList().get(j).getSubOptionList().size(); k++) {
                                if (options.getProductLinksList().get(j).getSubOptionList().get(k).getSelected() == 1) {
                                    price += options.getProductLinksList().get(j).getSubOptionList().get(k).getPrice();
                                }
                            }
                        } else {
                            price += options.getProductLinksList().get(j).getPrice();
                        }
                    }
                }
            }
        }
        return price;
    }

    /**
     * eventCategory must be non-null. The Bundle keys become parameters of the "ChangeCountry"
     * Firebase event.
     */
    public static void logChangeCountryEvent(String eventCategory, String eventAction, String defaultCountryCode, String selectedCountryCode, boolean isDeliveryLocation) {
        Intrinsics.checkNotNullParameter(eventCategory, "eventCategory");
        Bundle event = new Bundle();
        event.putString("EventCategory", eventCategory);
        // When isDeliveryLocation is true, eventAction is never read, so it may be null. Otherwise
        // it must be non-null, and it is sent only when non-empty.
        if (!isDeliveryLocation && eventAction.length() > 0) {
            event.putString("EventAction", eventAction);
        }
        if (defaultCountryCode != null && defaultCountryCode.length() > 0) {
            event.putString("DefaultCountry", defaultCountryCode);
        }
        if (selectedCountryCode != null && selectedCountryCode.length() > 0) {
            event.putString("SelectedCountry", selectedCountryCode);
        }
        // Throws UninitializedPropertyAccessException if NetworkUtils.firebaseAnalytics was never
        // set, and no event is logged.
        FirebaseAnalytics systemFirebaseAnalytics = NetworkUtils.firebaseAnalytics;
        if (systemFirebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        systemFirebaseAnalytics.logEvent("ChangeCountry", event);
    }

    /**
     * Looks only at the first geocoder result. Any exception, such as an empty or null list, is
     * caught, so the method returns "" instead of throwing.
     */
    public static String getCountryShortName(List<Result> result) {
        try {
            if (result.get(0) != null && result.get(0).getAddressComponents() != null) {
                int size = result.get(0).getAddressComponents().size();

                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (result.get(0).getAddressComponents().get(i).getTypes() != null
                                && result.get(0).getAddressComponents().get(i).getTypes().size() > 0) {
                            // Only each component's first type is checked, ignoring case. A
                            // component listing "country" later in its types is not matched.
                            String type = result.get(0).getAddressComponents().get(i).getTypes().get(0);

                            if (type.equalsIgnoreCase("country")) {
                                return result.get(0).getAddressComponents().get(i).getShortName();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // a malformed geocoder result yields no country
        }

        return "";
    }

    /**
     * Builds the cart-validation request. Each cart line's quantity and prices are copied onto its
     * product object. Order type, sub-type, coordinates and address id come from the saved
     * address, or from the reorder address when isReorder is true.
     */
    public final CartValidateModel buildCartValidateModel(FreeItems freeItems, String addressType, List<CartUiDto> cartItems,
                                                          String couponCode, boolean isReorder, int redeemFlag,
                                                          boolean extraFlag, String extraInfo) {
        ArrayList<ProductDbDto> products = new ArrayList<>();
        for (int index = 0; index < cartItems.size(); index++) {
            Cart cart = cartItems.get(index).getCart();
            // These setters change the product objects held by the cart entries themselves, not
            // copies.
            cart.getProductDbDto().setQty(cart.getQuantity());
            cart.getProductDbDto().setSellingPrice(cart.getSellingPrice());
            cart.getProductDbDto().setOrignalPrice(cart.getOrignalPrice());
            products.add(cart.getProductDbDto());
        }
        AppComponent container = this.container;
        SavedAddress address = container.prefManager.getSavedAddress();
        PrefManager prefManager = container.prefManager;
        String subType = "DELIVERY";
        String addressId = null;
        String orderType;
        String orderSubType;
        double lat;
        double lng;
        if (!isReorder) {
            // With no saved address, coordinates come from the "selected_latitude" and
            // "selected_longitude" preferences (0.0 when unset). The sub-type is DELIVERY and the
            // address id stays null.
            if (address == null) {
                lat = prefManager.prefs.getFloat("selected_latitude", 0.0F);
                lng = prefManager.prefs.getFloat("selected_longitude", 0.0F);
                orderType = addressType;
                orderSubType = "DELIVERY";
            } else {
                if (address.getAddress() != null) {
                    addressId = address.getAddress().getId();
                } else if (address.getStore() != null) {
                    addressId = address.getStore().getId();
                }
                // By operator precedence this reads (type != 2 && type != 3) || address == null.
                // So type 2 or 3 with an address uses the address's coordinates, and every other
                // case goes to the store and confirmed-location branches.
                if (address.getDeliveryType() != 2 && address.getDeliveryType() != 3 || address.getAddress() == null) {
                    // Type 1 uses the store's own sub-type and location, and type 5 the store
                    // location with sub-type DRIVETHRU. Each needs a store on the saved address.
                    if (address.getDeliveryType() == 1 && address.getStore() != null) {
                        orderSubType = address.getStore().getAddressSubType();
                        lat = address.getStore().getLocation().getLatitude();
                        lng = address.getStore().getLocation().getLongitude();
                        orderType = addressType;
                    } else if (address.getDeliveryType() == 5 && address.getStore() != null) {
                        lat = address.getStore().getLocation().getLatitude();
                        lng = address.getStore().getLocation().getLongitude();
                        orderSubType = "DRIVETHRU";
                        orderType = addressType;
                    } else if (address.getDeliveryType() != 4 || address.getStore() == null) {
                        // Type 3 without an address uses the confirmed location and forces the
                        // order type to "DELIVERY", whatever addressType was passed. Any other
                        // unmatched case sends 0.0 coordinates.
                        if (address.getDeliveryType() == 3) {
                            lat = address.getConfirmedLocation().getLat();
                            lng = address.getConfirmedLocation().getLng();
                            orderSubType = "DELIVERY";
                            orderType = subType;
                        } else {
                            orderType = addressType;
                            orderSubType = "DELIVERY";
                            lng = 0.0;
                            lat = 0.0;
                        }
                    } else {
                        lat = address.getStore().getLocation().getLatitude();
                        lng = address.getStore().getLocation().getLongitude();
                        orderSubType = "DINEIN";
                        orderType = addressType;
                    }
                } else {
                    // The coordinates pass through float, so a latitude like 25.2048493 is sent as
                    // about 25.204849.
                    lat = (float) address.getAddress().getLat();
                    lng = (float) address.getAddress().getLng();
                    orderSubType = subType;
                    orderType = addressType;
                }
            }
        } else {
            // getReorderAddress must return a saved address here. Without an address part,
            // coordinates are 0.0, the order type falls back to addressType and the sub-type stays
            // DELIVERY.
            SavedAddress reorderAddress = PrefManager.getInstance().getReorderAddress();
            if (reorderAddress.getAddress() != null) {
                orderType = reorderAddress.getAddress().getAddressType();
                // Only a PICKUP reorder with a store changes the sub-type: to the store's
                // sub-type, or to "STORE" when that is null or empty. Other address types keep
                // DELIVERY.
                if (reorderAddress.getAddress().getAddressType().equalsIgnoreCase("PICKUP") && reorderAddress.getStore() != null) {
                    subType = reorderAddress.getStore().getAddressSubType() != null
                            && reorderAddress.getStore().getAddressSubType().length() > 0
                            ? reorderAddress.getStore().getAddressSubType() : "STORE";
                }
                lat = reorderAddress.getAddress().getLat();
                lng = reorderAddress.getAddress().getLng();
            } else {
                lat = 0.0;
                lng = 0.0;
                orderType = addressType;
            }
            orderSubType = subType;
        }
        // When both language lists have a first entry, that entry's selling price is set to its
        // final price. Later entries are left unchanged.
        if (freeItems != null && freeItems.getArFreeItemDbDtoList() != null && freeItems.getArFreeItemDbDtoList().size() > 0
                && freeItems.getEnFreeItemDbDtoList() != null && freeItems.getEnFreeItemDbDtoList().get(0) != null
                && freeItems.getArFreeItemDbDtoList().get(0) != null) {
            freeItems.getArFreeItemDbDtoList().get(0)
                    .setSellingPrice(freeItems.getArFreeItemDbDtoList().get(0).getFinalPrice());
            freeItems.getEnFreeItemDbDtoList().get(0)
                    .setSellingPrice(freeItems.getEnFreeItemDbDtoList().get(0).getFinalPrice());
        }
        // The order type fills two arguments, and a redeem flag of any non-zero value becomes
        // true. The cart id defaults to "" and the menu version to "v1" when unset.
        return new CartValidateModel(orderType, prefManager.getString("cart_id", ""), prefManager.getMenuId(),
                container.menuRepository.getMenuUpdatedAt(), lat, lng, couponCode, products, freeItems, redeemFlag != 0,
                orderType, orderSubType, prefManager.getMenuTempId(), prefManager.prefs.getString("MENU_VERSION", "v1"),
                extraFlag, addressId, extraInfo);
    }

    /**
     * Each order is mapped through OrderActions(this, 0) on io, and the results are gathered into
     * one list. OrderResultConsumer gets that list or the first error, together with the original
     * result and the LiveData. There is no observeOn, so the consumer runs on io, where LiveData
     * updates must use postValue.
     */
    public final void processOrderList(MutableLiveData liveData, com.sydevan.me.data.model.Result<OrderListModel> result) {
        Observable<OrderInfo> orders = Observable.fromIterable(result.getData().getOrderList());
        OrderActions mapper = new OrderActions(this, 0);
        Single<List<OrderInfo>> single = new ObservableMap<>(orders, mapper).toList().subscribeOn(RxSchedulers.io);
        OrderResultConsumer consumer = new OrderResultConsumer(1, result, liveData);
        single.subscribe(new BiConsumerSingleObserver<>(consumer));
    }

    /**
     * Runs synchronously on the calling thread. The lookup key is the app language followed
     * directly by the menu id, so "En" and 12 give "En12".
     */
    public final ProductDbDto getProduct(int productId, int menuId) {
        DaoProvider productDao = container.dbHelper.promoDao();
        String key = PrefManager.getAppLanguage() + String.valueOf(menuId);
        return productDao.getProductByIdAndLangMenuId(productId, key);
    }

    /**
     * The key prefix and the device id are joined with no separator.
     */
    public final String getUserKey() {
        return container.prefManager.getKeyPrefix() + container.prefManager.getDeviceId();
    }

    /**
     * Unlike fetchAddressesIfNeeded, always requests. SyncActions(this, 4) runs on io while the
     * saved address is cleared and the status set to FAILURE. The background job and the request
     * run concurrently, so saveAddresses from the answer may run before or after that job
     * finishes.
     */
    public final MutableLiveData<List<Address>> refreshAddresses() {
        SyncActions clearAction = new SyncActions(this, 4);
        Completable completable = new CompletableFromAction(clearAction).subscribeOn(RxSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());
        LogCallbacks onComplete = new LogCallbacks(12);
        ErrorCallbacks onError = new ErrorCallbacks(7);
        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
        // These two writes go through AppComponent.getInstance() rather than this repository's
        // container.
        AppComponent.getInstance().prefManager.saveAddress(null);
        AppComponent.getInstance().prefManager.setAddressApiStatus(com.sydevan.me.data.model.Result.Status.FAILURE);
        MutableLiveData<List<Address>> liveData = new MutableLiveData<>();
        container.apiServiceManager.apiClient.fetchAddresses().enqueue(new NetworkCallback<List<Address>>() {
            @Override
            public void onResponse(com.sydevan.me.data.model.Result<List<Address>> result) {
                // The saved rows are written in the background, and the list is published without
                // waiting for them.
                if (result.isSuccessful()) {
                    saveAddresses(result.getData());
                    liveData.setValue(result.getData());
                    container.prefManager.setAddressApiStatus(result.getStatus());
                    AppComponent.getInstance().prefManager.setAddressApiStatus(com.sydevan.me.data.model.Result.Status.SUCCESS);
                } else {
                    // A failure publishes an empty list, never null, and records the failed status
                    // so the next fetchAddressesIfNeeded requests again.
                    liveData.setValue(new ArrayList<>());
                    container.prefManager.setAddressApiStatus(result.getStatus());
                }
            }
        });
        return liveData;
    }

    // Profile values the location screens prefill the contact-details dialog with

    public final String getUserName() {
        return container.prefManager.getName();
    }

    public final String getUserEmail() {
        return container.prefManager.getEmail();
    }

    public final String getUserPhone() {
        return container.prefManager.getPhone();
    }

    /** The dialling code of the signed-in user, or an empty string when no user is stored. */
    public final String getUserCountryCode() {
        com.sydevan.me.data.model.UserModel user = container.prefManager.getUser();
        return user != null && user.getcCode() != null ? user.getcCode() : "";
    }

    /** The user's saved addresses, fetched again from the server. */
    public final MutableLiveData<List<Address>> getSavedAddresses() {
        return refreshAddresses();
    }
}
