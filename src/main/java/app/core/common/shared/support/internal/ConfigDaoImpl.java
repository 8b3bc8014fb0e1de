package app.core.common.shared.support.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.entity.CategoryDbDto;

/**
 * Room implementation of ConfigDao: the categories stored per menu in t_category_menu.
 */
public final class ConfigDaoImpl implements ConfigDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<CategoryDbDto> insertionAdapter;

  /**
   * Deletes the categories of one menu (langMenuId).
   */
  public final SharedSQLiteStatement deleteStatement;

  public ConfigDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CategoryDbDto>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `t_category_menu` (`langMenuId`,`langMenuIdCatId`,`categoryTableMenuId`,`id`,`position`,`name`,`menuId`,`language`,`country`,`isHidden`,`categoryCode`,`menuTempId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryDbDto value) {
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
  }
}
