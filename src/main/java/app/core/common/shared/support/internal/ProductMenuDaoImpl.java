/*
 * Reads product rows from the t_product_menu table through Room and turns each row into a
 * ProductDbDto. Every column is read by name, and the list and JSON columns go through converter
 * helpers. Single-row lookups match an id together with one of the composite key strings, and
 * getProduct and findProduct chain two such queries. getProductUi reads one product inside a
 * transaction and gathers its id and langMenuIdProductId; four loader methods then fill maps with
 * the matching customization, cart lines, favorite entry and previous-order entry before a
 * ProductUiDto is assembled. Each loader runs one IN query per batch and splits its keys when they
 * exceed Room's bind-parameter limit.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.util.ParcelableUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import app.shared.common.core.base.internal.MenuNameDao;

/**
 * Each instance works only on the RoomDatabase passed to its constructor. Besides the overridden
 * interface methods, getProduct, getProductsByLangMenuIdProductId and findProduct are public
 * helpers built from those queries. The four load methods are public too, so their map-filling
 * contract applies to any caller: pass keys mapped to placeholders, then read the filled values
 * after the call returns.
 */
public final class ProductMenuDaoImpl implements DaoProvider, MenuNameDao {
  /**
   * Every query, transaction and statement holder in this class uses this database; it is assigned
   * once in the constructor and never replaced.
   */
  public final RoomDatabase __db;

  // The same database under the name the callables read.
  public final RoomDatabase database;

  /**
   * Statement holder for the INSERT OR REPLACE into t_product_menu, so writing a row whose key
   * already exists overwrites the stored row instead of failing on the conflict.
   */
  public final ProductMenuInsertAdapter __insertAdapterOfTProductMenu;

  /**
   * Statement holder for the unconditional delete; deleteAll borrows its compiled statement and
   * must hand it back with release after use.
   */
  public final ProductMenuDeleteAll __deletionAdapterOfAll;

  /**
   * Statement holder for the delete filtered by langMenuId; its statement has one placeholder,
   * which must be bound before it runs.
   */
  public final ProductMenuDeleteByLangMenuId __deletionAdapterOfByLangMenuId;

  /**
   * All three holders are created from the same database argument, so writes through them and the
   * reads in this class hit the same database; none of them runs SQL during construction.
   */
  public ProductMenuDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.database = __db;
    this.__insertAdapterOfTProductMenu = new ProductMenuInsertAdapter(__db);
    this.__deletionAdapterOfAll = new ProductMenuDeleteAll(__db);
    this.__deletionAdapterOfByLangMenuId = new ProductMenuDeleteByLangMenuId(__db);
  }

  /**
   * Removes every product row regardless of language or menu. The statement goes back to its
   * holder in the finally block, after __db.endTransaction(), so it is returned even when execution throws.
   */
  @Override
  public void deleteAll() {
    // Room's guard against making this blocking call from inside a suspending coroutine
    // transaction; in that situation it throws instead of going on.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deletionAdapterOfAll.acquire();
    // Running the delete inside a transaction makes the removal all-or-nothing: if
    // executeUpdateDelete fails, endTransaction runs without setTransactionSuccessful and the
    // deletions are rolled back.
    __db.beginTransaction();
    try {
      // __db.setTransactionSuccessful() is reached only when this line returns normally. A failed delete skips it but
      // still reaches __db.endTransaction().
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfAll.release(_stmt);
    }
  }

  /**
   * One product by id under a key that is either its language-menu key (langMenuId) or its full
   * langMenuIdCatIdProductId key; null when neither matches.
   */
  public ProductDbDto getProduct(final int id, final String key) {
    // The langMenuId match is tried first and wins whenever it finds a row. For example,
    // getProduct(12, key) returns the row with id 12 and langMenuId equal to key without running
    // the second query, which runs only when this one returns null.
    final ProductDbDto product = getProductByIdAndLangMenuId(id, key);
    // The same key string is reused for the second query, now compared with
    // langMenuIdCatIdProductId. A null key binds SQL NULL, and because NULL = NULL is never true
    // in SQL, both queries find nothing and null comes back.
    return product != null ? product : getProductByIdAndCatIdProductId(id, key);
  }

  /**
   * Delegates to getProductsByLangMenuIdProduct, so the result is every row with that
   * langMenuIdProductId whatever its id. When none match, it is an empty list rather than null.
   */
  public ArrayList<ProductDbDto> getProductsByLangMenuIdProductId(final String langMenuIdProductId) {
    return getProductsByLangMenuIdProduct(langMenuIdProductId);
  }

  /**
   * The product of the given menu, in the language it was stored under.
   */
  public ProductDbDto findProduct(final int id, final int menuId) {
    // Only the langMenuId column is fetched here; the full row is read by the second query. With
    // LIMIT 1 and no ORDER BY, when the same id and menuId appear under several langMenuId values,
    // the query does not fix which of them comes back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT langMenuId FROM t_product_menu WHERE id = ? AND menuId = ? LIMIT 1", 2);
    // Bind indexes follow placeholder order, id first and menuId second; int values widen to long
    // without change.
    _statement.bindLong(1, id);
    _statement.bindLong(2, menuId);
    __db.assertNotSuspendingTransaction();
    final String langMenuId;
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Only the first row matters; an empty cursor leaves langMenuId null, which skips the second
      // query entirely.
      langMenuId = _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      // Releasing returns the pooled query object for reuse, so it must not be touched after this
      // point; the cursor is closed first because it was read from this statement.
      _statement.release();
    }
    // The second query matches on id plus the langMenuId just found, so it returns a row under
    // that same language-menu key. It runs as a separate query and is not inside a transaction
    // with the first.
    return langMenuId == null ? null : getProductByIdAndLangMenuId(id, langMenuId);
  }

  @Override
  public ProductDbDto getProductByIdAndLangMenuId(final int id, final String langMenuId) {
    // A null langMenuId binds SQL NULL, and the = comparison never matches NULL, so a null
    // argument always yields a null result.
    final String _sql = "SELECT * FROM t_product_menu WHERE id=? AND langMenuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind indexes are 1-based and follow placeholder order: index 1 is id and index 2 is
    // langMenuId.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (langMenuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langMenuId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index is looked up by column name, so SELECT * may return columns in any order.
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a table
      // lacking any of these columns fails here instead of producing a half-filled DTO.
      final int _cursorIndexOfLangMenuIdCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfLangMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfInSide = CursorUtil.getColumnIndexOrThrow(_cursor, "inSide");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orignalPrice");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfMetaKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeyword");
      final int _cursorIndexOfBundleProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleProductOptions");
      final int _cursorIndexOfSelectedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedItem");
      final int _cursorIndexOfConfigurableProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "configurableProductOptions");
      final int _cursorIndexOfItemsList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsList");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTaxClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxClassId");
      final int _cursorIndexOfVirtualGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualGroup");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfAssociative = CursorUtil.getColumnIndexOrThrow(_cursor, "associative");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      // The column is spelled Qty with a capital Q here and in the insert adapter's column list;
      // both spellings must stay identical.
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "Qty");
      final int _cursorIndexOfViewIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "viewIdentifier");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfOriginalTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTypeId");
      final int _cursorIndexOfSdmId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdmId");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfStrikeOutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeOutPrice");
      final int _cursorIndexOfIsFromLocalDb = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocalDb");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfSpicyOutConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "spicyOutConfig");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
      final ProductDbDto _result;
      // Only the first matching row is mapped; any further row with the same id and langMenuId is
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new ProductDbDto();
        _result.setLangMenuIdCatId(_cursor.getString(_cursorIndexOfLangMenuIdCatId));
        _result.setLangMenuIdCatIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId));
        _result.setLangMenuIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdProductId));
        _result.setLangMenuId(_cursor.getString(_cursorIndexOfLangMenuId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setInSide(_cursor.getInt(_cursorIndexOfInSide));
        // Prices are written with bindDouble from float values and read back with getFloat.
        // Widening a float to double is exact, so a stored 9.99f reads back as the same float.
        _result.setFinalPrice(_cursor.getFloat(_cursorIndexOfFinalPrice));
        _result.setSpecialPrice(_cursor.getFloat(_cursorIndexOfSpecialPrice));
        _result.setSellingPrice(_cursor.getFloat(_cursorIndexOfSellingPrice));
        _result.setOrignalPrice(_cursor.getFloat(_cursorIndexOfOrignalPrice));
        _result.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
        // The four columns metaKeyword, bundleProductOptions, configurableProductOptions and
        // itemsList hold JSON text written with Gson by ProductMenuInsertAdapter. The
        // ParcelableUtil converters decode that text, so a format change on one side must be
        // matched on the other.
        _result.setMetaKeyword(ParcelableUtil.toStringList(_cursor.getString(_cursorIndexOfMetaKeyword)));
        _result.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(_cursor.getString(_cursorIndexOfBundleProductOptions)));
        _result.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
        _result.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(_cursor.getString(_cursorIndexOfConfigurableProductOptions)));
        _result.setItemsList(ParcelableUtil.toItemList(_cursor.getString(_cursorIndexOfItemsList)));
        _result.setSku(_cursor.getInt(_cursorIndexOfSku));
        _result.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
        _result.setImageThumbnail(_cursor.getString(_cursorIndexOfImageThumbnail));
        _result.setImage(_cursor.getString(_cursorIndexOfImage));
        _result.setTaxClassId(_cursor.getInt(_cursorIndexOfTaxClassId));
        _result.setVirtualGroup(_cursor.getInt(_cursorIndexOfVirtualGroup));
        _result.setVisibility(_cursor.getInt(_cursorIndexOfVisibility));
        _result.setAssociative(_cursor.getInt(_cursorIndexOfAssociative));
        _result.setCatId(_cursor.getInt(_cursorIndexOfCatId));
        _result.setQty(_cursor.getInt(_cursorIndexOfQty));
        _result.setViewIdentifier(_cursor.getInt(_cursorIndexOfViewIdentifier));
        _result.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        _result.setOriginalTypeId(_cursor.getString(_cursorIndexOfOriginalTypeId));
        _result.setSdmId(_cursor.getInt(_cursorIndexOfSdmId));
        _result.setPromoId(_cursor.getInt(_cursorIndexOfPromoId));
        _result.setStrikeOutPrice(_cursor.getFloat(_cursorIndexOfStrikeOutPrice));
        _result.setIsFromLocalDb(_cursor.getInt(_cursorIndexOfIsFromLocalDb));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
        // services and displayDay are also stored as Gson JSON, but they are decoded with
        // JsonConverters instead of ParcelableUtil.
        _result.setServices(JsonConverters.toProductServices(_cursor.getString(_cursorIndexOfServices)));
        _result.setSpicyOutConfig(_cursor.getInt(_cursorIndexOfSpicyOutConfig));
        _result.setDiscountPercentage(_cursor.getString(_cursorIndexOfDiscountPercentage));
        _result.setLimitedOffer(_cursor.getInt(_cursorIndexOfLimitedOffer));
        _result.setDisplayDay(JsonConverters.toDisplayDay(_cursor.getString(_cursorIndexOfDisplayDay)));
      } else {
        // No matching row gives null, which getProduct takes as its signal to try the other key.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductDbDto getProductByIdAndCatIdProductId(final int id,
      final String langMenuIdCatIdProductId) {
    // Same mapping as getProductByIdAndLangMenuId; only the WHERE clause differs, matching the
    // full langMenuIdCatIdProductId key instead of langMenuId.
    final String _sql = "SELECT * FROM t_product_menu WHERE id=? AND langMenuIdCatIdProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null key binds SQL NULL, which matches no row, so the method returns null.
    if (langMenuIdCatIdProductId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langMenuIdCatIdProductId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same name-based lookup as the other single-row read; a missing column throws here before
      // any row is read.
      final int _cursorIndexOfLangMenuIdCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfLangMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfInSide = CursorUtil.getColumnIndexOrThrow(_cursor, "inSide");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orignalPrice");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfMetaKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeyword");
      final int _cursorIndexOfBundleProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleProductOptions");
      final int _cursorIndexOfSelectedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedItem");
      final int _cursorIndexOfConfigurableProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "configurableProductOptions");
      final int _cursorIndexOfItemsList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsList");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTaxClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxClassId");
      final int _cursorIndexOfVirtualGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualGroup");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfAssociative = CursorUtil.getColumnIndexOrThrow(_cursor, "associative");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "Qty");
      final int _cursorIndexOfViewIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "viewIdentifier");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfOriginalTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTypeId");
      final int _cursorIndexOfSdmId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdmId");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfStrikeOutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeOutPrice");
      final int _cursorIndexOfIsFromLocalDb = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocalDb");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfSpicyOutConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "spicyOutConfig");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
      final ProductDbDto _result;
      // Only the first row is mapped; any further row with the same id and key is ignored.
      if(_cursor.moveToFirst()) {
        _result = new ProductDbDto();
        _result.setLangMenuIdCatId(_cursor.getString(_cursorIndexOfLangMenuIdCatId));
        _result.setLangMenuIdCatIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId));
        _result.setLangMenuIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdProductId));
        _result.setLangMenuId(_cursor.getString(_cursorIndexOfLangMenuId));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setInSide(_cursor.getInt(_cursorIndexOfInSide));
        _result.setFinalPrice(_cursor.getFloat(_cursorIndexOfFinalPrice));
        _result.setSpecialPrice(_cursor.getFloat(_cursorIndexOfSpecialPrice));
        _result.setSellingPrice(_cursor.getFloat(_cursorIndexOfSellingPrice));
        _result.setOrignalPrice(_cursor.getFloat(_cursorIndexOfOrignalPrice));
        _result.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
        _result.setMetaKeyword(ParcelableUtil.toStringList(_cursor.getString(_cursorIndexOfMetaKeyword)));
        _result.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(_cursor.getString(_cursorIndexOfBundleProductOptions)));
        _result.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
        _result.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(_cursor.getString(_cursorIndexOfConfigurableProductOptions)));
        _result.setItemsList(ParcelableUtil.toItemList(_cursor.getString(_cursorIndexOfItemsList)));
        _result.setSku(_cursor.getInt(_cursorIndexOfSku));
        _result.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
        _result.setImageThumbnail(_cursor.getString(_cursorIndexOfImageThumbnail));
        _result.setImage(_cursor.getString(_cursorIndexOfImage));
        _result.setTaxClassId(_cursor.getInt(_cursorIndexOfTaxClassId));
        _result.setVirtualGroup(_cursor.getInt(_cursorIndexOfVirtualGroup));
        _result.setVisibility(_cursor.getInt(_cursorIndexOfVisibility));
        _result.setAssociative(_cursor.getInt(_cursorIndexOfAssociative));
        _result.setCatId(_cursor.getInt(_cursorIndexOfCatId));
        _result.setQty(_cursor.getInt(_cursorIndexOfQty));
        _result.setViewIdentifier(_cursor.getInt(_cursorIndexOfViewIdentifier));
        _result.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        _result.setOriginalTypeId(_cursor.getString(_cursorIndexOfOriginalTypeId));
        _result.setSdmId(_cursor.getInt(_cursorIndexOfSdmId));
        _result.setPromoId(_cursor.getInt(_cursorIndexOfPromoId));
        _result.setStrikeOutPrice(_cursor.getFloat(_cursorIndexOfStrikeOutPrice));
        _result.setIsFromLocalDb(_cursor.getInt(_cursorIndexOfIsFromLocalDb));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
        _result.setServices(JsonConverters.toProductServices(_cursor.getString(_cursorIndexOfServices)));
        _result.setSpicyOutConfig(_cursor.getInt(_cursorIndexOfSpicyOutConfig));
        _result.setDiscountPercentage(_cursor.getString(_cursorIndexOfDiscountPercentage));
        _result.setLimitedOffer(_cursor.getInt(_cursorIndexOfLimitedOffer));
        _result.setDisplayDay(JsonConverters.toDisplayDay(_cursor.getString(_cursorIndexOfDisplayDay)));
      } else {
        // null when no row matches; getProduct returns this value directly as its final answer.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<ProductDbDto> getProductsByLangMenuIdProduct(final String langMenuIdProduct) {
    // Filters on langMenuIdProductId alone, with no id condition, so several products can come
    // back; with no ORDER BY, the list order is whatever SQLite yields.
    final String _sql = "SELECT * FROM t_product_menu WHERE langMenuIdProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, which matches no row, so the result is an empty list.
    if (langMenuIdProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langMenuIdProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved once before the loop and reused for every row; a missing column
      // throws before any row is mapped.
      final int _cursorIndexOfLangMenuIdCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfLangMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfInSide = CursorUtil.getColumnIndexOrThrow(_cursor, "inSide");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orignalPrice");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfMetaKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeyword");
      final int _cursorIndexOfBundleProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleProductOptions");
      final int _cursorIndexOfSelectedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedItem");
      final int _cursorIndexOfConfigurableProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "configurableProductOptions");
      final int _cursorIndexOfItemsList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsList");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
      final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTaxClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxClassId");
      final int _cursorIndexOfVirtualGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualGroup");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfAssociative = CursorUtil.getColumnIndexOrThrow(_cursor, "associative");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "Qty");
      final int _cursorIndexOfViewIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "viewIdentifier");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfOriginalTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTypeId");
      final int _cursorIndexOfSdmId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdmId");
      final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
      final int _cursorIndexOfStrikeOutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeOutPrice");
      final int _cursorIndexOfIsFromLocalDb = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocalDb");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfSpicyOutConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "spicyOutConfig");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
      final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
      // The list is presized to the row count; for zero rows it is empty, never null.
      final ArrayList<ProductDbDto> _result = new ArrayList<ProductDbDto>(_cursor.getCount());
      // moveToNext starts from before the first row, so each row is visited once, in cursor order.
      while (_cursor.moveToNext()) {
        final ProductDbDto _item;
        _item = new ProductDbDto();
        _item.setLangMenuIdCatId(_cursor.getString(_cursorIndexOfLangMenuIdCatId));
        _item.setLangMenuIdCatIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId));
        _item.setLangMenuIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdProductId));
        _item.setLangMenuId(_cursor.getString(_cursorIndexOfLangMenuId));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setInSide(_cursor.getInt(_cursorIndexOfInSide));
        _item.setFinalPrice(_cursor.getFloat(_cursorIndexOfFinalPrice));
        _item.setSpecialPrice(_cursor.getFloat(_cursorIndexOfSpecialPrice));
        _item.setSellingPrice(_cursor.getFloat(_cursorIndexOfSellingPrice));
        _item.setOrignalPrice(_cursor.getFloat(_cursorIndexOfOrignalPrice));
        _item.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
        _item.setMetaKeyword(ParcelableUtil.toStringList(_cursor.getString(_cursorIndexOfMetaKeyword)));
        _item.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(_cursor.getString(_cursorIndexOfBundleProductOptions)));
        _item.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
        _item.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(_cursor.getString(_cursorIndexOfConfigurableProductOptions)));
        _item.setItemsList(ParcelableUtil.toItemList(_cursor.getString(_cursorIndexOfItemsList)));
        _item.setSku(_cursor.getInt(_cursorIndexOfSku));
        _item.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
        _item.setImageThumbnail(_cursor.getString(_cursorIndexOfImageThumbnail));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _item.setTaxClassId(_cursor.getInt(_cursorIndexOfTaxClassId));
        _item.setVirtualGroup(_cursor.getInt(_cursorIndexOfVirtualGroup));
        _item.setVisibility(_cursor.getInt(_cursorIndexOfVisibility));
        _item.setAssociative(_cursor.getInt(_cursorIndexOfAssociative));
        _item.setCatId(_cursor.getInt(_cursorIndexOfCatId));
        _item.setQty(_cursor.getInt(_cursorIndexOfQty));
        _item.setViewIdentifier(_cursor.getInt(_cursorIndexOfViewIdentifier));
        _item.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        _item.setOriginalTypeId(_cursor.getString(_cursorIndexOfOriginalTypeId));
        _item.setSdmId(_cursor.getInt(_cursorIndexOfSdmId));
        _item.setPromoId(_cursor.getInt(_cursorIndexOfPromoId));
        _item.setStrikeOutPrice(_cursor.getFloat(_cursorIndexOfStrikeOutPrice));
        _item.setIsFromLocalDb(_cursor.getInt(_cursorIndexOfIsFromLocalDb));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
        _item.setServices(JsonConverters.toProductServices(_cursor.getString(_cursorIndexOfServices)));
        _item.setSpicyOutConfig(_cursor.getInt(_cursorIndexOfSpicyOutConfig));
        _item.setDiscountPercentage(_cursor.getString(_cursorIndexOfDiscountPercentage));
        _item.setLimitedOffer(_cursor.getInt(_cursorIndexOfLimitedOffer));
        _item.setDisplayDay(JsonConverters.toDisplayDay(_cursor.getString(_cursorIndexOfDisplayDay)));
        // Each row becomes its own new DTO; no object is reused between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductUiDto getProductUi(final int id, final String langMenuId) {
    // Same filter as getProductByIdAndLangMenuId, but here the row also drives four related-table
    // loads.
    final String _sql = "SELECT * FROM t_product_menu WHERE id=? AND langMenuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (langMenuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langMenuId);
    }
    __db.assertNotSuspendingTransaction();
    // Everything from here to the return runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached
    // only after the result is fully built, so an exception in any related load skips it but still
    // reaches __db.endTransaction().
    __db.beginTransaction();
    try {
      // The cursor is opened inside the transaction begun above, so it and the four load queries
      // read one consistent state of the database.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfLangMenuIdCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatId");
        final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdCatIdProductId");
        final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuIdProductId");
        final int _cursorIndexOfLangMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "langMenuId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfInSide = CursorUtil.getColumnIndexOrThrow(_cursor, "inSide");
        final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
        final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "specialPrice");
        final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
        final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "orignalPrice");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
        final int _cursorIndexOfMetaKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "metaKeyword");
        final int _cursorIndexOfBundleProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleProductOptions");
        final int _cursorIndexOfSelectedItem = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedItem");
        final int _cursorIndexOfConfigurableProductOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "configurableProductOptions");
        final int _cursorIndexOfItemsList = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsList");
        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
        final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSmall");
        final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfTaxClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxClassId");
        final int _cursorIndexOfVirtualGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualGroup");
        final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
        final int _cursorIndexOfAssociative = CursorUtil.getColumnIndexOrThrow(_cursor, "associative");
        final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
        final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "Qty");
        final int _cursorIndexOfViewIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "viewIdentifier");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
        final int _cursorIndexOfOriginalTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTypeId");
        final int _cursorIndexOfSdmId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdmId");
        final int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
        final int _cursorIndexOfStrikeOutPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeOutPrice");
        final int _cursorIndexOfIsFromLocalDb = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromLocalDb");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
        final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
        final int _cursorIndexOfSpicyOutConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "spicyOutConfig");
        final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
        final int _cursorIndexOfLimitedOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "limitedOffer");
        final int _cursorIndexOfDisplayDay = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDay");
        // Keys are product ids mapped to null placeholders. loadCustomizations replaces each
        // placeholder it finds a row for, and ids without a row stay mapped to null.
        final LongSparseArray<Customization> _collectionCustomization = new LongSparseArray<Customization>();
        // Keyed by langMenuIdProductId. Each key starts with an empty list that
        // loadCartsForProducts appends to, so a product with no cart rows keeps an empty list.
        final ArrayMap<String, ArrayList<Cart>> _collectionCarts = new ArrayMap<String, ArrayList<Cart>>();
        // Same placeholder scheme as the customization map, keyed by product id and filled by
        // loadFavoriteProducts.
        final LongSparseArray<FavoriteProducts> _collectionFavoriteProducts = new LongSparseArray<FavoriteProducts>();
        // Same placeholder scheme again, keyed by product id and filled by
        // loadPreviouslyOrderedProducts.
        final LongSparseArray<PreviouslyOrderedProducts> _collectionPrevOrderedProduct = new LongSparseArray<PreviouslyOrderedProducts>();
        // collect the keys of all related rows first
        while (_cursor.moveToNext()) {
          // Rows with a NULL id contribute no key, so no related lookup is made for them.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _collectionCustomization.put(_cursor.getLong(_cursorIndexOfId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
            // When two rows share a key, this check keeps the first list instead of replacing it,
            // so the cart rows for that key end up in one list.
            if (_collectionCarts.getOrDefault(_tmpKey, null) == null) {
              _collectionCarts.put(_tmpKey, new ArrayList<Cart>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _collectionFavoriteProducts.put(_cursor.getLong(_cursorIndexOfId), null);
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            _collectionPrevOrderedProduct.put(_cursor.getLong(_cursorIndexOfId), null);
          }
        }
        // Rewinds to before the first row after the key-gathering pass; the mapping step below
        // then reads the first row again.
        _cursor.moveToPosition(-1);
        // Must run before the result is built, because the lookups below read the values these
        // four calls put into the maps. Each call reads and fills only its own map, so their order
        // among themselves does not matter.
        loadCustomizations(_collectionCustomization);
        loadCartsForProducts(_collectionCarts);
        loadFavoriteProducts(_collectionFavoriteProducts);
        loadPreviouslyOrderedProducts(_collectionPrevOrderedProduct);
        final ProductUiDto _result;
        // The result is built from the first row only, though the key pass above gathered keys
        // from every row.
        if (_cursor.moveToFirst()) {
          final ProductDbDto _tmpProductDbDto;
          // The DTO is left null only when every column of the row is NULL; one non-null column is
          // enough to build it.
          if (_cursor.isNull(_cursorIndexOfLangMenuIdCatId)
              && _cursor.isNull(_cursorIndexOfLangMenuIdCatIdProductId)
              && _cursor.isNull(_cursorIndexOfLangMenuIdProductId)
              && _cursor.isNull(_cursorIndexOfLangMenuId)
              && _cursor.isNull(_cursorIndexOfId)
              && _cursor.isNull(_cursorIndexOfPosition)
              && _cursor.isNull(_cursorIndexOfName)
              && _cursor.isNull(_cursorIndexOfDescription)
              && _cursor.isNull(_cursorIndexOfInSide)
              && _cursor.isNull(_cursorIndexOfFinalPrice)
              && _cursor.isNull(_cursorIndexOfSpecialPrice)
              && _cursor.isNull(_cursorIndexOfSellingPrice)
              && _cursor.isNull(_cursorIndexOfOrignalPrice)
              && _cursor.isNull(_cursorIndexOfTypeId)
              && _cursor.isNull(_cursorIndexOfMetaKeyword)
              && _cursor.isNull(_cursorIndexOfBundleProductOptions)
              && _cursor.isNull(_cursorIndexOfSelectedItem)
              && _cursor.isNull(_cursorIndexOfConfigurableProductOptions)
              && _cursor.isNull(_cursorIndexOfItemsList)
              && _cursor.isNull(_cursorIndexOfSku)
              && _cursor.isNull(_cursorIndexOfImageSmall)
              && _cursor.isNull(_cursorIndexOfImageThumbnail)
              && _cursor.isNull(_cursorIndexOfImage)
              && _cursor.isNull(_cursorIndexOfTaxClassId)
              && _cursor.isNull(_cursorIndexOfVirtualGroup)
              && _cursor.isNull(_cursorIndexOfVisibility)
              && _cursor.isNull(_cursorIndexOfAssociative)
              && _cursor.isNull(_cursorIndexOfCatId)
              && _cursor.isNull(_cursorIndexOfQty)
              && _cursor.isNull(_cursorIndexOfViewIdentifier)
              && _cursor.isNull(_cursorIndexOfMenuId)
              && _cursor.isNull(_cursorIndexOfLanguage)
              && _cursor.isNull(_cursorIndexOfOriginalTypeId)
              && _cursor.isNull(_cursorIndexOfSdmId)
              && _cursor.isNull(_cursorIndexOfPromoId)
              && _cursor.isNull(_cursorIndexOfStrikeOutPrice)
              && _cursor.isNull(_cursorIndexOfIsFromLocalDb)
              && _cursor.isNull(_cursorIndexOfCountry)
              && _cursor.isNull(_cursorIndexOfMenuTempId)
              && _cursor.isNull(_cursorIndexOfServices)
              && _cursor.isNull(_cursorIndexOfSpicyOutConfig)
              && _cursor.isNull(_cursorIndexOfDiscountPercentage)
              && _cursor.isNull(_cursorIndexOfLimitedOffer)
              && _cursor.isNull(_cursorIndexOfDisplayDay)) {
            _tmpProductDbDto = null;
          } else {
            _tmpProductDbDto = new ProductDbDto();
            _tmpProductDbDto.setLangMenuIdCatId(_cursor.getString(_cursorIndexOfLangMenuIdCatId));
            _tmpProductDbDto.setLangMenuIdCatIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId));
            _tmpProductDbDto.setLangMenuIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdProductId));
            _tmpProductDbDto.setLangMenuId(_cursor.getString(_cursorIndexOfLangMenuId));
            _tmpProductDbDto.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpProductDbDto.setPosition(_cursor.getInt(_cursorIndexOfPosition));
            _tmpProductDbDto.setName(_cursor.getString(_cursorIndexOfName));
            _tmpProductDbDto.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _tmpProductDbDto.setInSide(_cursor.getInt(_cursorIndexOfInSide));
            _tmpProductDbDto.setFinalPrice(_cursor.getFloat(_cursorIndexOfFinalPrice));
            _tmpProductDbDto.setSpecialPrice(_cursor.getFloat(_cursorIndexOfSpecialPrice));
            _tmpProductDbDto.setSellingPrice(_cursor.getFloat(_cursorIndexOfSellingPrice));
            _tmpProductDbDto.setOrignalPrice(_cursor.getFloat(_cursorIndexOfOrignalPrice));
            _tmpProductDbDto.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
            _tmpProductDbDto.setMetaKeyword(ParcelableUtil.toStringList(_cursor.getString(_cursorIndexOfMetaKeyword)));
            _tmpProductDbDto.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(_cursor.getString(_cursorIndexOfBundleProductOptions)));
            _tmpProductDbDto.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
            _tmpProductDbDto.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(_cursor.getString(_cursorIndexOfConfigurableProductOptions)));
            _tmpProductDbDto.setItemsList(ParcelableUtil.toItemList(_cursor.getString(_cursorIndexOfItemsList)));
            _tmpProductDbDto.setSku(_cursor.getInt(_cursorIndexOfSku));
            _tmpProductDbDto.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
            _tmpProductDbDto.setImageThumbnail(_cursor.getString(_cursorIndexOfImageThumbnail));
            _tmpProductDbDto.setImage(_cursor.getString(_cursorIndexOfImage));
            _tmpProductDbDto.setTaxClassId(_cursor.getInt(_cursorIndexOfTaxClassId));
            _tmpProductDbDto.setVirtualGroup(_cursor.getInt(_cursorIndexOfVirtualGroup));
            _tmpProductDbDto.setVisibility(_cursor.getInt(_cursorIndexOfVisibility));
            _tmpProductDbDto.setAssociative(_cursor.getInt(_cursorIndexOfAssociative));
            _tmpProductDbDto.setCatId(_cursor.getInt(_cursorIndexOfCatId));
            _tmpProductDbDto.setQty(_cursor.getInt(_cursorIndexOfQty));
            _tmpProductDbDto.setViewIdentifier(_cursor.getInt(_cursorIndexOfViewIdentifier));
            _tmpProductDbDto.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
            _tmpProductDbDto.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
            _tmpProductDbDto.setOriginalTypeId(_cursor.getString(_cursorIndexOfOriginalTypeId));
            _tmpProductDbDto.setSdmId(_cursor.getInt(_cursorIndexOfSdmId));
            _tmpProductDbDto.setPromoId(_cursor.getInt(_cursorIndexOfPromoId));
            _tmpProductDbDto.setStrikeOutPrice(_cursor.getFloat(_cursorIndexOfStrikeOutPrice));
            _tmpProductDbDto.setIsFromLocalDb(_cursor.getInt(_cursorIndexOfIsFromLocalDb));
            _tmpProductDbDto.setCountry(_cursor.getString(_cursorIndexOfCountry));
            _tmpProductDbDto.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
            _tmpProductDbDto.setServices(JsonConverters.toProductServices(_cursor.getString(_cursorIndexOfServices)));
            _tmpProductDbDto.setSpicyOutConfig(_cursor.getInt(_cursorIndexOfSpicyOutConfig));
            _tmpProductDbDto.setDiscountPercentage(_cursor.getString(_cursorIndexOfDiscountPercentage));
            _tmpProductDbDto.setLimitedOffer(_cursor.getInt(_cursorIndexOfLimitedOffer));
            _tmpProductDbDto.setDisplayDay(JsonConverters.toDisplayDay(_cursor.getString(_cursorIndexOfDisplayDay)));
          }
          final Customization _tmpCustomization;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            // get with a null default: an id with no customization row, or one still holding its
            // placeholder, gives null.
            _tmpCustomization = _collectionCustomization.get(_cursor.getLong(_cursorIndexOfId), null);
          } else {
            _tmpCustomization = null;
          }
          ArrayList<Cart> _tmpCartsCollection = null;
          if (!_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
            // Looks up the list that loadCartsForProducts filled for this row's key.
            _tmpCartsCollection = _collectionCarts.getOrDefault(_cursor.getString(_cursorIndexOfLangMenuIdProductId), null);
          }
          // carts is never null: a NULL key or a missing entry falls back to a new empty list.
          if (_tmpCartsCollection == null) {
            _tmpCartsCollection = new ArrayList<Cart>();
          }
          final FavoriteProducts _tmpFavoriteProducts;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            // Null unless loadFavoriteProducts found a row whose favoriteProductTableProductId
            // equals this id.
            _tmpFavoriteProducts = _collectionFavoriteProducts.get(_cursor.getLong(_cursorIndexOfId), null);
          } else {
            _tmpFavoriteProducts = null;
          }
          final PreviouslyOrderedProducts _tmpPrevOrderedProduct;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            // Null unless loadPreviouslyOrderedProducts found a row whose prevOrderProductId
            // equals this id.
            _tmpPrevOrderedProduct = _collectionPrevOrderedProduct.get(_cursor.getLong(_cursorIndexOfId), null);
          } else {
            _tmpPrevOrderedProduct = null;
          }
          // The public fields are assigned directly; productDbDto can be null only in the
          // all-NULL-row case above.
          _result = new ProductUiDto();
          _result.productDbDto = _tmpProductDbDto;
          _result.customization = _tmpCustomization;
          _result.carts = _tmpCartsCollection;
          _result.favoriteProducts = _tmpFavoriteProducts;
          _result.prevOrderedProduct = _tmpPrevOrderedProduct;
        } else {
          // No row for this id and langMenuId gives null, and the transaction is still marked
          // successful because nothing failed.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction, so both happen while the transaction is still open.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the caller's map in place: for each key, every t_cart row whose langMenuIdProductId
   * equals it is appended to that key's existing list. Keys must already map to non-null lists,
   * because a row is added only where getOrDefault returns a list; a key mapped to null gets
   * nothing.
   */
  public final void loadCartsForProducts(final ArrayMap<String, ArrayList<Cart>> _map) {
    final java.util.Set<String> __mapKeySet = _map.keySet();
    // No keys means no query, and the map is left unchanged.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, the keys are split into batches that each fit in one IN
    // list. For example, with a limit of 999, 2,100 keys go as batches of 999, 999 and 102. Each
    // batch is handled by a recursive call that takes the direct-query path.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Item count is too large, fetch what we can and recurse
      ArrayMap<String, ArrayList<Cart>> _tmpInnerMap = new ArrayMap<String, ArrayList<Cart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);

      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The batch map holds the very same list objects as the caller's map, so rows the
        // recursive call appends land directly in the caller's lists and nothing has to be copied
        // back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent at once, and a fresh map then starts the next batch.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadCartsForProducts(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Cart>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }

      // load remaining items
      if(_tmpIndex > 0) {
        // Sends the last partial batch after the loop. When the key count is an exact multiple of
        // the limit, the counter is back at 0 and nothing more is sent.
        loadCartsForProducts(_tmpInnerMap);
      }
      return;
    }

    // Selects the sixteen t_cart columns that the mapping below copies into each Cart.
    final StringBuilder _stringBuilder = AppUtils.newBuilder("SELECT `notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder`,`isDiscountItem`,`discount`,`loyaltyCouponStatus` FROM `t_cart` WHERE `langMenuIdProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one comma-separated question mark per key, so three keys give IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, matching the placeholder count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set iteration order starting at index 1. Which key gets which index does
    // not matter for an IN test; only the count has to match the placeholders.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // items in relationship
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
      // getColumnIndex returns -1 instead of throwing. Without the key column no row can be
      // matched, so the lists are left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is optional: an index of -1 leaves that Cart field at its default
      // instead of failing.
      final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndex(_cursor, "notAvailable");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndex(_cursor, "customization");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "cart_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfCartTableProductId = CursorUtil.getColumnIndex(_cursor, "cartTableProductId");
      final int _cursorIndexOfProdId = CursorUtil.getColumnIndex(_cursor, "prodId");
      final int _cursorIndexOfProductDbDto = CursorUtil.getColumnIndex(_cursor, "product_json");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndex(_cursor, "orignalPrice");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndex(_cursor, "sellingPrice");
      final int _cursorIndexOfIsFromReorder = CursorUtil.getColumnIndex(_cursor, "isFromReorder");
      final int _cursorIndexOfIsDiscountItem = CursorUtil.getColumnIndex(_cursor, "isDiscountItem");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfLoyaltyCouponStatus = CursorUtil.getColumnIndex(_cursor, "loyaltyCouponStatus");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key cannot belong to any product and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key is not in this map are ignored. Each matching row adds a new Cart, so a
        // product with three cart rows gets a list of three, in cursor order.
        final ArrayList<Cart> _tmpRelation = _map.getOrDefault(_tmpKey, null);
        if (_tmpRelation != null) {
          final Cart _item_1;
          _item_1 = new Cart();
          if (_cursorIndexOfNotAvailable != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
            // Stored as an integer: any non-zero value, such as 1 or 2, becomes true, and 0
            // becomes false.
            _item_1.notAvailable = _tmp != 0;
          }
          if (_cursorIndexOfCustomization != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCustomization);
            // customization and product_json are JSON text decoded through JsonConverters into
            // their objects.
            _item_1.customization = JsonConverters.toCustomization(_tmp_1);
          }
          if (_cursorIndexOfId != -1) {
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmp_2);
          }
          if (_cursorIndexOfProductId != -1) {
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfProductId);
            _item_1.setProductId(_tmp_3);
          }
          if (_cursorIndexOfLangMenuIdCatIdProductId != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
            _item_1.setLangMenuIdCatIdProductId(_tmp_4);
          }
          if (_cursorIndexOfLangMenuIdProductId != -1) {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
            _item_1.setLangMenuIdProductId(_tmp_5);
          }
          if (_cursorIndexOfCartTableProductId != -1) {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCartTableProductId);
            _item_1.setCartTableProductId(_tmp_6);
          }
          if (_cursorIndexOfProdId != -1) {
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfProdId);
            _item_1.setProdId(_tmp_7);
          }
          if (_cursorIndexOfProductDbDto != -1) {
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfProductDbDto);
            _item_1.setProductDbDto(JsonConverters.toProductDbDto(_tmp_8));
          }
          if (_cursorIndexOfQuantity != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfQuantity);
            _item_1.setQuantity(_tmp_9);
          }
          if (_cursorIndexOfOrignalPrice != -1) {
            final float _tmp_10;
            _tmp_10 = _cursor.getFloat(_cursorIndexOfOrignalPrice);
            _item_1.setOrignalPrice(_tmp_10);
          }
          if (_cursorIndexOfSellingPrice != -1) {
            final float _tmp_11;
            _tmp_11 = _cursor.getFloat(_cursorIndexOfSellingPrice);
            _item_1.setSellingPrice(_tmp_11);
          }
          if (_cursorIndexOfIsFromReorder != -1) {
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFromReorder);
            _item_1.setIsFromReorder(_tmp_12);
          }
          if (_cursorIndexOfIsDiscountItem != -1) {
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsDiscountItem);
            _item_1.setIsDiscountItem(_tmp_13);
          }
          if (_cursorIndexOfDiscount != -1) {
            final float _tmp_14;
            _tmp_14 = _cursor.getFloat(_cursorIndexOfDiscount);
            _item_1.setDiscount(_tmp_14);
          }
          if (_cursorIndexOfLoyaltyCouponStatus != -1) {
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfLoyaltyCouponStatus);
            _item_1.setLoyaltyCouponStatus(_tmp_15);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // absent.
      _cursor.close();
    }
  }

  /**
   * Fills the caller's map in place: each product-id key that has a row in t_customization ends up
   * mapped to a Customization built from that row. Keys are matched against
   * customizationTableProductId, and ids without a row keep whatever value they held.
   */
  public final void loadCustomizations(final LongSparseArray<Customization> _map) {
    if(_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Item count is too large, fetch what we can and recurse
      LongSparseArray<Customization> _tmpInnerMap = new LongSparseArray<Customization>(RoomDatabase.MAX_BIND_PARAMETER_CNT);

      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The batch map gets each key with a null value, not the caller's value. The recursive
        // call fills the batch, and putAll then copies the results back into the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadCustomizations(_tmpInnerMap);
          // Copies the batch's filled values over the caller's entries; a key with no row is
          // copied back as null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Customization>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }

      // load remaining items
      if(_tmpIndex > 0) {
        loadCustomizations(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }

    final StringBuilder _stringBuilder = AppUtils.newBuilder("SELECT `customizationTableProductId`,`customization_id`,`isAddOnAdded`,`customizationUiDtoV1` FROM `t_customization` WHERE `customizationTableProductId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys in ascending order, so ids are bound smallest first, one per
    // placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // items in relationship
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "customizationTableProductId");
      // Without the key column nothing can be matched, so the map is returned unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The key column is looked up again under its own index so its value can be copied into the
      // entity's field.
      final int _cursorIndexOfCustomizationTableProductId = CursorUtil.getColumnIndex(_cursor, "customizationTableProductId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "customization_id");
      final int _cursorIndexOfIsAddOnAdded = CursorUtil.getColumnIndex(_cursor, "isAddOnAdded");
      final int _cursorIndexOfCustomizationUiDtoV1 = CursorUtil.getColumnIndex(_cursor, "customizationUiDtoV1");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that are not in the map are ignored.
        if (_map.containsKey(_tmpKey)) {
          final Customization _item_1;
          _item_1 = new Customization();
          if (_cursorIndexOfCustomizationTableProductId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustomizationTableProductId);
            _item_1.setCustomizationTableProductId(_tmp);
          }
          if (_cursorIndexOfId != -1) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmp_1);
          }
          if (_cursorIndexOfIsAddOnAdded != -1) {
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddOnAdded);
            _item_1.setIsAddOnAdded(_tmp_2);
          }
          if (_cursorIndexOfCustomizationUiDtoV1 != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCustomizationUiDtoV1);
            // A new Gson decodes customizationUiDtoV1 for each row. A NULL column gives a null
            // string, and Gson returns null for it, which leaves the field null.
            final Gson __gson = new Gson();
            final CustomizationUiDto _tmp_4;
            _tmp_4 = __gson.fromJson(_tmp_3, CustomizationUiDto.class);
            _item_1.setCustomizationUiDtoV1(_tmp_4);
          }
          // put replaces any earlier value, so when several rows share one product id, the last
          // one in cursor order is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same in-place contract as loadCustomizations, against t_fav_products: keys are product ids
   * matched to favoriteProductTableProductId, and each id with a row ends up mapped to a
   * FavoriteProducts.
   */
  public final void loadFavoriteProducts(final LongSparseArray<FavoriteProducts> _map) {
    if(_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Item count is too large, fetch what we can and recurse
      LongSparseArray<FavoriteProducts> _tmpInnerMap = new LongSparseArray<FavoriteProducts>(RoomDatabase.MAX_BIND_PARAMETER_CNT);

      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // Batches start with null values and are merged back with putAll after each recursive
        // call, as in loadCustomizations.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadFavoriteProducts(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<FavoriteProducts>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }

      // load remaining items
      if(_tmpIndex > 0) {
        loadFavoriteProducts(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }

    final StringBuilder _stringBuilder = AppUtils.newBuilder("SELECT `favoriteProductTableProductId`,`id`,`createdAt`,`productsV1` FROM `t_fav_products` WHERE `favoriteProductTableProductId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in ascending key order, one per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // items in relationship
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "favoriteProductTableProductId");
      // Without the key column nothing can be matched, so the placeholders stay as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFavoriteProductTableProductId = CursorUtil.getColumnIndex(_cursor, "favoriteProductTableProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
      final int _cursorIndexOfProductDbDto = CursorUtil.getColumnIndex(_cursor, "productsV1");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that are not in the map are ignored.
        if (_map.containsKey(_tmpKey)) {
          final FavoriteProducts _item_1;
          final int _tmpFavoriteProductTableProductId;
          // The constructor needs a value even when a column is absent: a missing int column gives
          // 0, and a missing productsV1 column gives a null ProductDbDto.
          if (_cursorIndexOfFavoriteProductTableProductId == -1) {
            _tmpFavoriteProductTableProductId = 0;
          } else {
            _tmpFavoriteProductTableProductId = _cursor.getInt(_cursorIndexOfFavoriteProductTableProductId);
          }
          final int _tmpProductId;
          if (_cursorIndexOfProductId == -1) {
            _tmpProductId = 0;
          } else {
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          }
          final ProductDbDto _tmpProductDbDto;
          if (_cursorIndexOfProductDbDto == -1) {
            _tmpProductDbDto = null;
          } else {
            // productsV1 holds a product as JSON text, decoded with the same converter the cart
            // loader uses for product_json.
            _tmpProductDbDto = JsonConverters.toProductDbDto(_cursor.getString(_cursorIndexOfProductDbDto));
          }
          _item_1 = new FavoriteProducts(_tmpFavoriteProductTableProductId,_tmpProductId,_tmpProductDbDto);
          // createdAt is not a constructor argument, so it is set afterwards and only when the
          // column exists.
          if (_cursorIndexOfCreatedAt != -1) {
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmp_1);
          }
          // When several rows share one product id, the last one in cursor order wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return.
      _cursor.close();
    }
  }

  /**
   * Same in-place contract against t_prev_ordered_products: keys are product ids matched to
   * prevOrderProductId, and each id with a row ends up mapped to a PreviouslyOrderedProducts.
   */
  public final void loadPreviouslyOrderedProducts(
      final LongSparseArray<PreviouslyOrderedProducts> _map) {
    if(_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Item count is too large, fetch what we can and recurse
      LongSparseArray<PreviouslyOrderedProducts> _tmpInnerMap = new LongSparseArray<PreviouslyOrderedProducts>(RoomDatabase.MAX_BIND_PARAMETER_CNT);

      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // Batches start with null values; each recursive call fills its batch, and putAll merges
        // it back into the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadPreviouslyOrderedProducts(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PreviouslyOrderedProducts>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }

      // load remaining items
      if(_tmpIndex > 0) {
        loadPreviouslyOrderedProducts(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }

    // Only three columns are fetched, and they are all the fields this mapping sets on
    // PreviouslyOrderedProducts.
    final StringBuilder _stringBuilder = AppUtils.newBuilder("SELECT `prevOrderProductId`,`id`,`updatedAt` FROM `t_prev_ordered_products` WHERE `prevOrderProductId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // items in relationship
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "prevOrderProductId");
      // Without the key column no row can be matched, so the map keeps its placeholders.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPrevOrderProductId = CursorUtil.getColumnIndex(_cursor, "prevOrderProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PreviouslyOrderedProducts _item_1;
          _item_1 = new PreviouslyOrderedProducts();
          // Each field is copied only when its column is present, so a missing column leaves that
          // field at its default.
          if (_cursorIndexOfPrevOrderProductId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrevOrderProductId);
            _item_1.setPrevOrderProductId(_tmp);
          }
          if (_cursorIndexOfProductId != -1) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProductId);
            _item_1.setProductId(_tmp_1);
          }
          if (_cursorIndexOfUpdatedAt != -1) {
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item_1.setUpdatedAt(_tmp_2);
          }
          // put replaces any earlier entry for the same id, so the last matching row in cursor
          // order is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return.
      _cursor.close();
    }
  }
}
