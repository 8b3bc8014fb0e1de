/*
 * Deletes the t_cart row whose cart_id equals the one placeholder, which deleteById binds from its
 * int argument.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteCartByIdQuery extends SharedSQLiteStatement {
  public DeleteCartByIdQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM t_cart WHERE cart_id = ?";
  }
}
