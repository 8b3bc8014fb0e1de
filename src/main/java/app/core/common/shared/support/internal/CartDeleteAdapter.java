package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;

/**
 * Deletes by cart_id alone. Only getId() is bound, and every other field is ignored.
 */
public final class CartDeleteAdapter extends dh0 {
  public CartDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `t_cart` WHERE `cart_id` = ?";
  }

  @Override
  public final void d(lr0 stmt, Object value) {
    stmt.e(1, ((Cart) value).getId());
  }
}
