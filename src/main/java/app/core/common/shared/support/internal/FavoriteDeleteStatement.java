/*
 * Room shared statement that deletes one favourite product by id; callers bind the id to the
 * single placeholder and execute it.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteStatement extends SharedSQLiteStatement {
    public FavoriteDeleteStatement(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM t_fav_products WHERE id = ?";
    }
}
