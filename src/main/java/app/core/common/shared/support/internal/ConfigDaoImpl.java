/*
 * Stores and reads menu category rows in t_category_menu through Room. An insertion adapter binds
 * each CategoryDbDto to an INSERT OR REPLACE, and shared statements hold the delete queries. These
 * statements are built once in the constructor and reused. clearAll runs its delete inside a
 * transaction, while getCategoryName reads through a pooled query that it acquires, binds and
 * releases on each call.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.entity.CategoryDbDto;

/**
 * Room implementation of ConfigDao: the categories stored per menu in t_category_menu.
 */
public final class ConfigDaoImpl implements ConfigDao {
  public final RoomDatabase database;

  /**
   * Binds twelve values in the order of the INSERT column list. A row that conflicts with a stored
   * key replaces the stored row instead of failing.
   */
  public final EntityInsertionAdapter<CategoryDbDto> insertionAdapter;

  /**
   * Deletes the categories of one menu (langMenuId).
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Deletes the categories of every menu.
   */
  public final SharedSQLiteStatement clearStatement;

  public ConfigDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CategoryDbDto>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `t_category_menu` (`langMenuId`,`langMenuIdCatId`,`categoryTableMenuId`,`id`,`position`,`name`,`menuId`,`language`,`country`,`isHidden`,`categoryCode`,`menuTempId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryDbDto value) {
        // Nullable text fields bind SQL NULL explicitly, since bindString is not used for null.
        // The numeric fields 3, 4, 5, 7 and 12 are bound as longs with no null check.
        if (value.getLangMenuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLangMenuId());
        }
        if (value.getLangMenuIdCatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLangMenuIdCatId());
        }
        stmt.bindLong(3, value.getCategoryTableMenuId());
        // The category id fills the id column, the one getCategoryName filters on.
        stmt.bindLong(4, value.getCatId());
        stmt.bindLong(5, value.getPosition());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        stmt.bindLong(7, value.getMenuId());
        if (value.getLanguage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguage());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getIsHidden() == null) {
          stmt.bindNull(10);
        } else {
          // isHidden is stored as text, not as a number.
          stmt.bindString(10, value.getIsHidden());
        }
        if (value.getCategoryCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCategoryCode());
        }
        stmt.bindLong(12, value.getMenuTempId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM t_category_menu WHERE langMenuId = ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM t_category_menu";
      }
    };
  }

  public final void clearAll() {
    // Room does not allow this blocking statement to run inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran, so an exception rolls the
      // delete back. Either way the statement is handed back for reuse.
      database.endTransaction();
      clearStatement.release(stmt);
    }
  }

  /**
   * The name of one category (by id and langMenuIdCatId key), or null when none is stored.
   */
  public final String getCategoryName(int catId, String langMenuIdCatId) {
    // Pooled query with two bind arguments; LIMIT 1 stops at the first match. Example: catId 5
    // with a key that has no stored row gives an empty cursor, so the result is null.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM t_category_menu WHERE id = ? AND langMenuIdCatId = ? LIMIT 1", 2);
    query.bindLong(1, catId);
    // A null key binds NULL, and `= NULL` never matches in SQL, so the lookup then returns null.
    if (langMenuIdCatId == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, langMenuIdCatId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      // A row whose name is NULL also gives null, so a caller cannot tell it from a missing row.
      return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when reading throws.
      cursor.close();
      query.release();
    }
  }
}
