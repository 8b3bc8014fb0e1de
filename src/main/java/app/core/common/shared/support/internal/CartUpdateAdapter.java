package app.core.common.shared.support.internal;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.Gson;

/**
 * Rewrites every column of the t_cart row whose cart_id equals the cart's id. A cart with no
 * matching row changes nothing.
 */
public final class CartUpdateAdapter extends dh0 {
  public CartUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // Position 17 binds the WHERE id, the same value as position 3, so cart_id keeps its value.
    // Unlike the insert there is no nullif, so id 0 targets only a row keyed 0. OR ABORT stops the
    // statement on a constraint violation.
    return "UPDATE OR ABORT `t_cart` SET `notAvailable` = ?,`customization` = ?,`cart_id` = ?,`productId` = ?,`langMenuIdCatIdProductId` = ?,`langMenuIdProductId` = ?,`cartTableProductId` = ?,`prodId` = ?,`product_json` = ?,`quantity` = ?,`orignalPrice` = ?,`sellingPrice` = ?,`isFromReorder` = ?,`isDiscountItem` = ?,`discount` = ?,`loyaltyCouponStatus` = ? WHERE `cart_id` = ?";
  }

  @Override
  public final void d(lr0 stmt, Object object) {
    Cart value = (Cart) object;
    stmt.e(1, value.notAvailable ? 1 : 0);
    Customization _tmp = value.customization;
    Gson _json = new Gson();
    String _tmp_1 = _json.toJson(_tmp);
    if (_tmp_1 == null) {
      stmt.f(2);
    } else {
      stmt.g(2, _tmp_1);
    }
    stmt.e(3, value.getId());
    stmt.e(4, value.getProductId());
    if (value.getLangMenuIdCatIdProductId() == null) {
      stmt.f(5);
    } else {
      stmt.g(5, value.getLangMenuIdCatIdProductId());
    }
    if (value.getLangMenuIdProductId() == null) {
      stmt.f(6);
    } else {
      stmt.g(6, value.getLangMenuIdProductId());
    }
    stmt.e(7, value.getCartTableProductId());
    stmt.e(8, value.getProdId());
    ProductDbDto _tmp_2 = value.getProductDbDto();
    Gson _json_1 = new Gson();
    String _tmp_3 = _json_1.toJson(_tmp_2);
    if (_tmp_3 == null) {
      stmt.f(9);
    } else {
      stmt.g(9, _tmp_3);
    }
    stmt.e(10, value.getQuantity());
    stmt.d(11, value.getOrignalPrice());
    stmt.d(12, value.getSellingPrice());
    stmt.e(13, value.getIsFromReorder());
    stmt.e(14, value.getIsDiscountItem());
    stmt.d(15, value.getDiscount());
    stmt.e(16, value.getLoyaltyCouponStatus());
    stmt.e(17, value.getId());
  }
}
