/*
 * Room data access for t_customization. The constructor builds four statement helpers on one
 * database. insert and update each run their adapter in a transaction. deleteById acquires the
 * shared delete statement, binds the id, runs it in a transaction and releases the statement. Both
 * adapters store the customization's UI object as Gson JSON in column 4 through bindUiDto.
 */
package app.core.common.shared.support.internal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Customization;

/**
 * Room implementation of CustomizationDaoBase: the customizations of t_customization.
 */
public final class CustomizationDao implements CustomizationDaoBase {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    // The same database under the name the sync task reads.
    public final RoomDatabase db;

    /**
     * Inserts or replaces one customization; an id of 0 lets SQLite pick a new one.
     */
    public final EntityInsertionAdapter<Customization> insertionAdapter;

    /**
     * Writes all four columns to the row whose customization_id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<Customization> updateAdapter;

    /**
     * One compiled statement reused across calls. acquire and release hand it out and take it
     * back.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public CustomizationDao(DbHelper database) {
        this.database = database;
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Customization>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes on its key is overwritten instead of raising
                // a conflict.
                return "INSERT OR REPLACE INTO `t_customization` (`customizationTableProductId`,`customization_id`,`isAddOnAdded`,`customizationUiDtoV1`) VALUES (?,nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Customization value) {
                // Bind indexes 1 to 4 follow the column order of the INSERT.
                stmt.bindLong(1, value.getCustomizationTableProductId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getIsAddOnAdded());
                bindUiDto(stmt, 4, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Customization>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure throw from handle. The transaction in update
                // is then never marked successful and is rolled back.
                return "UPDATE OR ABORT `t_customization` SET `customizationTableProductId` = ?,`customization_id` = ?,`isAddOnAdded` = ?,`customizationUiDtoV1` = ? WHERE `customization_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Customization value) {
                stmt.bindLong(1, value.getCustomizationTableProductId());
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getIsAddOnAdded());
                bindUiDto(stmt, 4, value);
                // Index 5 is the WHERE key. The row is found by the same id that is written, so
                // this path cannot change a row's id.
                stmt.bindLong(5, value.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_customization WHERE customization_id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_customization";
            }
        };
    }

    // The UI state is stored as its JSON text.
    static void bindUiDto(SupportSQLiteStatement stmt, int index, Customization value) {
        // A new Gson is built and the whole UI object is serialized on every bind.
        String json = new Gson().toJson(value.getCustomizationUiDtoV1());
        if (json == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, json);
        }
    }

    public final void insert(Customization customization) {
        // Room rejects this blocking call while a suspending transaction is open.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(customization);
            // Reached only if the adapter returned normally. An exception skips it, so
            // endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void update(Customization customization) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle's count of changed rows is not used. An entity with no matching row changes
            // nothing and raises no error.
            updateAdapter.handle(customization);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteById(int id) {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in the finally block, so it returns
        // for reuse even when the delete throws.
        SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // An id with no row deletes nothing and does not fail.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(stmt);
        }
    }
}
