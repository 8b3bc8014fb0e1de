package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.AddressDao2;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of AddressDao2.
 */
public final class AddressDao2Impl implements AddressDao2 {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public AddressDao2Impl(DbHelper database) {
        this.database = database;
    }
}
