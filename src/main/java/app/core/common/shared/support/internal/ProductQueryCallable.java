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

/**
 * Builds one ProductUiDto per cursor row and attaches that row's customization, carts, favorite
 * and previously ordered record from four lookup maps.
 */
public final class ProductQueryCallable implements Callable {
    public final ProductMenuDaoImpl loader;
    public final SqlQuery query;

    public ProductQueryCallable(ProductMenuDaoImpl productMenuDaoImpl, SqlQuery sqlQuery) {
        this.loader = productMenuDaoImpl;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        ProductMenuDaoImpl productMenuDaoImpl = this.loader;
        RoomDatabase roomDatabase = productMenuDaoImpl.database;
        // Keep this order: c() here, i() only after every row is built, and f() in the outer
        // finally. An exception anywhere skips i() but still reaches f().
        roomDatabase.c();
        try {
            Cursor cursor = z30.b(roomDatabase, this.query, true);
            try {
                int langMenuIdCatIdIndex = ColumnIndexUtil.columnIndex(cursor, "langMenuIdCatId");
                int langMenuIdCatIdProductIdIndex = ColumnIndexUtil.columnIndex(cursor, "langMenuIdCatIdProductId");
                int langMenuIdProductIdIndex = ColumnIndexUtil.columnIndex(cursor, "langMenuIdProductId");
                int langMenuIdIndex = ColumnIndexUtil.columnIndex(cursor, "langMenuId");
                int idIndex = ColumnIndexUtil.columnIndex(cursor, "id");
                int positionIndex = ColumnIndexUtil.columnIndex(cursor, "position");
                int nameIndex = ColumnIndexUtil.columnIndex(cursor, "name");
                int descriptionIndex = ColumnIndexUtil.columnIndex(cursor, "description");
                int inSideIndex = ColumnIndexUtil.columnIndex(cursor, "inSide");
                int finalPriceIndex = ColumnIndexUtil.columnIndex(cursor, "finalPrice");
                int specialPriceIndex = ColumnIndexUtil.columnIndex(cursor, "specialPrice");
                int sellingPriceIndex = ColumnIndexUtil.columnIndex(cursor, "sellingPrice");
                int orignalPriceIndex = ColumnIndexUtil.columnIndex(cursor, "orignalPrice");
                int typeIdIndex = ColumnIndexUtil.columnIndex(cursor, "typeId");
                int metaKeywordIndex = ColumnIndexUtil.columnIndex(cursor, "metaKeyword");
                int bundleProductOptionsIndex = ColumnIndexUtil.columnIndex(cursor, "bundleProductOptions");
                int selectedItemIndex = ColumnIndexUtil.columnIndex(cursor, "selectedItem");
                int configurableProductOptionsIndex = ColumnIndexUtil.columnIndex(cursor, "configurableProductOptions");
                int itemsListIndex = ColumnIndexUtil.columnIndex(cursor, "itemsList");
                int skuIndex = ColumnIndexUtil.columnIndex(cursor, "sku");
                int imageSmallIndex = ColumnIndexUtil.columnIndex(cursor, "imageSmall");
                int imageThumbnailIndex = ColumnIndexUtil.columnIndex(cursor, "imageThumbnail");
                int imageIndex = ColumnIndexUtil.columnIndex(cursor, "image");
                int taxClassIdIndex = ColumnIndexUtil.columnIndex(cursor, "taxClassId");
                int virtualGroupIndex = ColumnIndexUtil.columnIndex(cursor, "virtualGroup");
                int visibilityIndex = ColumnIndexUtil.columnIndex(cursor, "visibility");
                int associativeIndex = ColumnIndexUtil.columnIndex(cursor, "associative");
                int catIdIndex = ColumnIndexUtil.columnIndex(cursor, "catId");
                int qtyIndex = ColumnIndexUtil.columnIndex(cursor, "Qty");
                int viewIdentifierIndex = ColumnIndexUtil.columnIndex(cursor, "viewIdentifier");
                int menuIdIndex = ColumnIndexUtil.columnIndex(cursor, "menuId");
                int languageIndex = ColumnIndexUtil.columnIndex(cursor, "language");
                int originalTypeIdIndex = ColumnIndexUtil.columnIndex(cursor, "originalTypeId");
                int sdmIdIndex = ColumnIndexUtil.columnIndex(cursor, "sdmId");
                int promoIdIndex = ColumnIndexUtil.columnIndex(cursor, "promoId");
                int strikeOutPriceIndex = ColumnIndexUtil.columnIndex(cursor, "strikeOutPrice");
                int isFromLocalDbIndex = ColumnIndexUtil.columnIndex(cursor, "isFromLocalDb");
                int countryIndex = ColumnIndexUtil.columnIndex(cursor, "country");
                int menuTempIdIndex = ColumnIndexUtil.columnIndex(cursor, "menuTempId");
                int servicesIndex = ColumnIndexUtil.columnIndex(cursor, "services");
                int spicyOutConfigIndex = ColumnIndexUtil.columnIndex(cursor, "spicyOutConfig");
                int discountPercentageIndex = ColumnIndexUtil.columnIndex(cursor, "discountPercentage");
                int limitedOfferIndex = ColumnIndexUtil.columnIndex(cursor, "limitedOffer");
                int displayDayIndex = ColumnIndexUtil.columnIndex(cursor, "displayDay");
                // Three of these maps are keyed by the row's id read as a long, so a row with a
                // null id gets no customization, favorite or previous order.
                ae1 customizationsById = new ae1();
                xa cartsByProductId = new xa();
                ae1 favoritesById = new ae1();
                ae1 previousOrdersById = new ae1();
                // First pass: collect the keys of related rows so they can be loaded in batch.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        customizationsById.h(cursor.getLong(idIndex), null);
                    }
                    if (!cursor.isNull(langMenuIdProductIdIndex)) {
                        String string = cursor.getString(langMenuIdProductIdIndex);
                        // Only the first row with a given langMenuIdProductId creates a list, so
                        // duplicate rows share one list instead of replacing it.
                        if (((ArrayList) cartsByProductId.getOrDefault(string, null)) == null) {
                            cartsByProductId.put(string, new ArrayList());
                        }
                    }
                    if (!cursor.isNull(idIndex)) {
                        favoritesById.h(cursor.getLong(idIndex), null);
                    }
                    if (!cursor.isNull(idIndex)) {
                        previousOrdersById.h(cursor.getLong(idIndex), null);
                    }
                }
                // Rewinds to before the first row. Without it the second loop's moveToNext() fails
                // at once and the result comes back empty.
                cursor.moveToPosition(-1);
                // All four loads must finish before the second pass, which only reads from the
                // maps filled here.
                productMenuDaoImpl.loadCustomizations(customizationsById);
                productMenuDaoImpl.loadCartsForProducts(cartsByProductId);
                productMenuDaoImpl.loadFavoriteProducts(favoritesById);
                productMenuDaoImpl.loadPreviouslyOrderedProducts(previousOrdersById);
                // Sized to the row count because exactly one element is added per row, including
                // rows whose columns are all null.
                ArrayList result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The product is null only when every mapped column is null. Such a row still
                    // produces a ProductUiDto, with a null productDbDto.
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
                    // Null when the id column is null. Otherwise the value comes from the map
                    // filled by loadCustomizations.
                    Customization customization = !cursor.isNull(idIndex) ? (Customization) customizationsById.e(cursor.getLong(idIndex), null) : null;
                    // The lookup key must be read exactly as in the first pass so rows map to the
                    // same list.
                    ArrayList carts = !cursor.isNull(langMenuIdProductIdIndex) ? (ArrayList) cartsByProductId.getOrDefault(cursor.getString(langMenuIdProductIdIndex), null) : null;
                    // carts is never null: a null key column or a key with no entry falls back to
                    // a fresh empty list.
                    if (carts == null) {
                        carts = new ArrayList();
                    }
                    ProductUiDto obj = new ProductUiDto();
                    obj.productDbDto = productDbDto;
                    obj.customization = customization;
                    obj.carts = carts;
                    obj.favoriteProducts = !cursor.isNull(idIndex) ? (FavoriteProducts) favoritesById.e(cursor.getLong(idIndex), null) : null;
                    obj.prevOrderedProduct = cursor.isNull(idIndex) ? null : (PreviouslyOrderedProducts) previousOrdersById.e(cursor.getLong(idIndex), null);
                    result.add(obj);
                }
                // Reached only after every row is mapped, so a converter or getter that throws
                // skips this step.
                roomDatabase.i();
                return result;
            } finally {
                // The cursor closes before the outer finally reaches f().
                cursor.close();
            }
        } finally {
            roomDatabase.f();
        }
    }

    /**
     * The query is released only when this object is collected, not at the end of call(), so
     * call() can run more than once on the same query.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
