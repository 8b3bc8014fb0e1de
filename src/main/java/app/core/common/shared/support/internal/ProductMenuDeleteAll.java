/*
 * Holds Room's shared DELETE statement that empties t_product_menu; acquire it, execute it, then
 * release it for reuse.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ProductMenuDeleteAll extends SharedSQLiteStatement {
  public ProductMenuDeleteAll(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM t_product_menu";
  }
}
