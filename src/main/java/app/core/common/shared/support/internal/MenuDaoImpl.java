/*
 * Reads and writes the cached store menu in the app's Room database. The constructor builds one
 * insert adapter and two delete statements for t_store_menu, and clearAll runs the full delete
 * inside a transaction. The fill methods each take a map whose keys are lookup values and fill the
 * matching rows into that map. fillCategories gathers category keys and calls fillProducts, which
 * in turn calls fillCustomizations, fillCarts, fillFavoriteProducts and fillPreviouslyOrdered
 * before it builds each product. Maps with more keys than RoomDatabase.MAX_BIND_PARAMETER_CNT are
 * split into chunks and handled by recursive calls. observeStoreMenu returns LiveData that reruns
 * its query whenever any of seven related tables changes.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CategoryDbDto;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.db.entity.StoreMenuUiDto;
import com.sydevan.me.util.ParcelableUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;

import app.shared.common.core.base.internal.MenuQueryDao;

/**
 * Implements both DAO interfaces over the single DbHelper passed to the constructor. Each
 * statement and adapter is built once and reused across calls, so the only state in an instance is
 * the database and these compiled-statement holders.
 */
public final class MenuDaoImpl implements StoreMenuDao, MenuQueryDao {
    /**
     * DatabaseInstance: {@link DbHelper}
     */
    public final RoomDatabase db;

    // The same database under the names the sync tasks read.
    public final RoomDatabase database;

    /**
     * Third reference to the same DbHelper. db, database and __db are all assigned from the one
     * constructor argument and are final, so code using any of them works on one database object.
     */
    public final RoomDatabase __db;

    /**
     * Inserts or replaces one t_store_menu row (keyed by langMenuId).
     */
    public final EntityInsertionAdapter<StoreMenuDbDto> insertionAdapter;

    /**
     * In the constructor this is given the very same adapter object as insertionAdapter rather
     * than a second adapter, so both names share one compiled insert statement.
     */
    public final EntityInsertionAdapter<StoreMenuDbDto> __insertionAdapter;

    /**
     * Deletes the t_store_menu row of one langMenuId.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Deletes every t_store_menu row.
     */
    public final SharedSQLiteStatement clearStatement;

    /**
     * DbHelper is passed where a RoomDatabase is expected, so it is a RoomDatabase subclass. Every
     * statement holder below is bound to this database. A SharedSQLiteStatement compiles its SQL
     * once and hands the compiled statement out through acquire and back through release.
     */
    public MenuDaoImpl(DbHelper db) {
        this.db = db;
        this.database = db;
        this.__db = db;
        // With INSERT OR REPLACE, a new row that clashes with an existing row on a primary or
        // unique key deletes the old row and writes the new one, instead of failing with a
        // constraint error.
        this.insertionAdapter = new EntityInsertionAdapter<StoreMenuDbDto>(db) {
            @Override
            protected String createQuery() {
                // Sixteen columns and sixteen placeholders. The order here must match the index
                // order used in bind below, or values land in the wrong columns.
                return "INSERT OR REPLACE INTO `t_store_menu` (`id`,`menuTempId`,`conceptId`,`menuId`,`currency`,`language`,`updatedAt`,`langMenuId`,`etag`,`lastModified`,`promoId`,`sdmId`,`sku`,`country`,`isFromConfig`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds values by position, 1 to 16, following the column list in createQuery. Column
            // `id` gets getStoreId(), not a getter named after id. Nullable text goes through
            // bindText so that a null field becomes SQL NULL.
            @Override
            protected void bind(SupportSQLiteStatement stmt, StoreMenuDbDto value) {
                stmt.bindLong(1, value.getStoreId());
                stmt.bindLong(2, value.getMenuTempId());
                stmt.bindLong(3, value.getConceptId());
                stmt.bindLong(4, value.getMenuId());
                bindText(stmt, 5, value.getCurrency());
                bindText(stmt, 6, value.getLanguage());
                stmt.bindLong(7, value.getUpdatedAt());
                bindText(stmt, 8, value.getLangMenuId());
                bindText(stmt, 9, value.getEtag());
                bindText(stmt, 10, value.getLastModified());
                stmt.bindLong(11, value.getPromoId());
                stmt.bindLong(12, value.getSdmId());
                stmt.bindLong(13, value.getSku());
                bindText(stmt, 14, value.getCountry());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // The same convention is why readers compare the integer against zero.
                stmt.bindLong(15, value.getIsFromConfig() ? 1 : 0);
                bindText(stmt, 16, value.getVersion());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                // The single placeholder must be bound to a langMenuId after acquire. Only rows
                // with exactly that text are removed, and binding NULL would match nothing.
                return "DELETE FROM t_store_menu WHERE langMenuId = ?";
            }
        };
        // Aliases the adapter built above instead of creating another, so both fields refer to one
        // object.
        this.__insertionAdapter = this.insertionAdapter;
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM t_store_menu";
            }
        };
    }

    /**
     * Removes every stored menu.
     */
    public final void clearAll() {
        // Throws if the current thread is inside a suspending Room transaction, and does so before
        // any statement is acquired, so nothing is left to release.
        db.assertNotSuspendingTransaction();
        // The statement is acquired before beginTransaction so that the finally block can always
        // hand it back, even when the delete or the commit fails.
        SupportSQLiteStatement stmt = clearStatement.acquire();
        db.beginTransaction();
        try {
            // The returned count of deleted rows is discarded. An already empty table deletes zero
            // rows and is not treated as an error.
            stmt.executeUpdateDelete();
            // Marks the work as successful. Without this, endTransaction would roll the delete
            // back.
            db.setTransactionSuccessful();
        } finally {
            // The transaction commits only if setTransactionSuccessful ran. On an exception the
            // table keeps its rows. release then returns the statement to clearStatement for the
            // next call.
            db.endTransaction();
            clearStatement.release(stmt);
        }
    }

    // A null text binds SQL NULL.
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        // The branch is needed because the platform's bindString throws on a null value, so a null
        // field would otherwise abort the whole insert.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Loads the t_cart rows whose langMenuIdProductId is one of the map's keys and appends a new
     * Cart to the list stored under that key. The lists must already exist and are filled in
     * place; nothing is returned. A key with no matching rows keeps its list unchanged, which is
     * empty when the map comes from fillProducts.
     */
    public final void fillCarts(ArrayMap<String, ArrayList<Cart>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Split into chunks so the number of bound parameters stays within SQLite's limit
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Example with a limit of 999: 2100 keys are copied in order into chunks of 999, 999
            // and 102, and each chunk goes to a recursive call. Each chunk holds the same list
            // objects as the caller's map, so carts added during a recursive call land in the
            // caller's lists.
            ArrayMap<String, ArrayList<Cart>> map2 = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = map.size();
            int mapIndex = 0;
            int tmpIndex = 0;
            while (mapIndex < size) {
                map2.put(map.keyAt(mapIndex), map.valueAt(mapIndex));
                mapIndex++;
                tmpIndex++;
                // A full chunk is processed at once and a fresh map is started. No recursive call
                // ever receives more keys than the limit, so it always takes the direct query path
                // below.
                if (tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillCarts(map2);
                    map2 = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpIndex = 0;
                }
            }
            // Processes the last partial chunk. When the key count is an exact multiple of the
            // limit, tmpIndex is 0 here and no empty query is run.
            if (tmpIndex > 0) {
                fillCarts(map2);
            }
            // Ends the call here so the oversized map itself is never sent as one query.
            return;
        }
        // The IN list gets one ? per key. The statement grows with the key count, which is why the
        // chunking above caps it.
        StringBuilder stringBuilder = AppUtils.newBuilder("SELECT `notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder`,`isDiscountItem`,`discount`,`loyaltyCouponStatus` FROM `t_cart` WHERE `langMenuIdProductId` IN (");
        int size2 = keySet.size();
        StringUtil.appendPlaceholders(stringBuilder, size2);
        stringBuilder.append(")");
        // The number of bound arguments equals the number of placeholders. The expression adds no
        // fixed parameters to the key count.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), (int) (0 + size2));
        int _argIndex = 1;
        // Keys are bound in key-set iteration order to indexes 1 through n. A null key binds SQL
        // NULL, which IN never matches, so a null key never receives carts.
        for (String string : keySet) {
            if (string == null) {
                acquire.bindNull(_argIndex);
            } else {
                acquire.bindString(_argIndex, string);
            }
            _argIndex++;
        }
        // Passing false tells DBUtil not to copy the cursor into memory. This cursor is read in a
        // single forward pass.
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "langMenuIdProductId");
            // If the key column is missing from the result, no row can be matched to a list, so
            // the method returns. The finally block still closes the cursor.
            if (columnIndex == -1) {
                return;
            }
            // Each index is -1 when its column is missing from the result. Every setter below is
            // guarded on its index, so a missing column leaves that Cart field at its default.
            int notAvailableIndex = CursorUtil.getColumnIndex(query, "notAvailable");
            int customizationIndex = CursorUtil.getColumnIndex(query, "customization");
            int cartIdIndex = CursorUtil.getColumnIndex(query, "cart_id");
            int productIdIndex = CursorUtil.getColumnIndex(query, "productId");
            int langMenuIdCatIdProductIdIndex = CursorUtil.getColumnIndex(query, "langMenuIdCatIdProductId");
            int langMenuIdProductIdIndex = CursorUtil.getColumnIndex(query, "langMenuIdProductId");
            int cartTableProductIdIndex = CursorUtil.getColumnIndex(query, "cartTableProductId");
            int prodIdIndex = CursorUtil.getColumnIndex(query, "prodId");
            int productJsonIndex = CursorUtil.getColumnIndex(query, "product_json");
            int quantityIndex = CursorUtil.getColumnIndex(query, "quantity");
            int orignalPriceIndex = CursorUtil.getColumnIndex(query, "orignalPrice");
            int sellingPriceIndex = CursorUtil.getColumnIndex(query, "sellingPrice");
            int isFromReorderIndex = CursorUtil.getColumnIndex(query, "isFromReorder");
            int isDiscountItemIndex = CursorUtil.getColumnIndex(query, "isDiscountItem");
            int discountIndex = CursorUtil.getColumnIndex(query, "discount");
            int loyaltyCouponStatusIndex = CursorUtil.getColumnIndex(query, "loyaltyCouponStatus");
            // Loops until moveToNext returns false. The return inside the try still runs the
            // finally that closes the cursor.
            while (true) {
                if (query.moveToNext()) {
                    // Skips rows with a NULL key. Rows whose key is not in this call's map also
                    // get no Cart, because getOrDefault then returns null.
                    if (!query.isNull(columnIndex)) {
                        ArrayList<Cart> arrayList = map.getOrDefault(query.getString(columnIndex), null);
                        if (arrayList != null) {
                            // A new Cart is built for each row. Two rows with the same key
                            // therefore give two entries in the same list, in cursor order.
                            Cart cart = new Cart();
                            if (notAvailableIndex != -1) {
                                // The flag is stored as an integer, and any nonzero value reads as
                                // true.
                                cart.notAvailable = query.getInt(notAvailableIndex) != 0;
                            }
                            if (customizationIndex != -1) {
                                // The customization and product_json columns hold serialized text,
                                // which JsonConverters turns into objects. Every other column is
                                // read directly with the matching cursor getter.
                                cart.customization = JsonConverters.toCustomization(query.getString(customizationIndex));
                            }
                            if (cartIdIndex != -1) {
                                // The cart_id column feeds setId, so the Cart's id is the cart row
                                // id, not a product id.
                                cart.setId(query.getInt(cartIdIndex));
                            }
                            if (productIdIndex != -1) {
                                cart.setProductId(query.getInt(productIdIndex));
                            }
                            if (langMenuIdCatIdProductIdIndex != -1) {
                                cart.setLangMenuIdCatIdProductId(query.getString(langMenuIdCatIdProductIdIndex));
                            }
                            if (langMenuIdProductIdIndex != -1) {
                                cart.setLangMenuIdProductId(query.getString(langMenuIdProductIdIndex));
                            }
                            if (cartTableProductIdIndex != -1) {
                                cart.setCartTableProductId(query.getInt(cartTableProductIdIndex));
                            }
                            if (prodIdIndex != -1) {
                                cart.setProdId(query.getInt(prodIdIndex));
                            }
                            if (productJsonIndex != -1) {
                                String productJson = query.getString(productJsonIndex);
                                cart.setProductDbDto(JsonConverters.toProductDbDto(productJson));
                            }
                            if (quantityIndex != -1) {
                                cart.setQuantity(query.getInt(quantityIndex));
                            }
                            if (orignalPriceIndex != -1) {
                                // Prices are read with getFloat, so a stored value with more
                                // precision than a float is rounded when loaded.
                                cart.setOrignalPrice(query.getFloat(orignalPriceIndex));
                            }
                            if (sellingPriceIndex != -1) {
                                cart.setSellingPrice(query.getFloat(sellingPriceIndex));
                            }
                            if (isFromReorderIndex != -1) {
                                cart.setIsFromReorder(query.getInt(isFromReorderIndex));
                            }
                            if (isDiscountItemIndex != -1) {
                                cart.setIsDiscountItem(query.getInt(isDiscountItemIndex));
                            }
                            if (discountIndex != -1) {
                                cart.setDiscount(query.getFloat(discountIndex));
                            }
                            if (loyaltyCouponStatusIndex != -1) {
                                cart.setLoyaltyCouponStatus(query.getInt(loyaltyCouponStatusIndex));
                            }
                            arrayList.add(cart);
                        }
                    }
                } else {
                    return;
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Loads the t_category_menu rows whose langMenuId is a map key. It then loads the products of
     * every returned category with one batched fillProducts call and appends one CategoryUiDto per
     * row to the list under that key. Like the other fill methods it returns nothing and changes
     * only the lists already in the map.
     */
    public final void fillCategories(ArrayMap<String, ArrayList<CategoryUiDto>> map) {
        CategoryDbDto categoryDbDto;
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Uses the same chunking as fillCarts. Each chunk holds the caller's own list objects, so
        // categories added during a recursive call reach the caller.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<CategoryUiDto>> chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = map.size();
            int i = 0;
            int chunkSize = 0;
            while (i < size) {
                chunk.put(map.keyAt(i), map.valueAt(i));
                i++;
                chunkSize++;
                if (chunkSize == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillCategories(chunk);
                    chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                fillCategories(chunk);
                return;
            }
            return;
        }
        // The langMenuId values of the map are the filter. The selected columns are the ones
        // copied into CategoryDbDto further down.
        StringBuilder stringBuilder = AppUtils.newBuilder("SELECT `langMenuId`,`langMenuIdCatId`,`categoryTableMenuId`,`id`,`position`,`name`,`menuId`,`language`,`country`,`isHidden`,`categoryCode`,`menuTempId` FROM `t_category_menu` WHERE `langMenuId` IN (");
        StringUtil.appendPlaceholders(stringBuilder, keySet.size());
        stringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), (int) (0 + keySet.size()));
        Iterator<String> it = keySet.iterator();
        int _argIndex = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                acquire.bindNull(_argIndex);
            } else {
                acquire.bindString(_argIndex, next);
            }
            _argIndex++;
        }
        // Passing true lets DBUtil copy the rows into memory. That matters because this cursor is
        // rewound and read a second time below.
        Cursor query = DBUtil.query(this.db, acquire, true);
        try {
            // columnIndex and langMenuIdIndex look up the same column and so hold the same index.
            // The first picks the target list; the second fills the entity field.
            int columnIndex = CursorUtil.getColumnIndex(query, "langMenuId");
            if (columnIndex == -1) {
                return;
            }
            int langMenuIdIndex = CursorUtil.getColumnIndex(query, "langMenuId");
            int langMenuIdCatIdIndex = CursorUtil.getColumnIndex(query, "langMenuIdCatId");
            int categoryTableMenuIdIndex = CursorUtil.getColumnIndex(query, "categoryTableMenuId");
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int positionIndex = CursorUtil.getColumnIndex(query, "position");
            int nameIndex = CursorUtil.getColumnIndex(query, "name");
            int menuIdIndex = CursorUtil.getColumnIndex(query, "menuId");
            int languageIndex = CursorUtil.getColumnIndex(query, "language");
            int countryIndex = CursorUtil.getColumnIndex(query, "country");
            int isHiddenIndex = CursorUtil.getColumnIndex(query, "isHidden");
            int categoryCodeIndex = CursorUtil.getColumnIndex(query, "categoryCode");
            int menuTempIdIndex = CursorUtil.getColumnIndex(query, "menuTempId");
            // First pass: records each distinct non-null langMenuIdCatId as a key with an empty
            // list. This lets the products of all categories load in one batched call rather than
            // one query per category.
            ArrayMap<String, ArrayList<ProductUiDto>> productMap = new ArrayMap<>();
            while (query.moveToNext()) {
                if (!query.isNull(langMenuIdCatIdIndex)) {
                    String string = query.getString(langMenuIdCatIdIndex);
                    // The null check keeps a single list per category id, even when several
                    // category rows share the same id.
                    if (productMap.getOrDefault(string, null) == null) {
                        productMap.put(string, new ArrayList<>());
                    }
                }
            }
            // Rewinds to before the first row so that the second pass starts again at row 0.
            // fillProducts runs between the two passes and fills productMap.
            query.moveToPosition(-1);
            // After this call, each productMap list holds the products whose langMenuIdCatId
            // equals its key. A category with no products keeps an empty list.
            fillProducts(productMap);
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex)) {
                    ArrayList<CategoryUiDto> arrayList = map.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        // categoryDbDto is left null only when every listed column is missing or
                        // NULL for the row. Otherwise each present column is copied into a new
                        // CategoryDbDto.
                        if ((langMenuIdIndex == -1 || query.isNull(langMenuIdIndex))
                                && (langMenuIdCatIdIndex == -1 || query.isNull(langMenuIdCatIdIndex))
                                && (categoryTableMenuIdIndex == -1 || query.isNull(categoryTableMenuIdIndex))
                                && (idIndex == -1 || query.isNull(idIndex))
                                && (positionIndex == -1 || query.isNull(positionIndex))
                                && (nameIndex == -1 || query.isNull(nameIndex))
                                && (menuIdIndex == -1 || query.isNull(menuIdIndex))
                                && (languageIndex == -1 || query.isNull(languageIndex))
                                && (countryIndex == -1 || query.isNull(countryIndex))
                                && (isHiddenIndex == -1 || query.isNull(isHiddenIndex))
                                && (categoryCodeIndex == -1 || query.isNull(categoryCodeIndex))
                                && (menuTempIdIndex == -1 || query.isNull(menuTempIdIndex))) {
                            categoryDbDto = null;
                        } else {
                            categoryDbDto = new CategoryDbDto();
                            if (langMenuIdIndex != -1) {
                                categoryDbDto.setLangMenuId(query.getString(langMenuIdIndex));
                            }
                            if (langMenuIdCatIdIndex != -1) {
                                categoryDbDto.setLangMenuIdCatId(query.getString(langMenuIdCatIdIndex));
                            }
                            if (categoryTableMenuIdIndex != -1) {
                                categoryDbDto.setCategoryTableMenuId(query.getInt(categoryTableMenuIdIndex));
                            }
                            if (idIndex != -1) {
                                // The table's id column fills setCatId.
                                categoryDbDto.setCatId(query.getInt(idIndex));
                            }
                            if (positionIndex != -1) {
                                categoryDbDto.setPosition(query.getInt(positionIndex));
                            }
                            if (nameIndex != -1) {
                                categoryDbDto.setName(query.getString(nameIndex));
                            }
                            if (menuIdIndex != -1) {
                                categoryDbDto.setMenuId(query.getInt(menuIdIndex));
                            }
                            if (languageIndex != -1) {
                                categoryDbDto.setLanguage(query.getString(languageIndex));
                            }
                            if (countryIndex != -1) {
                                categoryDbDto.setCountry(query.getString(countryIndex));
                            }
                            if (isHiddenIndex != -1) {
                                // isHidden is read with getString, so it stays text rather than
                                // being turned into a boolean.
                                categoryDbDto.setIsHidden(query.getString(isHiddenIndex));
                            }
                            if (categoryCodeIndex != -1) {
                                categoryDbDto.setCategoryCode(query.getString(categoryCodeIndex));
                            }
                            if (menuTempIdIndex != -1) {
                                categoryDbDto.setMenuTempId(query.getInt(menuTempIdIndex));
                            }
                        }
                        // Looks up the products by the row's langMenuIdCatId. A NULL id or an id
                        // with no entry gets a new empty list, so productUiDtoList is never null.
                        ArrayList<ProductUiDto> products = !query.isNull(langMenuIdCatIdIndex) ? productMap.getOrDefault(query.getString(langMenuIdCatIdIndex), null) : null;
                        if (products == null) {
                            products = new ArrayList<>();
                        }
                        // Each matching row adds one CategoryUiDto to the list under its
                        // langMenuId, in cursor order. The query has no ORDER BY, so that order is
                        // whatever SQLite returns.
                        CategoryUiDto categoryUiDto = new CategoryUiDto();
                        categoryUiDto.categoryDbDto = categoryDbDto;
                        categoryUiDto.productUiDtoList = products;
                        arrayList.add(categoryUiDto);
                    }
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Keyed by product id, matched against customizationTableProductId. Values start as null
     * placeholders and are replaced in place by the loaded Customization. A key with no row keeps
     * a null value.
     */
    public final void fillCustomizations(LongSparseArray<Customization> map) {
        if (map.isEmpty()) {
            return;
        }
        // Unlike the string-keyed methods, chunks copy only the keys, with null values, because
        // results here are stored as map values rather than appended to shared lists. After each
        // recursive call, putAll copies the loaded values back. Example: if key 7 is found in a
        // chunk, chunk.get(7) becomes its Customization, and putAll writes that under 7 in map.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<Customization> map2 = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int mTmpIndexMapSize = map.size();
            int mapIndex = 0;
            int tmpIndex = 0;
            // The size is read once before the loop. putAll inside the loop only overwrites values
            // of keys already in map, so the key order and the indexes used by keyAt stay valid.
            while (mapIndex < mTmpIndexMapSize) {
                map2.put(map.keyAt(mapIndex), null);
                mapIndex++;
                tmpIndex++;
                if (tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillCustomizations(map2);
                    // Overwrites the null placeholders with the loaded values. Keys that found no
                    // row are written back as null, which leaves them unchanged.
                    map.putAll(map2);
                    map2 = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpIndex = 0;
                }
            }
            if (tmpIndex > 0) {
                fillCustomizations(map2);
                map.putAll(map2);
            }
            return;
        }
        StringBuilder stringBuilder = AppUtils.newBuilder("SELECT `customizationTableProductId`,`customization_id`,`isAddOnAdded`,`customizationUiDtoV1` FROM `t_customization` WHERE `customizationTableProductId` IN (");
        int mSize = map.size();
        StringUtil.appendPlaceholders(stringBuilder, mSize);
        stringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), (int) (0 + mSize));
        // Keys are bound as longs in the sparse array's ascending key order. There is no null
        // case, because long keys cannot be null.
        int mapIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            acquire.bindLong(mapIndex, map.keyAt(i));
            mapIndex++;
        }
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "customizationTableProductId");
            if (columnIndex == -1) {
                return;
            }
            int tableProductIdIndex = CursorUtil.getColumnIndex(query, "customizationTableProductId");
            int idIndex = CursorUtil.getColumnIndex(query, "customization_id");
            int isAddOnAddedIndex = CursorUtil.getColumnIndex(query, "isAddOnAdded");
            int customizationUiDtoIndex = CursorUtil.getColumnIndex(query, "customizationUiDtoV1");
            while (true) {
                if (query.moveToNext()) {
                    if (!query.isNull(columnIndex)) {
                        // The containsKey check restricts results to the keys of this call's map.
                        long key = query.getLong(columnIndex);
                        if (map.containsKey(key)) {
                            Customization c = new Customization();
                            if (tableProductIdIndex != -1) {
                                c.setCustomizationTableProductId(query.getInt(tableProductIdIndex));
                            }
                            if (idIndex != -1) {
                                c.setId(query.getInt(idIndex));
                            }
                            if (isAddOnAddedIndex != -1) {
                                c.setIsAddOnAdded(query.getInt(isAddOnAddedIndex));
                            }
                            if (customizationUiDtoIndex != -1) {
                                String string = query.getString(customizationUiDtoIndex);
                                // This JSON column is parsed into CustomizationUiDto with a new
                                // Gson instance for each row. A null string gives a null result,
                                // because Gson.fromJson returns null for null input.
                                c.setCustomizationUiDtoV1(new Gson().fromJson(string, CustomizationUiDto.class));
                            }
                            // put overwrites, so if several rows share a product id, only the last
                            // one read is kept.
                            map.put(key, c);
                        }
                    }
                } else {
                    return;
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Loads a FavoriteProducts for each product id key from t_fav_products. It uses the same
     * null-placeholder map and chunk write-back scheme as fillCustomizations. Keys without a
     * favorite row end with a null value.
     */
    public final void fillFavoriteProducts(LongSparseArray<FavoriteProducts> map) {
        ProductDbDto productDbDto;
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<FavoriteProducts> map2 = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int mTmpIndexMapSize = map.size();
            int mapIndex = 0;
            int tmpIndex = 0;
            while (mapIndex < mTmpIndexMapSize) {
                map2.put(map.keyAt(mapIndex), null);
                mapIndex++;
                tmpIndex++;
                if (tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillFavoriteProducts(map2);
                    map.putAll(map2);
                    map2 = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpIndex = 0;
                }
            }
            if (tmpIndex > 0) {
                fillFavoriteProducts(map2);
                map.putAll(map2);
            }
            return;
        }
        StringBuilder stringBuilder = AppUtils.newBuilder("SELECT `favoriteProductTableProductId`,`id`,`createdAt`,`productsV1` FROM `t_fav_products` WHERE `favoriteProductTableProductId` IN (");
        int mSize = map.size();
        StringUtil.appendPlaceholders(stringBuilder, mSize);
        stringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), (int) (0 + mSize));
        int mapIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            acquire.bindLong(mapIndex, map.keyAt(i));
            mapIndex++;
        }
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "favoriteProductTableProductId");
            if (columnIndex == -1) {
                return;
            }
            int favoriteProductTableProductIdIndex = CursorUtil.getColumnIndex(query, "favoriteProductTableProductId");
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int createdAtIndex = CursorUtil.getColumnIndex(query, "createdAt");
            int productsV1Index = CursorUtil.getColumnIndex(query, "productsV1");
            while (true) {
                if (query.moveToNext()) {
                    if (!query.isNull(columnIndex)) {
                        long key = query.getLong(columnIndex);
                        if (map.containsKey(key)) {
                            // FavoriteProducts receives these values through its constructor. A
                            // missing column falls back to 0, or to a null product for productsV1.
                            // createdAt is set afterwards, and only when its column is present.
                            int productTableProductId = favoriteProductTableProductIdIndex == -1 ? 0 : query.getInt(favoriteProductTableProductIdIndex);
                            int id = idIndex == -1 ? 0 : query.getInt(idIndex);
                            if (productsV1Index != -1) {
                                String str = query.getString(productsV1Index);
                                // The productsV1 column holds a serialized product, which
                                // JsonConverters.toProductDbDto turns back into a ProductDbDto.
                                productDbDto = JsonConverters.toProductDbDto(str);
                            } else {
                                productDbDto = null;
                            }
                            FavoriteProducts favoriteProducts = new FavoriteProducts(productTableProductId, id, productDbDto);
                            if (createdAtIndex != -1) {
                                favoriteProducts.setCreatedAt(query.getLong(createdAtIndex));
                            }
                            map.put(key, favoriteProducts);
                        }
                    }
                } else {
                    return;
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Loads a PreviouslyOrderedProducts for each product id key, matched against
     * prevOrderProductId. It uses the same null-placeholder and chunk write-back scheme as
     * fillCustomizations, so keys with no row stay null.
     */
    public final void fillPreviouslyOrdered(LongSparseArray<PreviouslyOrderedProducts> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<PreviouslyOrderedProducts> chunk = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int mTmpIndexMapSize = map.size();
            int mapIndex = 0;
            int tmpIndex = 0;
            while (mapIndex < mTmpIndexMapSize) {
                chunk.put(map.keyAt(mapIndex), null);
                mapIndex++;
                tmpIndex++;
                if (tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillPreviouslyOrdered(chunk);
                    map.putAll(chunk);
                    chunk = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpIndex = 0;
                }
            }
            if (tmpIndex > 0) {
                fillPreviouslyOrdered(chunk);
                map.putAll(chunk);
            }
            return;
        }
        StringBuilder stringBuilder = AppUtils.newBuilder("SELECT `prevOrderProductId`,`id`,`updatedAt` FROM `t_prev_ordered_products` WHERE `prevOrderProductId` IN (");
        int mSize = map.size();
        StringUtil.appendPlaceholders(stringBuilder, mSize);
        stringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), (int) (0 + mSize));
        int mapIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            acquire.bindLong(mapIndex, map.keyAt(i));
            mapIndex++;
        }
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "prevOrderProductId");
            if (columnIndex == -1) {
                return;
            }
            int prevOrderProductIdIndex = CursorUtil.getColumnIndex(query, "prevOrderProductId");
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int updatedAtIndex = CursorUtil.getColumnIndex(query, "updatedAt");
            while (true) {
                if (query.moveToNext()) {
                    if (!query.isNull(columnIndex)) {
                        long key = query.getLong(columnIndex);
                        if (map.containsKey(key)) {
                            PreviouslyOrderedProducts previouslyOrderedProducts = new PreviouslyOrderedProducts();
                            if (prevOrderProductIdIndex != -1) {
                                previouslyOrderedProducts.setPrevOrderProductId(query.getInt(prevOrderProductIdIndex));
                            }
                            if (idIndex != -1) {
                                // The table's id column goes to setProductId, not to a field named
                                // id.
                                previouslyOrderedProducts.setProductId(query.getInt(idIndex));
                            }
                            if (updatedAtIndex != -1) {
                                previouslyOrderedProducts.setUpdatedAt(query.getLong(updatedAtIndex));
                            }
                            // put overwrites, so if several rows share the key, only the last row
                            // read remains in the map.
                            map.put(key, previouslyOrderedProducts);
                        }
                    }
                } else {
                    return;
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Loads the t_product_menu rows whose langMenuIdCatId is a map key. It appends one
     * ProductUiDto per row to that key's list, joined with the product's customization, carts,
     * favorite entry and previous-order entry. The four child tables are each queried in batches
     * over all returned products rather than once per product.
     */
    public final void fillProducts(ArrayMap<String, ArrayList<ProductUiDto>> map) {
        ProductDbDto productDbDto;
        ArrayList<ProductUiDto> arrayList;
        ArrayList<Cart> carts;
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Uses the same chunking as fillCarts. Each chunk holds the caller's lists, so products
        // added during a recursive call reach the caller directly.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<ProductUiDto>> chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = map.size();
            int i = 0;
            int chunkSize = 0;
            while (i < size) {
                chunk.put(map.keyAt(i), map.valueAt(i));
                i++;
                chunkSize++;
                if (chunkSize == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    fillProducts(chunk);
                    chunk = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                fillProducts(chunk);
                return;
            }
            return;
        }
        StringBuilder stringBuilder = AppUtils.newBuilder("SELECT `langMenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`description`,`inSide`,`finalPrice`,`specialPrice`,`sellingPrice`,`orignalPrice`,`typeId`,`metaKeyword`,`bundleProductOptions`,`selectedItem`,`configurableProductOptions`,`itemsList`,`sku`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`catId`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`strikeOutPrice`,`isFromLocalDb`,`country`,`menuTempId`,`services`,`spicyOutConfig`,`discountPercentage`,`limitedOffer`,`displayDay` FROM `t_product_menu` WHERE `langMenuIdCatId` IN (");
        StringUtil.appendPlaceholders(stringBuilder, keySet.size());
        stringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), (int) (0 + keySet.size()));
        Iterator<String> it = keySet.iterator();
        int _argIndex = 1;
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                acquire.bindNull(_argIndex);
            } else {
                acquire.bindString(_argIndex, next);
            }
            _argIndex++;
        }
        // Passing true allows an in-memory copy of the rows, because this cursor is read once to
        // collect child keys and then rewound and read again.
        Cursor query = DBUtil.query(this.db, acquire, true);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "langMenuIdCatId");
            if (columnIndex == -1) {
                return;
            }
            int langMenuIdCatIdIndex = CursorUtil.getColumnIndex(query, "langMenuIdCatId");
            int langMenuIdCatIdProductIdIndex = CursorUtil.getColumnIndex(query, "langMenuIdCatIdProductId");
            int langMenuIdProductIdIndex = CursorUtil.getColumnIndex(query, "langMenuIdProductId");
            int langMenuIdIndex = CursorUtil.getColumnIndex(query, "langMenuId");
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int positionIndex = CursorUtil.getColumnIndex(query, "position");
            int nameIndex = CursorUtil.getColumnIndex(query, "name");
            int descriptionIndex = CursorUtil.getColumnIndex(query, "description");
            int inSideIndex = CursorUtil.getColumnIndex(query, "inSide");
            int finalPriceIndex = CursorUtil.getColumnIndex(query, "finalPrice");
            int specialPriceIndex = CursorUtil.getColumnIndex(query, "specialPrice");
            int sellingPriceIndex = CursorUtil.getColumnIndex(query, "sellingPrice");
            int orignalPriceIndex = CursorUtil.getColumnIndex(query, "orignalPrice");
            int typeIdIndex = CursorUtil.getColumnIndex(query, "typeId");
            int metaKeywordIndex = CursorUtil.getColumnIndex(query, "metaKeyword");
            int bundleProductOptionsIndex = CursorUtil.getColumnIndex(query, "bundleProductOptions");
            int selectedItemIndex = CursorUtil.getColumnIndex(query, "selectedItem");
            int configurableProductOptionsIndex = CursorUtil.getColumnIndex(query, "configurableProductOptions");
            int itemsListIndex = CursorUtil.getColumnIndex(query, "itemsList");
            int skuIndex = CursorUtil.getColumnIndex(query, "sku");
            int imageSmallIndex = CursorUtil.getColumnIndex(query, "imageSmall");
            int imageThumbnailIndex = CursorUtil.getColumnIndex(query, "imageThumbnail");
            int imageIndex = CursorUtil.getColumnIndex(query, "image");
            int taxClassIdIndex = CursorUtil.getColumnIndex(query, "taxClassId");
            int virtualGroupIndex = CursorUtil.getColumnIndex(query, "virtualGroup");
            int visibilityIndex = CursorUtil.getColumnIndex(query, "visibility");
            int associativeIndex = CursorUtil.getColumnIndex(query, "associative");
            int catIdIndex = CursorUtil.getColumnIndex(query, "catId");
            int qtyIndex = CursorUtil.getColumnIndex(query, "Qty");
            int viewIdentifierIndex = CursorUtil.getColumnIndex(query, "viewIdentifier");
            int menuIdIndex = CursorUtil.getColumnIndex(query, "menuId");
            int languageIndex = CursorUtil.getColumnIndex(query, "language");
            int originalTypeIdIndex = CursorUtil.getColumnIndex(query, "originalTypeId");
            int sdmIdIndex = CursorUtil.getColumnIndex(query, "sdmId");
            int promoIdIndex = CursorUtil.getColumnIndex(query, "promoId");
            int strikeOutPriceIndex = CursorUtil.getColumnIndex(query, "strikeOutPrice");
            int isFromLocalDbIndex = CursorUtil.getColumnIndex(query, "isFromLocalDb");
            int countryIndex = CursorUtil.getColumnIndex(query, "country");
            int menuTempIdIndex = CursorUtil.getColumnIndex(query, "menuTempId");
            int servicesIndex = CursorUtil.getColumnIndex(query, "services");
            int spicyOutConfigIndex = CursorUtil.getColumnIndex(query, "spicyOutConfig");
            int discountPercentageIndex = CursorUtil.getColumnIndex(query, "discountPercentage");
            int limitedOfferIndex = CursorUtil.getColumnIndex(query, "limitedOffer");
            int displayDayIndex = CursorUtil.getColumnIndex(query, "displayDay");
            // First pass: collects keys for the four child lookups. The product id is the key for
            // customizations, favorites and previous orders, and langMenuIdProductId is the key
            // for carts. Duplicate ids collapse into one key.
            LongSparseArray<Customization> customizationMap = new LongSparseArray<>();
            ArrayMap<String, ArrayList<Cart>> cartMap = new ArrayMap<>();
            LongSparseArray<FavoriteProducts> favoriteMap = new LongSparseArray<>();
            LongSparseArray<PreviouslyOrderedProducts> previousOrderMap = new LongSparseArray<>();
            while (query.moveToNext()) {
                if (!query.isNull(idIndex)) {
                    customizationMap.put(query.getLong(idIndex), null);
                }
                if (!query.isNull(langMenuIdProductIdIndex)) {
                    String string = query.getString(langMenuIdProductIdIndex);
                    // The null check creates one empty cart list per distinct langMenuIdProductId,
                    // however many product rows share it.
                    if (cartMap.getOrDefault(string, null) == null) {
                        cartMap.put(string, new ArrayList<>());
                    }
                }
                if (!query.isNull(idIndex)) {
                    favoriteMap.put(query.getLong(idIndex), null);
                }
                if (!query.isNull(idIndex)) {
                    previousOrderMap.put(query.getLong(idIndex), null);
                }
            }
            // Rewinds so the second pass starts again at the first row once the child maps are
            // filled.
            query.moveToPosition(-1);
            // Each of these four calls reads a different table and writes only its own map, so
            // their order does not affect the result.
            fillCustomizations(customizationMap);
            fillCarts(cartMap);
            fillFavoriteProducts(favoriteMap);
            fillPreviouslyOrdered(previousOrderMap);
            while (query.moveToNext()) {
                // Second pass: skips rows whose key is NULL or not in this call's map. The
                // assignment inside the condition keeps the target list for the append at the end.
                if (!query.isNull(columnIndex) && (arrayList = map.getOrDefault(query.getString(columnIndex), null)) != null) {
                    // productDbDto is left null only when every listed column is missing or NULL.
                    // Otherwise each present column is copied.
                    if ((langMenuIdCatIdIndex == -1 || query.isNull(langMenuIdCatIdIndex))
                            && (langMenuIdCatIdProductIdIndex == -1 || query.isNull(langMenuIdCatIdProductIdIndex))
                            && (langMenuIdProductIdIndex == -1 || query.isNull(langMenuIdProductIdIndex))
                            && (langMenuIdIndex == -1 || query.isNull(langMenuIdIndex))
                            && (idIndex == -1 || query.isNull(idIndex))
                            && (positionIndex == -1 || query.isNull(positionIndex))
                            && (nameIndex == -1 || query.isNull(nameIndex))
                            && (descriptionIndex == -1 || query.isNull(descriptionIndex))
                            && (inSideIndex == -1 || query.isNull(inSideIndex))
                            && (finalPriceIndex == -1 || query.isNull(finalPriceIndex))
                            && (specialPriceIndex == -1 || query.isNull(specialPriceIndex))
                            && (sellingPriceIndex == -1 || query.isNull(sellingPriceIndex))
                            && (orignalPriceIndex == -1 || query.isNull(orignalPriceIndex))
                            && (typeIdIndex == -1 || query.isNull(typeIdIndex))
                            && (metaKeywordIndex == -1 || query.isNull(metaKeywordIndex))
                            && (bundleProductOptionsIndex == -1 || query.isNull(bundleProductOptionsIndex))
                            && (selectedItemIndex == -1 || query.isNull(selectedItemIndex))
                            && (configurableProductOptionsIndex == -1 || query.isNull(configurableProductOptionsIndex))
                            && (itemsListIndex == -1 || query.isNull(itemsListIndex))
                            && (skuIndex == -1 || query.isNull(skuIndex))
                            && (imageSmallIndex == -1 || query.isNull(imageSmallIndex))
                            && (imageThumbnailIndex == -1 || query.isNull(imageThumbnailIndex))
                            && (imageIndex == -1 || query.isNull(imageIndex))
                            && (taxClassIdIndex == -1 || query.isNull(taxClassIdIndex))
                            && (virtualGroupIndex == -1 || query.isNull(virtualGroupIndex))
                            && (visibilityIndex == -1 || query.isNull(visibilityIndex))
                            && (associativeIndex == -1 || query.isNull(associativeIndex))
                            && (catIdIndex == -1 || query.isNull(catIdIndex))
                            && (qtyIndex == -1 || query.isNull(qtyIndex))
                            && (viewIdentifierIndex == -1 || query.isNull(viewIdentifierIndex))
                            && (menuIdIndex == -1 || query.isNull(menuIdIndex))
                            && (languageIndex == -1 || query.isNull(languageIndex))
                            && (originalTypeIdIndex == -1 || query.isNull(originalTypeIdIndex))
                            && (sdmIdIndex == -1 || query.isNull(sdmIdIndex))
                            && (promoIdIndex == -1 || query.isNull(promoIdIndex))
                            && (strikeOutPriceIndex == -1 || query.isNull(strikeOutPriceIndex))
                            && (isFromLocalDbIndex == -1 || query.isNull(isFromLocalDbIndex))
                            && (countryIndex == -1 || query.isNull(countryIndex))
                            && (menuTempIdIndex == -1 || query.isNull(menuTempIdIndex))
                            && (servicesIndex == -1 || query.isNull(servicesIndex))
                            && (spicyOutConfigIndex == -1 || query.isNull(spicyOutConfigIndex))
                            && (discountPercentageIndex == -1 || query.isNull(discountPercentageIndex))
                            && (limitedOfferIndex == -1 || query.isNull(limitedOfferIndex))
                            && (displayDayIndex == -1 || query.isNull(displayDayIndex))) {
                        productDbDto = null;
                    } else {
                        productDbDto = new ProductDbDto();
                        if (langMenuIdCatIdIndex != -1) {
                            productDbDto.setLangMenuIdCatId(query.getString(langMenuIdCatIdIndex));
                        }
                        if (langMenuIdCatIdProductIdIndex != -1) {
                            productDbDto.setLangMenuIdCatIdProductId(query.getString(langMenuIdCatIdProductIdIndex));
                        }
                        if (langMenuIdProductIdIndex != -1) {
                            productDbDto.setLangMenuIdProductId(query.getString(langMenuIdProductIdIndex));
                        }
                        if (langMenuIdIndex != -1) {
                            productDbDto.setLangMenuId(query.getString(langMenuIdIndex));
                        }
                        if (idIndex != -1) {
                            productDbDto.setId(query.getInt(idIndex));
                        }
                        if (positionIndex != -1) {
                            productDbDto.setPosition(query.getInt(positionIndex));
                        }
                        if (nameIndex != -1) {
                            productDbDto.setName(query.getString(nameIndex));
                        }
                        if (descriptionIndex != -1) {
                            productDbDto.setDescription(query.getString(descriptionIndex));
                        }
                        if (inSideIndex != -1) {
                            productDbDto.setInSide(query.getInt(inSideIndex));
                        }
                        if (finalPriceIndex != -1) {
                            productDbDto.setFinalPrice(query.getFloat(finalPriceIndex));
                        }
                        if (specialPriceIndex != -1) {
                            productDbDto.setSpecialPrice(query.getFloat(specialPriceIndex));
                        }
                        if (sellingPriceIndex != -1) {
                            productDbDto.setSellingPrice(query.getFloat(sellingPriceIndex));
                        }
                        if (orignalPriceIndex != -1) {
                            productDbDto.setOrignalPrice(query.getFloat(orignalPriceIndex));
                        }
                        if (typeIdIndex != -1) {
                            productDbDto.setTypeId(query.getString(typeIdIndex));
                        }
                        if (metaKeywordIndex != -1) {
                            String metaKeyword = query.getString(metaKeywordIndex);
                            // metaKeyword, bundleProductOptions, configurableProductOptions and
                            // itemsList are stored as text and converted by ParcelableUtil.
                            // services and displayDay go through JsonConverters instead.
                            productDbDto.setMetaKeyword(ParcelableUtil.toMetaKeyword(metaKeyword));
                        }
                        if (bundleProductOptionsIndex != -1) {
                            String bundleProductOptions = query.getString(bundleProductOptionsIndex);
                            productDbDto.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(bundleProductOptions));
                        }
                        if (selectedItemIndex != -1) {
                            productDbDto.setSelectedItem(query.getInt(selectedItemIndex));
                        }
                        if (configurableProductOptionsIndex != -1) {
                            String configurableProductOptions = query.getString(configurableProductOptionsIndex);
                            productDbDto.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(configurableProductOptions));
                        }
                        if (itemsListIndex != -1) {
                            String itemsList = query.getString(itemsListIndex);
                            productDbDto.setItemsList(ParcelableUtil.toItemsList(itemsList));
                        }
                        if (skuIndex != -1) {
                            // sku is read with getInt, so it is kept as a number rather than text.
                            productDbDto.setSku(query.getInt(skuIndex));
                        }
                        if (imageSmallIndex != -1) {
                            productDbDto.setImageSmall(query.getString(imageSmallIndex));
                        }
                        if (imageThumbnailIndex != -1) {
                            productDbDto.setImageThumbnail(query.getString(imageThumbnailIndex));
                        }
                        if (imageIndex != -1) {
                            productDbDto.setImage(query.getString(imageIndex));
                        }
                        if (taxClassIdIndex != -1) {
                            productDbDto.setTaxClassId(query.getInt(taxClassIdIndex));
                        }
                        if (virtualGroupIndex != -1) {
                            productDbDto.setVirtualGroup(query.getInt(virtualGroupIndex));
                        }
                        if (visibilityIndex != -1) {
                            productDbDto.setVisibility(query.getInt(visibilityIndex));
                        }
                        if (associativeIndex != -1) {
                            productDbDto.setAssociative(query.getInt(associativeIndex));
                        }
                        if (catIdIndex != -1) {
                            productDbDto.setCatId(query.getInt(catIdIndex));
                        }
                        if (qtyIndex != -1) {
                            productDbDto.setQty(query.getInt(qtyIndex));
                        }
                        if (viewIdentifierIndex != -1) {
                            productDbDto.setViewIdentifier(query.getInt(viewIdentifierIndex));
                        }
                        if (menuIdIndex != -1) {
                            productDbDto.setMenuId(query.getInt(menuIdIndex));
                        }
                        if (languageIndex != -1) {
                            productDbDto.setLanguage(query.getString(languageIndex));
                        }
                        if (originalTypeIdIndex != -1) {
                            productDbDto.setOriginalTypeId(query.getString(originalTypeIdIndex));
                        }
                        if (sdmIdIndex != -1) {
                            productDbDto.setSdmId(query.getInt(sdmIdIndex));
                        }
                        if (promoIdIndex != -1) {
                            productDbDto.setPromoId(query.getInt(promoIdIndex));
                        }
                        if (strikeOutPriceIndex != -1) {
                            productDbDto.setStrikeOutPrice(query.getFloat(strikeOutPriceIndex));
                        }
                        if (isFromLocalDbIndex != -1) {
                            productDbDto.setIsFromLocalDb(query.getInt(isFromLocalDbIndex));
                        }
                        if (countryIndex != -1) {
                            productDbDto.setCountry(query.getString(countryIndex));
                        }
                        if (menuTempIdIndex != -1) {
                            productDbDto.setMenuTempId(query.getInt(menuTempIdIndex));
                        }
                        if (servicesIndex != -1) {
                            String services = query.getString(servicesIndex);
                            productDbDto.setServices(JsonConverters.toServices(services));
                        }
                        if (spicyOutConfigIndex != -1) {
                            productDbDto.setSpicyOutConfig(query.getInt(spicyOutConfigIndex));
                        }
                        if (discountPercentageIndex != -1) {
                            // discountPercentage is read as a string rather than a number, so it
                            // is kept exactly as stored.
                            productDbDto.setDiscountPercentage(query.getString(discountPercentageIndex));
                        }
                        if (limitedOfferIndex != -1) {
                            productDbDto.setLimitedOffer(query.getInt(limitedOfferIndex));
                        }
                        if (displayDayIndex != -1) {
                            String displayDay = query.getString(displayDayIndex);
                            productDbDto.setDisplayDay(JsonConverters.toDisplayDay(displayDay));
                        }
                    }
                    // Looks up the child objects using this row's keys, and a NULL key gives null.
                    // customization, favoriteProducts and prevOrderedProduct stay null when
                    // nothing matched, while carts falls back to a new empty list so it is never
                    // null.
                    Customization customization = !query.isNull(idIndex) ? customizationMap.get(query.getLong(idIndex), null) : null;
                    if (!query.isNull(langMenuIdProductIdIndex)) {
                        carts = cartMap.getOrDefault(query.getString(langMenuIdProductIdIndex), null);
                    } else {
                        carts = null;
                    }
                    if (carts == null) {
                        carts = new ArrayList<>();
                    }
                    FavoriteProducts favoriteProducts = !query.isNull(idIndex) ? favoriteMap.get(query.getLong(idIndex), null) : null;
                    PreviouslyOrderedProducts previouslyOrderedProducts = !query.isNull(idIndex) ? previousOrderMap.get(query.getLong(idIndex), null) : null;
                    // One ProductUiDto is built for each matching row and appended in cursor
                    // order. The query has no ORDER BY, so that order is whatever SQLite returns.
                    ProductUiDto productUiDto = new ProductUiDto();
                    productUiDto.productDbDto = productDbDto;
                    productUiDto.customization = customization;
                    productUiDto.carts = carts;
                    productUiDto.favoriteProducts = favoriteProducts;
                    productUiDto.prevOrderedProduct = previouslyOrderedProducts;
                    arrayList.add(productUiDto);
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Builds a query for the t_store_menu row that matches both langMenuId and menuTempId, and
     * wraps it in LiveData. The arguments are bound once, here, and StoreMenuCallable runs that
     * same bound query each time the LiveData refreshes.
     */
    public final LiveData<StoreMenuUiDto> observeStoreMenu(int menuTempId, String langMenuIds) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM t_store_menu  WHERE langMenuId = ? AND menuTempId = ?", (int) 2);
        // A null langMenuIds binds SQL NULL. Because langMenuId = NULL is never true, the query
        // then matches no row.
        if (langMenuIds == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, langMenuIds);
        }
        acquire.bindLong(2, (long) menuTempId);
        // The invalidation tracker watches all seven tables, which are the same tables the fill
        // methods read. A change to a cart, favorite, previous order, product, category,
        // customization or store-menu row reruns the query. Passing true runs each rerun inside a
        // transaction, so all of these tables are read as one consistent state.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"t_customization", "t_cart", "t_fav_products", "t_prev_ordered_products", "t_product_menu", "t_category_menu", "t_store_menu"}, true, new StoreMenuCallable(this, acquire));
    }
}
