/*
 * Deletes every stored order rating prompt in t_rating_feedback. It uses one prepared DELETE, run
 * inside its own transaction on the calling thread.
 */
package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.core.common.shared.support.internal.NotificationDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of NotificationDao: the order rating prompts kept in t_rating_feedback.
 */
public final class NotificationDaoImpl implements NotificationDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public final SharedSQLiteStatement deleteAllStatement;

    public NotificationDaoImpl(DbHelper database) {
        this.database = database;
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_rating_feedback";
            }
        };
    }

    public final void deleteAll() {
        // Throws if called inside a suspending transaction, because this blocking call must not
        // run there.
        database.assertNotSuspendingTransaction();
        // The shared statement is reused across calls. It is released in finally so that later
        // calls can acquire it again.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Without this mark, endTransaction rolls the delete back, which is what happens when
            // executeUpdateDelete throws.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }
}
