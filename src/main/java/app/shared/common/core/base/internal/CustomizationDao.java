package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.CustomizationDaoBase;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of CustomizationDaoBase.
 */
public final class CustomizationDao implements CustomizationDaoBase {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public CustomizationDao(DbHelper database) {
        this.database = database;
    }
}
