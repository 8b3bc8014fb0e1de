/*
 * Saves the app config per language in t_config. insertConfig runs a prepared INSERT OR REPLACE
 * inside a transaction. Saving a config that conflicts with a stored row therefore replaces that
 * row instead of failing.
 */
package app.shared.common.core.base.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ConfigDbDto;

import app.core.common.shared.support.internal.StoreDao;

/**
 * Room implementation of StoreDao.
 */
public final class StoreDaoImpl implements StoreDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    /**
     * The insert is compiled once. Each ConfigDbDto's language and config are then bound into its
     * two placeholders, in that order.
     */
    private final EntityInsertionAdapter<ConfigDbDto> __insertionAdapterOfConfigDbDto;

    public StoreDaoImpl(DbHelper database) {
        this.database = database;
        this.__insertionAdapterOfConfigDbDto = new EntityInsertionAdapter<ConfigDbDto>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `t_config` (`language`,`configModel`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ConfigDbDto value) {
                if (value.getLanguage() == null) {
                    // A null language is stored as SQL NULL instead of failing the bind.
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLanguage());
                }
                // The config model is stored as its JSON text.
                stmt.bindString(2, new Gson().toJson(value.getConfigModel()));
            }
        };
    }

    @Override
    public void insertConfig(ConfigDbDto config) {
        // Throws inside a suspending transaction. The insert and its commit run on the caller's
        // thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            __insertionAdapterOfConfigDbDto.insert(config);
            // Marks the insert for commit. If insert throws, this step is skipped and
            // endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
