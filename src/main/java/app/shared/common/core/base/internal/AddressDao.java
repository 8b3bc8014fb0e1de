package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.AddOnDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of AddOnDao.
 */
public final class AddressDao implements AddOnDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public AddressDao(DbHelper database) {
        this.database = database;
    }
}
