package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;

/**
 * Deletes every row of t_image_etag; the statement has no WHERE clause.
 */
public final class ImageEtagDeleteStatement extends SharedSQLiteStatement  {

  public ImageEtagDeleteStatement(DbHelper sqLiteOpenHelper)
  { super(sqLiteOpenHelper); }

  @Override public final String createQuery()
  { return "DELETE FROM t_image_etag"; }
}
