/*
 * Runs one of three jobs, chosen by taskType, as an RxJava Action, and forwards an image etag to a
 * menu fragment as an RxJava Consumer. Case 0 updates a locally stored pending order from a server
 * order status. Case 1 replaces the local cart with a server cart that is newer than the stored
 * cart timestamp, and refreshes the coupon, deal and last cart product. Any other value hands a
 * product image URL to the menu list host. The three Object fields mean different things in each
 * branch, so the creator must pass exactly the types the chosen branch casts to, or a
 * ClassCastException is thrown when the job runs.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.view.View;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.util.ParcelableUtil;

import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class CartSyncTask implements Action, Consumer {

    /**
     * Selects the branch in run(): 0 is the order status sync, 1 is the cart sync, and any other
     * value is the image hand-off; accept() ignores it.
     */
    public final int taskType;
    /**
     * Cast to OrderStatusHandler in case 0, CartViewModel in case 1, MenuListFragment in the
     * default branch and MenuFragment in accept().
     */
    public final Object owner;
    /**
     * Cast to the server order Result in case 0, the server cart response in case 1, and a product
     * in the default branch; accept() casts it to the View instead.
     */
    public final Object view;
    /**
     * Cast to the order provider id in case 0, the AppComponent in case 1, and the target View in
     * the default branch; accept() casts it to the product.
     */
    public final Object data;

    /**
     * The arguments come in a different order from the fields (owner, taskType, view, data), so
     * callers must not pass them in field order.
     */
    public CartSyncTask(
            final Object owner,
            final int taskType,
            final Object view,
            final Object data
    ) {
        this.taskType = taskType;
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void run() {

        switch (taskType) {

            case 0:
                OrderStatusHandler orderStatusHandler = (OrderStatusHandler) owner;
                Result<OrderSatusModel> orderResult = (Result<OrderSatusModel>) view;
                String orderProviderId = (String) data;

                // Orders the server reports as DELIVERED are skipped before any database read, so
                // their local row keeps its last stored status.
                if (orderResult.getData().getStatus() != OrderInfo.OrderStatus.DELIVERED) {
                    OrderRepository orderRepository = orderStatusHandler.orderRepository;
                    // A null result means no local row exists for this provider id, and the branch
                    // writes nothing.
                    PendingOrderUIDTO uidorder = ((PendingOrderDao) orderRepository.dataSource.database.pendingOrderDao())
                            .getPendingOrder(orderProviderId);
                    // The local row is rewritten only when the status differs, or the server sends
                    // a store whose id differs, or the server sends an amount list of a different
                    // size. For example, a matching status with store ids 5 and 7 still triggers
                    // the update.
                    if (uidorder != null && ((uidorder.getStatus() != orderResult.getData().getStatus())
                            || (orderResult.getData().getStore() != null && uidorder
                            .getOrderInfo().getStore().getStoreId() != orderResult.getData().getStore().getStoreId())
                            || (orderResult.getData().getAmount() != null
                            && orderResult.getData().getAmount().size() !=
                            uidorder.getOrderInfo().getAmount().size())))
                    {
                        // Status is copied to both the row and its nested order info so that the
                        // two stay equal after the update.
                        uidorder.setStatus(orderResult.getData().getStatus());
                        uidorder.getOrderInfo().setOrderDisplayMessage(
                                orderResult.getData().getOrderDisplayMessage());
                        uidorder.getOrderInfo().setStatus(orderResult.getData().getStatus());
                        uidorder.getOrderInfo().setuOrderRef(orderResult.getData().getuOrderRef());
                        // The amount list is replaced only when the visa coupon flag is 1, both
                        // lists are non-null and their sizes differ; a size change with the flag
                        // at 0 triggers the update above but leaves the stored amounts as they
                        // were.
                        if (orderResult.getData().getIsVisaCoupon() == 1 && orderResult.getData().getAmount() != null &&
                                uidorder.getOrderInfo().getAmount() != null && orderResult.getData().getAmount().size() != uidorder.getOrderInfo().getAmount().size()) {
                            uidorder.getOrderInfo().setAmount(orderResult.getData().getAmount());
                        }

                        // A null store from the server never erases the stored one.
                        if (orderResult.getData().getStore() != null) {
                            uidorder.getOrderInfo().setStore(orderResult.getData().getStore());
                        }
                        ((PendingOrderDao) orderRepository.dataSource.database.pendingOrderDao())
                                .updatePendingOrder(uidorder);
                    }
                }
                break;

            case 1:
                CartViewModel cartViewModel = (CartViewModel) owner;
                CartValidationResModel appCartRes = (CartValidationResModel) view;
                AppComponent appComponent = (AppComponent) data;
                // Only a server cart with a strictly greater updatedAt is applied; equal
                // timestamps skip the whole branch. This branch does not write the stored
                // timestamp.
                if (PrefManager.getInstance().getCartUpdatedAt() < appCartRes.getUpdatedAt()) {

                    // Set when an item with a selected add-on is found while make-meal is
                    // disabled; it stops the item loop and skips every write below, so the local
                    // cart, coupon and last product stay untouched.
                    boolean forceToCreateCart = false;
                    List<Cart> lst = new ArrayList<>();

                    // A null item list gives zero passes and an empty lst.
                    for (int i = 0; appCartRes.getItems() != null && i < appCartRes.getItems().size(); i++) {
                        ProductDbDto productDbDto = appCartRes.getItems().get(i);
                        // Null entries are skipped and produce no cart row.
                        if (productDbDto == null) {
                            continue;
                        }
                        if (productDbDto != null && !PrefManager.getInstance().isMakeMealEnabled()) {
                            AppUtils2.removeAddonOptions(productDbDto);
                        }

                        // Language and country come from preferences, the country upper-cased;
                        // this language is then bound into the menu lookup below.
                        productDbDto.setLanguage(PrefManager.getInstance().getAppLanguage());
                        productDbDto.setCountry(PrefManager.getInstance().getCountrySlug().toUpperCase());

                        // A menuId of 0 is filled from the first stored menu row with the same
                        // language and product id. No matching row leaves it at 0.
                        if (productDbDto.getMenuId() == 0) {
                            // Relation ids are recomputed here, again after each lookup and once
                            // more before the cart row is built, so they follow any menuId or
                            // catId copied in.
                            productDbDto.setAllRelationId();
                            ProductMenuDaoImpl productDao = (ProductMenuDaoImpl) appComponent.database.productDao();
                            String language = productDbDto.getLanguage();
                            int id = productDbDto.getId();
                            // Two bind arguments: language at index 1 and id at index 2.
                            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_product_menu WHERE language = ? AND id = ?", 2);
                            // A null language is bound as SQL NULL, and since "language = NULL" is
                            // never true in SQL, the query then returns no rows.
                            if (language == null) {
                                query.bindNull(1);
                            } else {
                                query.bindString(1, language);
                            }
                            query.bindLong(2, id);
                            RoomDatabase roomDatabase = productDao.database;
                            // Room throws here if the call is made inside a suspending
                            // transaction.
                            roomDatabase.assertNotSuspendingTransaction();
                            Cursor cursor = DBUtil.query(roomDatabase, query, false);
                            ArrayList<ProductDbDto> dbProducts;
                            try {
                                // Each getColumnIndexOrThrow throws IllegalArgumentException if
                                // the column is missing; the finally block still closes the
                                // cursor.
                                int langMenuIdCatIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatId");
                                int langMenuIdCatIdProductIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdCatIdProductId");
                                int langMenuIdProductIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuIdProductId");
                                int langMenuIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "langMenuId");
                                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                                int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                                int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                int inSideColumn = CursorUtil.getColumnIndexOrThrow(cursor, "inSide");
                                int finalPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finalPrice");
                                int specialPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "specialPrice");
                                int sellingPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sellingPrice");
                                int orignalPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orignalPrice");
                                int typeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
                                int metaKeywordColumn = CursorUtil.getColumnIndexOrThrow(cursor, "metaKeyword");
                                int bundleProductOptionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bundleProductOptions");
                                int selectedItemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selectedItem");
                                int configurableProductOptionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "configurableProductOptions");
                                int itemsListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "itemsList");
                                int skuColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                                int imageSmallColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageSmall");
                                int imageThumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageThumbnail");
                                int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                                int taxClassIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "taxClassId");
                                int virtualGroupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "virtualGroup");
                                int visibilityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                                int associativeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "associative");
                                int catIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "catId");
                                int qtyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "Qty");
                                int viewIdentifierColumn = CursorUtil.getColumnIndexOrThrow(cursor, "viewIdentifier");
                                int menuIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
                                int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                                int originalTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "originalTypeId");
                                int sdmIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sdmId");
                                int promoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "promoId");
                                int strikeOutPriceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "strikeOutPrice");
                                int isFromLocalDbColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFromLocalDb");
                                int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                                int menuTempIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "menuTempId");
                                int servicesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "services");
                                int spicyOutConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "spicyOutConfig");
                                int discountPercentageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
                                int limitedOfferColumn = CursorUtil.getColumnIndexOrThrow(cursor, "limitedOffer");
                                int displayDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "displayDay");
                                // The list is presized from the cursor's row count.
                                dbProducts = new ArrayList<>(cursor.getCount());
                                while (cursor.moveToNext()) {
                                    ProductDbDto dbProduct = new ProductDbDto();
                                    dbProduct.setLangMenuIdCatId(cursor.getString(langMenuIdCatIdColumn));
                                    dbProduct.setLangMenuIdCatIdProductId(cursor.getString(langMenuIdCatIdProductIdColumn));
                                    dbProduct.setLangMenuIdProductId(cursor.getString(langMenuIdProductIdColumn));
                                    dbProduct.setLangMenuId(cursor.getString(langMenuIdColumn));
                                    dbProduct.setId(cursor.getInt(idColumn));
                                    dbProduct.setPosition(cursor.getInt(positionColumn));
                                    dbProduct.setName(cursor.getString(nameColumn));
                                    dbProduct.setDescription(cursor.getString(descriptionColumn));
                                    dbProduct.setInSide(cursor.getInt(inSideColumn));
                                    dbProduct.setFinalPrice(cursor.getFloat(finalPriceColumn));
                                    dbProduct.setSpecialPrice(cursor.getFloat(specialPriceColumn));
                                    dbProduct.setSellingPrice(cursor.getFloat(sellingPriceColumn));
                                    dbProduct.setOrignalPrice(cursor.getFloat(orignalPriceColumn));
                                    dbProduct.setTypeId(cursor.getString(typeIdColumn));
                                    // Structured columns are stored as strings and are converted
                                    // back into objects through ParcelableUtil and JsonConverters.
                                    dbProduct.setMetaKeyword(ParcelableUtil.toMetaKeyword(cursor.getString(metaKeywordColumn)));
                                    dbProduct.setBundleProductOptions(ParcelableUtil.toBundleProductOptions(cursor.getString(bundleProductOptionsColumn)));
                                    dbProduct.setSelectedItem(cursor.getInt(selectedItemColumn));
                                    dbProduct.setConfigurableProductOptions(ParcelableUtil.toConfigurableProductOptions(cursor.getString(configurableProductOptionsColumn)));
                                    dbProduct.setItemsList(ParcelableUtil.toItemsList(cursor.getString(itemsListColumn)));
                                    dbProduct.setSku(cursor.getInt(skuColumn));
                                    dbProduct.setImageSmall(cursor.getString(imageSmallColumn));
                                    dbProduct.setImageThumbnail(cursor.getString(imageThumbnailColumn));
                                    dbProduct.setImage(cursor.getString(imageColumn));
                                    dbProduct.setTaxClassId(cursor.getInt(taxClassIdColumn));
                                    dbProduct.setVirtualGroup(cursor.getInt(virtualGroupColumn));
                                    dbProduct.setVisibility(cursor.getInt(visibilityColumn));
                                    dbProduct.setAssociative(cursor.getInt(associativeColumn));
                                    dbProduct.setCatId(cursor.getInt(catIdColumn));
                                    dbProduct.setQty(cursor.getInt(qtyColumn));
                                    dbProduct.setViewIdentifier(cursor.getInt(viewIdentifierColumn));
                                    dbProduct.setMenuId(cursor.getInt(menuIdColumn));
                                    dbProduct.setLanguage(cursor.getString(languageColumn));
                                    dbProduct.setOriginalTypeId(cursor.getString(originalTypeIdColumn));
                                    dbProduct.setSdmId(cursor.getInt(sdmIdColumn));
                                    dbProduct.setPromoId(cursor.getInt(promoIdColumn));
                                    dbProduct.setStrikeOutPrice(cursor.getFloat(strikeOutPriceColumn));
                                    dbProduct.setIsFromLocalDb(cursor.getInt(isFromLocalDbColumn));
                                    dbProduct.setCountry(cursor.getString(countryColumn));
                                    dbProduct.setMenuTempId(cursor.getInt(menuTempIdColumn));
                                    dbProduct.setServices(JsonConverters.toServices(cursor.getString(servicesColumn)));
                                    dbProduct.setSpicyOutConfig(cursor.getInt(spicyOutConfigColumn));
                                    dbProduct.setDiscountPercentage(cursor.getString(discountPercentageColumn));
                                    dbProduct.setLimitedOffer(cursor.getInt(limitedOfferColumn));
                                    dbProduct.setDisplayDay(JsonConverters.toDisplayDay(cursor.getString(displayDayColumn)));
                                    dbProducts.add(dbProduct);
                                }
                            } finally {
                                // Closing the cursor and releasing the query happen even if
                                // mapping a row throws, so the RoomSQLiteQuery goes back to Room's
                                // pool.
                                cursor.close();
                                query.release();
                            }

                            // Only the first row's menuId is used; any further rows are ignored.
                            if (dbProducts.size() > 0) {
                                productDbDto.setMenuId(dbProducts.get(0).getMenuId());
                            }
                        }

                        // A catId of 0 is filled from the first product that shares
                        // langMenuIdProductId, read after the relation ids were refreshed.
                        if (productDbDto.getCatId() == 0) {
                            productDbDto.setAllRelationId();
                            ArrayList<ProductDbDto> dbProducts = ((ProductMenuDaoImpl) appComponent.database.productDao())
                                    .getProductsByLangMenuIdProductId(productDbDto.getLangMenuIdProductId());

                            if (dbProducts.size() > 0) {
                                productDbDto.setCatId(dbProducts.get(0).getCatId());
                            }
                        }

                        productDbDto.setAllRelationId();

                        // When true, the row gets a Customization built from the server options;
                        // otherwise it is stored without one.
                        boolean isCartChanged = false;

                        Cart cart = new Cart();
                        cart.setProductDbDto(productDbDto);
                        cart.setCartTableProductId(productDbDto.getId());
                        cart.setProdId(productDbDto.getId());
                        cart.setProductId(productDbDto.getId());
                        cart.setLangMenuIdCatIdProductId(productDbDto.getLangMenuIdCatIdProductId());
                        cart.setLangMenuIdProductId(productDbDto.getLangMenuIdProductId());
                        // Quantity has a floor of 1: a server qty of 0 or below becomes 1.
                        cart.setQuantity(productDbDto.getQty() <= 0 ? 1 : productDbDto.getQty());
                        cart.setSellingPrice(productDbDto.getSellingPrice());
                        // The original price is set from the selling price, not from the product's
                        // original price.
                        cart.setOrignalPrice(productDbDto.getSellingPrice());

                        try {
                            // The existing product is read through the view model's repository
                            // database, keyed by id and langMenuIdCatIdProductId.
                            ProductDbDto existingProduct = ((ProductMenuDaoImpl) cartViewModel.repository.database.productDao())
                                    .getProduct(productDbDto.getId(), productDbDto.getLangMenuIdCatIdProductId());
                            if (existingProduct!=null && !PrefManager.getInstance().isMakeMealEnabled()) {
                                AppUtils2.removeAddonOptions(productDbDto);
                            }
                            // Options are compared per product type. "simple" and unknown types
                            // never count as changed. A null typeId makes the string switch throw
                            // NullPointerException, which the catch below swallows, leaving the
                            // item unchanged.
                            if (existingProduct != null && existingProduct.getId() == productDbDto.getId()) {
                                switch (productDbDto.getTypeId()) {

                                    case "bundle_group":
                                        // bundle_group compares both option lists; a null stored
                                        // list throws inside equals and is caught, so the item
                                        // stays unchanged.
                                        if (!existingProduct.getConfigurableProductOptions().equals(productDbDto.getConfigurableProductOptions())
                                                || !existingProduct.getBundleProductOptions().equals(productDbDto.getBundleProductOptions())) {
                                            isCartChanged = true;
                                        }
                                        break;

                                    case "simple":
                                        break;

                                    case "configurable":
                                        // Configurable options are compared only when inSide is 1;
                                        // otherwise a configurable product is never marked
                                        // changed.
                                        if (productDbDto.getInSide() == 1) {
                                            if (!existingProduct.getConfigurableProductOptions().equals(productDbDto.getConfigurableProductOptions())) {
                                                isCartChanged = true;
                                            }
                                        }
                                        break;

                                    case "bundle":
                                        if (!existingProduct.getBundleProductOptions().equals(productDbDto.getBundleProductOptions())) {
                                            isCartChanged = true;
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // on failure the item is treated as unchanged
                        }

                        if (isCartChanged) {
                            //add customization
                            Customization customization = new Customization();
                            customization.setCustomizationTableProductId(productDbDto.getId());

                            CustomizationUiDto customizationUiDTO = new CustomizationUiDto();
                            // Unit price is the line selling price divided by quantity, with the
                            // same floor of 1. For example, 30 with qty 3 gives 10, and 30 with
                            // qty 0 gives 30.
                            customizationUiDTO.setSellingPrice(productDbDto.getSellingPrice() / (productDbDto.getQty() <= 0 ? 1 : productDbDto.getQty()));
                            customizationUiDTO.setOrignalPrice(productDbDto.getSellingPrice() / (productDbDto.getQty() <= 0 ? 1 : productDbDto.getQty()));
                            customizationUiDTO.setTypeId(productDbDto.getTypeId());
                            customizationUiDTO.setBundleProductOptions(productDbDto.getBundleProductOptions());
                            customizationUiDTO.setItems(productDbDto.getItemsList());
                            customizationUiDTO.setConfigurableProductOptions(productDbDto.getConfigurableProductOptions());
                            customizationUiDTO.setSelectedItem(productDbDto.getSelectedItem());

                            customization.setCustomizationUiDtoV1(customizationUiDTO);


                            // For bundle, any add-on option (isAddon 1) with a link that is
                            // selected and has selectionQty above 0 sets the flag. For
                            // bundle_group, only the item whose sku equals selectedItem is
                            // searched. The flag checks after each loop break out of all the
                            // nested loops.
                            boolean addOnAdded = false;
                            if (productDbDto.getTypeId().equalsIgnoreCase("bundle")) {
                                if (productDbDto.getBundleProductOptions() != null) {
                                    for (BundleProductOptions bundleProductOptions : productDbDto.getBundleProductOptions()) {
                                        if (bundleProductOptions.getIsAddon() == 1 && bundleProductOptions.getProductLinksList() != null) {
                                            for (ProductLinks productLinks : bundleProductOptions.getProductLinksList()) {
                                                if (productLinks.getSelected() == 1 && productLinks.getSelectionQty() > 0) {
                                                    addOnAdded = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (addOnAdded) {
                                            break;
                                        }
                                    }
                                }
                            } else if (productDbDto.getTypeId().equalsIgnoreCase("bundle_group")) {
                                if (productDbDto.getItemsList() != null) {
                                    for (Item productItem : productDbDto.getItemsList()) {
                                        if (productItem.getSku() == productDbDto.getSelectedItem()) {
                                            if (productItem.getBundleProductOptions() != null) {
                                                for (BundleProductOptions bundleProductOptions : productItem.getBundleProductOptions()) {
                                                    if (bundleProductOptions.getIsAddon() == 1 && bundleProductOptions.getProductLinksList() != null) {
                                                        for (ProductLinks productLinks : bundleProductOptions.getProductLinksList()) {
                                                            if (productLinks.getSelected() == 1 && productLinks.getSelectionQty() > 0) {
                                                                addOnAdded = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (addOnAdded) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (addOnAdded) {
                                            break;
                                        }
                                    }
                                }
                            }

                            customization.setIsAddOnAdded((addOnAdded ? 1 : 0));
                            // Make-meal is read from appComponent.preferences here, while the
                            // earlier add-on stripping reads PrefManager.getInstance(). The break
                            // ends the item loop and discards lst.
                            if (customization.getIsAddOnAdded() == 1 && !appComponent.preferences.isMakeMealEnabled()) {
                                forceToCreateCart = true;
                                break;
                            }

                            // The customization is attached only to changed items.
                            cart.setCustomization(customization);
                        }
                        lst.add(cart);
                    }

                    if (!forceToCreateCart) {
                        // The coupon and deal are cleared when the server cart is empty or has no
                        // deal. A deal with an empty coupon id matches neither branch and leaves
                        // the stored coupon unchanged. Both branches drop the cached free items.
                        if (lst.size() == 0 || appCartRes.getDeal() == null) {
                            appComponent.preferences.saveCouponCode("");
                            PrefManager.getInstance().saveDeal(null);

                            appComponent.menuState.cachedFreeItems = null;
                        } else if (appCartRes.getDeal() != null && !CartTextUtils.isEmpty(appCartRes.getDeal().getCouponId())) {
                            // The saved coupon code is the response's usedCouponCode, not the
                            // deal's coupon id.
                            appComponent.preferences.saveCouponCode(appCartRes.getUsedCouponCode());
                            PrefManager.getInstance().saveDeal(appCartRes.getDeal());

                            appComponent.menuState.cachedFreeItems = null;
                        }

                        // With at least one row, the cart table is always cleared, but rows are
                        // inserted only when the first row's menuId and menuTempId match the
                        // current preferences. On a mismatch the local cart is left empty. An
                        // empty lst leaves the table as it was.
                        if (lst.size() > 0) {
                            appComponent.database.categoryDao().clearCart();
                            if (lst.get(0).getProductDbDto().getMenuId() ==
                                    cartViewModel.appComponent.preferences.getMenuId()
                                    && lst.get(0).getProductDbDto().getMenuTempId() ==
                                    cartViewModel.appComponent.preferences.getMenuTempId()) {
                                // A new list is passed, not lst itself.
                                appComponent.database.categoryDao().insertCarts(new ArrayList<>(lst));
                            }
                        }

                        // The last product is taken from the raw server list rather than lst, so
                        // it is posted even when the rows were not inserted.
                        List<ProductDbDto> lrmProducts = appCartRes.getItems();
                        if (lrmProducts != null && lrmProducts.size() != 0) {
                            ProductDbDto lrmProduct = lrmProducts.get(lrmProducts.size() - 1);
                            appComponent.menuState.lastCartProduct.setValue(lrmProduct);
                        }
                    }
                }
                break;

            default:

                MenuListFragment menuListFrag = (MenuListFragment) owner;
                ProductDbDto productDbDto = (ProductDbDto) view;
                View imageView = (View) data;
                int index = MenuListFragment.DEFAULT_INDEX;

                // The etag is always "0" for this hand-off.
                ImageEtag imageEtag = new ImageEtag();
                imageEtag.setEtag("0");
                // The image name and the URL passed to the host are both the image base URL
                // followed by the product's image path.
                imageEtag.setImageName(PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage());

                menuListFrag.host.onItemImageLoaded(imageView, PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage(), imageEtag);
        }
    }

    /**
     * Reads the fields with other types than run()'s default branch: owner is a MenuFragment, view
     * is the View and data is the product. taskType plays no part.
     */
    @Override
    public final void accept(Object imageEtag) {

        MenuFragment currentFrag = (MenuFragment) owner;
        View imageView = (View) view;
        ProductDbDto productDbDto = (ProductDbDto) data;

        currentFrag.host.animateProductToCart(imageView, PrefManager.getInstance().getImageBaseUrl() + productDbDto.getImage(), (ImageEtag) imageEtag);
    }
}
