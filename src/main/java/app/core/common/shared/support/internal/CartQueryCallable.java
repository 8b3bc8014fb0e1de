/*
 * Runs a Room query inside a transaction and maps each result row to a CartUiDto. Each CartUiDto
 * holds a Cart built from the row's columns and a ProductDbDto looked up by the row's
 * langMenuIdProductId. The cursor is walked twice. The first pass collects the distinct lookup
 * keys, and the dao's fillProductsById receives them in one map. The second pass builds the rows
 * and reads each product back from that map. The query statement belongs to this callable and is
 * released in finalize.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class CartQueryCallable implements Callable {

    /**
     * Released only in finalize, so it stays usable for every call made before this object is
     * collected.
     */
    public final RoomSQLiteQuery statement;
    public final CartDao dao;

    public CartQueryCallable(CartDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        final CartDao cartDao = dao;
        final RoomDatabase database = cartDao.database;
        // beginTransaction runs before the query, setTransactionSuccessful is reached only after
        // every row is built, and endTransaction runs in finally even when an exception is thrown.
        database.beginTransaction();
        try {
            // The cursor is closed in the inner finally, before endTransaction runs in the outer
            // one.
            final Cursor cursor = DBUtil.query(database, statement, true);
            try {

                // All sixteen column indexes are resolved before any row is read;
                // getColumnIndexOrThrow throws if a column is absent from the result, so a renamed
                // column fails here rather than partway through a row.
                final int notAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notAvailable");

                final int customizationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customization");

                final int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cart_id");

                final int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");

                final int langMenuIdCatIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatIdProductId");

                final int langMenuIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdProductId");

                final int cartTableProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartTableProductId");

                final int prodIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prodId");

                final int productJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_json");

                final int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");

                final int orignalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignalPrice");

                final int sellingPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sellingPrice");

                final int isFromReorderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromReorder");

                final int isDiscountItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDiscountItem");

                final int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");

                final int loyaltyCouponStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loyaltyCouponStatus");

                // Keyed by langMenuIdProductId; keys repeated across rows collapse to one entry,
                // and every value starts null until fillProductsById runs.
                final ArrayMap<String, ProductDbDto> productsByKey = new ArrayMap<>();

                while (cursor.moveToNext()) {
                    if (!cursor.isNull(langMenuIdProductIdIndex)) {
                        final String langmenuidprodId = cursor.getString(langMenuIdProductIdIndex);
                        productsByKey.put(langmenuidprodId, null);
                    }
                }
                // Rewinds to before the first row; without this, the second loop's moveToNext
                // would return false at once and the list would be empty.
                cursor.moveToPosition(-1);
                // Called after all keys are gathered and before any row is built, so the second
                // pass can read each product from this same map.
                cartDao.fillProductsById(productsByKey);
                // Capacity matches the row count, because every row adds exactly one CartUiDto.
                final ArrayList<CartUiDto> rows = new ArrayList<>(cursor.getCount());

                while (cursor.moveToNext()) {
                    final String langMenuIdProdId;
                    final Cart cart;
                    langMenuIdProdId = null;
                    // cart is null only when all sixteen columns are null; if any one of them is
                    // set, a Cart is built and every column is read, the null ones included.
                    if (cursor.isNull(notAvailableIndex) && cursor.isNull(customizationIndex)
                            && cursor.isNull(cartIdIndex) && cursor.isNull(productIdIndex) && cursor.isNull(langMenuIdCatIdProductIdIndex) &&
                            cursor.isNull(langMenuIdProductIdIndex)  && cursor.isNull(cartTableProductIdIndex) &&cursor.isNull(prodIdIndex)  &&
                            cursor.isNull(productJsonIndex) && cursor.isNull(quantityIndex) && cursor.isNull(orignalPriceIndex) && cursor.isNull(sellingPriceIndex)&&
                            cursor.isNull(isFromReorderIndex) && cursor.isNull(isDiscountItemIndex) &&
                            cursor.isNull(discountIndex) && cursor.isNull(loyaltyCouponStatusIndex)) {
                        cart = null;
                    } else {
                        cart = new Cart();
                        final boolean notAvailable;
                        // Any nonzero value means true, for example 1 gives true and 0 gives
                        // false.
                        notAvailable = cursor.getInt(notAvailableIndex) != 0;

                        cart.notAvailable = notAvailable;
                        final String temp;
                        temp = cursor.getString(customizationIndex);
                        cart.customization = JsonConverters.toCustomization(temp);
                        cart.setId(cursor.getInt(cartIdIndex));
                        cart.setProductId(cursor.getInt(productIdIndex));
                        String tmpLangMenuIdCatIdProductId;
                        tmpLangMenuIdCatIdProductId = cursor.getString(langMenuIdCatIdProductIdIndex);
                        cart.setLangMenuIdCatIdProductId(tmpLangMenuIdCatIdProductId);
                        String tmpLangMenuIdProductId;
                        tmpLangMenuIdProductId = cursor.getString(langMenuIdProductIdIndex);
                        cart.setLangMenuIdProductId(tmpLangMenuIdProductId);
                        cart.setCartTableProductId(cursor.getInt(cartTableProductIdIndex));
                        cart.setProdId(cursor.getInt(prodIdIndex));
                        final String tmpProductDbDto;
                        tmpProductDbDto = cursor.getString(productJsonIndex);
                        ProductDbDto productDbDto1;
                        // product_json is parsed into the Cart's own ProductDbDto, separate from
                        // the one the CartUiDto gets from the map.
                        productDbDto1 = JsonConverters.toProductDbDto(tmpProductDbDto);
                        cart.setProductDbDto(productDbDto1);
                        cart.setQuantity(cursor.getInt(quantityIndex));
                        cart.setOrignalPrice(cursor.getFloat(orignalPriceIndex));
                        cart.setSellingPrice(cursor.getFloat(sellingPriceIndex));
                        cart.setIsFromReorder(cursor.getInt(isFromReorderIndex));
                        cart.setIsDiscountItem(cursor.getInt(isDiscountItemIndex));
                        cart.setDiscount(cursor.getFloat(discountIndex));
                        cart.setLoyaltyCouponStatus(cursor.getInt(loyaltyCouponStatusIndex));
                    }
                    ProductDbDto productDbDto;
                    // A row whose key is null gets a null product, and a key with no map entry
                    // also yields null through the null default.
                    if (!cursor.isNull(langMenuIdProductIdIndex)) {
                        final String key;
                        key = cursor.getString(langMenuIdProductIdIndex);
                        productDbDto = productsByKey.getOrDefault(key, null);
                    } else {
                        productDbDto = null;
                    }
                    // Added even when both cart and product are null, so the list length equals
                    // the cursor's row count.
                    final CartUiDto cartUiDto2 = new CartUiDto();
                    cartUiDto2.cart = cart;
                    cartUiDto2.productDbDto = productDbDto;
                    rows.add(cartUiDto2);
                }
                database.setTransactionSuccessful();
                // Returned from inside both try blocks, so the cursor closes and the transaction
                // ends before the caller receives the list.
                return rows;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the statement to Room only when this callable is garbage collected rather than
        // after each call, so repeated calls reuse it.
        statement.release();
    }
}
