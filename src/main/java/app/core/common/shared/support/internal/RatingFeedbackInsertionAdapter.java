/*
 * Room insertion adapter that writes RatingFeedback entities into t_rating_feedback with INSERT OR
 * REPLACE, so a row with an existing key is overwritten.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.RatingFeedback;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RatingFeedbackInsertionAdapter extends EntityInsertionAdapter {
  public RatingFeedbackInsertionAdapter(DbHelper __db) {
    super(__db);
  }

  // SQL used to insert a rating feedback row
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `t_rating_feedback` (`id`,`feedback`,`rating`) VALUES (?,?,?)";
  }

  // Binds the feedback's fields to the statement
  @Override
  public final void bind(SupportSQLiteStatement stmt, Object obj) {
    RatingFeedback value = (RatingFeedback) obj;
    // The id is a nullable string and is bound as SQL NULL when missing; feedback and rating are
    // bound as integers.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    stmt.bindLong(2, value.getFeedback());
    stmt.bindLong(3, value.getRating());
  }
}
