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

/**
 * Builds one CartUiDto per result row, with the related products loaded in one batch up front.
 */
public final class CartQueryCallable implements Callable {

    public final RoomSQLiteQuery statement;
    public final CartDao dao;

    public CartQueryCallable(CartDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        final CartDao obj = dao;
        final RoomDatabase refdatabase = obj.database;
        // c() runs before the query, i() is reached only after every row is built, and f() runs in
        // finally even when an exception is thrown.
        refdatabase.beginTransaction();
        try {
            // The cursor is closed in the inner finally, before f() runs in the outer one.
            final Cursor cf = DBUtil.query(refdatabase, statement, true);
            try {

                final int assetPathColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "notAvailable");

                final int htmlColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "customization");

                final int appVersionColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "cart_id");

                final int androidSqliteDriverColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "productId");

                final int roomMasterTableColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "langMenuIdCatIdProductId");

                final int roomExpertsColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "langMenuIdProductId");

                final int roomOpenHelperColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "cartTableProductId");

                final int androidDeviceColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "prodId");

                final int roomDelegateColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "product_json");

                final int isOpen = CursorUtil.getColumnIndexOrThrow(cf, "quantity");

                final int i = CursorUtil.getColumnIndexOrThrow(cf, "orignalPrice");

                final int byteArrayWriter = CursorUtil.getColumnIndexOrThrow(cf, "sellingPrice");

                final int columnAccessListColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "isFromReorder");

                final int isConfigurationMismatchColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "isDiscountItem");

                final int isValidNoteRelationPackageColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "discount");

                final int isValidNoteRelationRelationColumnIndex = CursorUtil.getColumnIndexOrThrow(cf, "loyaltyCouponStatus");

                final ArrayMap<String, ProductDbDto> productMapper1 = new ArrayMap<>();

                // First pass collects each distinct langMenuIdProductId as a key with a null
                // value. Rows with the same key share one entry, so each product is requested
                // once.
                while (cf.moveToNext()) {
                    if (!cf.isNull(roomExpertsColumnIndex)) {
                        final String langmenuidprodId = cf.getString(roomExpertsColumnIndex);
                        productMapper1.put(langmenuidprodId, null);
                    }
                }
                // Rewinds to before the first row. Without this, the second loop's moveToNext
                // would return false at once.
                cf.moveToPosition(-1);
                obj.fillProductsById(productMapper1);
                // Sized to the row count, since every row adds exactly one entry.
                final ArrayList<CartUiDto> record1 = new ArrayList<>(cf.getCount());

                while (cf.moveToNext()) {
                    final String langMenuIdProdId;
                    final Cart cart;
                    langMenuIdProdId = null;
                    // The cart is null only when all 16 columns are null. Any single non-null
                    // column builds a Cart read from all of them.
                    if (cf.isNull(assetPathColumnIndex) && cf.isNull(htmlColumnIndex)
                            && cf.isNull(appVersionColumnIndex) && cf.isNull(androidSqliteDriverColumnIndex) && cf.isNull(roomMasterTableColumnIndex) &&
                            cf.isNull(roomExpertsColumnIndex)  && cf.isNull(roomOpenHelperColumnIndex) &&cf.isNull(androidDeviceColumnIndex)  &&
                            cf.isNull(roomDelegateColumnIndex) && cf.isNull(isOpen) && cf.isNull(i) && cf.isNull(byteArrayWriter)&&
                            cf.isNull(columnAccessListColumnIndex) && cf.isNull(isConfigurationMismatchColumnIndex) &&
                            cf.isNull(isValidNoteRelationPackageColumnIndex) && cf.isNull(isValidNoteRelationRelationColumnIndex)) {
                        cart = null;
                    } else {
                        cart = new Cart();
                        final boolean notAvailable;
                        notAvailable = cf.getInt(assetPathColumnIndex) != 0;

                        cart.notAvailable = notAvailable;
                        final String temp;
                        temp = cf.getString(htmlColumnIndex);
                        cart.customization = JsonConverters.toCustomization(temp);
                        cart.setId(cf.getInt(appVersionColumnIndex));
                        cart.setProductId(cf.getInt(androidSqliteDriverColumnIndex));
                        String tmpLangMenuIdCatIdProductId;
                        tmpLangMenuIdCatIdProductId = cf.getString(roomMasterTableColumnIndex);
                        cart.setLangMenuIdCatIdProductId(tmpLangMenuIdCatIdProductId);
                        String tmpLangMenuIdProductId;
                        tmpLangMenuIdProductId = cf.getString(roomExpertsColumnIndex);
                        cart.setLangMenuIdProductId(tmpLangMenuIdProductId);
                        cart.setCartTableProductId(cf.getInt(roomOpenHelperColumnIndex));
                        cart.setProdId(cf.getInt(androidDeviceColumnIndex));
                        final String tmpProductDbDto;
                        tmpProductDbDto = cf.getString(roomDelegateColumnIndex);
                        ProductDbDto productDbDto1;
                        productDbDto1 = JsonConverters.toProductDbDto(tmpProductDbDto);
                        cart.setProductDbDto(productDbDto1);
                        cart.setQuantity(cf.getInt(isOpen));
                        cart.setOrignalPrice(cf.getFloat(i));
                        cart.setSellingPrice(cf.getFloat(byteArrayWriter));
                        cart.setIsFromReorder(cf.getInt(columnAccessListColumnIndex));
                        cart.setIsDiscountItem(cf.getInt(isConfigurationMismatchColumnIndex));
                        cart.setDiscount(cf.getFloat(isValidNoteRelationPackageColumnIndex));
                        cart.setLoyaltyCouponStatus(cf.getInt(isValidNoteRelationRelationColumnIndex));
                    }
                    ProductDbDto productDbDto;
                    if (!cf.isNull(roomExpertsColumnIndex)) {
                        final String key;
                        key = cf.getString(roomExpertsColumnIndex);
                        // The default is always null, so a key missing from the map gives a null
                        // product, as does a null key column.
                        productDbDto = productMapper1.getOrDefault(key, null);
                    } else {
                        productDbDto = null;
                    }
                    final CartUiDto cartUiDto2 = new CartUiDto();
                    cartUiDto2.cart = cart;
                    cartUiDto2.productDbDto = productDbDto;
                    record1.add(cartUiDto2);
                }
                refdatabase.setTransactionSuccessful();
                return record1;
            } finally {
                cf.close();
            }
        } finally {
            refdatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the statement only when this object is finalized, so it stays usable for
        // repeated calls until then.
        statement.release();
    }
}
