/*
 * Room insertion adapter that writes a pending order into t_pending_orders. Because the query uses
 * INSERT OR REPLACE, a row whose key conflicts is replaced. The status is stored as the enum's
 * name, the three times as longs, and the order info as JSON text produced by Gson.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.google.gson.Gson;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PendingOrderInsert extends EntityInsertionAdapter {
   public PendingOrderInsert(DbHelper helper) {
      super(helper);
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      PendingOrderUIDTO order = (PendingOrderUIDTO) item;
      String statusText;
      if (order.getOrderId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, order.getOrderId());
      }

      OrderInfo.OrderStatus status = order.getStatus();
      if (status != null) {
         // A null status is stored as the text PENDING, so column 2 always holds a status name.
         statusText = status.name();
      } else {
         statusText = "PENDING";
      }

      if (statusText == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, statusText);
      }

      // updatedAt, orderPlaced and createdAt are bound as longs, with no conversion.
      statement.bindLong(3, order.getUpdatedAt());
      statement.bindLong(4, order.getOrderPlaced());
      statement.bindLong(5, order.getCreatedAt());
      // A fresh Gson is built on every bind. A null orderInfo serializes to the four-character
      // text null, not to SQL NULL.
      String orderInfoJson = (new Gson()).toJson(order.getOrderInfo());
      if (orderInfoJson == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, orderInfoJson);
      }
   }

   @Override
   public String createQuery() {
      return "INSERT OR REPLACE INTO `t_pending_orders` (`orderId`,`status`,`updatedAt`,`orderPlaced`,`createdAt`,`orderInfo`) VALUES (?,?,?,?,?,?)";
   }
}
