package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;
import app.shared.common.core.base.internal.MenuNameDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of MenuNameDao.
 */
public final class MenuNameResolver implements MenuNameDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public MenuNameResolver(DbHelper database) {
        this.database = database;
    }
}
