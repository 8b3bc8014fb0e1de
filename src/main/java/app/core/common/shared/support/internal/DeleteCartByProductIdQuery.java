/*
 * Deletes the t_cart rows whose cartTableProductId equals the one placeholder; rows are not
 * matched on productId or cart_id.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteCartByProductIdQuery extends SharedSQLiteStatement {
  public DeleteCartByProductIdQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM t_cart WHERE cartTableProductId = ?";
  }
}
