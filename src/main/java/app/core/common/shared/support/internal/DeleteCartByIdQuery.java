package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

/**
 * Deletes one cart by cart_id. Its single placeholder is position 1.
 */
public final class DeleteCartByIdQuery extends qg2 {
  public DeleteCartByIdQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM t_cart WHERE cart_id = ?";
  }
}
