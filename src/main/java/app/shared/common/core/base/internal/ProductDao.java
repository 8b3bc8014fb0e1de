/*
 * Implements MenuIdsDao, which declares no methods, and only keeps the database it was created
 * with.
 */
package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of MenuIdsDao.
 */
public final class ProductDao implements MenuIdsDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public ProductDao(DbHelper database) {
        this.database = database;
    }
}
