package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;

public final class FavoriteDeleteStatement extends SharedStatement {
    public FavoriteDeleteStatement(DbHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    public final String getSql() {
        // The one placeholder binds the id column of t_fav_products.
        return "DELETE FROM t_fav_products WHERE id = ?";
    }
}
