package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

public final class ProductMenuDeleteByLangMenuId extends qg2 {
  public ProductMenuDeleteByLangMenuId(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // A NULL binding matches no rows, since = never equals NULL.
    return "DELETE FROM t_product_menu WHERE langMenuId = ?";
  }
}
