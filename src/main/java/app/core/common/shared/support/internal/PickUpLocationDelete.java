/*
 * Room shared statement that deletes every row of t_pick_up_location; Room compiles it once and
 * reuses it across calls.
 */
package app.core.common.shared.support.internal;

import androidx.room.SharedSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;

public final class PickUpLocationDelete extends SharedSQLiteStatement {
   public PickUpLocationDelete(DbHelper helper) {
      super(helper);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM t_pick_up_location";
   }
}
