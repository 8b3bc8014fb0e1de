/*
 * Looks up a stored image etag by image name, using a Room query run inside an RxJava Maybe. The
 * name is bound when findByName is called, and the query runs once the Maybe is subscribed. A
 * missing row makes the callable return null, which Maybe.fromCallable turns into an empty
 * completion. The inherited getImageEtag delegates to findByName.
 */
package app.shared.common.core.base.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ImageEtag;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;

/**
 * Room implementation of ImageEtagDao.
 */
public final class MenuDao extends ImageEtagDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    /**
     * Prepared update that sets imageRefreshTime on the row of one imageName. Its placeholders
     * take the time first and the name second.
     */
    public final SharedSQLiteStatement refreshTimeStatement;

    public MenuDao(DbHelper database) {
        this.database = database;
        this.refreshTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE t_image_etag SET imageRefreshTime = ? WHERE imageName = ?";
            }
        };
    }

    @Override
    public Maybe<ImageEtag> findByName(final String name) {
        final String _sql = "SELECT * FROM t_image_etag WHERE imageName = ? LIMIT 1";
        // Takes a statement with one argument slot from Room's pool. It is handed back in
        // doFinally once the Maybe terminates or is disposed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as SQL NULL. Because imageName = NULL matches no row, the result is
        // an empty Maybe.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return Maybe.fromCallable(new Callable<ImageEtag>() {
            @Override
            public ImageEtag call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
                    final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfImageRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "imageRefreshTime");
                    final ImageEtag _result;
                    // Only the first row is read, and LIMIT 1 already caps the result at one row.
                    if (_cursor.moveToFirst()) {
                        _result = new ImageEtag();
                        _result.setImageName(_cursor.isNull(_cursorIndexOfImageName) ? null : _cursor.getString(_cursorIndexOfImageName));
                        _result.setEtag(_cursor.isNull(_cursorIndexOfEtag) ? null : _cursor.getString(_cursorIndexOfEtag));
                        _result.setLastModified(_cursor.isNull(_cursorIndexOfLastModified) ? null : _cursor.getString(_cursorIndexOfLastModified));
                        // The refresh time is read as a primitive long, so unlike the three text
                        // columns it has no null case.
                        _result.setImageRefreshTime(_cursor.getLong(_cursorIndexOfImageRefreshTime));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup throws, for example when one
                    // of the four columns is absent.
                    _cursor.close();
                }
            }
        }).doFinally(_statement::release);
    }
}
