/*
 * Reprices every stored cart line against the product table for the current menu cache key, off
 * the main thread, and rewrites the cart table to match. For each line, doInBackground loads the
 * current product and calls updateCartFromProduct to copy identifiers and option keys onto the
 * line's stored product. It then recomputes prices by product type, handing configurable products
 * to syncConfigurableCart. All three methods share one map, keyed by cart id, of lines whose
 * options no longer line up; after every line is written back, those lines are deleted, and lines
 * that came from a reorder have their product added again through ReorderProductAction.
 * onPostExecute then starts CustomizationSyncTask, so that task runs only after this pass has
 * written the table.
 */
package app.core.common.shared.support.internal;

import android.os.AsyncTask;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.schedulers.Schedulers;

/**
 * The input array is never read, progress is never published, and the only result returned is
 * Boolean.TRUE.
 */
public final class CartRepriceTask extends AsyncTask<StoreMenuDbDto, Object, Object> {

    /**
     * Rows stored at the very end of doInBackground, after every deletion and reorder submission,
     * and only when the list is non-empty; the field is public, so code holding this task can add
     * to it.
     */
    public final ArrayList<Cart> pendingCarts = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    public CartRepriceTask() {
    }

    @Override
    public final Object doInBackground(StoreMenuDbDto[] selectedArea) {
        // Each stored line with its product as the product table holds it for the current menu;
        // a line whose product is not there keeps only its own copy.
        List<CartUiDto> cartUiDtos = new ArrayList<>();
        for (Cart storedCart : DbHelper.getInstance().categoryDao().getCartItems()) {
            CartUiDto storedCartUiDto = new CartUiDto();
            storedCartUiDto.setCart(storedCart);
            // A stored line without its own product copy gets no lookup, so its view object keeps
            // a null product and the line is later marked not available.
            if (storedCart.getProductDbDto() != null) {
                storedCartUiDto.setProductDbDto(DbHelper.getInstance().promoDao().getProductByIdAndLangMenuId(
                        storedCart.getProductDbDto().getId(), PrefManager.getInstance().getMenuCacheKey()));
            }
            cartUiDtos.add(storedCartUiDto);
        }
        // Collects every line, repriced or marked not available, for one batch write before any
        // deletion.
        ArrayList<Cart> updatedCarts = new ArrayList<>();
        // Shared with syncConfigurableCart and updateCartFromProduct: each line put here is
        // deleted after the write-back. The key is the cart id, so a second put for the same line
        // only replaces the entry with the same cart object.
        HashMap<Integer, Cart> mMapCartIDUpdateCartObject = new HashMap<Integer, Cart>();

        for (int i = 0; i < cartUiDtos.size(); i++) {

            String langMenuId = PrefManager.getInstance().getMenuCacheKey();

            CartUiDto cartUiDto = cartUiDtos.get(i);
            // The product is queried again here instead of reusing the one set on the view above.
            // Add-on removal below applies only to this result, not to the view's product.
            ProductDbDto productDbDtoCurrent = cartUiDto.getProductDbDto() == null ? null
                    : DbHelper.getInstance().promoDao().getProductByIdAndLangMenuId(cartUiDto.getProductDbDto().getId(), langMenuId);
            // With the make-meal option off, add-on options are stripped from the current product
            // before any comparison, so all repricing below sees the product without them.
            if (!PrefManager.getInstance().isMakeMealEnabled() && productDbDtoCurrent != null)
                AppUtils2.removeAddonOptions(productDbDtoCurrent);

            // Only lines whose product still exists under the current key are repriced; the others
            // fall to the final else branch and are kept unchanged apart from the not-available
            // flag.
            if (productDbDtoCurrent != null) {

                // Runs before the type branches so that identifiers, skus and option keys on the
                // stored product already match the current product when prices are compared below.
                updateCartFromProduct(cartUiDto, productDbDtoCurrent, mMapCartIDUpdateCartObject);

                // For a simple product both prices become final price times quantity on either
                // side of the zero check; for example, 4.5 × 2 gives 9.0 for selling and original
                // price alike.
                if (productDbDtoCurrent.getTypeId().equalsIgnoreCase("simple")) {
                    if (productDbDtoCurrent.getFinalPrice() > 0) {
                        cartUiDto.getCart().setSellingPrice((float) (productDbDtoCurrent.getFinalPrice() * cartUiDto.getCart().getQuantity()));
                        cartUiDto.getCart().setOrignalPrice((float) (productDbDtoCurrent.getFinalPrice() * cartUiDto.getCart().getQuantity()));
                    } else {
                        cartUiDto.getCart().setSellingPrice((float) (productDbDtoCurrent.getFinalPrice() * cartUiDto.getCart().getQuantity()));
                        cartUiDto.getCart().setOrignalPrice((float) (productDbDtoCurrent.getFinalPrice() * cartUiDto.getCart().getQuantity()));
                    }

                } else if (productDbDtoCurrent.getTypeId().equalsIgnoreCase("configurable") && productDbDtoCurrent.getInSide() == 0) {

                    // Configurable products with an in-side flag of 0 or 1 both go through
                    // syncConfigurableCart; a configurable product with any other flag value keeps
                    // its stored prices.
                    syncConfigurableCart(cartUiDto, productDbDtoCurrent, mMapCartIDUpdateCartObject);

                } else if (productDbDtoCurrent.getTypeId().equalsIgnoreCase("configurable") && productDbDtoCurrent.getInSide() == 1) {

                    syncConfigurableCart(cartUiDto, productDbDtoCurrent, mMapCartIDUpdateCartObject);

                } else if (productDbDtoCurrent.getTypeId().equalsIgnoreCase("bundle")) {

                    // Set when stored and current bundle options can no longer be paired: a
                    // different group count, options on only one side, or a selected link whose id
                    // is gone. A marked line is deleted later.
                    boolean isNotMatched = false;
                    List<BundleProductOptions> mDBBundleProductOptions = productDbDtoCurrent.getBundleProductOptions();
                    // The stored options come from the line's own product copy, not from the
                    // view's product. That copy is non-null here because the current product was
                    // found by its id.
                    List<BundleProductOptions> mLocalDBBundleProductOptions = cartUiDto.getCart().getProductDbDto().getBundleProductOptions();


                    if (mLocalDBBundleProductOptions != null && mDBBundleProductOptions != null) {
                        // Groups are paired by position, so equal counts are required. Within a
                        // group, current links are looked up by id in the map built below.
                        if (mLocalDBBundleProductOptions.size() == mDBBundleProductOptions.size()) {
                            for (int bSize = 0; bSize < mLocalDBBundleProductOptions.size(); bSize++) {
                                if (mDBBundleProductOptions.size() > bSize) {
                                    HashMap<Integer, ProductLinks> latestProductLinksHashMap = new HashMap<>();

                                    for (ProductLinks productLinks : mDBBundleProductOptions.get(bSize).getProductLinksList()) {
                                        latestProductLinksHashMap.put(productLinks.getId(), productLinks);
                                    }
                                    for (int pSize = 0; pSize < mLocalDBBundleProductOptions.get(bSize).getProductLinksList().size(); pSize++) {
                                        ProductLinks linksLocal = mLocalDBBundleProductOptions.get(bSize).getProductLinksList().get(pSize);
                                        ProductLinks linksLatestDatabase = latestProductLinksHashMap.get(linksLocal.getId());
                                        // A selected link with sub-options on both sides only has
                                        // its selected sub-option prices refreshed; the link's own
                                        // price is left as stored in this case.
                                        if (linksLocal.getSelected() == 1 && linksLocal.getSubOptionList() != null && linksLocal.getSubOptionList().size() > 0
                                                && linksLatestDatabase != null && linksLatestDatabase.getSubOptionList() != null && linksLatestDatabase.getSubOptionList().size() > 0) {
                                            /**Changed price of suboption **/
                                            List<SubOption> latestSuboptionList = linksLatestDatabase.getSubOptionList();
                                            List<SubOption> localSubOptions = linksLocal.getSubOptionList();
                                            SubOption isSelectedSubOption = null;
                                            // Only the first selected local sub-option is kept.
                                            // Its price is compared with the current sub-option at
                                            // the same position, which is matched by index, not by
                                            // id.
                                            for (SubOption subOption : localSubOptions) {
                                                if (subOption.getSelected() == 1) {
                                                    isSelectedSubOption = subOption;
                                                    break;
                                                }
                                            }
                                            if (isSelectedSubOption != null)
                                                for (int sSize = 0; sSize < localSubOptions.size(); sSize++) {
                                                    if (localSubOptions.get(sSize).getSelected() == 1 && isSelectedSubOption.getPrice() != latestSuboptionList.get(sSize).getPrice()) {

                                                        // Example: a local selected sub-option priced 2.0 at
                                                        // position 1, whose current entry at position 1 is
                                                        // priced 2.5, has 2.5 written onto the cart's stored
                                                        // product.
                                                        cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(bSize).getProductLinksList().get(pSize).getSubOptionList().get(sSize).setPrice(latestSuboptionList.get(sSize).getPrice());

                                                    }
                                                }

                                        } else if (linksLocal.getSelected() == 1) {
                                            // A selected link without sub-options takes the
                                            // current price when it differs, and a selected link
                                            // whose id no longer exists marks the line. Unselected
                                            // links are never checked, so their disappearance does
                                            // not mark it.
                                            if (linksLatestDatabase != null && linksLocal.getPrice() != linksLatestDatabase.getPrice()) {

                                                cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(bSize).getProductLinksList().get(pSize).setPrice(linksLatestDatabase.getPrice());

                                            } else if (linksLatestDatabase == null) {
                                                isNotMatched = true;
                                            }
                                        }

                                    }
                                }
                            }

                        } else {
                            isNotMatched = true;

                        }
                    } else if ((mLocalDBBundleProductOptions == null && mDBBundleProductOptions != null) || (mDBBundleProductOptions == null && mLocalDBBundleProductOptions != null)) {
                        // Options present on exactly one side mark the line; when both sides are
                        // null, nothing is compared and nothing is marked.
                        isNotMatched = true;
                    }

                    // containsKey keeps any entry already put by updateCartFromProduct, which
                    // holds the same cart object.
                    if (isNotMatched) {
                        if (!mMapCartIDUpdateCartObject.containsKey(cartUiDto.getCart().getId())) {
                            mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                        }
                    }

                    // Copies the line's refreshed options, items, selected item and type into the
                    // customization view model before that customization is handed to
                    // PriceCalculator below.
                    if (cartUiDto.getCart().getCustomization() != null) {

                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setBundleProductOptions(cartUiDto.getCart().getProductDbDto().getBundleProductOptions());
                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setConfigurableProductOptions(cartUiDto.getCart().getProductDbDto().getConfigurableProductOptions());
                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setItems(cartUiDto.getCart().getProductDbDto().getItemsList());
                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setSelectedItem(cartUiDto.getCart().getProductDbDto().getSelectedItem());

                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setTypeId(cartUiDto.getCart().getProductDbDto().getTypeId());

                    }

                    // The calculator receives the customization and the current product, then
                    // prices its own result's customization data. Prices are applied only when
                    // calculate returns exactly two values.
                    PriceCalculator mCustomizationPriceCalculator = new PriceCalculator(0, cartUiDto.getCart().getCustomization(), productDbDtoCurrent, null, false);
                    ProductDbDto productDbDto = mCustomizationPriceCalculator.getResult();
                    ArrayList<Float> prices = mCustomizationPriceCalculator.calculate(productDbDto.getCustomizationData());

                    // Index 1 becomes the selling price when positive, otherwise index 0 is used
                    // for both. Example: [12.0, 10.0] with quantity 3 gives selling 30.0 and
                    // original 36.0, while [12.0, 0.0] gives 36.0 for both. Customization prices
                    // stay per unit, and any other list size leaves the line's prices as set
                    // earlier.
                    if (prices.size() == 2) {
                        if (prices.get(1) > 0) {
                            if (cartUiDto.getCart().getCustomization() != null) {
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setSellingPrice(prices.get(1));
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setOrignalPrice(prices.get(0));
                            }
                            cartUiDto.getCart().setSellingPrice(prices.get(1) * cartUiDto.getCart().getQuantity());
                            cartUiDto.getCart().setOrignalPrice(prices.get(0) * cartUiDto.getCart().getQuantity());
                        } else {
                            if (cartUiDto.getCart().getCustomization() != null) {
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setSellingPrice(prices.get(0));
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setOrignalPrice(prices.get(0));
                            }
                            cartUiDto.getCart().setSellingPrice(prices.get(0) * cartUiDto.getCart().getQuantity());
                            cartUiDto.getCart().setOrignalPrice(prices.get(0) * cartUiDto.getCart().getQuantity());
                        }
                    }

                } else if (productDbDtoCurrent.getTypeId().equalsIgnoreCase("bundle_group")) {


                    // Bundle-group items are matched by sku. A stored item whose sku is missing
                    // from the current list is skipped without marking the line.
                    boolean isNotMatched = false;
                    List<Item> mDBItemList = productDbDtoCurrent.getItemsList();

                    HashMap<Integer, Item> latestItemListHashMap = new HashMap<>();

                    // If two current items share a sku, the later one wins in this map.
                    for (Item item : mDBItemList) {
                        latestItemListHashMap.put(item.getSku(), item);
                    }
                    List<Item> itemList = cartUiDto.getCart().getProductDbDto().getItemsList();

                    for (int iSize = 0; iSize < itemList.size(); iSize++) {

                        Item item = latestItemListHashMap.get(itemList.get(iSize).getSku());

                        if (item != null) {

                            // Every matched stored item gets its final price refreshed, but bundle
                            // options are checked only for the selected item.
                            ColorUtil.getCartItem(cartUiDto, iSize).setFinalPrice(item.getFinalPrice());

                            //check suboption

                            if (itemList.get(iSize).getSku() == cartUiDto.getCart().getProductDbDto().getSelectedItem()) {

                                // Both option lists of the selected item must be non-null. Groups
                                // are paired by position, and stored groups beyond the current
                                // count are skipped.
                                List<BundleProductOptions> mDBBundleProductOptions = item.getBundleProductOptions();
                                List<BundleProductOptions> mLocalDBBundleProductOptions = itemList.get(iSize).getBundleProductOptions();

                                for (int bSize = 0; bSize < mLocalDBBundleProductOptions.size(); bSize++) {
                                    if (mDBBundleProductOptions.size() > bSize) {
                                        HashMap<Integer, ProductLinks> latestProductLinksHashMap = new HashMap<>();

                                        for (ProductLinks productLinks : mDBBundleProductOptions.get(bSize).getProductLinksList()) {
                                            latestProductLinksHashMap.put(productLinks.getId(), productLinks);
                                        }
                                        for (int pSize = 0; pSize < mLocalDBBundleProductOptions.get(bSize).getProductLinksList().size(); pSize++) {
                                            ProductLinks linksLocal = mLocalDBBundleProductOptions.get(bSize).getProductLinksList().get(pSize);
                                            ProductLinks linksLatestDatabase = latestProductLinksHashMap.get(linksLocal.getId());


                                            if (linksLocal.getSelected() == 1 && linksLocal.getSubOptionList() != null && linksLocal.getSubOptionList().size() > 0
                                                    && linksLatestDatabase != null && linksLatestDatabase.getSubOptionList() != null && linksLatestDatabase.getSubOptionList().size() > 0) {
                                                /**Changed price of suboption **/
                                                List<SubOption> latestSuboptionList = linksLatestDatabase.getSubOptionList();
                                                List<SubOption> localSubOptions = linksLocal.getSubOptionList();
                                                // Unlike the bundle branch, each selected stored
                                                // sub-option is matched to a current one by id, and
                                                // the last id match wins. An id that is not found
                                                // leaves its price unchanged.
                                                for (int sSize = 0; sSize < localSubOptions.size(); sSize++) {
                                                    if (localSubOptions.get(sSize).getSelected() == 1) {
                                                        SubOption isSelectedSubOptionLocal = null;

                                                        for (SubOption subOption : latestSuboptionList) {
                                                            if (subOption.getId() == localSubOptions.get(sSize).getId()) {
                                                                isSelectedSubOptionLocal = subOption;
                                                            }
                                                        }
                                                        if (isSelectedSubOptionLocal != null) {
                                                            ColorUtil.getCartItem(cartUiDto, iSize).getBundleProductOptions().get(bSize).getProductLinksList().get(pSize).getSubOptionList().get(sSize).setPrice(isSelectedSubOptionLocal.getPrice());
                                                        }
                                                    }

                                                }

                                            } else if (linksLocal.getSelected() == 1) {
                                                // Same rule as the bundle branch: a differing price
                                                // is copied, and a selected link that has vanished
                                                // marks the line.
                                                if (linksLatestDatabase != null && linksLocal.getPrice() != linksLatestDatabase.getPrice()) {

                                                    ColorUtil.getCartItem(cartUiDto, iSize).getBundleProductOptions().get(bSize).getProductLinksList().get(pSize).setPrice(linksLatestDatabase.getPrice());

                                                } else if (linksLatestDatabase == null) {
                                                    isNotMatched = true;
                                                }
                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }


                    if (isNotMatched) {
                        if (!mMapCartIDUpdateCartObject.containsKey(cartUiDto.getCart().getId())) {
                            mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                        }
                    }

                    if (cartUiDto.getCart().getCustomization() != null) {


                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setBundleProductOptions(cartUiDto.getCart().getProductDbDto().getBundleProductOptions());
                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setConfigurableProductOptions(cartUiDto.getCart().getProductDbDto().getConfigurableProductOptions());
                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setItems(cartUiDto.getCart().getProductDbDto().getItemsList());
                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setSelectedItem(cartUiDto.getCart().getProductDbDto().getSelectedItem());

                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setTypeId(cartUiDto.getCart().getProductDbDto().getTypeId());

                        cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setTypeId(cartUiDto.getCart().getProductDbDto().getTypeId());


                    }

                    // Priced the same way as the bundle branch, using the same two-value rule on
                    // the calculator's output.
                    PriceCalculator mCustomizationPriceCalculator = new PriceCalculator(0, cartUiDto.getCart().getCustomization(), productDbDtoCurrent, null, false);
                    ProductDbDto productDbDto = mCustomizationPriceCalculator.getResult();
                    ArrayList<Float> prices = mCustomizationPriceCalculator.calculate(productDbDto.getCustomizationData());

                    if (prices.size() == 2) {
                        if (prices.get(1) > 0) {
                            if (cartUiDto.getCart().getCustomization() != null) {
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setSellingPrice(prices.get(1));
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setOrignalPrice(prices.get(0));
                            }
                            cartUiDto.getCart().setSellingPrice(prices.get(1) * cartUiDto.getCart().getQuantity());
                            cartUiDto.getCart().setOrignalPrice(prices.get(0) * cartUiDto.getCart().getQuantity());
                        } else {
                            if (cartUiDto.getCart().getCustomization() != null) {
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setSellingPrice(prices.get(0));
                                cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().setOrignalPrice(prices.get(0));
                            }
                            cartUiDto.getCart().setSellingPrice(prices.get(0) * cartUiDto.getCart().getQuantity());
                            cartUiDto.getCart().setOrignalPrice(prices.get(0) * cartUiDto.getCart().getQuantity());
                        }
                    }


                }

                // Every repriced line also takes the current product's price fields and display
                // day. The special price is set from the final price, not from a special-price
                // field.
                Cart updatedCart = cartUiDto.getCart();

                if (updatedCart.getProductDbDto() != null) {
                    updatedCart.getProductDbDto().setOrignalPrice(productDbDtoCurrent.getOrignalPrice());
                    updatedCart.getProductDbDto().setFinalPrice(productDbDtoCurrent.getFinalPrice());
                    updatedCart.getProductDbDto().setSellingPrice(productDbDtoCurrent.getSellingPrice());
                    updatedCart.getProductDbDto().setSpecialPrice(productDbDtoCurrent.getFinalPrice());
                    updatedCart.getProductDbDto().setStrikeOutPrice(productDbDtoCurrent.getStrikeOutPrice());
                    updatedCart.getProductDbDto().setDisplayDay(productDbDtoCurrent.getDisplayDay());
                }

                // The flag on the product queried at the start decides availability: zero always
                // marks the line not available, while a non-zero flag checks the product's service
                // flags against the saved address.
                if (cartUiDto.getProductDbDto().getIsFromLocalDb() != 0) {
                    // The product must be offered for the delivery type of the saved address
                    boolean isAnyServiceAvailable = true;
                    // A product without service data leaves the line available.
                    if (cartUiDto.getProductDbDto().getServices() != null) {
                        SavedAddress savedAddress = AppComponent.getInstance().prefManager.getSavedAddress();
                        if (savedAddress != null) {
                            // Types 0, 2 and 3 read getDel (2 falls through into 3). Type 1 reads
                            // getCarHop for a CARHOP store and getTak otherwise, type 4 reads
                            // getDin, and any other type leaves the line available.
                            int deliveryType = savedAddress.getDeliveryType();
                            switch (deliveryType) {
                                case 0: {
                                    isAnyServiceAvailable = cartUiDto.getProductDbDto().getServices().getDel() == 1;
                                    break;
                                }
                                case 1: {
                                    if (savedAddress.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                                        isAnyServiceAvailable = cartUiDto.getProductDbDto().getServices().getCarHop() == 1;
                                    } else {
                                        isAnyServiceAvailable = cartUiDto.getProductDbDto().getServices().getTak() == 1;
                                    }
                                    break;
                                }
                                case 2: {
                                }
                                case 3: {
                                    isAnyServiceAvailable = cartUiDto.getProductDbDto().getServices().getDel() == 1;
                                    break;
                                }
                                case 4: {
                                    isAnyServiceAvailable = cartUiDto.getProductDbDto().getServices().getDin() == 1;
                                    break;
                                }
                            }
                        } else {
                            // With no saved address, the getDel flag alone decides.
                            isAnyServiceAvailable = cartUiDto.getProductDbDto().getServices().getDel() == 1;
                        }
                    }
                    updatedCart.setNotAvailable(!isAnyServiceAvailable);

                } else {
                    updatedCart.setNotAvailable(true);
                }

                updatedCarts.add(updatedCart);

            } else {
                // Lines whose product is gone stay in the table with only the not-available flag
                // set, and are not queued for deletion.
                Cart updatedCart = cartUiDto.getCart();
                updatedCart.setNotAvailable(true);
                updatedCarts.add(updatedCart);
            }
        }

        CartItemDao cartDao = DbHelper.getInstance().categoryDao();
        // Every line is written back before any deletion, so lines in the mismatch map are first
        // stored with their new values and then removed below.
        cartDao.insertCarts(updatedCarts);

        if (updatedCarts.size() > 0) {
            // Only the first line's reorder flag is checked. When it is set and make-meal is off,
            // every line with add-ons is queued, so it is deleted and, if it came from a reorder,
            // added again from a product stripped of add-ons.
            if (updatedCarts.get(0).getIsFromReorder() == 1 && !PrefManager.getInstance().isMakeMealEnabled()) {
                for (int i = 0; i < updatedCarts.size(); i++) {
                    if (updatedCarts.get(i).getCustomization() != null)
                        if (updatedCarts.get(i).getCustomization().getIsAddOnAdded() == 1) {
                            mMapCartIDUpdateCartObject.put(updatedCarts.get(i).getId(), updatedCarts.get(i));
                        }
                }
            }
        }

        // Each queued line is deleted by its cart id. Only lines from a reorder are added again,
        // using the quantity and product id read here; others are simply removed.
        for (Map.Entry<Integer, Cart> entry : mMapCartIDUpdateCartObject.entrySet()) {
            Cart mobjCart = entry.getValue();
            int quantity = mobjCart.getQuantity();
            int productID = mobjCart.getProductId();
            int isFromReoder = mobjCart.getIsFromReorder();
            DbHelper.getInstance().categoryDao().deleteById(entry.getKey());

            if (isFromReoder == 1) {

                String langMenuId = PrefManager.getInstance().getMenuCacheKey();
                // The product is looked up by the line's product id under the current key; if it
                // no longer exists, the line stays deleted.
                ProductDbDto productDbDto = DbHelper.getInstance().promoDao().getProductByIdAndLangMenuId(productID, langMenuId);

                if (productDbDto != null) {
                    if (!PrefManager.getInstance().isMakeMealEnabled())
                        AppUtils2.removeAddonOptions(productDbDto);

                    OrderUtils.checkSku(productDbDto.getSku());

                    // The repository's menu update time is copied into preferences and the cart
                    // update time set to now before the product is re-added.
                    long menuUpdatedAt = AppComponent.getInstance().menuRepository.getMenuUpdatedAt();
                    AppComponent.getInstance().prefManager.setMenuUpdatedAt(menuUpdatedAt);
                    PrefManager.getInstance().saveCartUpdatedAt(System.currentTimeMillis());

                    String selectedMenu = MenuRepository.getStoredString();
                    // Records the re-add both as a reorder event and as an add-to-cart tracked
                    // with source Cart.
                    OrderEvents.onReorderItem(productDbDto.getName(), productDbDto.getId(), productDbDto.getCatId(), productDbDto.getFinalPrice(), selectedMenu);
                    AnalyticsTracker.trackAddToCart(productDbDto, null, MenuRepository.getStoredString(), "Cart");

                    // Re-adds the reordered product in the background
                    new CompletableFromAction(new ReorderProductAction(this, productDbDto, quantity)).subscribeOn(Schedulers.io())
                            .subscribe(new CallbackCompletableObserver(throwable -> {
                            }, () -> {
                            }));
                }
            }
        }
        // Written only after every deletion above has run, so these rows are not removed by this
        // pass's deletes.
        if (pendingCarts != null && pendingCarts.size() > 0) {
            DbHelper.getInstance().categoryDao().insertCarts(pendingCarts);
        }
        return Boolean.TRUE;
    }

    /**
     * Runs on the main thread after doInBackground returns and starts CustomizationSyncTask with
     * an empty input array. That task therefore starts after this one's writes and deletions,
     * though reorder actions submitted to the io scheduler may still be running.
     */
    @Override
    public final void onPostExecute(Object status) {
        new CustomizationSyncTask().execute(new StoreMenuDbDto[0]);
    }

    /**
     * Reprices a configurable line by its selected item and queues the line when stored and
     * current items no longer pair up. With a customization, the selected item comes from the
     * customization and only the selling price is set. Without one, stored item final prices are
     * refreshed by sku and the selected item comes from the stored product. The original price is
     * never changed here.
     */
    public static void syncConfigurableCart(CartUiDto cartUiDto, ProductDbDto mobjProductCurrentDB, HashMap<Integer, Cart> mMapCartIDUpdateCartObject) {

        if (cartUiDto.getCart().getCustomization() != null) {


            // No line is queued in this branch, and if no current item's sku equals the selected
            // item, the selling price stays as stored.
            for (Item item : mobjProductCurrentDB.getItemsList()) {
                if (cartUiDto.getCart().getCustomization() != null && cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1() !=
                        null && item.getSku() == cartUiDto.getCart().getCustomization().getCustomizationUiDtoV1().getSelectedItem()) {

                    cartUiDto.getCart().setSellingPrice((float) (item.getFinalPrice() * cartUiDto.getCart().getQuantity()));
                }
            }

        } else if (mobjProductCurrentDB.getItemsList() != null && cartUiDto.getCart().getProductDbDto() != null
                && cartUiDto.getCart().getProductDbDto().getItemsList() != null
                && mobjProductCurrentDB.getItemsList().size() == cartUiDto.getCart().getProductDbDto().getItemsList().size()) {
            // Counts current items that found a stored item with the same sku; each inner search
            // stops at its first match. Example: three current and three stored items with two
            // matching skus give 2, which differs from 3, so the line is queued.
            int itemMatchedCount = 0;
            for (int m = 0; m < mobjProductCurrentDB.getItemsList().size(); m++) {

                for (int n = 0; n < cartUiDto.getCart().getProductDbDto().getItemsList().size(); n++) {
                    // The sku compared here comes from the view's product, queried at the start of
                    // doInBackground, while the selling price below uses mobjProductCurrentDB;
                    // both were queried with the same product id.
                    if (cartUiDto.productDbDto.getItemsList().get(m).getSku() == ColorUtil.getCartItem(cartUiDto, n).getSku()) {
                        ColorUtil.getCartItem(cartUiDto, n).setFinalPrice(cartUiDto.productDbDto.getItemsList().get(m).getFinalPrice());
                        itemMatchedCount++;

                        // Selection is compared with the stored product's selected item, and the
                        // selling price is the current item's final price times quantity; for
                        // example, 7.25 × 2 sets 14.5.
                        if (cartUiDto.getCart().getProductDbDto().getSelectedItem() == mobjProductCurrentDB.getItemsList().get(m).getSku()) {
                            cartUiDto.getCart().setSellingPrice((float) (mobjProductCurrentDB.getItemsList().get(m).getFinalPrice() * cartUiDto.getCart().getQuantity()));
                        }
                        break;
                    }
                }

            }
            if (itemMatchedCount != mobjProductCurrentDB.getItemsList().size()) {
                mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
            }
        } else {
            // Missing item lists, or lists of different sizes, queue the line.
            mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
        }
    }

    /**
     * Copies identifiers from the current product onto the line's stored product and realigns item
     * and bundle-link identifiers, queuing the line when its structure no longer lines up; it sets
     * no prices. The stored product must be non-null, which holds because doInBackground calls
     * this only after finding a current product by that stored product's id.
     */
    public static void updateCartFromProduct(CartUiDto cartUiDto, ProductDbDto mobjProductCurrentDB, HashMap<Integer, Cart> mMapCartIDUpdateCartObject) {

        // The four identifying fields are copied together whenever any one of them differs.
        if ((mobjProductCurrentDB.getVisibility() != cartUiDto.getCart().getProductDbDto().getVisibility()) || (mobjProductCurrentDB.getPromoId() != cartUiDto.getCart().getProductDbDto().getPromoId()) || (mobjProductCurrentDB.getSku() != cartUiDto.getCart().getProductDbDto().getSku())
                || (mobjProductCurrentDB.getSdmId() != cartUiDto.getCart().getProductDbDto().getSdmId())) {
            cartUiDto.getCart().getProductDbDto().setPromoId(mobjProductCurrentDB.getPromoId());
            cartUiDto.getCart().getProductDbDto().setSku(mobjProductCurrentDB.getSku());
            cartUiDto.getCart().getProductDbDto().setSdmId(mobjProductCurrentDB.getSdmId());
            cartUiDto.getCart().getProductDbDto().setVisibility(mobjProductCurrentDB.getVisibility());
        }

        // Menu keys are copied unconditionally, on both the cart and its stored product, so the
        // line points at entries for the current menu.
        cartUiDto.getCart().setLangMenuIdCatIdProductId(mobjProductCurrentDB.getLangMenuIdCatIdProductId());
        cartUiDto.getCart().setLangMenuIdProductId(mobjProductCurrentDB.getLangMenuIdProductId());
        cartUiDto.getCart().getProductDbDto().setLangMenuIdProductId(mobjProductCurrentDB.getLangMenuIdProductId());
        cartUiDto.getCart().getProductDbDto().setLangMenuIdCatIdProductId(mobjProductCurrentDB.getLangMenuIdCatIdProductId());
        cartUiDto.getCart().getProductDbDto().setLangMenuId(mobjProductCurrentDB.getLangMenuId());
        cartUiDto.getCart().getProductDbDto().setLangMenuIdCatId(mobjProductCurrentDB.getLangMenuIdCatId());
        cartUiDto.getCart().getProductDbDto().setMenuId(mobjProductCurrentDB.getMenuId());
        cartUiDto.getCart().getProductDbDto().setMenuTempId(mobjProductCurrentDB.getMenuTempId());

        // Configurable and bundle-group items are paired by id only when both item lists exist and
        // have the same size. Otherwise items are left as stored, and this method queues nothing
        // for them.
        if (mobjProductCurrentDB.getTypeId().equalsIgnoreCase("bundle_group") || mobjProductCurrentDB.getTypeId().equalsIgnoreCase("configurable")) {
            if (mobjProductCurrentDB.getItemsList() != null && cartUiDto.getCart().getProductDbDto().getItemsList() != null
                    && mobjProductCurrentDB.getItemsList().size() == cartUiDto.getCart().getProductDbDto().getItemsList().size()) {

                for (Item item : mobjProductCurrentDB.getItemsList()) {

                    for (int n = 0; n < cartUiDto.getCart().getProductDbDto().getItemsList().size(); n++) {
                        if (item.getId() == ColorUtil.getCartItem(cartUiDto, n).getId()) {

                            if (item.getVisibility() != ColorUtil.getCartItem(cartUiDto, n).getVisibility() || item.getPromoId() != ColorUtil.getCartItem(cartUiDto, n).getPromoId() || item.getSku() != ColorUtil.getCartItem(cartUiDto, n).getSku() || item.getSdmId() != ColorUtil.getCartItem(cartUiDto, n).getSdmId()) {

                                // The selection follows the item. It has to move to the new sku
                                // before the sku is overwritten below, because afterwards the old
                                // sku would no longer be there to compare against.
                                if (ColorUtil.getCartItem(cartUiDto, n).getSku() == cartUiDto.getCart().getProductDbDto().getSelectedItem()) {
                                    cartUiDto.getCart().getProductDbDto().setSelectedItem(item.getSku());

                                }
                                ColorUtil.getCartItem(cartUiDto, n).setPromoId(item.getPromoId());
                                cartUiDto.getCart().getProductDbDto().getItemsList().get(n).setSku(item.getSku());
                                cartUiDto.getCart().getProductDbDto().getItemsList().get(n).setSdmId(item.getSdmId());
                                cartUiDto.getCart().getProductDbDto().getItemsList().get(n).setVisibility(item.getVisibility());
                                cartUiDto.getCart().getProductDbDto().setItemsList(cartUiDto.getCart().getProductDbDto().getItemsList());
                            }

                            // A paired item's bundle options are realigned only when both sides
                            // have the same group count. A missing or differing count queues the
                            // line for bundle groups but not for configurable products.
                            if (item.getBundleProductOptions() != null && ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions() != null
                                    && item.getBundleProductOptions().size() == ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().size()) {

                                for (int h = 0; h < ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().size(); h++) {

                                    // Groups are paired by position and must have the same
                                    // component id. A differing id queues the line, but the loop
                                    // still continues to later groups.
                                    if (ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getCompId() == item.getBundleProductOptions().get(h).getCompId()) {

                                        // For each current link, stored links with the same id
                                        // whose mod group, sdm id or sku differ take the current
                                        // values. They are removed at their recorded index and
                                        // appended again, so an updated link moves to the end of
                                        // its list, while links that already match stay in place.
                                        for (ProductLinks productLinks : item.getBundleProductOptions().get(h).getProductLinksList()) {

                                            ArrayList<ProductLinks> newProductLinks = new ArrayList<>();
                                            ArrayList<Integer> oldIndex = new ArrayList<>();
                                            for (int p = 0; p < ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().size(); p++) {


                                                if (productLinks.getId() == ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().get(p).getId())
                                                    if (productLinks.getModGroupId() != ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().get(p).getModGroupId() ||
                                                            productLinks.getSdmId() != ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().get(p).getSdmId() ||
                                                            productLinks.getSku() != ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().get(p).getSku()) {

                                                        ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().get(p).setSku(productLinks.getSku());
                                                        cartUiDto.getCart().getProductDbDto().getItemsList().get(n).getBundleProductOptions().get(h).getProductLinksList().get(p).setModGroupId(productLinks.getModGroupId());
                                                        cartUiDto.getCart().getProductDbDto().getItemsList().get(n).getBundleProductOptions().get(h).getProductLinksList().get(p).setSdmId(productLinks.getSdmId());

                                                        newProductLinks.add(cartUiDto.getCart().getProductDbDto().getItemsList().get(n).getBundleProductOptions().get(h).getProductLinksList().get(p));
                                                        oldIndex.add(p);

                                                    }

                                            }
                                            for (int oidx : oldIndex) {
                                                ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().remove(oidx);
                                            }
                                            for (ProductLinks productLinks2 : newProductLinks) {
                                                ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList().add(productLinks2);

                                            }
                                            ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).setProductLinksList(ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions().get(h).getProductLinksList());
                                        }
                                    } else {
                                        mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                                    }
                                }
                                ColorUtil.getCartItem(cartUiDto, n).setBundleProductOptions(ColorUtil.getCartItem(cartUiDto, n).getBundleProductOptions());

                            } else if (mobjProductCurrentDB.getTypeId().equalsIgnoreCase("bundle_group")) {
                                mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                            }
                        }

                    }
                    cartUiDto.getCart().getProductDbDto().setItemsList(cartUiDto.getCart().getProductDbDto().getItemsList());
                }

            }
        } else {


            // For a bundle, groups are paired by position. A null options list on either side
            // (both null included), a differing group count, a differing component id or a
            // differing link count queues the line, and the last two also stop the loop. Types
            // other than bundle, configurable and bundle group get only the copies made above.
            if (mobjProductCurrentDB.getTypeId().equalsIgnoreCase("bundle")) {
                if (mobjProductCurrentDB.getBundleProductOptions() != null && cartUiDto.getCart().getProductDbDto().getBundleProductOptions() != null) {


                    if (mobjProductCurrentDB.getBundleProductOptions().size() == cartUiDto.getCart().getProductDbDto().getBundleProductOptions().size()) {

                        List<BundleProductOptions> bundleProductOptions = mobjProductCurrentDB.getBundleProductOptions();

                        for (int m = 0; m < cartUiDto.getCart().getProductDbDto().getBundleProductOptions().size(); m++) {


                            if (bundleProductOptions.get(m).getCompId() == cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getCompId()) {


                                if (cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList() != null && bundleProductOptions.get(m).getProductLinksList() != null
                                        && bundleProductOptions.get(m).getProductLinksList().size() == cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().size()) {


                                    // Same realignment as for bundle-group items: matched links
                                    // with a differing mod group, sdm id or sku are updated,
                                    // removed at their index and appended at the end.
                                    for (ProductLinks productLinks : bundleProductOptions.get(m).getProductLinksList()) {

                                        ArrayList<ProductLinks> newProductLinks = new ArrayList<>();
                                        ArrayList<Integer> oldIndex = new ArrayList<>();
                                        for (int p = 0; p < cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().size(); p++) {


                                            if (productLinks.getId() == cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).getId())
                                                if (productLinks.getModGroupId() != cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).getModGroupId() ||
                                                        productLinks.getSdmId() != cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).getSdmId() ||
                                                        productLinks.getSku() != cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).getSku()) {

                                                    cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).setSku(productLinks.getSku());
                                                    cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).setModGroupId(productLinks.getModGroupId());
                                                    cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p).setSdmId(productLinks.getSdmId());

                                                    newProductLinks.add(cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().get(p));
                                                    oldIndex.add(p);

                                                }

                                        }
                                        for (int oidx : oldIndex) {
                                            cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().remove(oidx);
                                        }
                                        for (ProductLinks productLinks2 : newProductLinks) {
                                            cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList().add(productLinks2);

                                        }
                                        cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).setProductLinksList(cartUiDto.getCart().getProductDbDto().getBundleProductOptions().get(m).getProductLinksList());
                                    }
                                    cartUiDto.getCart().getProductDbDto().setBundleProductOptions(cartUiDto.getCart().getProductDbDto().getBundleProductOptions());


                                } else {

                                    mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                                    break;

                                }
                            } else {
                                mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                                break;
                            }
                        }
                    } else {

                        mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());

                    }
                } else {
                    mMapCartIDUpdateCartObject.put(cartUiDto.getCart().getId(), cartUiDto.getCart());
                }
            }
        }
    }

}
