/*
 * Room shared statement whose query deletes the t_address row with the id bound to its single
 * parameter placeholder.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;

import androidx.room.SharedSQLiteStatement;

public final class AddressDeleteStatement extends SharedSQLiteStatement  {

  public AddressDeleteStatement(DbHelper sqLiteOpenHelper)
  { super(sqLiteOpenHelper); }

  @Override public final String createQuery()
  { return "DELETE FROM t_address WHERE id = ?"; }
}
