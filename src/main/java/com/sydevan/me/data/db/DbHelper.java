/*
 * Builds a Room database from bundled JSON assets and exposes its DAOs. The three preload methods
 * each read an English and an Arabic asset and parse it with Gson. They stamp the result with
 * language or preference values, then hand it to an AsyncTask on the shared thread pool. So they
 * return before anything is stored, and the two writes may finish in either order. A static
 * instance gives app-wide access through getInstance, and two Room migrations bring schema
 * versions 615 and 710 up to 811 by adding columns.
 */
package com.sydevan.me.data.db;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ConfigDbDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.HomeUIDataModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import app.core.common.shared.support.internal.AddOnDao;
import app.core.common.shared.support.internal.AddressDao2;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.StoreMenuDao;
import app.core.common.shared.support.internal.CartItemDao;
import app.core.common.shared.support.internal.ConfigDao;
import app.core.common.shared.support.internal.CountryDao;
import app.core.common.shared.support.internal.CustomizationDao;
import app.core.common.shared.support.internal.DaoProvider;
import app.core.common.shared.support.internal.ConfigInsertTask;
import app.core.common.shared.support.internal.CouponDao;
import app.core.common.shared.support.internal.HomeDao;
import app.core.common.shared.support.internal.HomeWidgetsDao;
import app.core.common.shared.support.internal.MenuSyncTask;
import app.core.common.shared.support.internal.NotificationDao;
import app.core.common.shared.support.internal.PaymentDao;
import app.core.common.shared.support.internal.PreviouslyOrderedProductsDaoImpl;
import app.core.common.shared.support.internal.ProductMenuDao;
import app.core.common.shared.support.internal.ReviewDao;
import app.core.common.shared.support.internal.SaveHomeAsyncTask;
import app.core.common.shared.support.internal.StoreDao;
import app.core.common.shared.support.internal.UserDao;
import app.shared.common.core.base.internal.ImageEtagDao;
import app.shared.common.core.base.internal.MenuIdsDao;
import app.shared.common.core.base.internal.MenuNameDao;
import app.shared.common.core.base.internal.MenuQueryDao;
import app.shared.common.core.base.internal.OrderDao;

public abstract class DbHelper extends RoomDatabase {

    /**
     * getInstance throws until this is assigned; being public, it can be assigned directly without
     * the synchronized accessor.
     */
    public static DbHelper instance;

    /**
     * Seeds the config store with an English and an Arabic ConfigModel tagged "En" and "Ar". Each
     * block catches any Exception, including a Gson parse failure, so a bad English asset still
     * lets the Arabic one load; only an IOException from close leaves the method.
     */
    public static void preloadConfig(Context context) throws IOException {

        String configResponse = "";

        InputStream inputStream = null;
        try {
            Gson gson = new Gson();
            inputStream = context.getAssets().open("config_en.json");
            // The buffer is sized from available(), so the whole asset is expected to arrive in
            // this single read before the bytes are decoded as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            configResponse = new String(buffer, "UTF-8");
            ConfigModel configModel = gson.fromJson(configResponse, ConfigModel.class);
            // make sure the settings singleton exists
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            // The thread-pool executor, unlike the serial default, lets this insert overlap the
            // Arabic one queued below.
            new ConfigInsertTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ConfigDbDto(configModel, "En"));
        } catch (Exception ignored) {
        } finally {
            // Closes each stream before the variable is reused for the next asset; if close throws
            // here, the Arabic block never runs.
            if (inputStream != null) inputStream.close();
        }

        try {
            Gson gson = new Gson();
            inputStream = context.getAssets().open("config_ar.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            configResponse = new String(buffer, "UTF-8");
            ConfigModel configModel = gson.fromJson(configResponse, ConfigModel.class);
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            new ConfigInsertTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ConfigDbDto(configModel, "Ar"));
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) inputStream.close();
        }
    }

    /**
     * Seeds the cached home screen for both languages, opening assets through App.instance, so the
     * application object must already exist. Only IOException is caught here, so a Gson parse
     * error or a null country code from prefManager propagates to the caller.
     */
    public static void preloadHome() throws IOException {
        String homeResponse = "";

        InputStream inputStream = null;
        try {
            Gson gson = new Gson();
            inputStream = App.instance.getAssets().open("home_en.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            homeResponse = new String(buffer, "UTF-8");
            HomeUIDataModel homeUIDataModel = gson.fromJson(homeResponse, HomeUIDataModel.class);
            // Overwrites whatever etag the asset held, so every bundled home record is queued with
            // the same etag.
            homeUIDataModel.setEtag("0");
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            homeUIDataModel.setLanguage("En");
            // Country, menu id and menu temp id come from current preferences, not the asset; the
            // country is upper-cased, e.g. "ae" becomes "AE".
            homeUIDataModel.setCountry(AppComponent.getAppComponent().prefManager.getCountryCode().toUpperCase());
            homeUIDataModel.setMenuId(AppComponent.getAppComponent().prefManager.getMenuId());
            homeUIDataModel.setMenuTempId(AppComponent.getAppComponent().prefManager.getMenuTempId());
            // The model is not touched again after being queued, so the task owns it from here.
            new SaveHomeAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, homeUIDataModel);
        } catch (IOException ignored) {
        } finally {
            if (inputStream != null) inputStream.close();
        }

        try {
            Gson gson = new Gson();
            inputStream = App.instance.getAssets().open("home_ar.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            homeResponse = new String(buffer, "UTF-8");
            HomeUIDataModel homeUIDataModel = gson.fromJson(homeResponse, HomeUIDataModel.class);
            homeUIDataModel.setEtag("0");
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            homeUIDataModel.setLanguage("Ar");
            homeUIDataModel.setCountry(AppComponent.getAppComponent().prefManager.getCountryCode().toUpperCase());
            homeUIDataModel.setMenuId(AppComponent.getAppComponent().prefManager.getMenuId());
            homeUIDataModel.setMenuTempId(AppComponent.getAppComponent().prefManager.getMenuTempId());
            new SaveHomeAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, homeUIDataModel);
        } catch (IOException ignored) {
        } finally {
            if (inputStream != null) inputStream.close();
        }
    }

    /**
     * Seeds the store menu, Arabic first then English; each DTO gets the upper-cased preference
     * country and the from-config flag before a MenuSyncTask stores it. As in preloadHome, only
     * IOException is swallowed.
     */
    public static void preloadMenu(Context context) throws IOException {

        String menuResponse = "";

        InputStream inputStream = null;
        try {
            Gson gson = new Gson();
            inputStream = context.getAssets().open("menu_1_ar.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            menuResponse = new String(buffer, "UTF-8");
            StoreMenuDbDto menuDbDto = gson.fromJson(menuResponse, StoreMenuDbDto.class);
            menuDbDto.setCountry(AppComponent.getAppComponent().prefManager.getCountryCode().toUpperCase());
            menuDbDto.setIsFromConfig(true);
            new MenuSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, menuDbDto);
        } catch (IOException ignored) {
        } finally {
            if (inputStream != null) inputStream.close();
        }

        try {
            Gson gson = new Gson();
            inputStream = context.getAssets().open("menu_1_en.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            menuResponse = new String(buffer, "UTF-8");
            StoreMenuDbDto menuDbDto = gson.fromJson(menuResponse, StoreMenuDbDto.class);
            menuDbDto.setCountry(AppComponent.getAppComponent().prefManager.getCountryCode().toUpperCase());
            menuDbDto.setIsFromConfig(true);
            new MenuSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, menuDbDto);
        } catch (IOException ignored) {
        } finally {
            if (inputStream != null) inputStream.close();
        }
    }

    /**
     * Room generates these accessors; several are also reached through the differently named
     * delegates below.
     */
    public abstract CartItemDao categoryDao();
    public abstract HomeDao homeDao();
    public abstract HomeWidgetsDao homeWidgetsDao();
    public abstract AddressDao2 addressDao();
    public abstract StoreMenuDao cartDao();
    public abstract OrderDao orderDao();
    public abstract CouponDao couponDao();
    public abstract MenuNameDao productDao();
    public abstract UserDao userDao();
    public abstract DaoProvider locationDao();
    public abstract NotificationDao notificationDao();
    public abstract PaymentDao paymentDao();
    public abstract ReviewDao reviewDao();
    public abstract StoreDao storeDao();
    public abstract app.core.common.shared.support.internal.PickupLocationDao pickupLocationDao();
    public abstract MenuQueryDao menuDao();
    public abstract AddOnDao addOnDao();
    public abstract ImageEtagDao imageEtagDao();
    public abstract MenuIdsDao menuIdsDao();
    public abstract ConfigDao configDao();
    public abstract CustomizationDao customizationDao();
    public abstract PreviouslyOrderedProductsDaoImpl previouslyOrderedProductsDao();

    /**
     * The product menu DAO under the name the menu code reads it by.
     */
    public DaoProvider promoDao() {
        return locationDao();
    }

    /**
     * The pending order DAO under the name the order code reads it by.
     */
    public OrderDao pendingOrderDao() {
        return orderDao();
    }

    /**
     * The product menu DAO under the name the search code reads it by.
     */
    public ProductMenuDao productMenuDao() {
        // Both this and promoDao return locationDao(), so one DaoProvider object serves under both
        // names; this compiles only because DaoProvider is a ProductMenuDao subtype.
        return locationDao();
    }

    /**
     * The store menu DAO under the names the search and sync code read it by.
     */
    public StoreMenuDao getCartDao() {
        // getCartDao and storeMenuDao are two names for the same StoreMenuDao returned by
        // cartDao().
        return cartDao();
    }

    public StoreMenuDao storeMenuDao() {
        return cartDao();
    }

    /**
     * The favourite products DAO under the names the product code reads it by.
     */
    public CouponDao getCouponDao() {
        return couponDao();
    }

    public CouponDao favoritesDao() {
        return couponDao();
    }

    /**
     * The pick-up location DAO, whose rows are keyed by country.
     */
    public CountryDao countryDao() {
        // Compiles because PickupLocationDao is a CountryDao subtype; callers get the pick-up
        // location DAO itself.
        return pickupLocationDao();
    }

    /**
     * The home and home widgets DAOs under the names the home sync code clears them by.
     */
    public HomeDao storedDataDao() {
        return homeDao();
    }

    public HomeWidgetsDao cachedDataDao() {
        return homeWidgetsDao();
    }


    /**
     * Only reads the field; callers reaching this before instance is set get IllegalStateException
     * rather than null.
     */
    public synchronized static DbHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must call init before getInstance()");
        }
        return instance;
    }

    /**
     * Used when an installed database is at version 615; it adds the cart column and both product
     * menu columns in one step to reach 811.
     */
    public static final Migration MIGRATION_615_811 = new Migration(615, 811) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // A null database is skipped, leaving the schema unchanged; the 710 migration does the
            // same.
            if (database != null) {
                String tableV2Cart = "t_cart";
                // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0
                // fills existing cart rows.
                database.execSQL("ALTER TABLE `" + tableV2Cart + "` ADD COLUMN `loyaltyCouponStatus` INTEGER NOT NULL DEFAULT 0 ");

                String tableName = "t_product_menu";
                String columnName = "displayDay";
                // displayDay is nullable TEXT, so existing product menu rows get NULL.
                database.execSQL("ALTER TABLE `" + tableName + "` ADD COLUMN `" + columnName + "` TEXT");

                String columnName2 = "limitedOffer";
                database.execSQL("ALTER TABLE `" + tableName + "` ADD COLUMN `" + columnName2 + "` INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * From 710 only the two product menu columns are added and t_cart is left as it is.
     */
    public static final Migration MIGRATION_710_811 = new Migration(710, 811) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            if (database != null) {
                String tableName = "t_product_menu";
                String columnName = "displayDay";
                database.execSQL("ALTER TABLE `" + tableName + "` ADD COLUMN `" + columnName + "` TEXT");

                String columnName2 = "limitedOffer";
                database.execSQL("ALTER TABLE `" + tableName + "` ADD COLUMN `" + columnName2 + "` INTEGER NOT NULL DEFAULT 0");
            }
        }
    };
}
