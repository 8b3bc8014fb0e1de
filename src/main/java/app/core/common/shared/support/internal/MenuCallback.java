/*
 * Bundles several unrelated callbacks behind one object: each interface method casts the shared
 * owner and payload fields to the types it needs, and only run() consults kind to pick among its
 * own actions. The largest path, apply, takes a menu category and returns it with its product list
 * rebuilt: favourites are reloaded from the database inside a transaction and deduplicated, while
 * other categories are regrouped by the repository's requested and completed id sets. Both
 * branches then place products by a delivery type taken from the saved address and, when make-meal
 * is off, strip add-on options. The remaining methods forward validation choices, pending orders,
 * quantity changes and small database or LiveData updates to their owners.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.FavoriteProducts;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.db.entity.PickUpLocationDto;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.db.entity.StoreMenuUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.ParcelableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Holds several callbacks in one class; {@code kind} selects the action performed by {@link #run()}.
 */
public final class MenuCallback implements Function, Consumer, DialogUtils.ValidationCallback, Action, MenuAdapter.CartQuantityListener {
    /**
     * Read only by run(): 1 prepares banners, 3 inserts a pickup location, 4 loads the latest
     * pending order, and every other value posts a Result to a MutableLiveData.
     */
    public final int kind;
    /**
     * The object acted upon; its type depends on which callback method is invoked, so a mismatched
     * owner fails with ClassCastException at the cast.
     */
    public final Object owner;
    /**
     * Second argument to the chosen action, cast per method just as owner is.
     */
    public final Object payload;

    public MenuCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * A non-null validation starts an asynchronous country check and returns early; a null one
     * falls back to the fragment's default location at once.
     */
    @Override
    public final void onValidationSelected(ContrySpecificValidation countrySpecificValidation) {
        LocationFragment locationFragment =  (LocationFragment) this.owner;
        String fullName = (String) this.payload;
        int initialState = LocationFragment.INITIAL_STATE;
        if (countrySpecificValidation != null) {
            locationFragment.showProgress();
            // The country is upper-cased before the fetch, and the observer is bound to the
            // fragment's view lifecycle, so it stops receiving results once that view is
            // destroyed.
            locationFragment.viewModel.fetchCountryValidation(countrySpecificValidation.getCountry().toUpperCase()).observe(locationFragment.getViewLifecycleOwner(), new com.sydevan.me.ui.home.CountryChangeObserver(countrySpecificValidation, locationFragment, fullName));
            return;
        }
        locationFragment.useDefaultLocation();
    }

    /**
     * Attaches the emitted item list to the pending order's info and publishes the updated order
     * wrapped in an Event; postValue lets this run off the main thread.
     */
    @Override
    public final void accept(Object items) {
        ProductDetailViewModel productDetailViewModel =  (ProductDetailViewModel) this.owner;
        PendingOrderUIDTO pendingOrderUIDTO = (PendingOrderUIDTO) this.payload;
        List list = (List) items;
        // Dereferences the owner, so a null owner throws NullPointerException here before the
        // order is touched.
        productDetailViewModel.getClass();
        pendingOrderUIDTO.getOrderInfo().setItems(list);
        productDetailViewModel.pendingOrderLiveData.postValue(new Event(pendingOrderUIDTO));
    }

    /**
     * Computes a delivery type from the saved address, rebuilds the category's product list by one
     * of two branches, and returns the same category object it was given, now mutated.
     */
    @Override
    public final Object apply(Object input) {
        int deliveryType;
        MenuRepository menuRepository = (MenuRepository) this.owner;
        StoreMenuUiDto storeMenuUiDto = (StoreMenuUiDto) this.payload;
        CategoryUiDto categoryUiDto = (CategoryUiDto) input;
        menuRepository.getClass();
        SavedAddress savedAddress = AppComponent.getInstance().prefManager.getSavedAddress();
        // No saved address gives 0; delivery type 1 becomes 1 when the store's address subtype
        // equals "STORE" and 6 otherwise; any other type passes through, so a saved type of 2
        // stays 2.
        if (savedAddress != null) {
            if (savedAddress.getDeliveryType() == 1) {
                deliveryType = savedAddress.getStore().getAddressSubType().equals("STORE") ? 1 : 6;
            } else {
                deliveryType = savedAddress.getDeliveryType();
            }
        } else {
            deliveryType = 0;
        }
        // Category 5000 is the favourites category, rebuilt from the favourites table.
        if (categoryUiDto.getCategoryDbDto().getCatId() == 5000) {
            DaoProvider productMenuDao = menuRepository.dbHelper.promoDao();
            // Key matching the langMenuId column, joined with "#" in the order language, menu id,
            // menu template id, country; language "en", menu 12, template 3 and country "AE" give
            // "en#12#3#AE".
            String langMenuId = storeMenuUiDto.storeMenuDbDto.getLanguage() + "#" + storeMenuUiDto.storeMenuDbDto.getMenuId() + "#" + storeMenuUiDto.storeMenuDbDto.getMenuTempId() + "#" + storeMenuUiDto.storeMenuDbDto.getCountry();
            ProductMenuDaoImpl productMenuDaoImpl = (ProductMenuDaoImpl) productMenuDao;
            productMenuDaoImpl.getClass();
            // Joins menu products with favourite rows on id, so only products that are favourites
            // in this exact menu key come back; the single placeholder is bound below.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_product_menu , t_fav_products WHERE t_product_menu.id=t_fav_products.id AND t_product_menu.langMenuId = ?", 1);
            if (langMenuId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, langMenuId);
            }
            RoomDatabase roomDatabase = productMenuDaoImpl.database;
            // The main query and the four relation loads below share one transaction so they all
            // read the same database state.
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            ArrayList products;
            try {
                Cursor cursor = DBUtil.query(roomDatabase, query, true);
                try {
                    // Column positions are resolved once before iterating; getColumnIndexOrThrow
                    // throws if the joined result lacks any named column.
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
                    int favoriteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Keys collected on the first pass, each mapped to null; product ids key the
                    // customization, favourite and previous-order maps, and langMenuIdProductId
                    // keys the cart map.
                    LongSparseArray<Customization> customizationMap = new LongSparseArray<>();
                    ArrayMap<String, ArrayList<Cart>> cartMap = new ArrayMap<>();
                    LongSparseArray<FavoriteProducts> favoriteProductMap = new LongSparseArray<>();
                    LongSparseArray<PreviouslyOrderedProducts> previousOrderMap = new LongSparseArray<>();
                    // First pass only gathers keys; rows with a null id or null product key
                    // contribute nothing to the matching map.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(idIndex)) {
                            customizationMap.put(cursor.getLong(idIndex), null);
                        }
                        if (!cursor.isNull(langMenuIdProductIdIndex)) {
                            String productKey = cursor.getString(langMenuIdProductIdIndex);
                            // Rows sharing a product key reuse one cart list instead of replacing
                            // it.
                            if (cartMap.getOrDefault(productKey, null) == null) {
                                cartMap.put(productKey, new ArrayList<>());
                            }
                        }
                        if (!cursor.isNull(idIndex)) {
                            favoriteProductMap.put(cursor.getLong(idIndex), null);
                        }
                        if (!cursor.isNull(idIndex)) {
                            previousOrderMap.put(cursor.getLong(idIndex), null);
                        }
                    }
                    // Rewinds to before the first row so the second pass starts again at row zero.
                    cursor.moveToPosition(-1);
                    // The collected keys are handed to these loads, and the second pass reads back
                    // whatever values the maps then hold for each key.
                    productMenuDaoImpl.loadCustomizations(customizationMap);
                    productMenuDaoImpl.loadCartsForProducts(cartMap);
                    productMenuDaoImpl.loadFavoriteProducts(favoriteProductMap);
                    productMenuDaoImpl.loadPreviouslyOrderedProducts(previousOrderMap);
                    products = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A ProductDbDto is built unless every listed column is null, in which
                        // case the UI item still gets created below with a null product.
                        ProductDbDto productDbDto = (cursor.isNull(langMenuIdCatIdIndex) && cursor.isNull(langMenuIdCatIdProductIdIndex) && cursor.isNull(langMenuIdProductIdIndex) && cursor.isNull(langMenuIdIndex) && cursor.isNull(idIndex) && cursor.isNull(positionIndex) && cursor.isNull(nameIndex) && cursor.isNull(descriptionIndex) && cursor.isNull(inSideIndex) && cursor.isNull(finalPriceIndex) && cursor.isNull(specialPriceIndex) && cursor.isNull(sellingPriceIndex) && cursor.isNull(orignalPriceIndex) && cursor.isNull(typeIdIndex) && cursor.isNull(metaKeywordIndex) && cursor.isNull(bundleProductOptionsIndex) && cursor.isNull(selectedItemIndex) && cursor.isNull(configurableProductOptionsIndex) && cursor.isNull(itemsListIndex) && cursor.isNull(skuIndex) && cursor.isNull(imageSmallIndex) && cursor.isNull(imageThumbnailIndex) && cursor.isNull(imageIndex) && cursor.isNull(taxClassIdIndex) && cursor.isNull(virtualGroupIndex) && cursor.isNull(visibilityIndex) && cursor.isNull(associativeIndex) && cursor.isNull(catIdIndex) && cursor.isNull(qtyIndex) && cursor.isNull(viewIdentifierIndex) && cursor.isNull(menuIdIndex) && cursor.isNull(languageIndex) && cursor.isNull(originalTypeIdIndex) && cursor.isNull(sdmIdIndex) && cursor.isNull(promoIdIndex) && cursor.isNull(strikeOutPriceIndex) && cursor.isNull(isFromLocalDbIndex) && cursor.isNull(countryIndex) && cursor.isNull(menuTempIdIndex) && cursor.isNull(servicesIndex) && cursor.isNull(spicyOutConfigIndex) && cursor.isNull(discountPercentageIndex) && cursor.isNull(limitedOfferIndex) && cursor.isNull(displayDayIndex) && cursor.isNull(favoriteIdIndex)) ? null : new ProductDbDto();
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
                            // Serialized string columns are turned back into structured values
                            // through the converters before being set.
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
                            productDbDto.setId(cursor.getInt(favoriteIdIndex));
                        }
                        // Each relation is looked up by the row's key; a null id leaves
                        // customization, favourite and previous order as null.
                        Customization customization = null;
                        if (!cursor.isNull(idIndex)) {
                            customization = customizationMap.get(cursor.getLong(idIndex), null);
                        }
                        ArrayList<Cart> carts = null;
                        if (!cursor.isNull(langMenuIdProductIdIndex)) {
                            carts = cartMap.getOrDefault(cursor.getString(langMenuIdProductIdIndex), null);
                        }
                        // A product always gets a cart list, empty when no carts were found or its
                        // key was null.
                        if (carts == null) {
                            carts = new ArrayList<>();
                        }
                        FavoriteProducts favoriteProducts = null;
                        if (!cursor.isNull(idIndex)) {
                            favoriteProducts = favoriteProductMap.get(cursor.getLong(idIndex), null);
                        }
                        PreviouslyOrderedProducts previouslyOrderedProducts = null;
                        if (!cursor.isNull(idIndex)) {
                            previouslyOrderedProducts = previousOrderMap.get(cursor.getLong(idIndex), null);
                        }
                        ProductUiDto productUiDto = new ProductUiDto();
                        productUiDto.productDbDto = productDbDto;
                        productUiDto.customization = customization;
                        productUiDto.carts = carts;
                        productUiDto.favoriteProducts = favoriteProducts;
                        productUiDto.prevOrderedProduct = previouslyOrderedProducts;
                        products.add(productUiDto);
                    }
                    // Marked successful only after every row is mapped; if anything throws first,
                    // the transaction ends without this mark and is rolled back.
                    roomDatabase.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    cursor.close();
                    query.release();
                    throw throwable;
                }
                cursor.close();
                query.release();
            } catch (Throwable throwable) {
                roomDatabase.endTransaction();
                throw throwable;
            }
            // Reached only on success, so ending here commits the transaction.
            roomDatabase.endTransaction();
            // Keeps the first item seen for each product id and marks its favourite record as
            // belonging to the favourites category; ids 7, 9, 7 leave two items, 7 and 9.
            HashMap uniqueProducts = new HashMap();
            Iterator it = products.iterator();
            while (it.hasNext()) {
                ProductUiDto productUiDto = (ProductUiDto) it.next();
                if (!uniqueProducts.containsKey(productUiDto.getProductDbDto().getId())) {
                    productUiDto.getFavoriteProducts().setBelongToFavCategory(true);
                    uniqueProducts.put(productUiDto.getProductDbDto().getId(), productUiDto);
                }
            }
            // HashMap values come back in no defined order, so the final order is set by the
            // arrange call using the delivery type.
            ArrayList uniqueList = new ArrayList(uniqueProducts.values());
            ArrayList arranged = PlaceholderUtil.arrange(deliveryType, uniqueList);
            // Only the item found at position 0 gets the favourite header flag; every later item
            // with a favourite record has the flag cleared.
            for (int index = 0; index < arranged.size(); index++) {
                ProductUiDto item = (ProductUiDto) arranged.get(index);
                if (item.getFavoriteProducts() != null) {
                    item.getFavoriteProducts().setFavHeader(arranged.indexOf(item) == 0);
                }
            }
            categoryUiDto.setProductUiDtoList(arranged);
        } else {
            // Non-favourite categories are split by membership in the repository's requested and
            // completed id sets into four buckets.
            List<ProductUiDto> productUiDtoList = categoryUiDto.getProductUiDtoList();
            HashSet<Integer> requestedIds = menuRepository.requestedIds;
            HashSet<Integer> completedIds = menuRepository.completedIds;
            ArrayList bothList = new ArrayList();
            ArrayList requestedList = new ArrayList();
            ArrayList completedList = new ArrayList();
            ArrayList otherList = new ArrayList();
            for (ProductUiDto productUiDto : productUiDtoList) {
                if (requestedIds.contains(productUiDto.getProductDbDto().getId()) && completedIds.contains(productUiDto.getProductDbDto().getId())) {
                    bothList.add(productUiDto);
                } else if (requestedIds.contains(productUiDto.getProductDbDto().getId())) {
                    requestedList.add(productUiDto);
                } else if (completedIds.contains(productUiDto.getProductDbDto().getId())) {
                    completedList.add(productUiDto);
                } else {
                    otherList.add(productUiDto);
                }
            }
            // Each bucket is sorted on its own, then appended in the order both sets, requested
            // only, completed only, neither; ids 4 in both, 5 requested only and 6 in neither end
            // up as 4, 5, 6.
            Collections.sort(bothList, new ProductComparator());
            Collections.sort(requestedList, new ProductComparator());
            Collections.sort(completedList, new ProductComparator());
            Collections.sort(otherList, new ProductComparator());
            bothList.addAll(requestedList);
            bothList.addAll(completedList);
            bothList.addAll(otherList);
            // The existing list is cleared and refilled in place, so any holder of that list
            // reference sees the new order.
            categoryUiDto.getProductUiDtoList().clear();
            categoryUiDto.getProductUiDtoList().addAll(PlaceholderUtil.arrange(deliveryType, bothList));
        }
        // Applies to both branches: when make-meal is disabled, add-on options are removed from
        // the final list.
        if (!PrefManager.getInstance().isMakeMealEnabled()) {
            AppUtils2.removeAddonOptionsFromList(categoryUiDto.getProductUiDtoList());
        }
        return categoryUiDto;
    }

    /**
     * Confirms or defers a quantity change for the product shown in this row; some combinations
     * call nothing, leaving the callback unanswered.
     */
    @Override
    public final void onQuantityChanged(QuantityChange quantityChange, AddToCartView.QuantityCallback quantityCallback) {
        MenuViewHolder menuViewHolder =  (MenuViewHolder) this.owner;
        MenuViewHolder.MenuActionListener menuActionListener = (MenuViewHolder.MenuActionListener) this.payload;
        int defaultFlag = MenuViewHolder.DEFAULT_FLAG;
        // A position of -1 means the holder is not bound to an adapter item, so the change is
        // ignored.
        if (menuViewHolder.getAdapterPosition() != -1) {
            // The binding position indexes the adapter's current list to find the product for this
            // row.
            int bindingAdapterPosition = menuViewHolder.getBindingAdapterPosition();
            MenuAdapter menuAdapter = (MenuAdapter) menuActionListener;
            menuAdapter.getClass();
            // A positive increase on a limited-offer product (limitedOffer 1) goes to the
            // adapter's listener, which receives the callback; any other positive increase is
            // confirmed at once.
            if (quantityChange.getQuantity() > 0 && quantityChange.isIncreased()) {
                ProductUiDto productUiDto = (ProductUiDto) menuAdapter.getCurrentList().get(bindingAdapterPosition);
                if (productUiDto.getProductDbDto().getLimitedOffer() == 1) {
                    menuAdapter.listener.onQuantityClick(quantityChange.getQuantity(), productUiDto.getProductDbDto(), quantityCallback);
                    return;
                } else {
                    quantityCallback.onSuccess();
                    return;
                }
            } else if (quantityChange.getQuantity() >= 0 && !quantityChange.isIncreased()) {
                quantityCallback.onSuccess();
            }
        }
    }

    /**
     * Dispatches on kind; every value other than 1, 3 and 4, including 2, falls through to the
     * default branch.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner =  this.owner;
        switch (kind) {
            case 1:
                ((HomeWidgetsViewModel) owner).prepareBanners((HomeWidgetsUiDto) payload);
                return;
            // Inserts the pickup location inside a transaction; the return inside try still runs
            // finally, which ends and commits it, and an insert failure ends it without the
            // success mark.
            case 3:
                PickUpLocationViewModel pickUpLocationViewModel =  (PickUpLocationViewModel) owner;
                PickUpLocationDto pickUpLocationDto = (PickUpLocationDto) payload;
                PickupLocationDaoImpl pickUpLocationDao = (PickupLocationDaoImpl) pickUpLocationViewModel.host.database.pickupLocationDao();
                RoomDatabase roomDatabase = pickUpLocationDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    pickUpLocationDao.insertAdapter.insert(pickUpLocationDto);
                    roomDatabase.setTransactionSuccessful();
                    return;
                } finally {
                    roomDatabase.endTransaction();
                }
            // setValue delivers synchronously, so this branch must run on the main thread; when no
            // pending order is found the LiveData is left unchanged.
            case 4:
                CartRepository cartRepository =  (CartRepository) owner;
                MutableLiveData liveData = (MutableLiveData) payload;
                PendingOrderUIDTO pendingOrder = ((PendingOrderDao) cartRepository.appComponent.database.orderDao()).findLatest();
                if (pendingOrder != null) {
                    liveData.setValue(new Event(pendingOrder));
                    return;
                }
                return;
            // Here the owner itself is the LiveData and the payload must be a Result; postValue
            // allows calling from any thread.
            default:
                ((MutableLiveData) owner).postValue((Result) payload);
                return;
        }
    }
}
