/*
 * Bundles three untyped slots and a kind so that one class can serve as an RxJava Action, an
 * RxJava Consumer and a BooleanCallback. As an Action with kind 0, it reads the home widgets
 * stored for the current language through a raw Room query and posts the media of the first widget
 * that matches a key. With any other kind, it reconciles a stored pending order with a fetched
 * status. As a Consumer it adds a product to the cart once its image ETag arrives. As a
 * BooleanCallback it passes a result on only for Uris whose host is one of two allowed hosts.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/**
 * The meaning of target, view and data depends on which entry point is called. run() also switches
 * on kind, while accept() and onChanged() ignore it and cast the fields to fixed types.
 */
public final class DeferredAction implements Action, Consumer, BooleanCallback {
    final public Object data;
    final public Object target;
    final public Object view;
    /**
     * Read only by run(): 0 selects the home-widget lookup, and every other value selects the
     * order-status update.
     */
    final public int kind;

    public DeferredAction(Object target, int kind, Object view, Object data) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.data = data;
    }

    /**
     * Runs the action; the name a Runnable wrapper calls it by.
     */
    public final void perform() {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                {
                    PickUpLocationViewModel viewModel = (PickUpLocationViewModel) target;
                    String widgetKey = (String) view;
                    LiveValue liveValue = (LiveValue) data;
                    AppComponent repository = viewModel.host;
                    HomeWidgetsDao widgetsDao = repository.database.homeWidgetsDao();
                    String language = PrefManager.getLanguage();
                    HomeWidgetsDaoImpl widgetsDaoImpl = (HomeWidgetsDaoImpl) widgetsDao;
                    // Pool-acquired query with one bind slot; it must be released after use, which
                    // the finally block below does.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  T_HOME_WIDGETS WHERE language=?", 1);
                    query.bindString(1, language);
                    RoomDatabase database = widgetsDaoImpl.database;
                    // Room's check that this blocking read is not made from inside a suspending
                    // transaction; it throws if it is.
                    database.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList list;
                    try {
                        // Each lookup throws if its column is missing from the result, before any
                        // row is read, and the finally block still closes the cursor and releases
                        // the query.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int homeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeId");
                        int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
                        int homeWidgetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeWidget ");
                        int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                        int langCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langCountry");
                        int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
                        int menuTempIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId");
                        int unicodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unicode");
                        int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            HomeWidgets widgets = new HomeWidgets();
                            widgets.setId(cursor.getInt(idIndex));
                            widgets.setHomeId(cursor.getInt(homeIdIndex));
                            widgets.setSequence(cursor.getInt(sequenceIndex));
                            String string = cursor.getString(homeWidgetIndex);
                            // The widget body is stored as a JSON string and parsed back into
                            // HomeJsonData row by row.
                            widgets.setHomeWidget(new Gson().fromJson(string, HomeJsonData.class));
                            widgets.setLanguage(cursor.getString(languageIndex));
                            widgets.setLangCountry(cursor.getString(langCountryIndex));
                            widgets.setMenuId(cursor.getInt(menuIdIndex));
                            widgets.setMenuTempId(cursor.getInt(menuTempIdIndex));
                            widgets.setUnicode(cursor.getString(unicodeIndex));
                            widgets.setCountry(cursor.getString(countryIndex));
                            list.add(widgets);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // Publish the media of the first widget matching the key
                    if (list.size() > 0) {
                        Iterator iterator = list.iterator();
                        HomeWidgets widgets;
                        // Walks the list until WidgetMatcher accepts a widget; running off the end
                        // returns from run() without posting, and widgets after the first match
                        // are never examined.
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            widgets = (HomeWidgets) iterator.next();
                        } while (!WidgetMatcher.matches(widgets, widgetKey));
                        liveValue.postValue(new Event<>(widgets.getHomeWidget().getMedia()));
                    }
                    return;
                }
            default:
                {
                    OrderStatusHost host = (OrderStatusHost) target;
                    String orderId = (String) view;
                    Result result = (Result) data;
                    OrderRepository repository = host.repository;
                    // A null result means no pending order with this id is stored, and the update
                    // is skipped.
                    PendingOrderUIDTO uidto = ((PendingOrderDao) repository.dataSource.database.pendingOrderDao()).getOrder(orderId);
                    // Store the new status only when it or the store has changed
                    if (uidto != null && (uidto.getStatus() != ((OrderSatusModel) result.getData()).getStatus()
                            || ((OrderSatusModel) result.getData()).getStore() != null && uidto.getOrderInfo()
                            .getStore().getStoreId() != ((OrderSatusModel) result.getData()).getStore().getStoreId())) {
                        // Example: a stored status of 2 and a fetched status of 3 causes an
                        // update. Equal statuses still update when the fetched store is non-null
                        // and its id differs from the stored order's store id. Equal statuses with
                        // no fetched store leave the row untouched.
                        uidto.setStatus(((OrderSatusModel) result.getData()).getStatus());
                        uidto.getOrderInfo().setStatus(((OrderSatusModel) result.getData()).getStatus());
                        // The order reference and display message are copied only on this changed
                        // path, never on their own.
                        uidto.getOrderInfo().setuOrderRef(((OrderSatusModel) result.getData()).getuOrderRef());
                        uidto.getOrderInfo()
                                .setOrderDisplayMessage(((OrderSatusModel) result.getData()).getOrderDisplayMessage());
                        OrderInfo orderInfo = uidto.getOrderInfo();
                        // The store is replaced only when the fetched status carries one, so a
                        // null store never clears the saved one.
                        if (orderInfo != null && ((OrderSatusModel) result.getData()).getStore() != null) {
                            orderInfo.setStore(((OrderSatusModel) result.getData()).getStore());
                            uidto.setOrderInfo(orderInfo);
                        }
                        ((PendingOrderDao) repository.dataSource.database.pendingOrderDao()).update(uidto);
                    }
                    return;
                }
        }
    }

    @Override
    public void accept(Object value) {
        // value is the ImageEtag the upstream emits; target, view and data are the fragment, the
        // view passed to the cart call, and the product.
        SearchItemFragment searchItemFragment = (SearchItemFragment) target;
        View view = (View) this.view;
        ProductDbDto productModelDTO = (ProductDbDto) data;
        ImageEtag imageEtag = (ImageEtag) value;
        // The full image address is the configured base URL concatenated with the product's
        // relative image path, with no separator added, so a base ending in a slash plus p.png
        // gives a path ending in /p.png.
        String imageBaseUrl = PrefManager.getInstance().getImageBaseUrl();
        searchItemFragment.host.addProductToCart(view, imageBaseUrl+productModelDTO.getImage(), imageEtag);
    }

    @Override
    public void onChanged(boolean flag) {
        // A false result is forwarded straight to the callback stored in view, without looking at
        // the Uri.
        if (!flag) {
            ((BooleanCallback) view).onChanged(false);
            return;
        }
        Uri uri = (Uri) data;
        AppHost appHost = (AppHost) this.target;
        // A true result is forwarded only when the Uri has a host equal, ignoring case, to
        // primaryHost or secondaryHost; with a null host or any other host the callback is never
        // called.
        if (uri.getHost() != null) {
            BooleanCallback booleanCallback = (BooleanCallback) view;
            if (uri.getHost().equalsIgnoreCase(appHost.primaryHost) || uri.getHost().equalsIgnoreCase(appHost.secondaryHost)) {
                booleanCallback.onChanged(true);
            }
        }
    }
}
