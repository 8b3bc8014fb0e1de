package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;
import app.shared.common.core.base.internal.OrderDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of OrderDao.
 */
public final class PendingOrderDao implements OrderDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public PendingOrderDao(DbHelper database) {
        this.database = database;
    }
}
