package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of CouponDao.
 */
public final class ProductApi implements CouponDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public ProductApi(DbHelper database) {
        this.database = database;
    }
}
