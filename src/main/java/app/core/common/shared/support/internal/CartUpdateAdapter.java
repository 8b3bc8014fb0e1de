/*
 * Turns a Cart into an UPDATE of every t_cart column for the row with the same cart_id. bind fills
 * the sixteen SET placeholders in column order and then the WHERE placeholder. Object fields are
 * written as Gson JSON, as in the insert adapter.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.Gson;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class CartUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public CartUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT stops the statement on a constraint violation. A Cart whose id matches no cart_id
    // changes no row.
    return "UPDATE OR ABORT `t_cart` SET `notAvailable` = ?,`customization` = ?,`cart_id` = ?,`productId` = ?,`langMenuIdCatIdProductId` = ?,`langMenuIdProductId` = ?,`cartTableProductId` = ?,`prodId` = ?,`product_json` = ?,`quantity` = ?,`orignalPrice` = ?,`sellingPrice` = ?,`isFromReorder` = ?,`isDiscountItem` = ?,`discount` = ?,`loyaltyCouponStatus` = ? WHERE `cart_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object object) {
    Cart value = (Cart) object;
    // notAvailable is written as 1 or 0.
    stmt.bindLong(1, value.notAvailable ? 1 : 0);
    Customization _tmp = value.customization;
    Gson _json = new Gson();
    String _tmp_1 = _json.toJson(_tmp);
    if (_tmp_1 == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp_1);
    }
    stmt.bindLong(3, value.getId());
    stmt.bindLong(4, value.getProductId());
    if (value.getLangMenuIdCatIdProductId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLangMenuIdCatIdProductId());
    }
    if (value.getLangMenuIdProductId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getLangMenuIdProductId());
    }
    stmt.bindLong(7, value.getCartTableProductId());
    stmt.bindLong(8, value.getProdId());
    ProductDbDto _tmp_2 = value.getProductDbDto();
    Gson _json_1 = new Gson();
    String _tmp_3 = _json_1.toJson(_tmp_2);
    if (_tmp_3 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _tmp_3);
    }
    stmt.bindLong(10, value.getQuantity());
    stmt.bindDouble(11, value.getOrignalPrice());
    stmt.bindDouble(12, value.getSellingPrice());
    stmt.bindLong(13, value.getIsFromReorder());
    stmt.bindLong(14, value.getIsDiscountItem());
    stmt.bindDouble(15, value.getDiscount());
    stmt.bindLong(16, value.getLoyaltyCouponStatus());
    // The 17th placeholder is the WHERE key. It takes the same id bound at position 3, so cart_id
    // is set to its own value and the row keeps its key.
    stmt.bindLong(17, value.getId());
  }
}
