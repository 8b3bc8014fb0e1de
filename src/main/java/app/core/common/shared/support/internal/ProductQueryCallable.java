/*
 * Runs a Room query for product rows and turns each row into a ProductUiDto with its related
 * records attached. The work takes two passes over one cursor. The first pass collects product ids
 * and langMenuIdProductId keys into maps. The DAO's load methods then fill those maps with
 * customizations, carts, favorites and previous orders. The second pass builds each row's
 * ProductDbDto and picks its related records from the filled maps. The query and all related loads
 * run inside one database transaction, and the query object is released only when this callable is
 * finalized.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.util.ParcelableUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

public final class ProductQueryCallable implements Callable {
    /**
     * Owns the database and the loaders for related rows. The maps passed to its load methods are
     * read back afterwards, so those methods are relied on to fill them in place.
     */
    public final ProductMenuDaoImpl loader;
    public final RoomSQLiteQuery query;

    public ProductQueryCallable(ProductMenuDaoImpl productMenuDaoImpl, RoomSQLiteQuery sqlQuery) {
        this.loader = productMenuDaoImpl;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        ProductMenuDaoImpl productMenuDaoImpl = this.loader;
        RoomDatabase roomDatabase = productMenuDaoImpl.database;
        // The transaction begins before the query and ends in the outer finally, so it ends even
        // when the query, a load or row building throws.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // getColumnIndexOrThrow throws if a column is missing from the result, so a query
                // that omits any of these columns fails before any row is read.
                int langMenuIdCatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatId");
                int langMenuIdCatIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatIdProductId");
                int langMenuIdProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdProductId");
                int langMenuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuId");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int inSideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inSide");
                int finalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finalPrice");
                int specialPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "specialPrice");
                int sellingPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sellingPrice");
                int orignalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orignalPrice");
                int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
                int metaKeywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metaKeyword");
                int bundleProductOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundleProductOptions");
                int selectedItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedItem");
                int configurableProductOptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configurableProductOptions");
                int itemsListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemsList");
                int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                int imageSmallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageSmall");
                int imageThumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageThumbnail");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                int taxClassIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxClassId");
                int virtualGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "virtualGroup");
                int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                int associativeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "associative");
                int catIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "catId");
                int qtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Qty");
                int viewIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewIdentifier");
                int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
                int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                int originalTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalTypeId");
                int sdmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdmId");
                int promoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "promoId");
                int strikeOutPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "strikeOutPrice");
                int isFromLocalDbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromLocalDb");
                int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int menuTempIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId");
                int servicesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "services");
                int spicyOutConfigIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spicyOutConfig");
                int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
                int limitedOfferIndex = CursorUtil.getColumnIndexOrThrow(cursor, "limitedOffer");
                int displayDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayDay");
                // Keys are product ids in the LongSparseArrays and langMenuIdProductId strings in
                // the ArrayMap. After the first pass the values are only null or empty-list
                // placeholders for the loaders to fill.
                LongSparseArray customizationsById = new LongSparseArray();
                ArrayMap cartsByProductId = new ArrayMap();
                LongSparseArray favoritesById = new LongSparseArray();
                LongSparseArray previousOrdersById = new LongSparseArray();
                // First pass: collect the keys of related rows so they can be loaded in batch.
                while (cursor.moveToNext()) {
                    // A row with a null id adds no key, so it later gets no customization,
                    // favorite or previous order. A repeated id just puts null again.
                    if (!cursor.isNull(idIndex)) {
                        customizationsById.put(cursor.getLong(idIndex), null);
                    }
                    if (!cursor.isNull(langMenuIdProductIdIndex)) {
                        String string = cursor.getString(langMenuIdProductIdIndex);
                        // An existing list is kept, so rows with the same langMenuIdProductId
                        // share one list of carts instead of replacing it.
                        if (((ArrayList) cartsByProductId.getOrDefault(string, null)) == null) {
                            cartsByProductId.put(string, new ArrayList());
                        }
                    }
                    if (!cursor.isNull(idIndex)) {
                        favoritesById.put(cursor.getLong(idIndex), null);
                    }
                    if (!cursor.isNull(idIndex)) {
                        previousOrdersById.put(cursor.getLong(idIndex), null);
                    }
                }
                // Rewinds to before the first row so the second loop starts at row 0 again.
                // Without this the cursor stays past the end and the second loop would build no
                // rows.
                cursor.moveToPosition(-1);
                // The loads run after every key is collected and before any row is built, so each
                // one covers all rows in a single batch.
                productMenuDaoImpl.loadCustomizations(customizationsById);
                productMenuDaoImpl.loadCartsForProducts(cartsByProductId);
                productMenuDaoImpl.loadFavoriteProducts(favoritesById);
                productMenuDaoImpl.loadPreviouslyOrderedProducts(previousOrdersById);
                // Sized to the row count because each row yields exactly one ProductUiDto, even a
                // row whose columns are all null.
                ArrayList result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A ProductDbDto is created unless every listed column is null. An all-null
                    // row leaves productDbDto null but still produces a ProductUiDto with empty
                    // carts.
                    ProductDbDto productDbDto = (cursor.isNull(langMenuIdCatIdIndex) && cursor.isNull(langMenuIdCatIdProductIdIndex) && cursor.isNull(langMenuIdProductIdIndex) && cursor.isNull(langMenuIdIndex) && cursor.isNull(idIndex) && cursor.isNull(positionIndex) && cursor.isNull(nameIndex) && cursor.isNull(descriptionIndex) && cursor.isNull(inSideIndex) && cursor.isNull(finalPriceIndex) && cursor.isNull(specialPriceIndex) && cursor.isNull(sellingPriceIndex) && cursor.isNull(orignalPriceIndex) && cursor.isNull(typeIdIndex) && cursor.isNull(metaKeywordIndex) && cursor.isNull(bundleProductOptionsIndex) && cursor.isNull(selectedItemIndex) && cursor.isNull(configurableProductOptionsIndex) && cursor.isNull(itemsListIndex) && cursor.isNull(skuIndex) && cursor.isNull(imageSmallIndex) && cursor.isNull(imageThumbnailIndex) && cursor.isNull(imageIndex) && cursor.isNull(taxClassIdIndex) && cursor.isNull(virtualGroupIndex) && cursor.isNull(visibilityIndex) && cursor.isNull(associativeIndex) && cursor.isNull(catIdIndex) && cursor.isNull(qtyIndex) && cursor.isNull(viewIdentifierIndex) && cursor.isNull(menuIdIndex) && cursor.isNull(languageIndex) && cursor.isNull(originalTypeIdIndex) && cursor.isNull(sdmIdIndex) && cursor.isNull(promoIdIndex) && cursor.isNull(strikeOutPriceIndex) && cursor.isNull(isFromLocalDbIndex) && cursor.isNull(countryIndex) && cursor.isNull(menuTempIdIndex) && cursor.isNull(servicesIndex) && cursor.isNull(spicyOutConfigIndex) && cursor.isNull(discountPercentageIndex) && cursor.isNull(limitedOfferIndex) && cursor.isNull(displayDayIndex)) ? null : new ProductDbDto();
                    if (productDbDto != null) {
                        productDbDto.setLangMenuIdCatId(cursor.getString(langMenuIdCatIdIndex));
                        productDbDto.setLangMenuIdCatIdProductId(cursor.getString(langMenuIdCatIdProductIdIndex));
                        productDbDto.setLangMenuIdProductId(cursor.getString(langMenuIdProductIdIndex));
                        productDbDto.setLangMenuId(cursor.getString(langMenuIdIndex));
                        productDbDto.setId(cursor.getInt(idIndex));
                        productDbDto.setPosition(cursor.getInt(positionIndex));
                        productDbDto.setName(cursor.getString(nameIndex));
                        productDbDto.setDescription(cursor.getString(descriptionIndex));
                        productDbDto.setInSide(cursor.getInt(inSideIndex));
                        productDbDto.setFinalPrice(cursor.getFloat(finalPriceIndex));
                        productDbDto.setSpecialPrice(cursor.getFloat(specialPriceIndex));
                        productDbDto.setSellingPrice(cursor.getFloat(sellingPriceIndex));
                        productDbDto.setOrignalPrice(cursor.getFloat(orignalPriceIndex));
                        productDbDto.setTypeId(cursor.getString(typeIdIndex));
                        // Columns that store structured values as text are decoded here and below
                        // through ParcelableUtil and JsonConverters.
                        productDbDto.setMetaKeyword(ParcelableUtil.stringToMetaKeyword(cursor.getString(metaKeywordIndex)));
                        productDbDto.setBundleProductOptions(ParcelableUtil.stringToBundleProductOptions(cursor.getString(bundleProductOptionsIndex)));
                        productDbDto.setSelectedItem(cursor.getInt(selectedItemIndex));
                        productDbDto.setConfigurableProductOptions(ParcelableUtil.stringToConfigurableProductOptions(cursor.getString(configurableProductOptionsIndex)));
                        productDbDto.setItemsList(ParcelableUtil.stringToItemsList(cursor.getString(itemsListIndex)));
                        productDbDto.setSku(cursor.getInt(skuIndex));
                        productDbDto.setImageSmall(cursor.getString(imageSmallIndex));
                        productDbDto.setImageThumbnail(cursor.getString(imageThumbnailIndex));
                        productDbDto.setImage(cursor.getString(imageIndex));
                        productDbDto.setTaxClassId(cursor.getInt(taxClassIdIndex));
                        productDbDto.setVirtualGroup(cursor.getInt(virtualGroupIndex));
                        productDbDto.setVisibility(cursor.getInt(visibilityIndex));
                        productDbDto.setAssociative(cursor.getInt(associativeIndex));
                        productDbDto.setCatId(cursor.getInt(catIdIndex));
                        productDbDto.setQty(cursor.getInt(qtyIndex));
                        productDbDto.setViewIdentifier(cursor.getInt(viewIdentifierIndex));
                        productDbDto.setMenuId(cursor.getInt(menuIdIndex));
                        productDbDto.setLanguage(cursor.getString(languageIndex));
                        productDbDto.setOriginalTypeId(cursor.getString(originalTypeIdIndex));
                        productDbDto.setSdmId(cursor.getInt(sdmIdIndex));
                        productDbDto.setPromoId(cursor.getInt(promoIdIndex));
                        productDbDto.setStrikeOutPrice(cursor.getFloat(strikeOutPriceIndex));
                        productDbDto.setIsFromLocalDb(cursor.getInt(isFromLocalDbIndex));
                        productDbDto.setCountry(cursor.getString(countryIndex));
                        productDbDto.setMenuTempId(cursor.getInt(menuTempIdIndex));
                        productDbDto.setServices(JsonConverters.stringToServices(cursor.getString(servicesIndex)));
                        productDbDto.setSpicyOutConfig(cursor.getInt(spicyOutConfigIndex));
                        productDbDto.setDiscountPercentage(cursor.getString(discountPercentageIndex));
                        productDbDto.setLimitedOffer(cursor.getInt(limitedOfferIndex));
                        productDbDto.setDisplayDay(JsonConverters.stringToDisplayDay(cursor.getString(displayDayIndex)));
                    }
                    // Related records stay null when the row's id is null or the loader left no
                    // value for that id. The same holds for favorites and previous orders below.
                    Customization customization = !cursor.isNull(idIndex) ? (Customization) customizationsById.get(cursor.getLong(idIndex), null) : null;
                    ArrayList carts = !cursor.isNull(langMenuIdProductIdIndex) ? (ArrayList) cartsByProductId.getOrDefault(cursor.getString(langMenuIdProductIdIndex), null) : null;
                    // A null key or a key with no list yields a fresh empty list, so carts is
                    // never null.
                    if (carts == null) {
                        carts = new ArrayList();
                    }
                    ProductUiDto obj = new ProductUiDto();
                    obj.productDbDto = productDbDto;
                    obj.customization = customization;
                    obj.carts = carts;
                    obj.favoriteProducts = !cursor.isNull(idIndex) ? (FavoriteProducts) favoritesById.get(cursor.getLong(idIndex), null) : null;
                    obj.prevOrderedProduct = cursor.isNull(idIndex) ? null : (PreviouslyOrderedProducts) previousOrdersById.get(cursor.getLong(idIndex), null);
                    result.add(obj);
                }
                // This is reached only after every row is built. Any exception skips it, so
                // endTransaction then ends the transaction without marking it successful.
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                // This finally is nested inside the transaction's finally, so the cursor is always
                // closed before the transaction ends.
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only at finalization, not after call(), so it stays usable for
        // every call() made while this object is reachable.
        this.query.release();
    }
}
