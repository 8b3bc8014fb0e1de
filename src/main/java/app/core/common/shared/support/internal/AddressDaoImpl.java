/*
 * Reads and writes t_address through Room. An insertion adapter binds an Address's 18 fields into
 * an insert-or-replace, two shared statements delete a row and stamp its updatedAt, and
 * getAddressesByCountry reads rows back through readAddress. Each write first asserts it is not
 * inside a suspending transaction, runs in its own transaction, commits only after the statement
 * succeeds and gives back any shared statement it acquired. saveAddress and deleteById just
 * forward to insert and delete.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the address DAO (t_address), under both names DbHelper hands it out by.
 */
public class AddressDaoImpl implements AddressDao2, AddOnDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    /**
     * Inserts or replaces one address row, keyed by id.
     */
    public final EntityInsertionAdapter<Address> insertionAdapter;

    /**
     * Deletes the row whose id is bound as its single argument; delete acquires and releases it.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Marks an address as used now, so it moves to the top of the recent list.
     */
    public final SharedSQLiteStatement touchStatement;

    /**
     * All statements are prepared against this database, DbHelper kept as a RoomDatabase.
     */
    public AddressDaoImpl(DbHelper database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Address>(database) {
            @Override
            protected String createQuery() {
                // The column list, the 18 placeholders and the bind indexes must stay in the same
                // order; a new column needs all three changed.
                return "INSERT OR REPLACE INTO `t_address` (`id`,`description`,`lat`,`lng`,`flatNum`,`buildingName`,`tag`,`savedAddressType`,`updatedAt`,`country`,`addressId`,`menuId`,`menuTempId`,`addressSubType`,`howToReach`,`storeId`,`cityId`,`areaId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Address value) {
                bindText(stmt, 1, value.getId());
                bindText(stmt, 2, value.getDescription());
                // Coordinates bind as doubles and the numeric ids and timestamps as longs.
                stmt.bindDouble(3, value.getLat());
                stmt.bindDouble(4, value.getLng());
                bindText(stmt, 5, value.getFlatNum());
                bindText(stmt, 6, value.getBuildingName());
                bindText(stmt, 7, value.getTag());
                stmt.bindLong(8, value.getSavedAddressType());
                stmt.bindLong(9, value.getUpdatedAt());
                bindText(stmt, 10, value.getCountry());
                bindText(stmt, 11, value.getAddressId());
                stmt.bindLong(12, value.getMenuId());
                stmt.bindLong(13, value.getMenuTempId());
                bindText(stmt, 14, value.getAddressSubType());
                // The howToReach column holds the delivery instructions; readAddress maps it back
                // to the same field.
                bindText(stmt, 15, value.getDeliveryInstructions());
                stmt.bindLong(16, value.getStoreId());
                stmt.bindLong(17, value.getCityId());
                stmt.bindLong(18, value.getAreaId());
            }
        };
        this.deleteStatement = new AddressDeleteStatement(database);
        this.touchStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // Argument 1 is the new timestamp, argument 2 the id.
                return "UPDATE t_address SET updatedAt = ? WHERE id = ?";
            }
        };
    }

    // A null text binds SQL NULL.
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        // A null value is routed to bindNull so the column stores SQL NULL instead of passing null
        // to bindString.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public final void insert(Address address) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(address);
            // Without this mark endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void saveAddress(Address address) {
        // Same insert or replace: an address whose id exists overwrites that row.
        insert(address);
    }

    @Override
    public final void delete(String id) {
        database.assertNotSuspendingTransaction();
        // The shared compiled statement is handed out here and given back in finally, so the next
        // call can reuse it.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        bindText(stmt, 1, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    @Override
    public final void deleteById(String id) {
        delete(id);
    }

    @Override
    public final void update(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = touchStatement.acquire();
        // Current time in milliseconds; since getAddressesByCountry orders by updatedAt
        // descending, the touched address is listed first.
        stmt.bindLong(1, System.currentTimeMillis());
        // With a null id, id = NULL matches no row and nothing is updated.
        bindText(stmt, 2, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            touchStatement.release(stmt);
        }
    }

    /**
     * The saved addresses of a country, the most recently used first.
     */
    @Override
    public final List<Address> getAddressesByCountry(String country) {
        // 1 is the number of arguments the query takes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_address WHERE country = ? ORDER BY updatedAt DESC", 1);
        if (country == null) {
            // country = NULL is never true in SQL, so a null country gives an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        database.assertNotSuspendingTransaction();
        // false: the cursor is used as returned, not copied; null: no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sized to the row count, so the list never has to grow.
            List<Address> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readAddress(cursor));
            }
            return result;
        } finally {
            cursor.close();
            // Released after the cursor is closed, returning the query to Room's pool.
            query.release();
        }
    }

    /**
     * Looks each column up by name, so the order of SELECT * does not matter; a missing column
     * throws IllegalArgumentException.
     */
    public static Address readAddress(Cursor cursor) {
        Address address = new Address();
        address.setId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        address.setDescription(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")));
        address.setLat(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lat")));
        address.setLng(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lng")));
        address.setFlatNum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "flatNum")));
        address.setBuildingName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "buildingName")));
        address.setTag(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tag")));
        address.setSavedAddressType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "savedAddressType")));
        address.setUpdatedAt(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt")));
        address.setCountry(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "country")));
        address.setAddressId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "addressId")));
        address.setMenuId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "menuId")));
        address.setMenuTempId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId")));
        address.setAddressSubType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "addressSubType")));
        address.setDeliveryInstructions(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "howToReach")));
        address.setStoreId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "storeId")));
        address.setCityId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "cityId")));
        address.setAreaId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "areaId")));
        return address;
    }
}
