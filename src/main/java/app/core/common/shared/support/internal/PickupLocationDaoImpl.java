package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.PickUpLocationDto;

/**
 * Room implementation of PickupLocationDao.
 */
public final class PickupLocationDaoImpl implements PickupLocationDao {
    public final DbHelper database;

    public final PickUpLocationInsertAdapter insertAdapter;

    /**
     * Clears every saved pick-up location.
     */
    public final PickUpLocationDelete deleteStatement;

    public PickupLocationDaoImpl(DbHelper database) {
        this.database = database;
        this.insertAdapter = new PickUpLocationInsertAdapter(database);
        this.deleteStatement = new PickUpLocationDelete(database);
    }

    @Override
    public final void insert(PickUpLocationDto pickUpLocationDto) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(pickUpLocationDto);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
