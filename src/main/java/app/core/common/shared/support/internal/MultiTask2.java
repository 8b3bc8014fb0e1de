/*
 * Carries an integer selector and two untyped slots, owner and payload, and implements several
 * callback interfaces in one class. Each entry point casts the slots to the types it expects. An
 * instance therefore works only with the entry point that matches how it was built; a mismatched
 * pairing fails with ClassCastException. run also switches on taskType to choose among data
 * purges, database inserts, pending-order lookup, home-widget publishing, cart filtering and image
 * loading.
 */
package app.core.common.shared.support.internal;


import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.sydevan.me.App;
import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.BeveragesMenuViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.gson.Gson;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.functions.Action;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class MultiTask2 implements Function, AddToCartView.CustomizeNavigationListener, Consumer, Action {
    /**
     * Read only by run; the other entry points ignore it.
     */
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public MultiTask2(int taskType, Object owner, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Owner must be a menu row's view holder and payload its listener, which must also be the
     * MenuAdapter. The row's product is looked up in the adapter's current list, and its product,
     * customization and existing cart entries go to the adapter's menu listener.
     */
    public final void addToCart() {
        RecyclerView.ViewHolder viewHolder = (MenuViewHolder) owner;
        MenuViewHolder.MenuActionListener listener = (MenuViewHolder.MenuActionListener) payload;
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            MenuAdapter adapter = (MenuAdapter) listener;
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is unbound
            // or its position is pending a layout, so the click is ignored in that case.
            if (position > -1) {
                ProductUiDto productUiDto = (ProductUiDto) adapter.getCurrentList().get(position);
                ProductDbDto productDbDto = productUiDto.getProductDbDto();
                Customization customization = productUiDto.getCustomization();
                List<Cart> carts = productUiDto.getCarts();
                adapter.menuListener.onAddToCart(productDbDto, customization, carts);
            }
        }
    }

    @Override
    public final void accept(Object s) {
        OrderSaver orderSaver = (OrderSaver) owner;
        LiveValue result1 = (LiveValue) payload;
        String value = (String) s;

        // Each call spends one retry. For example, with retryCount 2 the first two calls send a
        // status request and the third does nothing.
        if (orderSaver.retryCount > 0) {
            orderSaver.retryCount--;
            // The new callback gets the same saver, order id and result holder, so a later
            // response can publish to the same LiveValue.
            orderSaver.appComponent.apiServiceManager.api.getOrderStatus(value)
                    .enqueue(new OrderStatusCallback(orderSaver, true, value, result1));
        }
    }

    @Override
    public final Object apply(Object option) {
        // Owner is the beverage view holder and payload the product; each option passed in is
        // mapped to its view.
        BeveragesMenuViewHolder holder = (BeveragesMenuViewHolder) owner;
        ProductDbDto product = (ProductDbDto) payload;

        return BeveragesMenuViewHolder.createOptionView(holder, product, (Option) option);
    }

    /**
     * Stores the click and install-begin times in the shared referrer info, saves the referrer
     * string in preferences and marks the info installed. The success path returns early.
     */
    public final void onSuccess(Object o) {
        InstallReferrerCallback callback = (InstallReferrerCallback) owner;
        InstallReferrerClient payload = (InstallReferrerClient) this.payload;

        ReferrerDetails referrerDetails = (ReferrerDetails) o;
        ReferrerState referrerState = callback.state;
        try {
            String installReferrer = referrerDetails.getInstallReferrer();

            ReferrerInfo referrerInfo = referrerState.info;
            CleverTapInstanceConfig config = referrerState.config;

            // A missing value reads as 0 rather than throwing.
            referrerInfo.clickTimestamp = referrerDetails.getReferrerClickTimestampSeconds();
            referrerInfo.installBeginTimestamp = referrerDetails.getInstallBeginTimestampSeconds();
            referrerState.prefs.saveInstallReferrer(installReferrer);
            referrerInfo.installed = true;

            config.getLogger().verbose(config.getAccountId(), "Install Referrer data set [Referrer URL" + "-" + installReferrer + "]");
            return;
        } catch (NullPointerException e) {
            String message = e.getMessage();
            referrerState.config.getLogger().verbose(
                    referrerState.config.getAccountId(),
                    "Install referrer client null pointer exception caused by Google Play Install Referrer library - " + message
            );
        }
        // Runs only after a caught NullPointerException, because the success path returns before
        // this. The client connection is closed here and the info is marked not installed.
        payload.endConnection();
        referrerState.info.installed = false;
    }

    @Override
    public final void run() throws IOException {
        // Types 5, 6 and 7, and any other unlisted value, fall to default, which loads an image.
        switch (taskType) {
            case 0: {
                // Payload is a list of purge keys handled in order. Each known key clears its
                // local data, reloads it in some cases, and logs a purge event tagged background.
                // Unknown keys are skipped without logging.
                List<String> listData = (List<String>) payload;

                for (int i = 0; i < listData.size(); i++) {
                    String event = listData.get(i);
                    switch (event) {
                        case "clear_Image":
                            MyFcmMessageListenerService.clearImages();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        case "clear_customization":
                            MyFcmMessageListenerService.clearCustomizations();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        case "clear_store": {
                            PurgeAction purgeAction = new PurgeAction(1);
                            // The store purge runs as a completable on the background scheduler
                            // and is observed on the main thread, so it finishes after this loop.
                            // Its analytics event is logged when it is subscribed, not when it
                            // completes.
                            Completable completable = new CompletableFromAction(purgeAction)
                                    .subscribeOn(RxSchedulers.background)
                                    .observeOn(AndroidSchedulers.mainThread());
                            CompleteAction onComplete = new CompleteAction(1);
                            ErrorConsumer onError = new ErrorConsumer(2);
                            completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        }
                        case "Menu_DB":
                            MyFcmMessageListenerService.clearMenuData();
                            // If any call here throws IOException, the exception leaves run,
                            // skipping the remaining keys and the final save of the list.
                            DbHelper.preloadMenu(App.instance);
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        case "Home_DB":
                            MyFcmMessageListenerService.clearHomeData();
                            DbHelper.preloadHome();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        case "User_Preferences":
                        case "All_Preferences":
                            MyFcmMessageListenerService.clearPreferences();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        case "Cart_Purge":
                            MyFcmMessageListenerService.clearCart();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        case "Addresses":
                            MyFcmMessageListenerService.clearAddresses();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        // Clears home, menu, favourites, customizations, images, cart and
                        // preferences, but not addresses or the store, then reloads home and menu.
                        // An IOException here is swallowed, so the loop continues but this key is
                        // not logged.
                        case "Clear_Storage":
                            MyFcmMessageListenerService.clearHomeData();
                            MyFcmMessageListenerService.clearMenuData();
                            MyFcmMessageListenerService.clearFavourites();
                            MyFcmMessageListenerService.clearCustomizations();
                            MyFcmMessageListenerService.clearImages();
                            MyFcmMessageListenerService.clearCart();
                            MyFcmMessageListenerService.clearPreferences();
                            try {
                                DbHelper.preloadHome();
                                DbHelper.preloadMenu(App.instance);
                                AnalyticsTracker.trackDataPurge(event, "background");
                            } catch (IOException e) {
                                break;
                            }
                            break;
                        case "Favourites":
                            MyFcmMessageListenerService.clearFavourites();
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                        // Only logs the event; this branch clears no local data.
                        case "Clear_Cache":
                            AnalyticsTracker.trackDataPurge(event, "background");
                            break;
                    }
                }
                // The full received list, unknown keys included, is saved as JSON, for example
                // ["Favourites","Cart_Purge"].
                PrefManager preferenceManager = PrefManager.getInstance();
                Gson gson = new Gson();
                preferenceManager.saveClearDataType(gson.toJson(listData));
                return;
            }
            case 1: {
                HomeSyncRepository repository = (HomeSyncRepository) owner;
                StoreMenuDbDto storeMenuDbDto = (StoreMenuDbDto) payload;

                // Inserts one store menu row inside a Room transaction.
                // assertNotSuspendingTransaction rejects calls made within a suspending
                // transaction. The finally block always ends the transaction, and only a completed
                // insert marks it successful, so a failed insert is rolled back.
                MenuDaoImpl storeMenuDao = (MenuDaoImpl) repository.container.database.storeMenuDao();
                RoomDatabase __db = storeMenuDao.__db;
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    storeMenuDao.__insertionAdapter.insert(storeMenuDbDto);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return;
            }
            case 2: {
                String orderId = (String) owner;
                MutableLiveData result2 = (MutableLiveData) payload;

                PendingOrderUIDTO pendingOrder;

                // Owner is an order id: a non-empty id loads that pending order, and an empty one
                // loads the latest.
                if (!CartTextUtils.isEmpty(orderId)) {
                    pendingOrder = ((PendingOrderDao) AppComponent.getInstance().database.pendingOrderDao()).findById(orderId);
                } else
                    pendingOrder = ((PendingOrderDao) AppComponent.getInstance().database.pendingOrderDao()).findLatest();

                // setValue is LiveData's main-thread setter, so this case must run on the main
                // thread. When no order is found, nothing is published.
                if (pendingOrder != null)
                    result2.setValue(new Event<>(pendingOrder));
                break;
            }
            case 3: {
                HomeWidgetsViewModel viewModel = (HomeWidgetsViewModel) owner;
                HomeWidgetsUiDto homeWidgetsUiDto = (HomeWidgetsUiDto) payload;

                // Widgets are published only when data arrived and the view model's LiveData
                // exists. In that case they are stored on the view model, the widget order is
                // saved from the current display units, the widgets are persisted, and then they
                // are emitted on the main thread through setValue.
                if (homeWidgetsUiDto != null) {
                    MutableLiveData homeWidgets = viewModel.homeWidgets;
                    if (homeWidgets != null) {
                        viewModel.homeWidgetsData = homeWidgetsUiDto;
                        viewModel.saveWidgetOrder(CTNativeDisplayStore.getInstance().displayUnits);
                        viewModel.homeRepository.saveHomeWidgets(viewModel.homeWidgetsData);
                        homeWidgets.setValue(new Event<>(viewModel.homeWidgetsData));
                    }
                }
                return;
            }
            case 4: {
                CartRepository repository1 = (CartRepository) owner;
                Customization customization1 = (Customization) payload;
                ((CustomizationDao) repository1.dataSource.database.customizationDao()).insert(customization1);
                return;
            }
            case 8: {
                LocationSelectionRepository selectionRepository = (LocationSelectionRepository) owner;
                MutableLiveData result = (MediatorLiveData) payload;
                // The pending set is filtered against the menu repository's menu, store and mode
                // filters. Its contents are then replaced in place, so every holder of the same
                // set sees the filtered items.
                CartItemFilter cartItemFilter = new CartItemFilter();
                Set calls = selectionRepository.pendingCalls;
                ArrayList list = new ArrayList(calls);
                MenuRepository menuRepository = selectionRepository.appContainer.menuRepository;
                ArrayList filtered = cartItemFilter.filter(list, menuRepository.menuFilter, menuRepository.storeFilter, menuRepository.modeFilter, false);
                calls.clear();
                calls.addAll(filtered);
                // A copy is posted so observers don't share the live set; postValue may be called
                // from any thread.
                result.postValue(new ArrayList(calls));
                return;
            }
            default: {
                // Owner is the image name and payload the target view. The etag record is built
                // here, not loaded.
                String imageName = (String) owner;
                AppCompatImageView imageView = (AppCompatImageView) payload;
                ImageEtag imageEtag = new ImageEtag();
                imageEtag.setImageName(imageName);
                imageEtag.setEtag("0");
                DialogUtils.loadImage(imageView, imageName, imageEtag);
            }
        }
    }

}
