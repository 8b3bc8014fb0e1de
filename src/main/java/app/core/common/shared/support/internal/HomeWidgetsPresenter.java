package app.core.common.shared.support.internal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class HomeWidgetsPresenter extends HomeSyncRepository {
    public final CompositeDisposable stateHolder = new CompositeDisposable();
    /**
     * The ids of the products the What's New widgets show.
     */
    public HashSet<Integer> whatsNewProductIds = new HashSet<>();

    public final AppComponent parent;
    public Disposable whatsNewState;
    public com.sydevan.me.data.db.entity.Address selectedAddress;

    public HomeWidgetsPresenter(AppComponent component) {
        super(component);
        this.parent = component;
    }

    @Override
    public final AppComponent getContainer() {
        return this.parent;
    }

    public final void reloadMenu(int menuId, boolean retry) {
        reloadStoreMenu(menuId, retry);
    }

    public final void clearCache() {
        clearStoreCache();
    }

    /**
     * The country changed: the data of the old country is cleared and loaded again. Its store's
     * menu ids go too, so the new country's home and menu are those of a user with no store.
     */
    public final void clearCountryData() {
        parent.prefManager.prefs.edit().remove("menu_id").remove("MENU_TEMP_ID").apply();
        resetAndReload();
    }

    /**
     * Puts the items of a past order in the cart again: its charges are kept for the checkout, the
     * cart is rebuilt from its items on io, and the returned live data hears when the last is in.
     */
    public final MutableLiveData<Boolean> reorder(com.sydevan.me.data.model.checkoutApi.OrderInfo orderInfo) {
        saveReorderCharges(orderInfo);
        MutableLiveData<Boolean> cartReady = new MutableLiveData<>();
        Single.fromCallable(new ReorderCartTask(this, orderInfo, cartReady)).subscribeOn(RxSchedulers.io)
                .subscribe(ignored -> { }, error -> cartReady.postValue(false));
        return cartReady;
    }

    public final MutableLiveData<Integer> getOrderDetails(com.sydevan.me.data.model.checkoutApi.OrderInfo orderInfo) {
        return saveReorderCharges(orderInfo);
    }

    public final void setMenu(int menuId, int menuTempId) {
        saveMenuIds(menuId, menuTempId);
    }

    /**
     * Reads the cart items on a background thread and publishes them.
     */
    public final MutableLiveData<List<Cart>> fetchCart() {
        MutableLiveData<List<Cart>> result = new MutableLiveData<>();
        CartDao cartDao = new CartDao(parent.database);
        new Thread(() -> result.postValue(cartDao.getCartItems())).start();
        return result;
    }

    /**
     * Builds an IN query with one placeholder per id plus one for the menu key, and returns live
     * data that re-runs on table changes.
     */
    public final LiveData queryProductMenu(ArrayList ids) {
        ProductMenuDaoImpl productMenuDaoImpl = (ProductMenuDaoImpl) this.parent.database.locationDao();
        String cacheKey = PrefManager.getInstance().getMenuCacheKey();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM t_product_menu WHERE id IN ( ");
        int size = ids.size();
        PlaceholderUtil.appendPlaceholders(builder, size);
        // With no wildcards, the LIKE matches the key exactly, apart from case and any % or _
        // inside the key.
        builder.append(" ) ").append("AND ").append("langMenuId").append(" LIKE ?");
        String sql = builder.toString();
        // Example: three ids bind at 1 to 3, the cache key binds at 4, and the query is acquired
        // with four arguments.
        int liveData_idx = size + 1;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, liveData_idx);
        int _argIndex = 1;
        for (Integer elementAt : (ArrayList<Integer>) ids) {
            if (elementAt == null) {
                sqlQuery.bindNull(_argIndex);
            } else {
                sqlQuery.bindLong(_argIndex, elementAt.intValue());
            }
            _argIndex++;
        }

        if (cacheKey == null) {
            sqlQuery.bindNull(liveData_idx);
        } else {
            sqlQuery.bindString(liveData_idx, cacheKey);
        }

        // A write to any of these tables re-runs the query.
        String[] tableNames = {"t_customization", "t_cart", "t_fav_products", "t_prev_ordered_products",
                "t_product_menu"};
        ProductQueryCallable productQueryCallable = new ProductQueryCallable(productMenuDaoImpl, sqlQuery);
        return productMenuDaoImpl.database.getInvalidationTracker().createLiveData(tableNames, true, productQueryCallable);
    }

    public final SavedAddress getSavedAddress() {
        return parent.dataManager.getSavedAddress();
    }

    /**
     * Delivery type 2 takes the store from the address, otherwise the saved store; "0" means no
     * store is known.
     */
    public final String getSelectedStoreId() {
        SavedAddress savedAddress = getSavedAddress();
        if (savedAddress != null) {
            if (savedAddress.getDeliveryType() == 2) {
                return String.valueOf(savedAddress.getAddress().getStoreId());
            }
            if (savedAddress.getStore() != null) {
                return String.valueOf(savedAddress.getStore().getStoreId());
            }
        }
        return "0";
    }

    public final boolean isDineInEnabled() {
        // Uses the enable flag of the first DINEIN config that has a DINEIN subtype; if none is
        // found, dine-in counts as enabled.
        for (AddressTypeConfig typeConfig : this.parent.dataManager.getAddressTypeConfigs()) {
            if (typeConfig.getType().equals("DINEIN")) {
                for (AddressSubType subType : typeConfig.getSubType()) {
                    if ("DINEIN".equals(subType.getType())) {
                        return typeConfig.isEnable();
                    }
                }
            }
        }

        return true;
    }

    public final boolean canShowDineIn() {
        return parent.dataManager.isDineInActive() && parent.dataManager.getDineInStatus() == 0;
    }

    /**
     * Collects product action ids from WHATS_NEW widgets; the set replaces the cached one, and
     * null input clears it.
     */
    public final void updateWhatsNewProductIds(HomeWidgetsUiDto homeWidgetsUiDto) {
        HashSet<Integer> hashSet = new HashSet<>();
        if (!(homeWidgetsUiDto == null || homeWidgetsUiDto.getHomeWidgets() == null)) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < homeWidgetsUiDto.getHomeWidgets().size(); i++) {
                if (ColorUtil.isWidgetType((HomeWidgets) homeWidgetsUiDto.getHomeWidgets().get(i), "WHATS_NEW")) {
                    arrayList.add((HomeWidgets) homeWidgetsUiDto.getHomeWidgets().get(i));
                }
            }

            for (int i = 0; i < arrayList.size(); i++) {
                List<Product> products = ((HomeWidgets) arrayList.get(i)).getHomeWidget().getProducts();
                if (products != null) {
                    for (int j = 0; j < products.size(); j++) {
                        // Only actions whose type is "product", in any case, contribute an id.
                        if ((products.get(j) != null && products.get(j).getAction() != null)
                                && products.get(j).getAction().getType().equalsIgnoreCase("product")) {
                            hashSet.add(products.get(j).getAction().getId());
                        }
                    }
                }
            }
        }
        this.whatsNewProductIds = hashSet;
    }

    /** Caches the What's New product ids of freshly loaded widgets. */
    public final void saveHomeWidgets(HomeWidgetsUiDto homeWidgetsUiDto) {
        updateWhatsNewProductIds(homeWidgetsUiDto);
    }

    /** A saved pending order is checked for first-order tracking. */
    public final void onOrderSaved(com.sydevan.me.data.model.checkoutApi.OrderInfo orderInfo) {
        trackFirstOrder(orderInfo);
    }

    /** Stores the address as the saved delivery address. */
    public final void setDeliveryAddress(com.sydevan.me.data.db.entity.Address address) {
        saveDeliveryAddress(address);
    }

    /** Remembers the first stored address as the current selection; nothing is saved. */
    public final void setSelectedAddress(com.sydevan.me.data.db.entity.Address address) {
        this.selectedAddress = address;
    }

    /** The signed-in user's id, or an empty string for a guest or a new user. */
    public final String getAuthUserId() {
        String userId = parent.prefManager.getUserId();
        return userId != null ? userId : "";
    }

    /** A user is signed in when a user id is stored and the session is not a guest one. */
    public final boolean isLoggedIn() {
        return !android.text.TextUtils.isEmpty(parent.prefManager.getUserId())
                && parent.prefManager.prefs.getInt("isGuest", 0) == 0;
    }
}
