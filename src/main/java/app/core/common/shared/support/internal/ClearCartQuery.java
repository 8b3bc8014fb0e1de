/*
 * Holds DELETE FROM t_cart with no placeholder; clearCart acquires it and runs it inside a
 * transaction to empty the cart.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearCartQuery extends SharedSQLiteStatement {
  public ClearCartQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM t_cart";
  }
}
