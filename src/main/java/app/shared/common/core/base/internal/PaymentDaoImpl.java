/*
 * Implements PaymentDao for the app database. This class declares no queries of its own and only
 * keeps the database it is given.
 */
package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.PaymentDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of PaymentDao.
 */
public final class PaymentDaoImpl implements PaymentDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public PaymentDaoImpl(DbHelper database) {
        this.database = database;
    }
}
