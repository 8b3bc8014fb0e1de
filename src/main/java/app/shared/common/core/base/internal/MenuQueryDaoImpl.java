package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of MenuQueryDao.
 */
public final class MenuQueryDaoImpl implements MenuQueryDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public MenuQueryDaoImpl(DbHelper database) {
        this.database = database;
    }
}
