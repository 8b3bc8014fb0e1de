/*
 * Implements ReviewDao. It keeps the app database and a RatingFeedbackInsertionAdapter built on
 * that same database, so inserts through the adapter go to the database this object holds.
 */
package app.shared.common.core.base.internal;

import androidx.room.RoomDatabase;
import app.core.common.shared.support.internal.RatingFeedbackInsertionAdapter;
import app.core.common.shared.support.internal.ReviewDao;
import com.sydevan.me.data.db.DbHelper;

/**
 * Room implementation of ReviewDao.
 */
public final class RatingDaoImpl implements ReviewDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    public final RatingFeedbackInsertionAdapter insertionAdapter;

    public RatingDaoImpl(DbHelper database) {
        this.database = database;
        this.insertionAdapter = new RatingFeedbackInsertionAdapter(database);
    }
}
