package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.UserDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of UserDao.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public UserDaoImpl(DbHelper database) {
        this.database = database;
    }
}
