/*
 * Deletes Cart entities from t_cart by cart_id. bind reads only the entity's getId for the single
 * placeholder, so every other field of the Cart is ignored.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class CartDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public CartDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `t_cart` WHERE `cart_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    stmt.bindLong(1, ((Cart) value).getId());
  }
}
