/*
 * Puts one product from a past order back into the local cart table. call() skips products listed
 * among the order's free item ids, fills missing menu ids from preferences, builds '#'-joined
 * lookup keys and loads the current catalogue copy to price a new Cart row. When the past-order
 * options differ from the stored product, a Customization is built and priced from current
 * catalogue prices plus the chosen options. The row is flagged not available, and the helper's
 * isProcessing flag raised, when the catalogue copy is missing or its services don't match the
 * saved delivery type; insertion depends on quantity and the current menu.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ReorderTask implements Callable<Object> {
    /**
     * Source order; when null, or when it has no free item ids, no product is treated as free.
     */
    public final OrderInfo orderInfo;
    /**
     * Supplies the app component with its preferences and database, and has its isProcessing flag
     * raised when the product cannot be served.
     */
    public final HomeSyncRepository helper;
    /**
     * Product as recorded in the past order; call() writes menu ids, lookup keys and the selected
     * item onto it in place.
     */
    public final ProductDbDto product;
    /**
     * Becomes the cart row's quantity; a value of 0 or below keeps the row out of the cart table.
     */
    public final int quantity;

    public ReorderTask(HomeSyncRepository helper, OrderInfo orderInfo, ProductDbDto product, int quantity) {
        this.helper = helper;
        this.orderInfo = orderInfo;
        this.product = product;
        this.quantity = quantity;
    }

    @Override
    public final Object call() {
        List<ProductDbDto> productDbDto;
        // items given for free with the order are not put back into the cart
        boolean isFre = false;
        if (orderInfo != null && orderInfo.getFreeItemIds() != null && orderInfo.getFreeItemIds().size() > 0) {
            for (int i = 0; i < orderInfo.getFreeItemIds().size(); i++) {
                // Free ids are boxed numbers compared by int value against the product id; null
                // entries are passed over and the first match stops the search.
                if (orderInfo.getFreeItemIds().get(i) != null && ((Number) orderInfo.getFreeItemIds().get(i)).intValue() == product.getId()) {
                    isFre = true;
                    break;
                }
            }
        }
        if (!isFre) {

            AppComponent component = this.helper.appComponent;
            // A zero menu or template id means none was recorded, so the current preference value
            // is substituted.
            if (product.getMenuTempId() == 0) {
                product.setMenuTempId(component.prefManager.getMenuTempId());
            }
            if (product.getMenuId() == 0) {
                product.setMenuId(component.prefManager.getMenuId());
            }
            // Each key joins language, menu ids, an optional category, product id and upper-cased
            // country slug with '#'. The first uses the preference menu id with the product's
            // template id, the second the product's menu id with the preference template id, the
            // third preference ids only; for language en, menu 3, template 7, category 12, product
            // 45 and slug ae the third is en#3#7#12#45#AE.
            product.setLangMenuId(PrefManager.getInstance().getAppLanguage() + "#" + PrefManager.getInstance().getMenuId() + "#" + product.getMenuTempId() + "#" + PrefManager.getInstance().getCountrySlug().toUpperCase());
            product.setLangMenuIdProductId(PrefManager.getInstance().getAppLanguage() + "#" + product.getMenuId() + "#" + PrefManager.getInstance().getMenuTempId() + "#" + product.getId() + "#" + PrefManager.getInstance().getCountrySlug().toUpperCase());
            product.setLangMenuIdCatIdProductId(
                    PrefManager.getInstance().getAppLanguage() + "#" + PrefManager.getInstance().getMenuId() + "#" + PrefManager.getInstance().getMenuTempId() + "#" + product.getCatId() + "#" + product.getId() + "#" + PrefManager.getInstance().getCountrySlug().toUpperCase());

            DbHelper dbHelper = component.dbHelper;
            // Current catalogue copies matched on the second key; an empty list means the product
            // is no longer offered, which later flags the row not available.
            productDbDto = dbHelper.promoDao().getProductsByLangMenuIdProduct(product.getLangMenuIdProductId());
            if (productDbDto.size() > 0) {
                // With meals turned off, add-on options are stripped from the catalogue copy
                // before it can be attached to the cart row.
                if (!PrefManager.getInstance().isMakeMealEnabled())
                    AppUtils2.removeAddonOptions(productDbDto.get(0));
            }
            Cart objCart = new Cart();
            objCart.setProdId(product.getId());
            objCart.setProductId(product.getId());
            // The customization stays null unless the option comparison below finds a difference.
            objCart.setCustomization(null);
            // Built from preference values only, so it can differ from the product's own key when
            // the order carried other menu ids.
            objCart.setLangMenuIdProductId(PrefManager.getInstance().getAppLanguage() + "#" + PrefManager.getInstance().getMenuId() + "#" + PrefManager.getInstance().getMenuTempId() + "#" + product.getId() + "#" + PrefManager.getInstance().getCountrySlug().toUpperCase());
            objCart.setLangMenuIdCatIdProductId(product.getLangMenuIdCatIdProductId());
            objCart.setCartTableProductId(product.getId());
            objCart.setQuantity(quantity);
            // Looked up by product id and the category key; when absent, the row is flagged not
            // available and the past-order product itself supplies the price.
            ProductDbDto dbDto = dbHelper.promoDao().getProductByIdAndCatIdProductId(product.getId(), product.getLangMenuIdCatIdProductId());
            if (dbDto == null) {
                objCart.setNotAvailable(true);
                dbDto = product;
            }
            // Unit final price times the past-order qty, so 12.5 with qty 2 gives 25; a qty of 0
            // leaves the unit price.
            float sellingPrice = dbDto.getFinalPrice(), basePrice = dbDto.getFinalPrice();
            if (product.getQty() != 0) {
                sellingPrice = sellingPrice * product.getQty();
                basePrice = basePrice * product.getQty();
            }
            objCart.setSellingPrice(sellingPrice);
            objCart.setOrignalPrice(basePrice);

            // The catalogue copy is preferred so the cart holds current data; only without one
            // does the past-order product stand in.
            objCart.setProductDbDto(productDbDto.size() > 0 ? productDbDto.get(0) : product);
            if (productDbDto.size() > 0)
                objCart.getProductDbDto().setDisplayDay(productDbDto.get(0).getDisplayDay());

            // The past order's selected sku is written onto whichever product is attached, which
            // may be the catalogue copy.
            objCart.getProductDbDto().setSelectedItem(product.getSelectedItem());

            // Types other than the three listed keep the price computed above.
            switch (dbDto.getTypeId()) {
                case "bundle_group":
                case "bundle":
                case "configurable":
                    // For composite types the price comes from the item whose sku equals the
                    // selected item, again multiplied by qty; with no match the earlier price
                    // stands.
                    if (dbDto.getItemsList() != null && dbDto.getItemsList().size() > 0)
                        for (int i = 0; i < dbDto.getItemsList().size(); i++) {
                            if (dbDto.getItemsList().get(i).getSku() == product.getSelectedItem()) {
                                sellingPrice = dbDto.getItemsList().get(i).getFinalPrice();
                                basePrice = dbDto.getItemsList().get(i).getFinalPrice();
                                if (product.getQty() != 0) {
                                    sellingPrice = sellingPrice * product.getQty();
                                    basePrice = basePrice * product.getQty();
                                }
                                objCart.setSellingPrice(sellingPrice);
                                objCart.setOrignalPrice(basePrice);
                                break;
                            }
                        }
                    // Only the first configurable option group is read: the id of the first option
                    // flagged selected in the past order is carried over to the attached product.
                    if (product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() > 0 &&
                            product.getConfigurableProductOptions().get(0).getOptions() != null && product.getConfigurableProductOptions().get(0).getOptions().size() > 0) {

                        long selectedConfigId = -1;
                        for (int j = 0; j < product.getConfigurableProductOptions().get(0).getOptions().size(); j++) {
                            if (product.getConfigurableProductOptions().get(0).getOptions().get(j).getIsSelected() == 1) {
                                selectedConfigId = product.getConfigurableProductOptions().get(0).getOptions().get(j).getId();
                                break;
                            }
                        }
                        // -1 means the past order had no selected option, and the attached
                        // product's options are left untouched.
                        if (selectedConfigId != -1) {
                            if (objCart.getProductDbDto().getConfigurableProductOptions() != null && objCart.getProductDbDto().getConfigurableProductOptions().size() > 0 &&
                                    objCart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions() != null && objCart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().size() > 0) {
                                // Every option in the attached product's first group is set to 1
                                // when its id matches and 0 otherwise, so an unmatched id clears
                                // them all.
                                for (int j = 0; j < objCart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().size(); j++) {
                                    if (objCart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(j).getId() == selectedConfigId)
                                        objCart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(j).setIsSelected(1);
                                    else
                                        objCart.getProductDbDto().getConfigurableProductOptions().get(0).getOptions().get(j).setIsSelected(0);
                                }
                            }
                        }

                    }
                    break;
            }

            objCart.setIsFromReorder(1);

            // a customization is built when the reordered options differ from the stored product
            boolean mIsSyncReq = false;
            try {
                // Same lookup as dbDto above; any exception during the comparison leaves
                // mIsSyncReq false, so no customization is built.
                ProductDbDto storedDto = dbHelper.promoDao().getProductByIdAndCatIdProductId(product.getId(), product.getLangMenuIdCatIdProductId());
                if (storedDto != null && storedDto.getId() == product.getId()) {
                    switch (product.getTypeId()) {
                        case "configurable":
                            // Option lists are compared with Objects.equals, so the outcome rests
                            // on the equals of the list elements.
                            mIsSyncReq = !Objects.equals(storedDto.getConfigurableProductOptions(), product.getConfigurableProductOptions());
                            break;
                        case "bundle":
                            mIsSyncReq = !Objects.equals(storedDto.getBundleProductOptions(), product.getBundleProductOptions());
                            break;
                        case "bundle_group": {
                            boolean sameSelection = false;
                            // A bundle_group counts as unchanged only when the selected sku, the
                            // configurable options and the item-list lengths match and both
                            // selected items carry equal bundle options; anything else, null item
                            // lists included, asks for a customization.
                            if (storedDto.getSelectedItem() == product.getSelectedItem()
                                    && Objects.equals(storedDto.getConfigurableProductOptions(), product.getConfigurableProductOptions())
                                    && storedDto.getItemsList() != null && product.getItemsList() != null
                                    && storedDto.getItemsList().size() == product.getItemsList().size()) {
                                Item storedItem = null;
                                Item selectedItem = null;
                                // One pass walks both lists by the same index, which is why their
                                // sizes had to match; if a sku repeats, the last match wins.
                                for (int i = 0; i < storedDto.getItemsList().size(); i++) {
                                    if (storedDto.getItemsList().get(i).getSku() == storedDto.getSelectedItem()) {
                                        storedItem = storedDto.getItemsList().get(i);
                                    }
                                    if (product.getSelectedItem() == product.getItemsList().get(i).getSku()) {
                                        selectedItem = product.getItemsList().get(i);
                                    }
                                }
                                if (storedItem != null && selectedItem != null
                                        && Objects.equals(storedItem.getBundleProductOptions(), selectedItem.getBundleProductOptions())) {
                                    sameSelection = true;
                                }
                            }
                            mIsSyncReq = !sameSelection;
                            break;
                        }
                        // Other types never build a customization.
                        default:
                            break;
                    }
                }
            } catch (Exception ignored) {
            }
            if (mIsSyncReq) {
                Customization customization2 = new Customization();
                customization2.setCustomizationTableProductId(product.getId());
                CustomizationUiDto customizationUiDto = new CustomizationUiDto();
                // Both prices are derived from the past selling price, treated as a line total and
                // divided by qty: 30 with qty 3 gives 10; qty 0 keeps the value.
                customizationUiDto.setSellingPrice(product.getQty() != 0 ? product.getSellingPrice() / product.getQty() : product.getSellingPrice());
                customizationUiDto.setOrignalPrice(product.getQty() != 0 ? product.getSellingPrice() / product.getQty() : product.getSellingPrice());
                customizationUiDto.setTypeId(product.getTypeId());
                // For bundles the catalogue copy's option list is passed with the past order's
                // options to copyBundleSelections and then used; without a catalogue copy the
                // past-order options are used as they are.
                if (productDbDto.size() > 0 && product.getTypeId().equalsIgnoreCase("bundle")) {
                    List<BundleProductOptions> updatedOptions = productDbDto.get(0).getBundleProductOptions();
                    HomeSyncRepository.copyBundleSelections(updatedOptions, product.getBundleProductOptions());
                    customizationUiDto.setBundleProductOptions(updatedOptions);
                } else
                    customizationUiDto.setBundleProductOptions(product.getBundleProductOptions());

                // For bundle_group the catalogue copy's item list is used; when both item lists
                // have equal length, the past-order item with the selected sku receives the
                // catalogue item's bundle options after copyBundleSelections runs on them.
                if (productDbDto.size() > 0 && productDbDto.get(0).getTypeId().equalsIgnoreCase("bundle_group")) {
                    ProductDbDto dbDto1 = productDbDto.get(0);
                    if (dbDto1.getItemsList() != null && product.getItemsList() != null && dbDto1.getItemsList().size() == product.getItemsList().size()) {
                        Item originalItem = null;
                        for (int i = 0; i < product.getItemsList().size(); i++) {
                            if (product.getItemsList().get(i).getSku() == product.getSelectedItem()) { //inventory list mai se selected item
                                originalItem = product.getItemsList().get(i);
                                break;
                            }
                        }
                        for (int i = 0; i < dbDto1.getItemsList().size(); i++) {
                            if (dbDto1.getItemsList().get(i).getSku() == product.getSelectedItem()) { //updated item
                                if (originalItem != null) {
                                    List<BundleProductOptions> mUpdatedOptions = dbDto1.getItemsList().get(i).getBundleProductOptions();
                                    HomeSyncRepository.copyBundleSelections(mUpdatedOptions, originalItem.getBundleProductOptions());
                                    originalItem.setBundleProductOptions(mUpdatedOptions);
                                }
                                break;
                            }
                        }
                    }
                    customizationUiDto.setItems(dbDto1.getItemsList());
                } else
                    customizationUiDto.setItems(product.getItemsList());
                // Configurable options and the selected sku are taken from the past order in every
                // case.
                customizationUiDto.setConfigurableProductOptions(product.getConfigurableProductOptions());
                customizationUiDto.setSelectedItem(product.getSelectedItem());

                customization2.setCustomizationUiDtoV1(customizationUiDto);

                boolean addOnFlag = false; //if add on is selected
                // A bundle, or the selected item of a bundle_group, has an add-on when any add-on
                // option group holds a link that is selected with a quantity above 0; the labelled
                // break stops at the first such link.
                if (product.getTypeId().equalsIgnoreCase("bundle")) {
                    if (product.getBundleProductOptions() != null) {
                        search:
                        for (BundleProductOptions options : product.getBundleProductOptions()) {
                            if (options.getIsAddon() == 1 && options.getProductLinksList() != null) {
                                for (ProductLinks links : options.getProductLinksList()) {
                                    if (links.getSelected() == 1 && links.getSelectionQty() > 0) {
                                        addOnFlag = true;
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                } else if (product.getTypeId().equalsIgnoreCase("bundle_group") && product.getItemsList() != null) {
                    search:
                    for (Item item : product.getItemsList()) {
                        if (item.getSku() == product.getSelectedItem() && item.getBundleProductOptions() != null) {
                            for (BundleProductOptions options : item.getBundleProductOptions()) {
                                if (options.getIsAddon() == 1 && options.getProductLinksList() != null) {
                                    for (ProductLinks links : options.getProductLinksList()) {
                                        if (links.getSelected() == 1 && links.getSelectionQty() > 0) {
                                            addOnFlag = true;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                customization2.setIsAddOnAdded(addOnFlag ? 1 : 0);

                // Prices are recomputed from the catalogue copy: its final price plus
                // calculateBundlePrice of the chosen options, times the past qty, so base 20,
                // options 5 and qty 2 give a unit of 25 and a row price of 50. Without a catalogue
                // copy the earlier prices stand.
                if (productDbDto.size() > 0) {
                    ProductDbDto dbDto1 = productDbDto.get(0);
                    // This local quantity is the past-order qty; it shadows the field, which was
                    // used for the cart quantity.
                    int quantity = product.getQty();
                    if (customization2.getCustomizationUiDtoV1() != null) {
                        switch (customization2.getCustomizationUiDtoV1().getTypeId()) {
                            case "bundle":
                                List<BundleProductOptions> bundleProductOptions = customization2.getCustomizationUiDtoV1().getBundleProductOptions();
                                if (bundleProductOptions != null) {
                                    float bundlePrice = HomeSyncRepository.calculateBundlePrice(bundleProductOptions);
                                    float finalPrice = dbDto1.getFinalPrice() + bundlePrice;
                                    customization2.getCustomizationUiDtoV1().setSellingPrice(finalPrice);
                                    customization2.getCustomizationUiDtoV1().setOrignalPrice(finalPrice);
                                    float updateOrignalPrice = (finalPrice * quantity);
                                    objCart.setSellingPrice(updateOrignalPrice);
                                    objCart.setOrignalPrice(updateOrignalPrice);
                                }
                                break;
                            case "configurable":
                                if (dbDto1.getInSide() == 1) {
                                    List<ConfigurableProductOption> updatedConfigurableOptions = customization2.getCustomizationUiDtoV1().getConfigurableProductOptions();
                                }
                                // Configurable products are priced like bundles, from the
                                // customization's bundle options.
                                List<BundleProductOptions> bundleProductOptions1 = customization2.getCustomizationUiDtoV1().getBundleProductOptions();
                                if (bundleProductOptions1 != null) {
                                    float bundlePrice = HomeSyncRepository.calculateBundlePrice(bundleProductOptions1);
                                    float finalPrice = dbDto1.getFinalPrice() + bundlePrice;
                                    customization2.getCustomizationUiDtoV1().setSellingPrice(finalPrice);
                                    customization2.getCustomizationUiDtoV1().setOrignalPrice(finalPrice);
                                    float updateOrignalPrice = (finalPrice * quantity);
                                    objCart.setSellingPrice(updateOrignalPrice);
                                    objCart.setOrignalPrice(updateOrignalPrice);
                                }
                                break;
                            case "bundle_group":
                                // The option price comes from the selected item in the
                                // customization's items, the base from the catalogue item with
                                // that sku; with no catalogue match the prices are left unchanged,
                                // and with no customization match the option price is 0.
                                if (customization2.getCustomizationUiDtoV1().getItems() != null) {
                                    List<Item> items = customization2.getCustomizationUiDtoV1().getItems();
                                    float bundlePrice = 0;
                                    for (int i = 0; i < items.size(); i++) {
                                        if (items.get(i).getSku() == customization2.getCustomizationUiDtoV1().getSelectedItem()) {
                                            bundlePrice = HomeSyncRepository.calculateBundlePrice(items.get(i).getBundleProductOptions());
                                            break;
                                        }
                                    }
                                    for (int i = 0; i < dbDto1.getItemsList().size(); i++) {
                                        if (dbDto1.getItemsList().get(i).getSku() == customization2.getCustomizationUiDtoV1().getSelectedItem()) { //updated item
                                            float finalPrice = dbDto1.getItemsList().get(i).getFinalPrice() + bundlePrice;
                                            customization2.getCustomizationUiDtoV1().setSellingPrice(finalPrice);
                                            customization2.getCustomizationUiDtoV1().setOrignalPrice(finalPrice);
                                            float updateOrignalPrice = (finalPrice * quantity);
                                            objCart.setOrignalPrice(updateOrignalPrice);
                                            objCart.setSellingPrice(updateOrignalPrice);
                                            break;
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }

                // A customization with an add-on is attached only when meals are enabled; one
                // without an add-on is always attached.
                if (customization2.getIsAddOnAdded() == 1) {
                    if (component.prefManager.isMakeMealEnabled())
                        objCart.setCustomization(customization2);
                } else
                    objCart.setCustomization(customization2);
            } else if (productDbDto.size() > 0) {
                // With no option change, the row price becomes the catalogue unit price times the
                // past qty, replacing the earlier price.
                objCart.setOrignalPrice(productDbDto.get(0).getFinalPrice() * product.getQty());
                objCart.setSellingPrice(productDbDto.get(0).getFinalPrice() * product.getQty());
            }


            // A missing catalogue copy raises the helper's isProcessing flag and flags the row,
            // but the row may still be inserted below.
            if (productDbDto.size() == 0) {
                this.helper.isProcessing = true;
                objCart.setNotAvailable(true);
            } else if (productDbDto.get(0).getServices() != null) {
                // Delivery type 0 is used when no address is saved; a saved type 1 stays 1 for a
                // STORE address subtype and becomes 6 otherwise, and the result is checked against
                // the product's services.
                SavedAddress savedAddress = AppComponent.getInstance().prefManager.getSavedAddress();
                int deliveryType = savedAddress != null ? savedAddress.getDeliveryType() : 0;
                if (savedAddress != null && deliveryType == 1) {
                    if (savedAddress.getStore().getAddressSubType().equals("STORE"))
                        deliveryType = 1;
                    else deliveryType = 6;
                }
                if (!ServiceUtils.isServiceAvailable(deliveryType, productDbDto.get(0))) {
                    this.helper.isProcessing = true;
                    objCart.setNotAvailable(true);
                }
            }
            // Inserted only with a positive quantity and when the attached product's menu and
            // template ids equal the current preferences; an insert failure is ignored.
            if (objCart.getQuantity() > 0 && objCart.getProductDbDto().getMenuId() == component.prefManager.getMenuId() && objCart.getProductDbDto().getMenuTempId() == component.prefManager.getMenuTempId()) {
                try {
                    dbHelper.categoryDao().insertCart(objCart);
                } catch (Exception mException) {
                }
            }
        }

        return true;
    }

}
