/*
 * Loads product rows from a Room query and attaches to each row its customization, carts, favorite
 * and previously-ordered records, all inside one database transaction. call() walks the cursor
 * twice. The first pass gathers the keys that the related records hang on: the row id, and the
 * langMenuIdProductId string for carts. Those key maps are handed to the owning DAO's four load
 * methods. The second pass then builds one ProductUiDto per row from its columns plus whatever the
 * maps hold for its keys.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.util.ParcelableUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.LongSparseArray;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class ProductListLoader implements Callable {
    /**
     * DAO that supplies both the database and the four related-record load methods used by call().
     */
    public final ProductMenuDaoImpl owner;
    /**
     * The query's result must contain every column name looked up in call(). call() never releases
     * it, so the same loader can run it again.
     */
    public final RoomSQLiteQuery query;

    /**
     * Releases the query only when this loader is garbage-collected; the query must not be run
     * after that.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    public ProductListLoader(ProductMenuDaoImpl productMenuDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.owner = productMenuDaoImpl;
        this.query = sqlQuery;
    }

    /**
     * Returns an ArrayList of ProductUiDto, one per cursor row in cursor order, typed as Object
     * because Callable is raw. An exception from the query, a missing column or a converter leaves
     * the transaction unmarked, so the finally blocks close the cursor and end the transaction
     * without committing.
     */
    @Override
    public final Object call() throws Exception {
        ProductMenuDaoImpl productMenuDaoImpl = this.owner;
        RoomDatabase roomDatabase = productMenuDaoImpl.database;
        // Running the main query and all four loads in one transaction means they all read the
        // same database state.
        roomDatabase.beginTransaction();
        try {
            Cursor queryCursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Each index is resolved once before iterating. getColumnIndexOrThrow throws if
                // the result lacks the name, so renaming a column in the query or entity fails
                // here before any row is read.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "langMenuIdCatId");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "langMenuIdCatIdProductId");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "langMenuIdProductId");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "langMenuId");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(queryCursor, "inSide");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(queryCursor, "finalPrice");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(queryCursor, "specialPrice");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(queryCursor, "sellingPrice");
                int columnIndex13 = CursorUtil.getColumnIndexOrThrow(queryCursor, "orignalPrice");
                int columnIndex14 = CursorUtil.getColumnIndexOrThrow(queryCursor, "typeId");
                int columnIndex15 = CursorUtil.getColumnIndexOrThrow(queryCursor, "metaKeyword");
                int columnIndex16 = CursorUtil.getColumnIndexOrThrow(queryCursor, "bundleProductOptions");
                int columnIndex17 = CursorUtil.getColumnIndexOrThrow(queryCursor, "selectedItem");
                int columnIndex18 = CursorUtil.getColumnIndexOrThrow(queryCursor, "configurableProductOptions");
                int columnIndex19 = CursorUtil.getColumnIndexOrThrow(queryCursor, "itemsList");
                int columnIndex20 = CursorUtil.getColumnIndexOrThrow(queryCursor, "sku");
                int columnIndex21 = CursorUtil.getColumnIndexOrThrow(queryCursor, "imageSmall");
                int columnIndex22 = CursorUtil.getColumnIndexOrThrow(queryCursor, "imageThumbnail");
                int columnIndex23 = CursorUtil.getColumnIndexOrThrow(queryCursor, "image");
                int columnIndex24 = CursorUtil.getColumnIndexOrThrow(queryCursor, "taxClassId");
                int columnIndex25 = CursorUtil.getColumnIndexOrThrow(queryCursor, "virtualGroup");
                int columnIndex26 = CursorUtil.getColumnIndexOrThrow(queryCursor, "visibility");
                int columnIndex27 = CursorUtil.getColumnIndexOrThrow(queryCursor, "associative");
                int columnIndex28 = CursorUtil.getColumnIndexOrThrow(queryCursor, "catId");
                int columnIndex29 = CursorUtil.getColumnIndexOrThrow(queryCursor, "Qty");
                int columnIndex30 = CursorUtil.getColumnIndexOrThrow(queryCursor, "viewIdentifier");
                int columnIndex31 = CursorUtil.getColumnIndexOrThrow(queryCursor, "menuId");
                int columnIndex32 = CursorUtil.getColumnIndexOrThrow(queryCursor, "language");
                int columnIndex33 = CursorUtil.getColumnIndexOrThrow(queryCursor, "originalTypeId");
                int columnIndex34 = CursorUtil.getColumnIndexOrThrow(queryCursor, "sdmId");
                int columnIndex35 = CursorUtil.getColumnIndexOrThrow(queryCursor, "promoId");
                int columnIndex36 = CursorUtil.getColumnIndexOrThrow(queryCursor, "strikeOutPrice");
                int columnIndex37 = CursorUtil.getColumnIndexOrThrow(queryCursor, "isFromLocalDb");
                int columnIndex38 = CursorUtil.getColumnIndexOrThrow(queryCursor, "country");
                int columnIndex39 = CursorUtil.getColumnIndexOrThrow(queryCursor, "menuTempId");
                int columnIndex40 = CursorUtil.getColumnIndexOrThrow(queryCursor, "services");
                int columnIndex41 = CursorUtil.getColumnIndexOrThrow(queryCursor, "spicyOutConfig");
                int columnIndex42 = CursorUtil.getColumnIndexOrThrow(queryCursor, "discountPercentage");
                int columnIndex43 = CursorUtil.getColumnIndexOrThrow(queryCursor, "limitedOffer");
                int columnIndex44 = CursorUtil.getColumnIndexOrThrow(queryCursor, "displayDay");
                // "id" is looked up a second time here. Both setId calls below write the product
                // id, and the one using this index runs last, so its value is what the dto keeps.
                int columnIndex45 = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                // The three LongSparseArrays are keyed by the row id and the ArrayMap by
                // langMenuIdProductId. The first pass inserts keys with null or empty values, and
                // the second pass reads back what each key holds after the owner's load calls.
                LongSparseArray<Customization> longSparseArray = new LongSparseArray<>();
                ArrayMap<String, ArrayList<Cart>> productMap = new ArrayMap<>();
                LongSparseArray<FavoriteProducts> longSparseArray2 = new LongSparseArray<>();
                LongSparseArray<PreviouslyOrderedProducts> longSparseArray3 = new LongSparseArray<>();
                while (queryCursor.moveToNext()) {
                    // A row with a null id adds no key, so it later gets no customization,
                    // favorite or previously-ordered record. Duplicate ids just overwrite the same
                    // null entry.
                    if (!queryCursor.isNull(columnIndex5)) {
                        longSparseArray.put(queryCursor.getLong(columnIndex5), null);
                    }
                    if (!queryCursor.isNull(columnIndex3)) {
                        String string = queryCursor.getString(columnIndex3);
                        // Only the first row with a given langMenuIdProductId creates a list, so
                        // all rows sharing that value point at one ArrayList. Example: rows A and
                        // B both holding "p1" produce one map entry, and both of their
                        // ProductUiDtos get that same list.
                        if (productMap.getOrDefault(string, null) == null) {
                            productMap.put(string, new ArrayList<>());
                        }
                    }
                    if (!queryCursor.isNull(columnIndex5)) {
                        longSparseArray2.put(queryCursor.getLong(columnIndex5), null);
                    }
                    if (!queryCursor.isNull(columnIndex5)) {
                        longSparseArray3.put(queryCursor.getLong(columnIndex5), null);
                    }
                }
                // Rewinds to before the first row. Without this, the second moveToNext loop would
                // start at the end and return an empty list.
                queryCursor.moveToPosition(-1);
                // Each of the four loads runs once per call, after every key has been collected
                // and before any dto is built, rather than once per row.
                this.owner.loadCustomizations(longSparseArray);
                this.owner.loadCartsForProducts(productMap);
                this.owner.loadFavoriteProducts(longSparseArray2);
                this.owner.loadPreviouslyOrderedProducts(longSparseArray3);
                // Sized to the row count, since exactly one ProductUiDto is added per row.
                ArrayList<ProductUiDto> arrayList = new ArrayList<>(queryCursor.getCount());
                while (queryCursor.moveToNext()) {
                    ProductDbDto productDbDto;
                    // Only a row whose every product column is null gets a null productDbDto; its
                    // ProductUiDto is still built and added. A single non-null column is enough to
                    // build the dto.
                    if (queryCursor.isNull(columnIndex) && queryCursor.isNull(columnIndex2) && queryCursor.isNull(columnIndex3) && queryCursor.isNull(columnIndex4) && queryCursor.isNull(columnIndex5) && queryCursor.isNull(columnIndex6) && queryCursor.isNull(columnIndex7) && queryCursor.isNull(columnIndex8) && queryCursor.isNull(columnIndex9) && queryCursor.isNull(columnIndex10) && queryCursor.isNull(columnIndex11) && queryCursor.isNull(columnIndex12) && queryCursor.isNull(columnIndex13) && queryCursor.isNull(columnIndex14) && queryCursor.isNull(columnIndex15) && queryCursor.isNull(columnIndex16) && queryCursor.isNull(columnIndex17) && queryCursor.isNull(columnIndex18) && queryCursor.isNull(columnIndex19) && queryCursor.isNull(columnIndex20) && queryCursor.isNull(columnIndex21) && queryCursor.isNull(columnIndex22) && queryCursor.isNull(columnIndex23) && queryCursor.isNull(columnIndex24) && queryCursor.isNull(columnIndex25) && queryCursor.isNull(columnIndex26) && queryCursor.isNull(columnIndex27) && queryCursor.isNull(columnIndex28) && queryCursor.isNull(columnIndex29) && queryCursor.isNull(columnIndex30) && queryCursor.isNull(columnIndex31) && queryCursor.isNull(columnIndex32) && queryCursor.isNull(columnIndex33) && queryCursor.isNull(columnIndex34) && queryCursor.isNull(columnIndex35) && queryCursor.isNull(columnIndex36) && queryCursor.isNull(columnIndex37) && queryCursor.isNull(columnIndex38) && queryCursor.isNull(columnIndex39) && queryCursor.isNull(columnIndex40) && queryCursor.isNull(columnIndex41) && queryCursor.isNull(columnIndex42) && queryCursor.isNull(columnIndex43) && queryCursor.isNull(columnIndex44) && queryCursor.isNull(columnIndex45)) {
                        productDbDto = null;
                    } else {
                        // Structured columns such as metaKeyword, the bundle and configurable
                        // options, itemsList, services and displayDay are read as strings. They
                        // are turned back into objects through the ParcelableUtil and
                        // JsonConverters converters.
                        productDbDto = new ProductDbDto();
                        productDbDto.setLangMenuIdCatId(queryCursor.getString(columnIndex));
                        productDbDto.setLangMenuIdCatIdProductId(queryCursor.getString(columnIndex2));
                        productDbDto.setLangMenuIdProductId(queryCursor.getString(columnIndex3));
                        productDbDto.setLangMenuId(queryCursor.getString(columnIndex4));
                        productDbDto.setId(queryCursor.getInt(columnIndex5));
                        productDbDto.setPosition(queryCursor.getInt(columnIndex6));
                        productDbDto.setName(queryCursor.getString(columnIndex7));
                        productDbDto.setDescription(queryCursor.getString(columnIndex8));
                        productDbDto.setInSide(queryCursor.getInt(columnIndex9));
                        productDbDto.setFinalPrice(queryCursor.getFloat(columnIndex10));
                        productDbDto.setSpecialPrice(queryCursor.getFloat(columnIndex11));
                        productDbDto.setSellingPrice(queryCursor.getFloat(columnIndex12));
                        productDbDto.setOrignalPrice(queryCursor.getFloat(columnIndex13));
                        productDbDto.setTypeId(queryCursor.getString(columnIndex14));
                        productDbDto.setMetaKeyword(ParcelableUtil.toMetaKeyword(queryCursor.getString(columnIndex15)));
                        productDbDto.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(queryCursor.getString(columnIndex16)));
                        productDbDto.setSelectedItem(queryCursor.getInt(columnIndex17));
                        productDbDto.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(queryCursor.getString(columnIndex18)));
                        productDbDto.setItemsList(ParcelableUtil.toItemsList(queryCursor.getString(columnIndex19)));
                        productDbDto.setSku(queryCursor.getInt(columnIndex20));
                        productDbDto.setImageSmall(queryCursor.getString(columnIndex21));
                        productDbDto.setImageThumbnail(queryCursor.getString(columnIndex22));
                        productDbDto.setImage(queryCursor.getString(columnIndex23));
                        productDbDto.setTaxClassId(queryCursor.getInt(columnIndex24));
                        productDbDto.setVirtualGroup(queryCursor.getInt(columnIndex25));
                        productDbDto.setVisibility(queryCursor.getInt(columnIndex26));
                        productDbDto.setAssociative(queryCursor.getInt(columnIndex27));
                        productDbDto.setCatId(queryCursor.getInt(columnIndex28));
                        productDbDto.setQty(queryCursor.getInt(columnIndex29));
                        productDbDto.setViewIdentifier(queryCursor.getInt(columnIndex30));
                        productDbDto.setMenuId(queryCursor.getInt(columnIndex31));
                        productDbDto.setLanguage(queryCursor.getString(columnIndex32));
                        productDbDto.setOriginalTypeId(queryCursor.getString(columnIndex33));
                        productDbDto.setSdmId(queryCursor.getInt(columnIndex34));
                        productDbDto.setPromoId(queryCursor.getInt(columnIndex35));
                        productDbDto.setStrikeOutPrice(queryCursor.getFloat(columnIndex36));
                        productDbDto.setIsFromLocalDb(queryCursor.getInt(columnIndex37));
                        productDbDto.setCountry(queryCursor.getString(columnIndex38));
                        productDbDto.setMenuTempId(queryCursor.getInt(columnIndex39));
                        productDbDto.setServices(JsonConverters.parseServices(queryCursor.getString(columnIndex40)));
                        productDbDto.setSpicyOutConfig(queryCursor.getInt(columnIndex41));
                        productDbDto.setDiscountPercentage(queryCursor.getString(columnIndex42));
                        productDbDto.setLimitedOffer(queryCursor.getInt(columnIndex43));
                        productDbDto.setDisplayDay(JsonConverters.parseDisplayDay(queryCursor.getString(columnIndex44)));
                        productDbDto.setId(queryCursor.getInt(columnIndex45));
                    }
                    Customization customization;
                    // Uses the same id key as the first pass. A null id, or a key whose map value
                    // is still null, gives a null customization.
                    if (!queryCursor.isNull(columnIndex5)) {
                        customization = longSparseArray.get(queryCursor.getLong(columnIndex5), null);
                    } else {
                        customization = null;
                    }
                    ArrayList<Cart> arrayList2;
                    if (!queryCursor.isNull(columnIndex3)) {
                        arrayList2 = productMap.getOrDefault(queryCursor.getString(columnIndex3), null);
                    } else {
                        arrayList2 = null;
                    }
                    // carts is never null. A row with a null langMenuIdProductId, or with a key
                    // missing from the map, gets its own new empty list that no other row shares.
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    // Same id-keyed lookups as for the customization; a null id skips the lookup
                    // and yields null.
                    FavoriteProducts favoriteProducts = queryCursor.isNull(columnIndex5) ? null : longSparseArray2.get(queryCursor.getLong(columnIndex5), null);
                    PreviouslyOrderedProducts previouslyOrderedProducts = queryCursor.isNull(columnIndex5) ? null : longSparseArray3.get(queryCursor.getLong(columnIndex5), null);
                    ProductUiDto productUiDto = new ProductUiDto();
                    productUiDto.productDbDto = productDbDto;
                    productUiDto.customization = customization;
                    productUiDto.carts = arrayList2;
                    productUiDto.favoriteProducts = favoriteProducts;
                    productUiDto.prevOrderedProduct = previouslyOrderedProducts;
                    arrayList.add(productUiDto);
                }
                // Marked successful only after every row is built, so the outer finally's
                // endTransaction commits. If an exception reaches the finally first, this is
                // skipped and the transaction is not committed.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                queryCursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
