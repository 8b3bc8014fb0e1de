/*
 * Room data access for the t_menu_ids table, which holds menu ids and their time stamps, built on
 * the DbHelper database passed in. The constructor prepares three statements against that one
 * database: an insert-or-replace adapter that binds a MenuIdsDto, an update of one id's time
 * stamp, and a delete by id. Each statement keeps one SQL string and is bound again for each call.
 */
package app.shared.common.core.base.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.core.common.shared.support.internal.UserDao;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.MenuIdsDto;

/**
 * Room implementation of UserDao: the stored menu ids of t_menu_ids.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<MenuIdsDto> insertionAdapter;

    public final SharedSQLiteStatement updateTimeStampStatement;

    public final SharedSQLiteStatement deleteMenuIdStatement;

    public UserDaoImpl(DbHelper database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MenuIdsDto>(database) {
            @Override
            protected String createQuery() {
                // On a conflict with a unique column, such as the key, the old row is replaced
                // instead of the insert failing.
                return "INSERT OR REPLACE INTO `t_menu_ids` (`menuId`,`timeStamp`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MenuIdsDto value) {
                // bindString takes no null, so a null menu id is bound as SQL NULL. Placeholder 1
                // is menuId and 2 is timeStamp, following the column order of the query.
                if (value.getMenuId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMenuId());
                }
                stmt.bindLong(2, value.getTimeStamp());
            }
        };
        this.updateTimeStampStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Placeholder 1 is the new time stamp and 2 is the menu id, the reverse of the
                // insert's order.
                return "UPDATE t_menu_ids SET timeStamp = ? WHERE menuId = ?";
            }
        };
        this.deleteMenuIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // The single placeholder is the menu id whose row is removed.
                return "DELETE FROM t_menu_ids WHERE menuId = ?";
            }
        };
    }
}
