package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;

public final class PickUpLocationDelete extends SharedStatement {
   public PickUpLocationDelete(DbHelper helper) {
      super(helper);
   }

   @Override
   public String createQuery() {
      // There is no WHERE clause, so this clears every saved pick-up location at once.
      return "DELETE FROM t_pick_up_location";
   }
}
