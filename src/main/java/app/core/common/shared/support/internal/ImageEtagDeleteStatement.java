package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;

import app.core.common.shared.support.internal.qg2;

/**
 * Deletes every row of t_image_etag; the statement has no WHERE clause.
 */
public final class ImageEtagDeleteStatement extends qg2  {

  public ImageEtagDeleteStatement(DbHelper sqLiteOpenHelper)
  { super(sqLiteOpenHelper); }

  @Override public final String b()
  { return "DELETE FROM t_image_etag"; }
}
