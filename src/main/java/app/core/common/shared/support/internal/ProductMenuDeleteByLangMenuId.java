/*
 * Holds Room's shared DELETE statement that removes every t_product_menu row whose langMenuId
 * equals the single parameter at index 1.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ProductMenuDeleteByLangMenuId extends SharedSQLiteStatement {
  public ProductMenuDeleteByLangMenuId(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM t_product_menu WHERE langMenuId = ?";
  }
}
