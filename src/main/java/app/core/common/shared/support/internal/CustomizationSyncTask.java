/*
 * Brings the stored cart customizations in line with the current product catalogue, working on an
 * AsyncTask worker thread. doInBackground reads every t_customization row through a raw Room
 * query, turns each row's JSON column into a CustomizationUiDto with Gson, and fetches the
 * matching product by stored product id and a cache key built from the current menu id. It then
 * copies changed ids (sku, modGroupId, sdmId, and for items also visibility and promoId) from the
 * product into the stored selections, refreshes prices by product type and writes each row back
 * through the DAO's insert. Rows judged inconsistent are collected and deleted by id only after
 * every row has been handled, and rows whose product lookup returns null are left as they are.
 */
package app.core.common.shared.support.internal;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.data.preference.PrefManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Refreshes the stored customizations against the latest product data and deletes the ones that no longer match.
 */
public final class CustomizationSyncTask extends AsyncTask<StoreMenuDbDto, Void, Boolean> {

    /**
     * Adds nothing to the default pre-execute step; it only calls the superclass.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs off the main thread, so the blocking Room queries here are allowed; it returns true
     * whenever it reaches the end, and an exception thrown partway stops it before any queued
     * delete runs.
     */
    @Override
    public final Boolean doInBackground(StoreMenuDbDto... params) {
        CustomizationDao customizationDao = AppComponent.get().cartDatabase.customizationDao();
        // Load every stored customization; the UI state column holds JSON.
        CustomizationDao customizationDaoImpl = customizationDao;
        // Acquires a pooled Room query with zero bind arguments; it has to be handed back with
        // release, which the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_customization", 0);
        // Uses the DAO's own database handle, so the read runs against the same cart database the
        // DAO later writes to.
        RoomDatabase db = customizationDaoImpl.db;
        // Room check, made before querying, that the calling thread is not inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        List<Customization> customizationListNew;
        // The try/finally closes the cursor and releases the query even when a column lookup or a
        // JSON parse throws, so neither is left open.
        try {
            // Each lookup throws if the column is missing from the result, failing the whole task
            // before any row is processed.
            int productIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customizationTableProductId");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customization_id");
            int addOnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isAddOnAdded");
            int uiDtoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customizationUiDtoV1");
            // Presized to the row count; rows are kept in the order the cursor yields them.
            customizationListNew = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Customization customizationRow = new Customization();
                customizationRow.setCustomizationTableProductId(cursor.getInt(productIdColumn));
                customizationRow.setId(cursor.getInt(idColumn));
                customizationRow.setIsAddOnAdded(cursor.getInt(addOnColumn));
                // A NULL column gives a null string, and Gson returns null for it, so the row
                // carries a null UI DTO, which the price step later flags for deletion when the
                // row's product is found.
                String uiDtoJson = cursor.getString(uiDtoColumn);
                customizationRow.setCustomizationUiDtoV1(new Gson().fromJson(uiDtoJson, CustomizationUiDto.class));
                customizationListNew.add(customizationRow);
            }
        } finally {
            // The cursor is closed first, then the query object goes back to Room's pool for
            // reuse.
            cursor.close();
            query.release();
        }
        // Rows to remove are only collected here; the deletes run after the loop and so after
        // every insert, meaning a row that is both written back and flagged ends up deleted. A row
        // can be added several times, once per failed check.
        List<Customization> customizationListDelete = new ArrayList<>();

        for (Customization customization : customizationListNew) {
            if (customization != null) {
                BundleProductOptions link;
                ArrayList<Integer> indexValues;
                ArrayList<ProductLinks> listProductLinks;
                // The cast requires productDao() to hand back a ProductMenuDaoImpl; any other type
                // throws ClassCastException here.
                ProductMenuDaoImpl productDao = (ProductMenuDaoImpl) AppComponent.get().cartDatabase.productDao();
                int customizationTableProductId = customization.getCustomizationTableProductId();
                // The key is rebuilt for every row from the app context and the menu id held in
                // PrefManager, so all rows are looked up under the current menu.
                String cacheKey = CartTextUtils.buildCacheKey(AppContextHolder.getContext(), String.valueOf(PrefManager.getInstance().getMenuId()));
                // A null result skips the row entirely: it is neither rewritten nor deleted, so
                // customizations whose product is not found under this key stay unchanged.
                ProductDbDto productDbDtoDynamic = productDao.getProduct(customizationTableProductId, cacheKey);
                if (productDbDtoDynamic != null) {
                    // With the make-meal setting off, AppUtils2.removeAddonOptions runs on the
                    // fetched product before any comparison, so every check below sees the product
                    // as that call leaves it.
                    if (!PrefManager.getInstance().isMakeMealEnabled()) {
                        AppUtils2.removeAddonOptions(productDbDtoDynamic);
                    }
                    // typeId is compared case-insensitively, so "Bundle" and "bundle" take the
                    // same path.
                    if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("bundle")) {
                        // Alignment runs only when both sides have bundle option lists of the same
                        // length; otherwise this branch changes nothing here. Example: 3 stored
                        // options against 2 in the product skips this block, and the bundle price
                        // step below then sets the mismatch flag.
                        if (productDbDtoDynamic.getBundleProductOptions() != null &&
                                customization.getCustomizationUiDtoV1() != null && customization.getCustomizationUiDtoV1().getBundleProductOptions() != null &&
                                customization.getCustomizationUiDtoV1().getBundleProductOptions().size() == productDbDtoDynamic.getBundleProductOptions().size()) {
                            for (int i = 0; i < customization.getCustomizationUiDtoV1().getBundleProductOptions().size(); i++) {
                                // Options are paired by position, not by id; a different compId at
                                // the same position flags the row, but the loop still goes on to
                                // later positions.
                                if (customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getCompId() == productDbDtoDynamic.getBundleProductOptions().get(i).getCompId()) {
                                    // For each current link, every stored link with the same id
                                    // but a different modGroupId, sdmId or sku receives the
                                    // product's three values.
                                    for (ProductLinks productLinks : productDbDtoDynamic.getBundleProductOptions().get(i).getProductLinksList()) {
                                        // Both lists start fresh for each product link, so the
                                        // move below only touches the stored links matched to that
                                        // one link.
                                        listProductLinks = new ArrayList<>();
                                        indexValues = new ArrayList<>();
                                        for (int j = 0; j < customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().size(); j++) {
                                            if (productLinks.getId() == customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).getId() &&
                                                    (productLinks.getModGroupId() != customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).getModGroupId() ||
                                                            productLinks.getSdmId() != customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).getSdmId() ||
                                                            productLinks.getSku() != customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).getSku())) {
                                                customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).setSku(productLinks.getSku());
                                                customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).setModGroupId(productLinks.getModGroupId());
                                                customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).setSdmId(productLinks.getSdmId());

                                                listProductLinks.add(customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j));
                                                indexValues.add(j);
                                            }
                                        }
                                        // The Integer values unbox to int, so remove(int) drops by
                                        // position, not by value. Example: stored links [A, B, C]
                                        // with only B matched at index 1 become [A, C] here.
                                        for (int index : indexValues) {
                                            customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().remove(index);
                                        }
                                        // The updated links are appended again, so [A, C] becomes
                                        // [A, C, B]: updated links end up at the end of the
                                        // option's list.
                                        for (ProductLinks productL : listProductLinks) {
                                            customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().add(productL);
                                        }
                                        link = customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i);
                                        link.setProductLinksList(customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList());
                                    }
                                } else {
                                    customizationListDelete.add(customization);
                                }
                            }
                            // Passes the option list back to its own setter; all changes above
                            // were made in place on that same list.
                            customization.getCustomizationUiDtoV1().setBundleProductOptions(customization.getCustomizationUiDtoV1().getBundleProductOptions());
                        }
                    } else if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("bundle_group") || productDbDtoDynamic.getTypeId().equalsIgnoreCase("configurable")) {
                        // Besides equal item counts, this also requires the product to have a
                        // non-null bundle option list; a row failing any of these checks is
                        // flagged in the else below.
                        if (productDbDtoDynamic.getBundleProductOptions() != null &&
                                customization.getCustomizationUiDtoV1() != null && customization.getCustomizationUiDtoV1().getItems() != null &&
                                productDbDtoDynamic.getItemsList() != null && customization.getCustomizationUiDtoV1().getItems().size() == productDbDtoDynamic.getItemsList().size()) {
                            // Items are paired by id, with every stored index scanned for each
                            // product item.
                            for (Item item : productDbDtoDynamic.getItemsList()) {
                                for (int i = 0; i < customization.getCustomizationUiDtoV1().getItems().size(); i++) {
                                    if (item.getId() == TextStyler.getItem(customization, i).getId()) {
                                        // Any difference in visibility, promoId, sku or sdmId
                                        // copies all four product values onto the stored item.
                                        if (item.getVisibility() != TextStyler.getItem(customization, i).getVisibility() || item.getPromoId() != TextStyler.getItem(customization, i).getPromoId() ||
                                                item.getSku() != TextStyler.getItem(customization, i).getSku() || item.getSdmId() != TextStyler.getItem(customization, i).getSdmId()) {
                                            // This test has to run before the sku is overwritten
                                            // below: it compares the old sku with selectedItem, so
                                            // the selection follows the item to its new sku.
                                            // Example: selectedItem 501, stored sku 501 and
                                            // product sku 502 give selectedItem 502.
                                            if (TextStyler.getItem(customization, i).getSku() == customization.getCustomizationUiDtoV1().getSelectedItem()) {
                                                customization.getCustomizationUiDtoV1().setSelectedItem(item.getSku());
                                            }
                                            TextStyler.getItem(customization, i).setPromoId(item.getPromoId());
                                            customization.getCustomizationUiDtoV1().getItems().get(i).setSku(item.getSku());
                                            customization.getCustomizationUiDtoV1().getItems().get(i).setSdmId(item.getSdmId());
                                            customization.getCustomizationUiDtoV1().getItems().get(i).setVisibility(item.getVisibility());
                                            customization.getCustomizationUiDtoV1().setItems(customization.getCustomizationUiDtoV1().getItems());
                                        }

                                        // Every id-matched item needs nested option lists on both
                                        // sides of equal length; if either list is null or the
                                        // lengths differ the row is flagged, so an item with no
                                        // nested options on either side also flags it.
                                        if (item.getBundleProductOptions() != null && TextStyler.getItem(customization, i).getBundleProductOptions() != null &&
                                                item.getBundleProductOptions().size() == TextStyler.getItem(customization, i).getBundleProductOptions().size()) {
                                            for (int r = 0; r < TextStyler.getItem(customization, i).getBundleProductOptions().size(); r++) {
                                                // Same positional compId pairing as the bundle
                                                // branch; a different compId flags the row and the
                                                // loop continues.
                                                if (TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getCompId() == item.getBundleProductOptions().get(r).getCompId()) {
                                                    for (ProductLinks productLinks : item.getBundleProductOptions().get(r).getProductLinksList()) {
                                                        listProductLinks = new ArrayList<>();
                                                        indexValues = new ArrayList<>();
                                                        // Same id match as the bundle branch: stored links
                                                        // whose modGroupId, sdmId or sku differ take the
                                                        // product's values and are then moved to the end of
                                                        // their list.
                                                        for (int j = 0; j < TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().size(); j++) {
                                                            if (productLinks.getId() == TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().get(j).getId() &&
                                                                    (productLinks.getModGroupId() != TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().get(j).getModGroupId() ||
                                                                            productLinks.getSdmId() != TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().get(j).getSdmId() ||
                                                                            productLinks.getSku() != TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().get(j).getSku())) {
                                                                TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().get(j).setSku(productLinks.getSku());
                                                                customization.getCustomizationUiDtoV1().getItems().get(i).getBundleProductOptions().get(r).getProductLinksList().get(j).setModGroupId(productLinks.getModGroupId());
                                                                customization.getCustomizationUiDtoV1().getItems().get(i).getBundleProductOptions().get(r).getProductLinksList().get(j).setSdmId(productLinks.getSdmId());
                                                                listProductLinks.add(customization.getCustomizationUiDtoV1().getItems().get(i).getBundleProductOptions().get(r).getProductLinksList().get(j));
                                                                indexValues.add(j);
                                                            }
                                                        }
                                                        // Removal by position followed by re-append, as in
                                                        // the bundle branch, so updated nested links end up
                                                        // last.
                                                        for (int index : indexValues) {
                                                            TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().remove(index);
                                                        }
                                                        for (ProductLinks productL : listProductLinks) {
                                                            TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList().add(productL);
                                                        }
                                                        link = TextStyler.getItem(customization, i).getBundleProductOptions().get(r);
                                                        link.setProductLinksList(TextStyler.getItem(customization, i).getBundleProductOptions().get(r).getProductLinksList());
                                                    }
                                                } else {
                                                    customizationListDelete.add(customization);
                                                }
                                            }
                                            TextStyler.getItem(customization, i).setBundleProductOptions(TextStyler.getItem(customization, i).getBundleProductOptions());
                                        } else {
                                            customizationListDelete.add(customization);
                                        }
                                    }
                                }
                                customization.getCustomizationUiDtoV1().setItems(customization.getCustomizationUiDtoV1().getItems());
                            }
                        } else {
                            customizationListDelete.add(customization);
                        }
                    }
                    // The price step runs after the id alignment above, whatever that step found.
                    // Only a missing UI DTO and the bundle and bundle_group branches can set this flag.
                    boolean hasMismatch = false;
                    // Comes first in the chain, so every later branch, applySelectedItemPrice
                    // included, uses the UI DTO without a null check.
                    if (customization.getCustomizationUiDtoV1() == null) {
                        hasMismatch = true;
                    } else if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("simple")) {
                        customization.getCustomizationUiDtoV1().setSellingPrice(productDbDtoDynamic.getFinalPrice());
                        customization.getCustomizationUiDtoV1().setOrignalPrice(productDbDtoDynamic.getFinalPrice());
                    } else if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("configurable") && productDbDtoDynamic.getInSide() == 0) {
                        applySelectedItemPrice(customization, productDbDtoDynamic);
                    } else if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("configurable") && productDbDtoDynamic.getInSide() == 1) {
                        applySelectedItemPrice(customization, productDbDtoDynamic);
                    } else if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("bundle")) {
                        // The bundle price refresh walks the stored options by position against
                        // the product's, matching links inside each option by id.
                        List<BundleProductOptions> bundleProductOptionsListNew = productDbDtoDynamic.getBundleProductOptions();
                        // The stored UI DTO has to be present. If it is missing, the row is
                        // flagged.
                        if (customization.getCustomizationUiDtoV1() != null) {
                            List<BundleProductOptions> selectedBundleProductOptionsListNew = customization.getCustomizationUiDtoV1().getBundleProductOptions();
                            if (selectedBundleProductOptionsListNew != null && bundleProductOptionsListNew != null) {
                                // Positional pairing needs equal counts; a count difference flags
                                // the row instead of updating prices.
                                if (selectedBundleProductOptionsListNew.size() != bundleProductOptionsListNew.size()) {
                                    hasMismatch = true;
                                } else {
                                    for (int i = 0; i < selectedBundleProductOptionsListNew.size(); i++) {
                                        if (bundleProductOptionsListNew.size() > i) {
                                            // The product's links for this option are keyed by id;
                                            // if two share an id, the later one wins.
                                            Map<Integer, ProductLinks> bundleProductOptionsNew = new HashMap<>();
                                            for (ProductLinks productLinks : bundleProductOptionsListNew.get(i).getProductLinksList()) {
                                                bundleProductOptionsNew.put(productLinks.getId(), productLinks);
                                            }
                                            for (int j = 0; j < selectedBundleProductOptionsListNew.get(i).getProductLinksList().size(); j++) {
                                                ProductLinks productLinksOld = selectedBundleProductOptionsListNew.get(i).getProductLinksList().get(j);
                                                ProductLinks productLinksNew = bundleProductOptionsNew.get(productLinksOld.getId());
                                                // Only selected links are checked; unselected links
                                                // keep their old price even when the product's price
                                                // changed.
                                                if (productLinksOld.getSelected() == 1) {
                                                    // When both the stored and the current link have
                                                    // sub-options, sub-option prices are updated instead
                                                    // of the link price; a link whose id no longer
                                                    // exists in the product falls to the else branch and
                                                    // flags the row.
                                                    if (productLinksOld.getSubOptionList() != null && productLinksOld.getSubOptionList().size() > 0
                                                            && productLinksNew != null
                                                            && productLinksNew.getSubOptionList() != null
                                                            && productLinksNew.getSubOptionList().size() > 0) {
                                                        List<SubOption> subSubOptions = productLinksNew.getSubOptionList();
                                                        List<SubOption> subOptions = productLinksOld.getSubOptionList();
                                                        // The search for a selected sub-option only decides
                                                        // whether the loop below runs; that loop finds the
                                                        // selected entries again itself.
                                                        SubOption subSubOption = null;
                                                        for (SubOption subOption : subOptions) {
                                                            if (subOption.getSelected() == 1) {
                                                                subSubOption = subOption;
                                                                break;
                                                            }
                                                        }
                                                        if (subSubOption != null) {
                                                            for (int k = 0; k < subOptions.size(); k++) {
                                                                if (subOptions.get(k).getSelected() == 1) {
                                                                    // Sub-options are paired by position here, not by
                                                                    // id. Example: a selected stored sub-option at index
                                                                    // 2 against a current list of 2 entries gets no new
                                                                    // price.
                                                                    if (subSubOptions != null && subSubOptions.size() > k) {
                                                                        if (subOptions.get(k).getPrice() != subSubOptions.get(k).getPrice()) {
                                                                            customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).getSubOptionList().get(k).setPrice(subSubOptions.get(k).getPrice());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // The link price is copied only when it differs; a
                                                        // selected link whose id is missing from the product
                                                        // flags the row.
                                                        if (productLinksNew != null && productLinksOld.getPrice() != productLinksNew.getPrice()) {
                                                            customization.getCustomizationUiDtoV1().getBundleProductOptions().get(i).getProductLinksList().get(j).setPrice(productLinksNew.getPrice());

                                                        } else if (productLinksNew == null) {
                                                            hasMismatch = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            } else if ((selectedBundleProductOptionsListNew != null && bundleProductOptionsListNew == null) || (bundleProductOptionsListNew != null && selectedBundleProductOptionsListNew == null)) {
                                hasMismatch = true;
                            }
                        } else {
                            hasMismatch = true;
                        }
                        // Prices are recomputed from the customization after the link and
                        // sub-option prices above were written into it.
                        PriceCalculator priceCalculator = new PriceCalculator(0, customization, productDbDtoDynamic, null, false);
                        List<Float> originalFinalPriceList = priceCalculator.getFinalCustomizationSelected(priceCalculator.getCustomizationSelected().getCustomizationData());

                        // Index 0 is the original price, index 1 the discounted price when there is one.
                        if (originalFinalPriceList.size() == 2) {
                            // Example: [12.0, 9.5] sets selling 9.5 and original 12.0, while
                            // [12.0, 0.0] sets both to 12.0. A list of any other size leaves the
                            // stored prices as they were.
                            if (originalFinalPriceList.get(1) > 0) {
                                customization.getCustomizationUiDtoV1().setSellingPrice(originalFinalPriceList.get(1));
                                customization.getCustomizationUiDtoV1().setOrignalPrice(originalFinalPriceList.get(0));
                            } else {
                                customization.getCustomizationUiDtoV1().setSellingPrice(originalFinalPriceList.get(0));
                                customization.getCustomizationUiDtoV1().setOrignalPrice(originalFinalPriceList.get(0));
                            }
                        }
                    } else if (productDbDtoDynamic.getTypeId().equalsIgnoreCase("bundle_group")) {
                        // Unlike the alignment step, which pairs items by id, current items are
                        // keyed here by sku; with duplicate skus the last item wins.
                        List<Item> items = productDbDtoDynamic.getItemsList();
                        Map<Integer, Item> itemsMap = new HashMap<>();

                        for (Item item : items) {
                            itemsMap.put(item.getSku(), item);
                        }

                        // The stored items are read after the alignment above, so skus changed
                        // there are the ones looked up.
                        List<Item> selectedItemsList = customization.getCustomizationUiDtoV1().getItems();

                        for (int i = 0; i < selectedItemsList.size(); i++) {
                            Item item = itemsMap.get(selectedItemsList.get(i).getSku());
                            // Stored items whose sku is not in the product keep their old final
                            // price and are not flagged.
                            if (item != null) {
                                TextStyler.getItem(customization, i).setFinalPrice(item.getFinalPrice());
                                // Only the selected item, whose sku equals selectedItem, gets its
                                // nested option and link prices refreshed.
                                if (selectedItemsList.get(i).getSku() == customization.getCustomizationUiDtoV1().getSelectedItem()) {
                                    List<BundleProductOptions> bundleProductOptionsListNew = item.getBundleProductOptions();
                                    List<BundleProductOptions> bundleProductOptionsListOld = selectedItemsList.get(i).getBundleProductOptions();
                                    // The null checks sit in the loop condition, so the loop does
                                    // nothing when either option list is null.
                                    for (int j = 0; bundleProductOptionsListOld != null && bundleProductOptionsListNew != null && j < bundleProductOptionsListOld.size(); j++) {
                                        if (bundleProductOptionsListNew.size() > j) {
                                            Map<Integer, ProductLinks> bundleProductOptionsNew = new HashMap<>();
                                            for (ProductLinks productLinks : bundleProductOptionsListNew.get(j).getProductLinksList()) {
                                                bundleProductOptionsNew.put(productLinks.getId(), productLinks);
                                            }
                                            for (int k = 0; k < bundleProductOptionsListOld.get(j).getProductLinksList().size(); k++) {
                                                ProductLinks productLinksOld = bundleProductOptionsListOld.get(j).getProductLinksList().get(k);
                                                ProductLinks productLinksNew = bundleProductOptionsNew.get(productLinksOld.getId());
                                                if (productLinksOld.getSelected() == 1) {
                                                    if (productLinksOld.getSubOptionList() != null && productLinksOld.getSubOptionList().size() > 0
                                                            && productLinksNew != null
                                                            && productLinksNew.getSubOptionList() != null
                                                            && productLinksNew.getSubOptionList().size() > 0) {
                                                        List<SubOption> subSubOptions = productLinksNew.getSubOptionList();
                                                        List<SubOption> subOptions = productLinksOld.getSubOptionList();
                                                        // Here sub-options are matched by id rather than by
                                                        // position; with no break, the last current
                                                        // sub-option with that id supplies the price.
                                                        for (int l = 0; l < subOptions.size(); l++) {
                                                            if (subOptions.get(l).getSelected() == 1) {
                                                                SubOption subOptionNewRef = null;
                                                                for (SubOption subOption : subSubOptions) {
                                                                    if (subOption.getId() == subOptions.get(l).getId()) {

                                                                        subOptionNewRef = subOption;
                                                                    }
                                                                }
                                                                if (subOptionNewRef != null) {
                                                                    TextStyler.getItem(customization, i).getBundleProductOptions().get(j).getProductLinksList().get(k).getSubOptionList().get(l).setPrice(subOptionNewRef.getPrice());
                                                                }
                                                            }

                                                        }
                                                    } else {
                                                        // As in the bundle step, a selected link whose id is
                                                        // gone from the product flags the row.
                                                        if (productLinksNew != null && productLinksOld.getPrice() != productLinksNew.getPrice()) {
                                                            TextStyler.getItem(customization, i).getBundleProductOptions().get(j).getProductLinksList().get(k).setPrice(productLinksNew.getPrice());

                                                        } else if (productLinksNew == null) {
                                                            hasMismatch = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Same price recomputation and two-value rule as for bundles, now over the
                        // refreshed item prices.
                        PriceCalculator priceCalculator = new PriceCalculator(0, customization, productDbDtoDynamic, null, false);
                        List<Float> originalFinalPriceList = priceCalculator.getFinalCustomizationSelected(priceCalculator.getCustomizationSelected().getCustomizationData());

                        if (originalFinalPriceList.size() == 2) {
                            if (originalFinalPriceList.get(1) > 0) {
                                customization.getCustomizationUiDtoV1().setSellingPrice(originalFinalPriceList.get(1));
                                customization.getCustomizationUiDtoV1().setOrignalPrice(originalFinalPriceList.get(0));
                            } else {
                                customization.getCustomizationUiDtoV1().setSellingPrice(originalFinalPriceList.get(0));
                                customization.getCustomizationUiDtoV1().setOrignalPrice(originalFinalPriceList.get(0));
                            }
                        }
                    }
                    // A flagged row is still written back below; the delete by id after the loop
                    // removes it.
                    if (hasMismatch) {
                        customizationListDelete.add(customization);
                    }
                    // Fetches the DAO again for each row; insert then writes the modified
                    // customization back.
                    customizationDao = AppComponent.get().cartDatabase.customizationDao();
                    customizationDao.insert(customization);
                }
            }
        }
        // Deletes by stored id; a row added to the list more than once gets one deleteById call
        // per entry, all with the same id.
        for (Customization customization : customizationListDelete) {
            CustomizationDao customizationDao1 = AppComponent.get().cartDatabase.customizationDao();
            customizationDao1.deleteById(customization.getId());
        }
        return true;
    }

    /**
     * The empty body means finishing the task starts no main-thread work, and the true result is
     * dropped.
     */
    @Override
    public final void onPostExecute(Boolean result) {
    }

    /**
     * Sets only the selling price, leaving the original price as stored. Every item whose sku
     * equals selectedItem is applied, so with duplicates the last one wins, and with no match the
     * price stays. Example: selectedItem 501 and items with skus 500 and 501 priced 8.0 and 9.0
     * give a selling price of 9.0.
     */
    public static void applySelectedItemPrice(Customization customization, ProductDbDto product) {
        for (Item item : product.getItemsList()) {
            if (item.getSku() == customization.getCustomizationUiDtoV1().getSelectedItem()) {
                customization.getCustomizationUiDtoV1().setSellingPrice(item.getFinalPrice());
            }
        }
    }
}
