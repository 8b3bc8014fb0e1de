package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

/**
 * Removes every row matching cartTableProductId, not productId or prodId.
 */
public final class DeleteCartByProductIdQuery extends qg2 {
  public DeleteCartByProductIdQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM t_cart WHERE cartTableProductId = ?";
  }
}
