package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;

import app.core.common.shared.support.internal.qg2;

/**
 * Deletes one address row; the single placeholder takes the id.
 */
public final class AddressDeleteStatement extends qg2  {

  public AddressDeleteStatement(DbHelper sqLiteOpenHelper)
  { super(sqLiteOpenHelper); }

  @Override public final String b()
  { return "DELETE FROM t_address WHERE id = ?"; }
}
