/*
 * Deletes only the t_cart rows whose isDiscountItem is exactly 1, with nothing to bind;
 * deleteDiscountItems runs it in a transaction.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteDiscountItemsQuery extends SharedSQLiteStatement {
  public DeleteDiscountItemsQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM t_cart WHERE isDiscountItem = 1";
  }
}
