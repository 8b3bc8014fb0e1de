/*
 * Runs a Room query for a product and turns the first row into a ProductUiDto with its
 * customization, cart list, favorite entry and previously ordered entry. Inside one transaction, a
 * first pass over every row collects relation keys into four maps. The dao's loader methods are
 * then called with those maps. A second step maps the first row's columns into a ProductDbDto and
 * looks up its relations in the same maps. The transaction is marked successful only after the
 * result is built, and the cursor and transaction are closed in nested finally blocks.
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

import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class SingleProductQueryCallable implements Callable<ProductUiDto> {
    /**
     * This query runs on every call and is released only in finalize, so the same callable can be
     * called more than once while it is reachable.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database that the transaction and query run against, and the four relation
     * loaders that receive the key maps built in call.
     */
    public final ProductMenuDaoImpl dao;

    public SingleProductQueryCallable(ProductMenuDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Room's release returns the query to its shared pool, so after this callable is
     * garbage-collected that query object must not be run again.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    /**
     * Returns null when the query yields no rows; otherwise only the first row becomes the result,
     * although keys from every row go to the loaders. An exception from the query, a missing
     * column or a loader skips setTransactionSuccessful, so endTransaction rolls back and the
     * exception reaches the caller.
     */
    @Override
    public final ProductUiDto call() throws Exception {
        // The transaction starts before the query so the product row and its relation loads read
        // one consistent state of the database.
        dao.database.beginTransaction();
        try {
            // Passing true lets Room copy the rows into an in-memory cursor when they do not fit
            // in one cursor window.
            Cursor _cursor = DBUtil.query(dao.database, query, true);
            try {
                // Each index lookup throws IllegalArgumentException if the result set lacks that
                // column, so the query must select every name below; one missing name fails the
                // call before any row is read.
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
                // Customizations, favorites and previously ordered entries are keyed by the row's
                // id, and carts by its langMenuIdProductId text. The id-keyed maps hold null
                // placeholders and carts hold empty lists until the loaders run.
                final LongSparseArray<Customization> _collectionCustomizations = new LongSparseArray<Customization>();
                final ArrayMap<String, ArrayList<Cart>> _collectionCarts = new ArrayMap<String, ArrayList<Cart>>();
                final LongSparseArray<FavoriteProducts> _collectionFavoriteProductList = new LongSparseArray<FavoriteProducts>();
                final LongSparseArray<PreviouslyOrderedProducts> _collectionPrevOrderedProducts = new LongSparseArray<PreviouslyOrderedProducts>();
                // The first pass only gathers keys. Duplicates collapse because put replaces by
                // key, so two rows with id 7 leave a single key 7 in each long-keyed map.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    // A null id adds no key, and the same row later gets null for all three
                    // id-keyed relations.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        _collectionCustomizations.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    // A null langMenuIdProductId adds no cart key, and the result later gets an
                    // empty cart list.
                    if (!_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                        // A list is created only for a key not seen yet, so rows that share a
                        // langMenuIdProductId share one cart list instead of replacing it.
                        if (_collectionCarts.getOrDefault(_tmpKey_1, null) == null) {
                            _collectionCarts.put(_tmpKey_1, new ArrayList<Cart>());
                        }
                    }
                    final long _tmpKey_2;
                    // The id is read again for each id-keyed map, so all three maps receive the
                    // same key set.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        _collectionFavoriteProductList.put(_tmpKey_2, null);
                    }
                    final long _tmpKey_3;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        _collectionPrevOrderedProducts.put(_tmpKey_3, null);
                    }
                }
                // Rewinds before the loaders run. The result is read through moveToFirst, so if
                // the query returns three rows, all three contribute keys but only the first
                // becomes the ProductUiDto.
                _cursor.moveToPosition(-1);
                // The loaders run after the key pass and before any lookup, because the second
                // step reads whatever these calls leave in each map under the row's keys.
                dao.loadCustomizations(_collectionCustomizations);
                dao.loadCartsForProducts(_collectionCarts);
                dao.loadFavoriteProducts(_collectionFavoriteProductList);
                dao.loadPreviouslyOrderedProducts(_collectionPrevOrderedProducts);

                final ProductUiDto _result;
                // An empty cursor goes straight to a null result, and the transaction is still
                // marked successful.
                if (_cursor.moveToFirst()) {
                    final ProductDbDto _tmpProductDbDto;
                    // The ProductDbDto is null only when every mapped column of the first row is
                    // null. One non-null column, such as name, is enough to build it.
                    if (!(_cursor.isNull(_cursorIndexOfLangMenuIdCatId) && _cursor.isNull(_cursorIndexOfLangMenuIdCatIdProductId) && _cursor.isNull(_cursorIndexOfLangMenuIdProductId) && _cursor.isNull(_cursorIndexOfLangMenuId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfInSide) && _cursor.isNull(_cursorIndexOfFinalPrice) && _cursor.isNull(_cursorIndexOfSpecialPrice) && _cursor.isNull(_cursorIndexOfSellingPrice) && _cursor.isNull(_cursorIndexOfOrignalPrice) && _cursor.isNull(_cursorIndexOfTypeId) && _cursor.isNull(_cursorIndexOfMetaKeyword) && _cursor.isNull(_cursorIndexOfBundleProductOptions) && _cursor.isNull(_cursorIndexOfSelectedItem) && _cursor.isNull(_cursorIndexOfConfigurableProductOptions) && _cursor.isNull(_cursorIndexOfItemsList) && _cursor.isNull(_cursorIndexOfSku) && _cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageThumbnail) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfTaxClassId) && _cursor.isNull(_cursorIndexOfVirtualGroup) && _cursor.isNull(_cursorIndexOfVisibility) && _cursor.isNull(_cursorIndexOfAssociative) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfQty) && _cursor.isNull(_cursorIndexOfViewIdentifier) && _cursor.isNull(_cursorIndexOfMenuId) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfOriginalTypeId) && _cursor.isNull(_cursorIndexOfSdmId) && _cursor.isNull(_cursorIndexOfPromoId) && _cursor.isNull(_cursorIndexOfStrikeOutPrice) && _cursor.isNull(_cursorIndexOfIsFromLocalDb) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfMenuTempId) && _cursor.isNull(_cursorIndexOfServices) && _cursor.isNull(_cursorIndexOfSpicyOutConfig) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfLimitedOffer) && _cursor.isNull(_cursorIndexOfDisplayDay))) {
                        _tmpProductDbDto = new ProductDbDto();
                        _tmpProductDbDto.setLangMenuIdCatId(_cursor.getString(_cursorIndexOfLangMenuIdCatId));
                        _tmpProductDbDto.setLangMenuIdCatIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId));
                        _tmpProductDbDto.setLangMenuIdProductId(_cursor.getString(_cursorIndexOfLangMenuIdProductId));
                        _tmpProductDbDto.setLangMenuId(_cursor.getString(_cursorIndexOfLangMenuId));
                        // Once building starts, every setter runs even for null columns, so each
                        // field takes whatever the cursor returns for a null.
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
                        // Text columns that hold structured data go through converter methods, and
                        // how those handle null or malformed text decides what these fields hold.
                        _tmpProductDbDto.setMetaKeyword(ParcelableUtil.toMetaKeyword(_cursor.getString(_cursorIndexOfMetaKeyword)));
                        _tmpProductDbDto.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(_cursor.getString(_cursorIndexOfBundleProductOptions)));
                        _tmpProductDbDto.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
                        _tmpProductDbDto.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(_cursor.getString(_cursorIndexOfConfigurableProductOptions)));
                        _tmpProductDbDto.setItemsList(ParcelableUtil.toItemsList(_cursor.getString(_cursorIndexOfItemsList)));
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
                        // The services and displayDay columns go through JsonConverters rather
                        // than ParcelableUtil, so each converter must match the format stored in
                        // its column.
                        _tmpProductDbDto.setServices(JsonConverters.toServices(_cursor.getString(_cursorIndexOfServices)));
                        _tmpProductDbDto.setSpicyOutConfig(_cursor.getInt(_cursorIndexOfSpicyOutConfig));
                        _tmpProductDbDto.setDiscountPercentage(_cursor.getString(_cursorIndexOfDiscountPercentage));
                        _tmpProductDbDto.setLimitedOffer(_cursor.getInt(_cursorIndexOfLimitedOffer));
                        _tmpProductDbDto.setDisplayDay(JsonConverters.toDisplayDay(_cursor.getString(_cursorIndexOfDisplayDay)));
                    } else {
                        _tmpProductDbDto = null;
                    }
                    // Relations are looked up with the same id and langMenuIdProductId keys used
                    // in the first pass. Getting with a null default yields null for a key the
                    // loaders left without a value.
                    final Customization _tmpCustomizations;
                    final long _tmpKey_4;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        _tmpCustomizations = _collectionCustomizations.get(_tmpKey_4, null);
                    } else {
                        _tmpCustomizations = null;
                    }
                    final ArrayList<Cart> _tmpCarts;
                    final String _tmpKey_5;
                    if (!_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                        _tmpCarts = _collectionCarts.getOrDefault(_tmpKey_5, null);
                    } else {
                        _tmpCarts = null;
                    }
                    // Carts are never null in the result: a null key or a missing entry becomes a
                    // new empty list.
                    ArrayList<Cart> _tmpCarts_1 = _tmpCarts;
                    if (_tmpCarts_1 == null) {
                        _tmpCarts_1 = new ArrayList<Cart>();
                    }
                    final FavoriteProducts _tmpFavoriteProductList;
                    final long _tmpKey_6;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                        _tmpFavoriteProductList = _collectionFavoriteProductList.get(_tmpKey_6, null);
                    } else {
                        _tmpFavoriteProductList = null;
                    }
                    final PreviouslyOrderedProducts _tmpPrevOrderedProducts;
                    final long _tmpKey_7;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                        _tmpPrevOrderedProducts = _collectionPrevOrderedProducts.get(_tmpKey_7, null);
                    } else {
                        _tmpPrevOrderedProducts = null;
                    }
                    // A ProductUiDto is created for any first row, even when its ProductDbDto is
                    // null, so callers can get a non-null result whose productDbDto is null.
                    _result = new ProductUiDto();
                    _result.productDbDto = _tmpProductDbDto;
                    _result.customization = _tmpCustomizations;
                    _result.carts = _tmpCarts_1;
                    _result.favoriteProducts = _tmpFavoriteProductList;
                    _result.prevOrderedProduct = _tmpPrevOrderedProducts;
                } else {
                    // With no rows, the loaders were still called, with empty maps.
                    _result = null;
                }
                // Reached only when no step above threw; without it, endTransaction would roll
                // back.
                dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor before the transaction ends, on success or
                // failure.
                _cursor.close();
            }
        } finally {
            // Commits if setTransactionSuccessful ran and otherwise rolls back; it runs on every
            // path out of call.
            dao.database.endTransaction();
        }
    }
}
