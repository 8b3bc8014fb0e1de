package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

/**
 * With no WHERE clause, every t_cart row goes and nothing is bound.
 */
public final class ClearCartQuery extends qg2 {
  public ClearCartQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM t_cart";
  }
}
