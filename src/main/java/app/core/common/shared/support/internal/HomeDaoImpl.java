/*
 * Writes and clears home rows in the t_home table through Room. The insert adapter and the two
 * shared statements are built once in the constructor against the same database and reused.
 * clearAll deletes every row inside a transaction, and clear simply calls it.
 */
package app.core.common.shared.support.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.entity.Home;

/**
 * Room implementation of HomeDao.
 */
public final class HomeDaoImpl implements HomeDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Home> insertAdapter;

  /**
   * Deletes the home row of one key (langCountry).
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Deletes every t_home row.
   */
  public final SharedSQLiteStatement clearStatement;

  public HomeDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE overwrites a row with a clashing key, and nullif turns a homeId of 0 into
    // NULL so SQLite assigns a new id. For example, homeId 0 inserts a fresh row, while homeId 5
    // replaces the row with id 5.
    this.insertAdapter = new EntityInsertionAdapter<Home>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `t_home` (`homeId`,`language`,`eTag`,`lastModified`,`country`,`langCountry`,`menuId`,`menuTempId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Home value) {
        // The three numeric columns are bound directly. The text columns bind NULL when their
        // value is null, and eTag, lastModified and langCountry are written as their toString.
        stmt.bindLong(1, value.getHomeId());
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEtag().toString());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastModified().toString());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountry());
        }
        if (value.getLangCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLangCountry().toString());
        }
        stmt.bindLong(7, value.getMenuId());
        stmt.bindLong(8, value.getMenuTempId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM t_home WHERE langCountry = ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM t_home";
      }
    };
  }

  /**
   * Removes all stored home data.
   */
  public final void clearAll() {
    database.assertNotSuspendingTransaction();
    // The pooled statement must be released in the finally block even if the delete fails; without
    // setTransactionSuccessful, endTransaction rolls the delete back.
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(stmt);
    }
  }

  public final void clear() {
    clearAll();
  }
}
