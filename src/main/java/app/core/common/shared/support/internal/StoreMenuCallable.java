/*
 * Runs the query inside a Room transaction and turns its first row into a StoreMenuUiDto with a
 * category list attached. It first walks every row to collect the langMenuId keys, then lets the
 * DAO's fillCategories work on that map, then rewinds and maps only the first row. The cursor is
 * closed before the transaction ends. The query object is released only in finalize, never at the
 * end of call().
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.db.entity.StoreMenuUiDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

/**
 * Builds the StoreMenuUiDto of the first t_store_menu row, with its categories (and their products)
 * loaded in one batch through fillCategories; null when no row matches.
 */
public final class StoreMenuCallable implements Callable<StoreMenuUiDto> {
    public final MenuDaoImpl dao;
    public final RoomSQLiteQuery query;

    public StoreMenuCallable(MenuDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final StoreMenuUiDto call() throws Exception {
        RoomDatabase roomDatabase = dao.db;
        // setTransactionSuccessful is reached only when every read, including those done by
        // fillCategories, returns without throwing. An exception therefore ends the transaction
        // without that mark.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // The column indexes are resolved once by name before any row is read.
                // getColumnIndexOrThrow throws when the result lacks a column, so a mismatched
                // query fails here rather than halfway through mapping.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int menuTempIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId");
                int conceptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conceptId");
                int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
                int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int langMenuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuId");
                int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                int promoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoId");
                int sdmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdmId");
                int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int isFromConfigIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromConfig");
                int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                // The categories of every row are filled in one pass, keyed by langMenuId.
                ArrayMap<String, ArrayList<CategoryUiDto>> categories = new ArrayMap<>();
                // This first pass only gathers keys, and a repeated key gets a single list. For
                // example, three rows with the same langMenuId add one empty list. A NULL
                // langMenuId is stored under a null key, which ArrayMap accepts.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(langMenuIdIndex);
                    if (categories.get(key) == null) {
                        categories.put(key, new ArrayList<CategoryUiDto>());
                    }
                }
                // The key pass left the cursor past the last row, so its position is reset before
                // the row is mapped.
                cursor.moveToPosition(-1);
                // The lists in this map are read back after this call, so whatever fillCategories
                // adds to them becomes the categories of the result.
                dao.fillCategories(categories);
                StoreMenuUiDto result = null;
                // Only the first row becomes the result; any later rows contribute keys only. With
                // no rows, result stays null, yet the transaction is still marked successful.
                if (cursor.moveToFirst()) {
                    StoreMenuDbDto storeMenu = new StoreMenuDbDto();
                    storeMenu.setStoreId(cursor.getInt(idIndex));
                    storeMenu.setMenuTempId(cursor.getInt(menuTempIdIndex));
                    storeMenu.setConceptId(cursor.getInt(conceptIdIndex));
                    storeMenu.setMenuId(cursor.getInt(menuIdIndex));
                    // Text columns check isNull before reading, while the integer and long columns
                    // are read directly.
                    storeMenu.setCurrency(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex));
                    storeMenu.setLanguage(cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex));
                    storeMenu.setUpdatedAt(cursor.getLong(updatedAtIndex));
                    storeMenu.setLangMenuId(cursor.isNull(langMenuIdIndex) ? null : cursor.getString(langMenuIdIndex));
                    storeMenu.setEtag(cursor.isNull(etagIndex) ? null : cursor.getString(etagIndex));
                    storeMenu.setLastModified(cursor.isNull(lastModifiedIndex) ? null : cursor.getString(lastModifiedIndex));
                    storeMenu.setPromoId(cursor.getInt(promoIdIndex));
                    storeMenu.setSdmId(cursor.getInt(sdmIdIndex));
                    storeMenu.setSku(cursor.getInt(skuIndex));
                    storeMenu.setCountry(cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex));
                    // isFromConfig is stored as an integer, and any non-zero value means true. For
                    // example, 1 and 2 both give true, and 0 gives false.
                    storeMenu.setIsFromConfig(cursor.getInt(isFromConfigIndex) != 0);
                    storeMenu.setVersion(cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex));
                    // The lookup uses the same getString key as the first pass, so rows that share
                    // a langMenuId share one list. The fallback below means the result never
                    // carries a null category list.
                    ArrayList<CategoryUiDto> categoryList = categories.get(cursor.getString(langMenuIdIndex));
                    if (categoryList == null) {
                        categoryList = new ArrayList<>();
                    }
                    result = new StoreMenuUiDto();
                    result.setStoreMenuDbDto(storeMenu);
                    result.setCategoryUiDtoList(categoryList);
                }
                // The transaction is marked only after mapping has finished. The finally blocks
                // then close the cursor first and end the transaction second, and endTransaction
                // commits only because of this mark.
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns the RoomSQLiteQuery to Room when this callable is garbage-collected, because call()
     * itself never releases it.
     */
    public final void finalize() {
        this.query.release();
    }
}
