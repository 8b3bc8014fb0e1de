/*
 * Holds the Room database and an insertion adapter that writes PreviouslyOrderedProducts rows with
 * INSERT OR REPLACE. A row that conflicts with a stored one on a key replaces that row instead of
 * failing the insert.
 */
package app.core.common.shared.support.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;

/**
 * Room implementation of the previously ordered products DAO (t_prev_ordered_products).
 */
public final class PreviouslyOrderedProductsDaoImpl {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase db;

    /**
     * Inserts or replaces one previously ordered product, keyed by product id.
     */
    public final EntityInsertionAdapter<PreviouslyOrderedProducts> insertionAdapter;

    public PreviouslyOrderedProductsDaoImpl(DbHelper db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<PreviouslyOrderedProducts>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `t_prev_ordered_products` (`prevOrderProductId`,`id`,`updatedAt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, PreviouslyOrderedProducts value) {
                // Parameter indexes start at 1 and follow the column order of the query:
                // prevOrderProductId, then id (filled from the product id), then updatedAt.
                // Changing the order on one side alone puts values in the wrong columns.
                stmt.bindLong(1, value.getPrevOrderProductId());
                stmt.bindLong(2, value.getProductId());
                stmt.bindLong(3, value.getUpdatedAt());
            }
        };
    }
}
