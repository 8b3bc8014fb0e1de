/*
 * Room data access for the t_fav_products table of the DbHelper database. An insert adapter writes
 * or replaces a favourite, storing its product as JSON, and a separate statement deletes a
 * favourite by id. A shared statement behind clearAll empties the table inside one transaction.
 */
package app.core.common.shared.support.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.FavoriteProducts;

/**
 * Room implementation of CouponDao: the favourite products of t_fav_products.
 */
public final class FavoritesDaoImpl implements CouponDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase database;

    /**
     * Inserts or replaces one favourite, keyed by product id.
     */
    public final EntityInsertionAdapter<FavoriteProducts> insertAdapter;

    /**
     * Backs clearAll; it is acquired on each call and released afterwards, so the compiled
     * statement is reused.
     */
    public final SharedSQLiteStatement clearStatement;

    /**
     * Removes one favourite by its product id.
     */
    public final FavoriteDeleteStatement productIdStatement;

    public FavoritesDaoImpl(DbHelper database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FavoriteProducts>(database) {
            @Override
            protected String createQuery() {
                // The four placeholders are filled by bind below, in this column order.
                return "INSERT OR REPLACE INTO `t_fav_products` (`favoriteProductTableProductId`,`id`,`createdAt`,`productsV1`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FavoriteProducts value) {
                stmt.bindLong(1, value.getFavoriteProductTableProductId());
                stmt.bindLong(2, value.getProductId());
                stmt.bindLong(3, value.getCreatedAt());
                // The product is stored as its JSON text.
                String json = new Gson().toJson(value.getProductsV1());
                if (json == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, json);
                }
            }
        };
        this.productIdStatement = new FavoriteDeleteStatement(database);
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_fav_products";
            }
        };
    }

    /**
     * Removes every favourite product.
     */
    public final void clearAll() {
        // Throws when called from inside a suspending transaction, where this blocking write must
        // not run.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so a failed delete is
            // rolled back; the statement is released even then, so the shared statement stays
            // usable.
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }
}
