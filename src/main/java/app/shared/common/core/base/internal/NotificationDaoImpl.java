package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.NotificationDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of NotificationDao.
 */
public final class NotificationDaoImpl implements NotificationDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public NotificationDaoImpl(DbHelper database) {
        this.database = database;
    }
}
