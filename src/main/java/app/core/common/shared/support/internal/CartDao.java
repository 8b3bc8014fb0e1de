/*
 * Stores and reads shopping-cart rows in t_cart through Room, and fills a caller-supplied map of
 * menu products from t_product_menu. The constructor builds everything the writes need over one
 * database handle: entity adapters for inserting, updating and deleting Cart objects, and shared
 * compiled DELETE statements. Each statement-based write acquires its statement, binds any
 * argument, runs it and releases it, while inserts go through the insertion adapter. Reads run a
 * query, walk the cursor and copy each row's columns into a new Cart or ProductDbDto, turning JSON
 * text columns into objects through the converter classes. fillProductsById splits large key sets
 * into chunks and calls itself on each one.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.util.ParcelableUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.collection.ArrayMap;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

/**
 * Data access for the t_cart table, plus a keyed lookup into t_product_menu. Every write below
 * runs its statement between __db.beginTransaction() and __db.endTransaction(), and calls __db.setTransactionSuccessful() only after the statement
 * ran without throwing.
 */
public final class CartDao implements CartItemDao {
  /**
   * Handle used for every query, statement and transaction in this class; the shared statements
   * and adapters are built over this same instance, so their work joins the transactions opened on
   * it.
   */
  public final RoomDatabase __db;

  // The same database under the names the callables and view models read.
  public final RoomDatabase database;

  public final RoomDatabase db;

  /**
   * Writes Cart entities with INSERT OR REPLACE; insertCart and insertCarts call it inside their
   * own transaction.
   */
  public final CartInsertAdapter __insertionAdapterOfCart;

  /**
   * Deletes the one t_cart row whose cart_id equals the entity's id.
   */
  public final CartDeleteAdapter __deletionAdapterOfCart;

  /**
   * Rewrites every column of the t_cart row whose cart_id equals the entity's id.
   */
  public final CartUpdateAdapter __updateAdapterOfCart;

  /**
   * Compiled DELETE on cart_id; deleteById binds the id as its only argument.
   */
  public final DeleteCartByIdQuery __preparedStmtOfDeleteById;

  /**
   * Compiled DELETE keyed on cartTableProductId, not on productId or cart_id.
   */
  public final DeleteCartByProductIdQuery __preparedStmtOfDeleteByProductId;

  /**
   * Compiled DELETE of all t_cart rows, which clearCart runs with no arguments.
   */
  public final ClearCartQuery __preparedStmtOfClearCart;

  /**
   * Compiled DELETE of the rows whose isDiscountItem equals 1, which deleteDiscountItems runs.
   */
  public final DeleteDiscountItemsQuery __preparedStmtOfDeleteDiscountItems;

  /**
   * Every adapter and statement is created over the same __db, so all of them share its connection
   * and the transactions the methods open.
   */
  public CartDao(RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.db = __db;
    this.__insertionAdapterOfCart = new CartInsertAdapter(__db);
    this.__deletionAdapterOfCart = new CartDeleteAdapter(__db);
    this.__updateAdapterOfCart = new CartUpdateAdapter(__db);
    this.__preparedStmtOfDeleteById = new DeleteCartByIdQuery(__db);
    this.__preparedStmtOfDeleteByProductId = new DeleteCartByProductIdQuery(__db);
    this.__preparedStmtOfClearCart = new ClearCartQuery(__db);
    // flag object that is created but never kept
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteDiscountItems = new DeleteDiscountItemsQuery(__db);
  }

  /**
   * Fills a map whose keys are langMenuIdProductId values with products from t_product_menu; the
   * map is both the input and the output. For each key that has a matching row, the key's value
   * becomes a ProductDbDto built from that row. On this single-query path, keys with no row keep
   * their earlier value. For example, {"a"→null, "b"→null} with one row keyed "a" ends as
   * {"a"→dto, "b"→null}. An empty map returns at once without running a query.
   */
  public final void fillProductsById(final ArrayMap<String, ProductDbDto> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keeps each IN list within 999 bound parameters, SQLite's long-standing default
    // host-parameter limit. A larger map is split, and each piece goes through this same method,
    // which then takes the single-query path below.
    if (_map.size() > 999) {
      // too many keys for one query: load them in chunks of 999
      ArrayMap<String, ProductDbDto> __tmpInnerMap = new ArrayMap<>(999);
      // Worked example: with _map.size() at 2100, the loop issues three queries of 999, 999 and 102
      // keys.
      int __tmpIndex = 0;
      // __tmpIndex walks every key of _map, while __itemCount counts only the keys in the current
      // chunk and goes back to 0 at each flush.
      int __itemCount = 0;
      final int __limit = _map.size();
      while (__tmpIndex < __limit) {
        // Keys are copied with null values for the recursive call to fill. Reading by index stays
        // valid through the loop, because putAll only writes keys already in _map, and for an
        // existing key ArrayMap replaces the value without moving the key.
        __tmpInnerMap.put(_map.keyAt(__tmpIndex), null);
        __tmpIndex++;
        __itemCount++;
        // Copying a chunk back writes every key in it, so a key that no row matched ends up null
        // in _map, whatever value it held before.
        if (__itemCount == 999) {
          // load partial
          fillProductsById(__tmpInnerMap);
          // commit partial results to result map
          _map.putAll((Map<String, ProductDbDto>) __tmpInnerMap);
          // start a new inner map
          __tmpInnerMap = new ArrayMap<>(999);
          __itemCount = 0;
        }
      }
      // This flushes the last partial chunk. When _map.size() is an exact multiple of 999, as with 1998
      // keys, nothing is left and this is skipped.
      if (__itemCount > 0) {
        fillProductsById(__tmpInnerMap);
        _map.putAll((Map<String, ProductDbDto>) __tmpInnerMap);
      }
      // Returns here so the oversized map itself never reaches the single-query path.
      return;
    }
    // Selects the product columns from t_product_menu for rows whose langMenuIdProductId is in the
    // key set; the IN list is closed below once its placeholders are in.
    final StringBuilder _stringBuilder = AppUtils.newBuilder("SELECT `langMenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`description`,`inSide`,`finalPrice`,`specialPrice`,`sellingPrice`,`orignalPrice`,`typeId`,`metaKeyword`,`bundleProductOptions`,`selectedItem`,`configurableProductOptions`,`itemsList`,`sku`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`catId`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`strikeOutPrice`,`isFromLocalDb`,`country`,`menuTempId`,`services`,`spicyOutConfig`,`discountPercentage`,`limitedOffer`,`displayDay` FROM `t_product_menu` WHERE `langMenuIdProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholders are the only parameters in this query, so the argument count equals the
    // number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite binding indexes start at 1; key order does not affect the result of an IN list.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. NULL never compares equal inside IN, so such a key never gets
      // a row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs right away on the caller's thread. The cursor is closed in the finally block
    // on every path, including the early return just below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
      // Without the key column, no row can be matched to a map entry, so the method returns and
      // leaves the map as it was.
      if (_cursorIndexOfLangMenuIdProductId == -1) {
        return;
      }
      // These lookups use getColumnIndex, which gives -1 for an absent column. Each setter below
      // is guarded on that, so a missing column leaves the ProductDbDto's default value instead of
      // throwing.
      final int _cursorIndexOfLangMenuIdCatId = CursorUtil.getColumnIndex(_cursor, "langMenuIdCatId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId_1 = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfLangMenuId = CursorUtil.getColumnIndex(_cursor, "langMenuId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfInSide = CursorUtil.getColumnIndex(_cursor, "inSide");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndex(_cursor, "finalPrice");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndex(_cursor, "specialPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndex(_cursor, "sellingPrice");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndex(_cursor, "orignalPrice");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(_cursor, "typeId");
      final int _cursorIndexOfMetaKeyword = CursorUtil.getColumnIndex(_cursor, "metaKeyword");
      final int _cursorIndexOfBundleProductOptions = CursorUtil.getColumnIndex(_cursor, "bundleProductOptions");
      final int _cursorIndexOfSelectedItem = CursorUtil.getColumnIndex(_cursor, "selectedItem");
      final int _cursorIndexOfConfigurableProductOptions = CursorUtil.getColumnIndex(_cursor, "configurableProductOptions");
      final int _cursorIndexOfItemsList = CursorUtil.getColumnIndex(_cursor, "itemsList");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndex(_cursor, "sku");
      final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndex(_cursor, "imageSmall");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndex(_cursor, "imageThumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfTaxClassId = CursorUtil.getColumnIndex(_cursor, "taxClassId");
      final int _cursorIndexOfVirtualGroup = CursorUtil.getColumnIndex(_cursor, "virtualGroup");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndex(_cursor, "visibility");
      final int _cursorIndexOfAssociative = CursorUtil.getColumnIndex(_cursor, "associative");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndex(_cursor, "catId");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "Qty");
      final int _cursorIndexOfViewIdentifier = CursorUtil.getColumnIndex(_cursor, "viewIdentifier");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfOriginalTypeId = CursorUtil.getColumnIndex(_cursor, "originalTypeId");
      final int _cursorIndexOfSdmId = CursorUtil.getColumnIndex(_cursor, "sdmId");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndex(_cursor, "promoId");
      final int _cursorIndexOfStrikeOutPrice = CursorUtil.getColumnIndex(_cursor, "strikeOutPrice");
      final int _cursorIndexOfIsFromLocalDb = CursorUtil.getColumnIndex(_cursor, "isFromLocalDb");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndex(_cursor, "menuTempId");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndex(_cursor, "services");
      final int _cursorIndexOfSpicyOutConfig = CursorUtil.getColumnIndex(_cursor, "spicyOutConfig");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndex(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndex(_cursor, "displayDay");
      // Each row is matched to a map entry by its langMenuIdProductId text.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
        }
        // A row is used only when its key is non-null and is one of the requested keys; every
        // other row is skipped.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final ProductDbDto _item_1 = new ProductDbDto();
          if (_cursorIndexOfLangMenuIdCatId != -1) {
            _item_1.setLangMenuIdCatId(_cursor.getString(_cursorIndexOfLangMenuIdCatId));
          }
          if (_cursorIndexOfLangMenuIdCatIdProductId != -1) {
            _item_1.setLangMenuIdCatIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId));
          }
          if (_cursorIndexOfLangMenuIdProductId_1 != -1) {
            _item_1.setLangMenuIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdProductId_1));
          }
          if (_cursorIndexOfLangMenuId != -1) {
            _item_1.setLangMenuId(_cursor.getString(_cursorIndexOfLangMenuId));
          }
          if (_cursorIndexOfId != -1) {
            _item_1.setId(_cursor.getInt(_cursorIndexOfId));
          }
          if (_cursorIndexOfPosition != -1) {
            _item_1.setPosition(_cursor.getInt(_cursorIndexOfPosition));
          }
          if (_cursorIndexOfName != -1) {
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
          }
          if (_cursorIndexOfDescription != -1) {
            _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
          }
          if (_cursorIndexOfInSide != -1) {
            _item_1.setInSide(_cursor.getInt(_cursorIndexOfInSide));
          }
          if (_cursorIndexOfFinalPrice != -1) {
            // Price columns are read with getFloat, so stored values keep only float precision.
            _item_1.setFinalPrice(_cursor.getFloat(_cursorIndexOfFinalPrice));
          }
          if (_cursorIndexOfSpecialPrice != -1) {
            _item_1.setSpecialPrice(_cursor.getFloat(_cursorIndexOfSpecialPrice));
          }
          if (_cursorIndexOfSellingPrice != -1) {
            _item_1.setSellingPrice(_cursor.getFloat(_cursorIndexOfSellingPrice));
          }
          if (_cursorIndexOfOrignalPrice != -1) {
            _item_1.setOrignalPrice(_cursor.getFloat(_cursorIndexOfOrignalPrice));
          }
          if (_cursorIndexOfTypeId != -1) {
            _item_1.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
          }
          // Columns holding structured text are turned into objects through converter calls:
          // metaKeyword here, and below bundleProductOptions, configurableProductOptions,
          // itemsList, services and displayDay.
          if (_cursorIndexOfMetaKeyword != -1) {
            {
              final String _tmpMetaKeyword;
              _tmpMetaKeyword = _cursor.getString(_cursorIndexOfMetaKeyword);
              _item_1.setMetaKeyword(ParcelableUtil.toMetaKeyword(_tmpMetaKeyword));
            }
          }
          if (_cursorIndexOfBundleProductOptions != -1) {
            {
              final String _tmpBundleProductOptions;
              _tmpBundleProductOptions = _cursor.getString(_cursorIndexOfBundleProductOptions);
              _item_1.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(_tmpBundleProductOptions));
            }
          }
          if (_cursorIndexOfSelectedItem != -1) {
            _item_1.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
          }
          if (_cursorIndexOfConfigurableProductOptions != -1) {
            {
              final String _tmpConfigurableProductOptions;
              _tmpConfigurableProductOptions = _cursor.getString(_cursorIndexOfConfigurableProductOptions);
              _item_1.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(_tmpConfigurableProductOptions));
            }
          }
          if (_cursorIndexOfItemsList != -1) {
            {
              final String _tmpItemsList;
              _tmpItemsList = _cursor.getString(_cursorIndexOfItemsList);
              _item_1.setItemsList(ParcelableUtil.toItemsList(_tmpItemsList));
            }
          }
          if (_cursorIndexOfSku != -1) {
            _item_1.setSku(_cursor.getInt(_cursorIndexOfSku));
          }
          if (_cursorIndexOfImageSmall != -1) {
            _item_1.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
          }
          if (_cursorIndexOfImageThumbnail != -1) {
            _item_1.setImageThumbnail(_cursor.getString(_cursorIndexOfImageThumbnail));
          }
          if (_cursorIndexOfImage != -1) {
            _item_1.setImage(_cursor.getString(_cursorIndexOfImage));
          }
          if (_cursorIndexOfTaxClassId != -1) {
            _item_1.setTaxClassId(_cursor.getInt(_cursorIndexOfTaxClassId));
          }
          if (_cursorIndexOfVirtualGroup != -1) {
            _item_1.setVirtualGroup(_cursor.getInt(_cursorIndexOfVirtualGroup));
          }
          if (_cursorIndexOfVisibility != -1) {
            _item_1.setVisibility(_cursor.getInt(_cursorIndexOfVisibility));
          }
          if (_cursorIndexOfAssociative != -1) {
            _item_1.setAssociative(_cursor.getInt(_cursorIndexOfAssociative));
          }
          if (_cursorIndexOfCatId != -1) {
            _item_1.setCatId(_cursor.getInt(_cursorIndexOfCatId));
          }
          if (_cursorIndexOfQty != -1) {
            _item_1.setQty(_cursor.getInt(_cursorIndexOfQty));
          }
          if (_cursorIndexOfViewIdentifier != -1) {
            _item_1.setViewIdentifier(_cursor.getInt(_cursorIndexOfViewIdentifier));
          }
          if (_cursorIndexOfMenuId != -1) {
            _item_1.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
          }
          if (_cursorIndexOfLanguage != -1) {
            _item_1.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
          }
          if (_cursorIndexOfOriginalTypeId != -1) {
            _item_1.setOriginalTypeId(_cursor.getString(_cursorIndexOfOriginalTypeId));
          }
          if (_cursorIndexOfSdmId != -1) {
            _item_1.setSdmId(_cursor.getInt(_cursorIndexOfSdmId));
          }
          if (_cursorIndexOfPromoId != -1) {
            _item_1.setPromoId(_cursor.getInt(_cursorIndexOfPromoId));
          }
          if (_cursorIndexOfStrikeOutPrice != -1) {
            _item_1.setStrikeOutPrice(_cursor.getFloat(_cursorIndexOfStrikeOutPrice));
          }
          if (_cursorIndexOfIsFromLocalDb != -1) {
            _item_1.setIsFromLocalDb(_cursor.getInt(_cursorIndexOfIsFromLocalDb));
          }
          if (_cursorIndexOfCountry != -1) {
            _item_1.setCountry(_cursor.getString(_cursorIndexOfCountry));
          }
          if (_cursorIndexOfMenuTempId != -1) {
            _item_1.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
          }
          if (_cursorIndexOfServices != -1) {
            {
              final String _tmpServices;
              _tmpServices = _cursor.getString(_cursorIndexOfServices);
              _item_1.setServices(JsonConverters.toServices(_tmpServices));
            }
          }
          if (_cursorIndexOfSpicyOutConfig != -1) {
            _item_1.setSpicyOutConfig(_cursor.getInt(_cursorIndexOfSpicyOutConfig));
          }
          if (_cursorIndexOfDiscountPercentage != -1) {
            _item_1.setDiscountPercentage(_cursor.getString(_cursorIndexOfDiscountPercentage));
          }
          if (_cursorIndexOfLimitedOffer != -1) {
            _item_1.setLimitedOffer(_cursor.getInt(_cursorIndexOfLimitedOffer));
          }
          if (_cursorIndexOfDisplayDay != -1) {
            {
              final String _tmpDisplayDay;
              _tmpDisplayDay = _cursor.getString(_cursorIndexOfDisplayDay);
              _item_1.setDisplayDay(JsonConverters.toDisplayDay(_tmpDisplayDay));
            }
          }
          // put replaces any earlier value for the key, so when several rows share a
          // langMenuIdProductId, the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Deletes the cart row with the given cart_id. An id that matches no row deletes nothing and
   * raises no error.
   */
  @Override
  public final void deleteById(final int id) {
    // Room's guard against making this blocking call from within a suspending transaction; every
    // cart method below starts with the same check.
    this.__db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _stmt = this.__preparedStmtOfDeleteById;
    // acquire hands out the shared compiled statement, so it must be handed back through release
    // once the work is done, as the finally block does.
    final SupportSQLiteStatement _stmtHelper = _stmt.acquire();
    // Binds the id to the single ? of DELETE FROM t_cart WHERE cart_id = ?.
    _stmtHelper.bindLong(1, id);
    this.__db.beginTransaction();
    try {
      _stmtHelper.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // The helper goes back through _stmt.release after __db.endTransaction(), inside finally, so it is returned
      // even when execution throws.
      this.__db.endTransaction();
      _stmt.release(_stmtHelper);
    }
  }

  /**
   * Empties t_cart. No argument is bound because the statement has no placeholder.
   */
  @Override
  public final void clearCart() {
    this.__db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _stmt = this.__preparedStmtOfClearCart;
    final SupportSQLiteStatement _stmtHelper = _stmt.acquire();
    this.__db.beginTransaction();
    try {
      _stmtHelper.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      _stmt.release(_stmtHelper);
    }
  }

  /**
   * Removes the discount items (isDiscountItem = 1) of t_cart.
   */
  public final void deleteDiscountItems() {
    this.__db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _stmt = this.__preparedStmtOfDeleteDiscountItems;
    final SupportSQLiteStatement _stmtHelper = _stmt.acquire();
    this.__db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is not passed on, and zero
      // matching rows is not an error.
      _stmtHelper.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      _stmt.release(_stmtHelper);
    }
  }

  /**
   * Loads every t_cart row into a new Cart. The query has no ORDER BY, so rows come back in
   * whatever order SQLite returns them.
   */
  @Override
  public final ArrayList<Cart> getCartItems() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_cart", 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // getColumnIndexOrThrow fails at once if t_cart lacks any of these columns, unlike the
      // lenient lookups in fillProductsById.
      final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfCartTableProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTableProductId");
      final int _cursorIndexOfProdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prodId");
      final int _cursorIndexOfProductDbDto = CursorUtil.getColumnIndexOrThrow(_cursor, "product_json");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orignalPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfIsFromReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromReorder");
      final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscountItem");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyCouponStatus");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final ArrayList<Cart> _result = new ArrayList<Cart>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Cart _item;
        _item = new Cart();
        {
          final boolean _tmpNotAvailable;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
          // notAvailable is stored as an integer, and any nonzero value reads as true: 1 and 2
          // both give true, 0 gives false.
          _tmpNotAvailable = _tmp != 0;
          _item.notAvailable = _tmpNotAvailable;
        }
        {
          final String _tmpCustomization;
          _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
          // customization and product_json hold JSON text, which the converters turn back into a
          // Customization and a ProductDbDto.
          _item.customization = JsonConverters.toCustomization(_tmpCustomization);
        }
        {
          final int _tmpId;
          // The cart_id column becomes the Cart's id, the same value that deleteById matches and
          // the insert and update adapters bind.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
        }
        {
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          _item.setProductId(_tmpProductId);
        }
        {
          final String _tmpLangMenuIdCatIdProductId;
          _tmpLangMenuIdCatIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
          _item.setLangMenuIdCatIdProductId(_tmpLangMenuIdCatIdProductId);
        }
        {
          final String _tmpLangMenuIdProductId;
          _tmpLangMenuIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
          _item.setLangMenuIdProductId(_tmpLangMenuIdProductId);
        }
        {
          final int _tmpCartTableProductId;
          _tmpCartTableProductId = _cursor.getInt(_cursorIndexOfCartTableProductId);
          _item.setCartTableProductId(_tmpCartTableProductId);
        }
        {
          final int _tmpProdId;
          _tmpProdId = _cursor.getInt(_cursorIndexOfProdId);
          _item.setProdId(_tmpProdId);
        }
        {
          final String _tmpProductDbDto;
          _tmpProductDbDto = _cursor.getString(_cursorIndexOfProductDbDto);
          _item.setProductDbDto(JsonConverters.toProductDbDto(_tmpProductDbDto));
        }
        {
          final int _tmpQuantity;
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
          _item.setQuantity(_tmpQuantity);
        }
        {
          final float _tmpOrignalPrice;
          _tmpOrignalPrice = _cursor.getFloat(_cursorIndexOfOrignalPrice);
          _item.setOrignalPrice(_tmpOrignalPrice);
        }
        {
          final float _tmpSellingPrice;
          _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
          _item.setSellingPrice(_tmpSellingPrice);
        }
        {
          final int _tmpIsFromReorder;
          _tmpIsFromReorder = _cursor.getInt(_cursorIndexOfIsFromReorder);
          _item.setIsFromReorder(_tmpIsFromReorder);
        }
        {
          final int _tmpIsDiscountItem;
          _tmpIsDiscountItem = _cursor.getInt(_cursorIndexOfIsDiscountItem);
          _item.setIsDiscountItem(_tmpIsDiscountItem);
        }
        {
          final float _tmpDiscount;
          _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
          _item.setDiscount(_tmpDiscount);
        }
        {
          final int _tmpLoyaltyCouponStatus;
          _tmpLoyaltyCouponStatus = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
          _item.setLoyaltyCouponStatus(_tmpLoyaltyCouponStatus);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the RoomSQLiteQuery to Room's shared pool. Because it sits in finally
      // after the cursor close, both happen even if mapping a row throws.
      _statement.release();
    }
  }

  /**
   * Runs the same SELECT * FROM t_cart and column mapping as getCartItems, returning a new list on
   * each call.
   */
  @Override
  public final ArrayList<Cart> getCartItemsList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_cart", 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfCartTableProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "cartTableProductId");
      final int _cursorIndexOfProdId = CursorUtil.getColumnIndexOrThrow(_cursor, "prodId");
      final int _cursorIndexOfProductDbDto = CursorUtil.getColumnIndexOrThrow(_cursor, "product_json");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orignalPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfIsFromReorder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromReorder");
      final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscountItem");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyCouponStatus");
      final ArrayList<Cart> _result = new ArrayList<Cart>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Cart _item;
        _item = new Cart();
        {
          final boolean _tmpNotAvailable;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
          _tmpNotAvailable = _tmp != 0;
          _item.notAvailable = _tmpNotAvailable;
        }
        {
          final String _tmpCustomization;
          _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
          _item.customization = JsonConverters.toCustomization(_tmpCustomization);
        }
        {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
        }
        {
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          _item.setProductId(_tmpProductId);
        }
        {
          final String _tmpLangMenuIdCatIdProductId;
          _tmpLangMenuIdCatIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
          _item.setLangMenuIdCatIdProductId(_tmpLangMenuIdCatIdProductId);
        }
        {
          final String _tmpLangMenuIdProductId;
          _tmpLangMenuIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
          _item.setLangMenuIdProductId(_tmpLangMenuIdProductId);
        }
        {
          final int _tmpCartTableProductId;
          _tmpCartTableProductId = _cursor.getInt(_cursorIndexOfCartTableProductId);
          _item.setCartTableProductId(_tmpCartTableProductId);
        }
        {
          final int _tmpProdId;
          _tmpProdId = _cursor.getInt(_cursorIndexOfProdId);
          _item.setProdId(_tmpProdId);
        }
        {
          final String _tmpProductDbDto;
          _tmpProductDbDto = _cursor.getString(_cursorIndexOfProductDbDto);
          _item.setProductDbDto(JsonConverters.toProductDbDto(_tmpProductDbDto));
        }
        {
          final int _tmpQuantity;
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
          _item.setQuantity(_tmpQuantity);
        }
        {
          final float _tmpOrignalPrice;
          _tmpOrignalPrice = _cursor.getFloat(_cursorIndexOfOrignalPrice);
          _item.setOrignalPrice(_tmpOrignalPrice);
        }
        {
          final float _tmpSellingPrice;
          _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
          _item.setSellingPrice(_tmpSellingPrice);
        }
        {
          final int _tmpIsFromReorder;
          _tmpIsFromReorder = _cursor.getInt(_cursorIndexOfIsFromReorder);
          _item.setIsFromReorder(_tmpIsFromReorder);
        }
        {
          final int _tmpIsDiscountItem;
          _tmpIsDiscountItem = _cursor.getInt(_cursorIndexOfIsDiscountItem);
          _item.setIsDiscountItem(_tmpIsDiscountItem);
        }
        {
          final float _tmpDiscount;
          _tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
          _item.setDiscount(_tmpDiscount);
        }
        {
          final int _tmpLoyaltyCouponStatus;
          _tmpLoyaltyCouponStatus = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
          _item.setLoyaltyCouponStatus(_tmpLoyaltyCouponStatus);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the product stored with the cart row that has the highest cart_id, or null when t_cart
   * is empty.
   */
  @Override
  public final ProductDbDto getLastProduct() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT product_json FROM t_cart ORDER BY cart_id DESC LIMIT 1", 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final ProductDbDto _result;
      if (_cursor.moveToFirst()) {
        final String _tmp;
        // Column 0 is product_json, the only column this query selects.
        _tmp = _cursor.getString(0);
        // The JSON text becomes a ProductDbDto through the same converter that getCartItems uses.
        _result = JsonConverters.toProductDbDto(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes one cart with INSERT OR REPLACE. A cart whose id matches an existing cart_id replaces
   * that row, and an id of 0 is bound as NULL through the nullif in the insert statement.
   */
  @Override
  public final void insertCart(final Cart cart) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfCart.insert(cart);
      // Reached only when the insert did not throw. __db.endTransaction() runs either way.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * All carts go through between a single __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() runs only after the
   * whole list was written, so a throw on any cart skips it for the whole batch.
   */
  @Override
  public final void insertCarts(final ArrayList<Cart> carts) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The Iterable overload binds and runs the insert once per cart, in list order. An empty
      // list writes nothing and still commits.
      this.__insertionAdapterOfCart.insert(carts);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
