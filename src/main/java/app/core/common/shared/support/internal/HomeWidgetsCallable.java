/*
 * Loads one home row and its widgets from the database in a single transaction, so both reads see
 * the same state. call reads the first row of the given query into a Home. If one was found, it
 * looks up the t_home_widgets rows that share its langCountry and attaches them, parsing each
 * widget's stored JSON back into its data object. The outer query is kept across calls and is
 * released only when this object is finalized.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.sydevan.me.data.db.entity.Home;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the home row the query selects together with its widgets. Null when no home row matches.
 */
public final class HomeWidgetsCallable implements Callable<HomeWidgetsUiDto> {
    public final HomeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public HomeWidgetsCallable(HomeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final HomeWidgetsUiDto call() {
        // endTransaction in the finally block closes the transaction whether the reads succeed or
        // throw.
        dao.database.beginTransaction();
        try {
            HomeWidgetsUiDto result = null;
            // homeId stays 0 unless a row is found, and is then handed to every widget read below.
            int homeId = 0;
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                // Only the first matching row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    Home home = new Home();
                    // getColumnIndexOrThrow fails with an exception if the query does not return a
                    // column of that name.
                    homeId = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "homeId"));
                    int language = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                    int etag = CursorUtil.getColumnIndexOrThrow(cursor, "eTag");
                    int lastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                    int country = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int langCountry = CursorUtil.getColumnIndexOrThrow(cursor, "langCountry");
                    // Text columns are checked for NULL, while the integer columns are read
                    // directly, where a NULL reads as 0.
                    home.setLanguage(cursor.isNull(language) ? null : cursor.getString(language));
                    home.setEtag(cursor.isNull(etag) ? null : cursor.getString(etag));
                    home.setLastModified(cursor.isNull(lastModified) ? null : cursor.getString(lastModified));
                    home.setCountry(cursor.isNull(country) ? null : cursor.getString(country));
                    home.setLangCountry(cursor.isNull(langCountry) ? null : cursor.getString(langCountry));
                    home.setMenuId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "menuId")));
                    home.setMenuTempId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId")));
                    result = new HomeWidgetsUiDto();
                    result.setHome(home);
                }
            } finally {
                // The home cursor is closed before the widgets are queried.
                cursor.close();
            }
            // With no home row the result stays null and no widget query runs.
            if (result != null) {
                result.setHomeWidgets(queryWidgets(homeId, result.getHome().getLangCountry()));
            }
            dao.database.setTransactionSuccessful();
            return result;
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * The widgets of one home row, stored under its key (the home's id is not known when they are
     * saved); each widget is stored as its JSON text.
     */
    private List<HomeWidgets> queryWidgets(int homeId, String homeKey) {
        RoomSQLiteQuery widgetsQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_home_widgets WHERE langCountry = ?", 1);
        // A null key binds NULL, and since langCountry = NULL is never true in SQL, the list then
        // comes back empty.
        if (homeKey == null) {
            widgetsQuery.bindNull(1);
        } else {
            widgetsQuery.bindString(1, homeKey);
        }
        Cursor cursor = DBUtil.query(dao.database, widgetsQuery, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sequence = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
            int homeWidget = CursorUtil.getColumnIndexOrThrow(cursor, "homeWidget ");
            int language = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int langCountry = CursorUtil.getColumnIndexOrThrow(cursor, "langCountry");
            int menuId = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
            int menuTempId = CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId");
            int unicode = CursorUtil.getColumnIndexOrThrow(cursor, "unicode");
            int country = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            List<HomeWidgets> widgets = new ArrayList<>(cursor.getCount());
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                HomeWidgets widget = new HomeWidgets();
                widget.setId(cursor.getInt(id));
                // The widget's homeId comes from the parent home row, not from the widgets table.
                widget.setHomeId(homeId);
                widget.setSequence(cursor.getInt(sequence));
                // The homeWidget column holds the widget as JSON text, and one Gson instance
                // parses every row.
                widget.setHomeWidget(gson.fromJson(cursor.getString(homeWidget), HomeJsonData.class));
                widget.setLanguage(cursor.isNull(language) ? null : cursor.getString(language));
                widget.setLangCountry(cursor.isNull(langCountry) ? null : cursor.getString(langCountry));
                widget.setMenuId(cursor.getInt(menuId));
                widget.setMenuTempId(cursor.getInt(menuTempId));
                widget.setUnicode(cursor.isNull(unicode) ? null : cursor.getString(unicode));
                widget.setCountry(cursor.isNull(country) ? null : cursor.getString(country));
                widgets.add(widget);
            }
            return widgets;
        } finally {
            // The cursor is closed first, then the pooled widgets query is handed back to Room.
            cursor.close();
            widgetsQuery.release();
        }
    }

    /**
     * call never releases the outer query, so the callable can run more than once; the query goes
     * back to the pool only when this object is finalized.
     */
    @Override
    protected final void finalize() {
        query.release();
    }
}
