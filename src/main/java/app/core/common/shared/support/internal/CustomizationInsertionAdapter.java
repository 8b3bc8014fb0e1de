/*
 * Room insertion adapter that writes Customization entities into t_customization with INSERT OR
 * REPLACE, so a row with an existing key is overwritten; the UI DTO is kept as JSON text in the
 * fourth column.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.google.gson.Gson;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CustomizationInsertionAdapter extends EntityInsertionAdapter {
  public CustomizationInsertionAdapter(DbHelper __db) {
    super(__db);
  }

  // SQL used to insert a customization row
  @Override
  public final String createQuery() {
    // nullif stores an id of 0 as NULL instead of the number 0.
    return "INSERT OR REPLACE INTO `t_customization` (`customizationTableProductId`,`customization_id`,`isAddOnAdded`,`customizationUiDtoV1`) VALUES (?,nullif(?, 0),?,?)";
  }

  // Binds the customization's fields to the statement
  @Override
  public final void bind(SupportSQLiteStatement stmt, Object obj) {
    Customization value = (Customization) obj;
    stmt.bindLong(1, value.getCustomizationTableProductId());
    stmt.bindLong(2, value.getId());
    stmt.bindLong(3, value.getIsAddOnAdded());
    final CustomizationUiDto customizationUiDtoV1 = value.getCustomizationUiDtoV1();
    // A new Gson instance serializes the DTO on each bind, and the null branch binds SQL NULL for
    // column 4 when the JSON text is null.
    final String _tmp = new Gson().toJson(customizationUiDtoV1);
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
  }
}
