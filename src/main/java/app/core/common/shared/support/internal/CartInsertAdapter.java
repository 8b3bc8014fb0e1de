/*
 * Turns a Cart into one INSERT OR REPLACE on t_cart for Room's insertion adapter to run.
 * createQuery names sixteen columns, and bind fills placeholders 1 to 16 in that same order, so
 * adding or moving a column means changing both together. The two object fields, customization and
 * the product, are written as JSON text produced by Gson.
 */
package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.Gson;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class CartInsertAdapter extends EntityInsertionAdapter {
  public CartInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns a bound id of 0 into NULL for cart_id, so a new cart with id 0 is not
    // stored under the literal key 0. OR REPLACE means a row whose key clashes is replaced instead
    // of the insert failing.
    return "INSERT OR REPLACE INTO `t_cart` (`notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder`,`isDiscountItem`,`discount`,`loyaltyCouponStatus`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object object) {
    final Cart entity = (Cart) object;
    // The boolean is stored as 1 or 0, which getCartItems reads back with its nonzero test.
    statement.bindLong(1, entity.notAvailable ? 1 : 0);
    final Customization _tmp_customization = entity.customization;
    Gson _json_customization = new Gson();
    final String _tmp;
    _tmp = _json_customization.toJson(_tmp_customization);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    statement.bindLong(3, entity.getId());
    statement.bindLong(4, entity.getProductId());
    if (entity.getLangMenuIdCatIdProductId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLangMenuIdCatIdProductId());
    }
    if (entity.getLangMenuIdProductId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLangMenuIdProductId());
    }
    statement.bindLong(7, entity.getCartTableProductId());
    statement.bindLong(8, entity.getProdId());
    final ProductDbDto _tmp_productDbDto = entity.getProductDbDto();
    Gson _json_productDbDto = new Gson();
    final String _tmp_1;
    _tmp_1 = _json_productDbDto.toJson(_tmp_productDbDto);
    if (_tmp_1 == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, _tmp_1);
    }
    statement.bindLong(10, entity.getQuantity());
    statement.bindDouble(11, entity.getOrignalPrice());
    statement.bindDouble(12, entity.getSellingPrice());
    statement.bindLong(13, entity.getIsFromReorder());
    statement.bindLong(14, entity.getIsDiscountItem());
    statement.bindDouble(15, entity.getDiscount());
    statement.bindLong(16, entity.getLoyaltyCouponStatus());
  }
}
