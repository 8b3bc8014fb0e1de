/*
 * Background task that stores a store menu in the local Room database. doInBackground stamps every
 * category and product with the menu's identifiers and records the menu version in preferences. It
 * then either refreshes a menu that is already cached or adds a new one, evicting the entry with
 * the oldest timestamp once six or more ids are held. Next it replaces the menu's categories, with
 * a favourites category added, and its products. Each write runs in its own transaction in the
 * order shown, and onPostExecute then signals completion through AppComponent live data.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.CategoryDbDto;
import com.sydevan.me.data.db.entity.MenuIdsDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.preference.PrefManager;

import app.shared.common.core.base.internal.UserDaoImpl;

import java.util.ArrayList;
import java.util.List;

public final class MenuSyncTask extends AsyncTask {

    @Override
    public final void onPostExecute(Object var) {
        Boolean aBoolean = (Boolean) var;
        CartRepriceTask cartRepriceTask = new CartRepriceTask();
        cartRepriceTask.execute(new StoreMenuDbDto[0]);
        LiveValue<Boolean> menuSyncLiveData = AppComponent.getInstance().menuSyncLiveData;
        if (menuSyncLiveData != null) {
            menuSyncLiveData.setValue(Boolean.TRUE);
        }
        AppComponent appComponent = AppComponent.getInstance();
        HomeMenuSyncProgressModel progressModel = new HomeMenuSyncProgressModel(false, "");
        appComponent.menuSyncProgressLiveData.setValue(progressModel);
    }

    @Override
    public final Object doInBackground(Object... objects) {
        // Only the first argument is used; there must be at least one.
        StoreMenuDbDto storeMenuDbDto = (StoreMenuDbDto) objects[0];

        // Builds the composite key that serves as the menu id in every table write below. For
        // example, language En, menu id 12, temp id 3 and country AE give En#12#3#AE, and a null
        // part becomes the text null.
        storeMenuDbDto.setLangMenuId(storeMenuDbDto.getLanguage() + "#" + storeMenuDbDto.getMenuId() + "#" + storeMenuDbDto.getMenuTempId() + "#" + storeMenuDbDto.getCountry());

        //set new menu version
        PrefManager prefManager = PrefManager.getInstance();
        String version = storeMenuDbDto.getVersion();
        // The version is saved before any database write, so it is recorded even if a later step
        // throws; apply writes it asynchronously.
        prefManager.preferences.edit().putString("MENU_VERSION", version).apply();

        List<CategoryDbDto> allCategories = new ArrayList<>();
        List<ProductDbDto> allProducts = new ArrayList<>();

        for (int i = 0; i < storeMenuDbDto.getCategories().size(); i++) {

            CategoryDbDto category = storeMenuDbDto.getCategories().get(i);

            // categoryTableMenuId takes the plain menu id, while langMenuId takes the composite
            // key.
            category.setMenuId(storeMenuDbDto.getMenuId());
            category.setLanguage(storeMenuDbDto.getLanguage());
            category.setCountry(storeMenuDbDto.getCountry());
            category.setMenuTempId(storeMenuDbDto.getMenuTempId());
            category.setLangMenuId(storeMenuDbDto.getLangMenuId());
            category.setCategoryTableMenuId(storeMenuDbDto.getMenuId());

            allCategories.add(category);

            for (int j = 0; j < category.getProductDbDtoList().size(); j++) {

                ProductDbDto product = category.getProductDbDtoList().get(j);
                // Products take their category's id and the menu's identifiers and are gathered in
                // category order into one flat list.
                product.setCatId(category.getCatId());

                product.setMenuId(storeMenuDbDto.getMenuId());
                product.setMenuTempId(storeMenuDbDto.getMenuTempId());

                product.setLanguage(storeMenuDbDto.getLanguage());
                product.setCountry(storeMenuDbDto.getCountry());

                product.setAllRelationId();


                allProducts.add(product);
            }

        }

        // check menu exist in database.
        UserDaoImpl existDao = (UserDaoImpl) DbHelper.getInstance().userDao();
        String langMenuId = storeMenuDbDto.getLangMenuId();
        // The menuId column of t_menu_ids holds composite keys, so the lookup binds the key built
        // above.
        RoomSQLiteQuery existQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_menu_ids WHERE menuId=?", 1);
        if (langMenuId == null) {
            existQuery.bindNull(1);
        } else {
            existQuery.bindString(1, langMenuId);
        }
        RoomDatabase existDatabase = existDao.database;
        existDatabase.assertNotSuspendingTransaction();
        Cursor existCursor = DBUtil.query(existDatabase, existQuery, false);
        boolean menuExist;
        try {
            // Reads the first column of the first row as an int; the menu counts as cached only
            // when such a row exists and that value is nonzero.
            menuExist = existCursor.moveToFirst() && existCursor.getInt(0) != 0;
        } finally {
            existCursor.close();
            existQuery.release();
        }


        // Refreshing the timestamp keeps a menu that was just synced from being the next one
        // evicted, since eviction picks the smallest timeStamp.
        if (menuExist) {

            //update the timeStamp Value for the same menu data that came from server
            UserDaoImpl timeStampDao = (UserDaoImpl) DbHelper.getInstance().userDao();
            String timeStampMenuId = storeMenuDbDto.getLangMenuId();
            long currentTimeMillis = System.currentTimeMillis();
            RoomDatabase timeStampDatabase = timeStampDao.database;
            timeStampDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement updateStatement = timeStampDao.updateTimeStampStatement;
            SupportSQLiteStatement timeStampStatement = updateStatement.acquire();
            timeStampStatement.bindLong(1, currentTimeMillis);
            if (timeStampMenuId == null) {
                timeStampStatement.bindNull(2);
            } else {
                timeStampStatement.bindString(2, timeStampMenuId);
            }
            // This write and each one below commits in its own transaction, so a throw partway
            // leaves the earlier steps committed.
            timeStampDatabase.beginTransaction();
            try {
                timeStampStatement.executeUpdateDelete();
                timeStampDatabase.setTransactionSuccessful();
            } finally {
                timeStampDatabase.endTransaction();
                updateStatement.release(timeStampStatement);
            }

            //replace the old data that has same  menuId
            replaceStoreMenu(storeMenuDbDto, storeMenuDbDto.getLangMenuId());
        } else {

            UserDaoImpl countDao = (UserDaoImpl) DbHelper.getInstance().userDao();
            RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT('menuId') FROM t_menu_ids", 0);
            RoomDatabase countDatabase = countDao.database;
            countDatabase.assertNotSuspendingTransaction();
            Cursor countCursor = DBUtil.query(countDatabase, countQuery, false);
            int menuCount;
            try {
                menuCount = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
            } finally {
                countCursor.close();
                countQuery.release();
            }

            // With fewer than six cached ids, the new key is saved and its menu inserted, so the
            // table grows by one, for example from 5 to 6 rows.
            if (menuCount < 6) {

                saveMenuId(storeMenuDbDto.getLangMenuId());

                replaceStoreMenu(storeMenuDbDto, storeMenuDbDto.getLangMenuId());

            } else {
                // With six or more ids, the one with the oldest timeStamp is picked for eviction;
                // a count of at least six means the cursor has a row, so oldestMenuId gets set.
                UserDaoImpl latestDao = (UserDaoImpl) DbHelper.getInstance().userDao();
                RoomSQLiteQuery latestQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_menu_ids ORDER BY timeStamp ASC LIMIT 1", 0);
                RoomDatabase latestDatabase = latestDao.database;
                latestDatabase.assertNotSuspendingTransaction();
                Cursor latestCursor = DBUtil.query(latestDatabase, latestQuery, false);
                MenuIdsDto oldestMenuId;
                try {
                    // Throws if the result lacks a menuId or timeStamp column.
                    int menuIdIndex = CursorUtil.getColumnIndexOrThrow(latestCursor, "menuId");
                    int timeStampIndex = CursorUtil.getColumnIndexOrThrow(latestCursor, "timeStamp");
                    if (latestCursor.moveToFirst()) {
                        oldestMenuId = new MenuIdsDto();
                        oldestMenuId.setMenuId(latestCursor.getString(menuIdIndex));
                        oldestMenuId.setTimeStamp(latestCursor.getLong(timeStampIndex));
                    } else {
                        oldestMenuId = null;
                    }
                } finally {
                    latestCursor.close();
                    latestQuery.release();
                }

                // The new menu takes the evicted id's place; that id is then removed and the new
                // key saved with the current time, so the id count stays the same.
                replaceStoreMenu(storeMenuDbDto, oldestMenuId.getMenuId());

                //remove the menu id whose data was replaced
                UserDaoImpl removeDao = (UserDaoImpl) DbHelper.getInstance().userDao();
                String removedMenuId = oldestMenuId.getMenuId();
                RoomDatabase removeDatabase = removeDao.database;
                removeDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteMenuIdStatement = removeDao.deleteMenuIdStatement;
                SupportSQLiteStatement removeStatement = deleteMenuIdStatement.acquire();
                if (removedMenuId == null) {
                    removeStatement.bindNull(1);
                } else {
                    removeStatement.bindString(1, removedMenuId);
                }
                removeDatabase.beginTransaction();
                try {
                    removeStatement.executeUpdateDelete();
                    removeDatabase.setTransactionSuccessful();
                } finally {
                    removeDatabase.endTransaction();
                    deleteMenuIdStatement.release(removeStatement);
                }

                //  save new menu id.

                saveMenuId(storeMenuDbDto.getLangMenuId());
            }
        }


        // The favourites category is appended only when the menu has at least one category, and it
        // uses the fixed position and category id 5000.
        if (allCategories.size() > 0) {
            CategoryDbDto favourite = new CategoryDbDto();

            String language = storeMenuDbDto.getLanguage();
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            // Exactly En selects the English name; any other language, including other letter
            // case, gets the other name, and a null language throws here.
            if (language.equals("En")) {
                favourite.setName("My Favorites");
            } else {
                favourite.setName("مفضلاتي");
            }

            favourite.setPosition(5000);
            favourite.setCatId(5000);
            favourite.setCountry(storeMenuDbDto.getCountry());
            favourite.setMenuTempId(storeMenuDbDto.getMenuTempId());
            favourite.setIsHidden("0");
            favourite.setMenuId(storeMenuDbDto.getMenuId());
            favourite.setLanguage(storeMenuDbDto.getLanguage());
            favourite.setLangMenuId(storeMenuDbDto.getLangMenuId());
            favourite.setCategoryTableMenuId(storeMenuDbDto.getMenuId());
            allCategories.add(favourite);
        }

        // replace the categories stored for this menu
        ConfigDaoImpl categoryDeleteDao = (ConfigDaoImpl) DbHelper.getInstance().configDao();
        String categoryMenuId = storeMenuDbDto.getLangMenuId();
        RoomDatabase categoryDeleteDatabase = categoryDeleteDao.database;
        categoryDeleteDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement categoryDeleteShared = categoryDeleteDao.deleteStatement;
        SupportSQLiteStatement categoryDeleteStatement = categoryDeleteShared.acquire();
        if (categoryMenuId == null) {
            categoryDeleteStatement.bindNull(1);
        } else {
            categoryDeleteStatement.bindString(1, categoryMenuId);
        }
        categoryDeleteDatabase.beginTransaction();
        try {
            categoryDeleteStatement.executeUpdateDelete();
            categoryDeleteDatabase.setTransactionSuccessful();
        } finally {
            categoryDeleteDatabase.endTransaction();
            categoryDeleteShared.release(categoryDeleteStatement);
        }

        ConfigDaoImpl categoryInsertDao = (ConfigDaoImpl) DbHelper.getInstance().configDao();
        RoomDatabase categoryInsertDatabase = categoryInsertDao.database;
        categoryInsertDatabase.assertNotSuspendingTransaction();
        categoryInsertDatabase.beginTransaction();
        try {
            categoryInsertDao.insertionAdapter.insert(allCategories);
            categoryInsertDatabase.setTransactionSuccessful();
        } finally {
            categoryInsertDatabase.endTransaction();
        }

        // replace the products stored for this menu
        ProductMenuDaoImpl productDeleteDao = (ProductMenuDaoImpl) DbHelper.getInstance().promoDao();
        String productMenuId = storeMenuDbDto.getLangMenuId();
        RoomDatabase productDeleteDatabase = productDeleteDao.database;
        productDeleteDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement productDeleteShared = productDeleteDao.__deletionAdapterOfByLangMenuId;
        SupportSQLiteStatement productDeleteStatement = productDeleteShared.acquire();
        if (productMenuId == null) {
            productDeleteStatement.bindNull(1);
        } else {
            productDeleteStatement.bindString(1, productMenuId);
        }
        productDeleteDatabase.beginTransaction();
        try {
            productDeleteStatement.executeUpdateDelete();
            productDeleteDatabase.setTransactionSuccessful();
        } finally {
            productDeleteDatabase.endTransaction();
            productDeleteShared.release(productDeleteStatement);
        }

        ProductMenuDaoImpl productInsertDao = (ProductMenuDaoImpl) DbHelper.getInstance().promoDao();
        RoomDatabase productInsertDatabase = productInsertDao.database;
        productInsertDatabase.assertNotSuspendingTransaction();
        productInsertDatabase.beginTransaction();
        try {
            productInsertDao.__insertAdapterOfTProductMenu.insert(allProducts);
            productInsertDatabase.setTransactionSuccessful();
        } finally {
            productInsertDatabase.endTransaction();
        }

        // Always true once every step has run without throwing.
        return true;
    }

    /**
     * Inserts one t_menu_ids row that pairs the key with the current time; that timestamp is what
     * eviction later orders by.
     */
    public static void saveMenuId(final String langMenuId) {

        MenuIdsDto menuIdsDto = new MenuIdsDto();
        menuIdsDto.setMenuId(langMenuId);
        menuIdsDto.setTimeStamp(System.currentTimeMillis());

        UserDaoImpl userDao = (UserDaoImpl) DbHelper.getInstance().userDao();
        RoomDatabase database = userDao.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            userDao.insertionAdapter.insert(menuIdsDto);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * lastStoreMenuId picks the row that is deleted and may differ from the new menu's own key, as
     * in eviction, where the oldest menu's row is removed before the new menu goes in; the two
     * steps commit separately.
     */
    public static void replaceStoreMenu(StoreMenuDbDto storeMenuDbDto, String lastStoreMenuId) {
        // delete the stored menu with the given id, then insert the new one
        MenuDaoImpl deleteDao = (MenuDaoImpl) DbHelper.getInstance().cartDao();
        RoomDatabase deleteDatabase = deleteDao.database;
        deleteDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteShared = deleteDao.deleteStatement;
        SupportSQLiteStatement deleteStatement = deleteShared.acquire();
        if (lastStoreMenuId == null) {
            deleteStatement.bindNull(1);
        } else {
            deleteStatement.bindString(1, lastStoreMenuId);
        }
        deleteDatabase.beginTransaction();
        try {
            deleteStatement.executeUpdateDelete();
            deleteDatabase.setTransactionSuccessful();
        } finally {
            deleteDatabase.endTransaction();
            deleteShared.release(deleteStatement);
        }

        MenuDaoImpl insertDao = (MenuDaoImpl) DbHelper.getInstance().cartDao();
        RoomDatabase insertDatabase = insertDao.database;
        insertDatabase.assertNotSuspendingTransaction();
        insertDatabase.beginTransaction();
        try {
            insertDao.insertionAdapter.insert(storeMenuDbDto);
            insertDatabase.setTransactionSuccessful();
        } finally {
            insertDatabase.endTransaction();
        }
    }
}
