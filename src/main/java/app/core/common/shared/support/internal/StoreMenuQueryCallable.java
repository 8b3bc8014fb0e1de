/*
 * Runs the query without a transaction and maps its first row to a StoreMenuDbDto. Unlike
 * StoreMenuCallable, it looks up each column index at the moment it reads that column. It reads
 * the text columns without an isNull check. It releases the query in its own finally block, so the
 * query is finished with after one call.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sydevan.me.data.db.entity.StoreMenuDbDto;

import java.util.concurrent.Callable;

/**
 * Reads the first t_store_menu row of the query, or null when there is none.
 */
public final class StoreMenuQueryCallable implements Callable<StoreMenuDbDto> {
    public final MenuDaoImpl dao;
    public final RoomSQLiteQuery query;

    public StoreMenuQueryCallable(MenuDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final StoreMenuDbDto call() {
        // false is passed here because this is a single read that needs no copy under a
        // transaction.
        Cursor cursor = DBUtil.query(dao.db, query, false);
        try {
            // An empty result returns null before any column is looked up. The finally block still
            // closes the cursor and releases the query.
            if (!cursor.moveToFirst()) {
                return null;
            }
            StoreMenuDbDto menu = new StoreMenuDbDto();
            // Only the columns below are mapped; any other field of the new StoreMenuDbDto keeps
            // its initial value.
            menu.setStoreId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
            menu.setMenuTempId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId")));
            menu.setConceptId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "conceptId")));
            menu.setMenuId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "menuId")));
            menu.setCurrency(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "currency")));
            menu.setLanguage(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "language")));
            menu.setUpdatedAt(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt")));
            menu.setLangMenuId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "langMenuId")));
            menu.setEtag(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "etag")));
            menu.setLastModified(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "lastModified")));
            menu.setCountry(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "country")));
            return menu;
        } finally {
            // The cursor is closed before the query is released. After release, the
            // RoomSQLiteQuery belongs back to Room and must not be bound or run again.
            cursor.close();
            query.release();
        }
    }
}
