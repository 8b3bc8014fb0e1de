/*
 * Writes home widget rows to t_home_widgets through Room. The constructor builds an insert adapter
 * and two reusable delete statements against the given database. The insert adapter maps each
 * HomeWidgets field to a column, storing the widget as Gson JSON and nullable text as SQL NULL.
 * clear() runs the full-table delete inside a transaction.
 */
package app.core.common.shared.support.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.sydevan.me.data.db.entity.HomeWidgets;

/**
 * Room implementation of HomeWidgetsDao.
 */
public final class HomeWidgetsDaoImpl implements HomeWidgetsDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<HomeWidgets> insertAdapter;

  /**
   * Deletes the widgets of one key (langCountry).
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Deletes every t_home_widgets row.
   */
  public final SharedSQLiteStatement clearStatement;

  public HomeWidgetsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<HomeWidgets>(database) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE overwrites any row whose key collides, and nullif turns an id of 0
        // into NULL so a new entity is not stored with id 0.
        return "INSERT OR REPLACE INTO `t_home_widgets` (`id`,`homeId`,`sequence`,`homeWidget `,`language`,`langCountry`,`menuId`,`menuTempId`,`unicode`,`country`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HomeWidgets value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHomeId());
        stmt.bindLong(3, value.getSequence());
        // The widget is stored as its JSON text.
        stmt.bindString(4, new Gson().toJson(value.getHomeWidget()));
        // bindString does not take null, so each nullable text column binds NULL explicitly.
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getLangCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLangCountry());
        }
        stmt.bindLong(7, value.getMenuId());
        stmt.bindLong(8, value.getMenuTempId());
        if (value.getUnicode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnicode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM t_home_widgets WHERE langCountry = ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM t_home_widgets";
      }
    };
  }

  /**
   * Removes all stored home widgets.
   */
  public final void clear() {
    // Room rejects this blocking call inside a suspending transaction. The statement is acquired
    // before the transaction begins and released in finally, so the shared statement is free for
    // the next call even when the delete throws.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // This is reached only when the delete did not throw; otherwise endTransaction rolls the
      // delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(stmt);
    }
  }
}
