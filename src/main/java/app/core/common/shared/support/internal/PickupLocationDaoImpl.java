/*
 * Stores pick-up location rows and reads back one country's row through Room's helpers on the
 * given DbHelper. Each insert runs in its own transaction. findByCountry binds the country into a
 * pooled query and runs PickupLocationQuery synchronously on the calling thread.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.PickUpLocationDto;

import java.util.List;

/**
 * Room implementation of PickupLocationDao.
 */
public final class PickupLocationDaoImpl implements PickupLocationDao {
    public final DbHelper database;

    /**
     * Writes one PickUpLocationDto row; it is built once per DAO and used by every insert.
     */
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
        // Room throws here when the call is made from inside a suspending transaction on this
        // thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(pickUpLocationDto);
            // Without this mark, endTransaction rolls the insert back; an exception from the
            // adapter skips it, so a failed row is not kept.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The stored pick-up locations of one country, or null when none are stored.
     */
    public final PickUpLocationDto findByCountry(String country) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_pick_up_location WHERE country = ? LIMIT 1", 1);
        if (country == null) {
            // A null country is bound as SQL NULL, and "country = NULL" matches no row, so the
            // method returns null.
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        database.assertNotSuspendingTransaction();
        // The callable releases the query once it is collected.
        List<PickUpLocationDto> rows = new PickupLocationQuery(this, query).call();
        // LIMIT 1 leaves at most one row, so the first row is the only candidate.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
