package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.CustomizationData;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works out a product's customization state and its unit prices. With a cart Customization the
 * customer's selections are applied to a copy of the product's options; without one the product's
 * defaults stand. The product passed in is never changed.
 */
public final class PriceCalculator {

    public final int storeId;
    public final Customization customization;
    public final ProductDbDto product;
    public final List<CustomizationEntry> selectedOptionsList;
    public final boolean isFromOrderTracking;

    public COnfigItemSelected configItemSelected;

    // every bundle option of the list in use by position, the hidden dependent ones too; a choice
    // that brings in a dependent option finds it here
    public final Map<Integer, BundleProductOptions> bundleOptionsMap = new HashMap<>();

    // the product copy with the selections applied, built on first use
    private ProductDbDto result;

    public PriceCalculator(int storeId, Customization customization, ProductDbDto product,
                           List<CustomizationEntry> selectedOptionsList, boolean isFromOrderTracking) {
        this.storeId = storeId;
        this.customization = customization;
        this.product = product;
        this.selectedOptionsList = selectedOptionsList;
        this.isFromOrderTracking = isFromOrderTracking;
    }

    /**
     * A copy of the product whose options, items and selected item carry the cart selections.
     * Options are matched by position, links and sub-options by id, items by sku.
     */
    public ProductDbDto getResult() {
        if (result != null) {
            return result;
        }
        try {
            result = (ProductDbDto) product.clone();
            result.setBundleProductOptions(cloneOptions(product.getBundleProductOptions()));
            if (product.getItemsList() != null) {
                List<Item> items = new ArrayList<>();
                for (Item item : product.getItemsList()) {
                    Item clonedItem = (Item) item.clone();
                    clonedItem.setBundleProductOptions(cloneOptions(item.getBundleProductOptions()));
                    items.add(clonedItem);
                }
                result.setItemsList(items);
            }
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        if (customization != null && customization.getCustomizationUiDtoV1() != null) {
            CustomizationUiDto cart = customization.getCustomizationUiDtoV1();
            result.setSelectedItem(cart.getSelectedItem());
            applySelections(result.getBundleProductOptions(), cart.getBundleProductOptions());
            if (result.getItemsList() != null && cart.getItems() != null) {
                for (Item item : result.getItemsList()) {
                    for (Item cartItem : cart.getItems()) {
                        if (item.getSku() == cartItem.getSku()) {
                            applySelections(item.getBundleProductOptions(), cartItem.getBundleProductOptions());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The customization list of the result: configurable options first, then the bundle options
     * (for a bundle group, those of the selected item). The actual-products map holds the
     * product's own bundle options by position, the item map the items by sku.
     */
    public CustomizationData calculate() {
        ProductDbDto resultProduct = getResult();
        CustomizationData customizationData = new CustomizationData();

        configItemSelected = new COnfigItemSelected();
        configItemSelected.setSelectedItem(resultProduct.getSelectedItem());
        customizationData.setcOnfigItemSelected(configItemSelected);

        List<CustomizationEntry> entries = new ArrayList<>();
        if (resultProduct.getConfigurableProductOptions() != null) {
            entries.addAll(resultProduct.getConfigurableProductOptions());
        }
        List<BundleProductOptions> selectedOptions = getBundleOptions(resultProduct);
        if (selectedOptions != null) {
            mergeBundleOptions(selectedOptions, selectedOptions);
            entries.addAll(getVisibleBundleOptions(selectedOptions));
        }
        customizationData.setCustomizationData(entries);

        Map<Integer, CustomizationEntry> actualProductsMap = new HashMap<>();
        List<BundleProductOptions> productOptions = getBundleOptions(product);
        if (productOptions != null) {
            for (BundleProductOptions options : productOptions) {
                actualProductsMap.put(options.getPosition(), options);
            }
        }
        customizationData.setActualProductsMap(actualProductsMap);

        HashMap<String, Item> itemHashMap = new HashMap<>();
        if (resultProduct.getItemsList() != null) {
            for (Item item : resultProduct.getItemsList()) {
                itemHashMap.put(String.valueOf(item.getSku()), item);
            }
        }
        customizationData.setItemHashMap(itemHashMap);
        return customizationData;
    }

    /**
     * Unit prices for the given entries: index 0 the original price, index 1 the selling price,
     * or 0 when the product has no selling price of its own. Anything but a list (the product
     * row keeps no customization list) prices the entries of calculate().
     */
    public ArrayList<Float> calculate(Object customizationData) {
        List<?> entries = customizationData instanceof List
                ? (List<?>) customizationData
                : calculate().getCustomizationData();

        float optionsPrice = 0f;
        for (Object entry : entries) {
            if (entry instanceof BundleProductOptions && ((BundleProductOptions) entry).getProductLinksList() != null) {
                optionsPrice += getOptionPrice((BundleProductOptions) entry);
            }
        }

        ProductDbDto resultProduct = getResult();
        float basePrice = resultProduct.getFinalPrice();
        // the item picked on the screen, once calculate() has shared the selection
        Item selectedItem = findItem(configItemSelected != null ? configItemSelected.getSelectedItem() : resultProduct.getSelectedItem());
        if ("bundle_group".equalsIgnoreCase(resultProduct.getTypeId()) && selectedItem != null) {
            basePrice = selectedItem.getFinalPrice();
        }

        ArrayList<Float> prices = new ArrayList<>();
        prices.add(basePrice + optionsPrice);
        prices.add(resultProduct.getSellingPrice() > 0 ? resultProduct.getSellingPrice() + optionsPrice : 0f);
        return prices;
    }

    public CustomizationData getCustomizationSelected() {
        return calculate();
    }

    public List<Float> getFinalCustomizationSelected(List<CustomizationEntry> customizationData) {
        return calculate(customizationData);
    }

    /**
     * The result's item whose sku is selectedItem, or null.
     */
    public Item findItem(int selectedItem) {
        List<Item> items = getResult().getItemsList();
        if (items != null) {
            for (Item item : items) {
                if (item.getSku() == selectedItem) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Keeps each option in bundleOptionsMap by position and carries the selections of
     * selectedOptions over to the option of the same position.
     */
    public void mergeBundleOptions(List<BundleProductOptions> options, List<BundleProductOptions> selectedOptions) {
        if (options == null) {
            return;
        }
        for (BundleProductOptions option : options) {
            bundleOptionsMap.put(option.getPosition(), option);
        }
        if (selectedOptions != options) {
            applySelections(options, selectedOptions);
        }
    }

    /**
     * The options that show: those that depend on no choice, and the dependent ones whose
     * position is a dependent step of a selected link.
     */
    public List<BundleProductOptions> getVisibleBundleOptions(List<BundleProductOptions> options) {
        List<BundleProductOptions> visible = new ArrayList<>();
        if (options == null) {
            return visible;
        }
        Set<Integer> steps = new HashSet<>();
        for (BundleProductOptions option : options) {
            if (option.getProductLinksList() == null) {
                continue;
            }
            for (ProductLinks links : option.getProductLinksList()) {
                if (links.getSelected() == 1 && links.getDependentSteps() != null) {
                    steps.addAll(links.getDependentSteps());
                }
            }
        }
        for (BundleProductOptions option : options) {
            if (option.getIsDependent() != 1 || steps.contains(option.getPosition())) {
                visible.add(option);
            }
        }
        return visible;
    }

    private List<BundleProductOptions> getBundleOptions(ProductDbDto productDbDto) {
        if ("bundle_group".equalsIgnoreCase(productDbDto.getTypeId()) && productDbDto.getItemsList() != null) {
            for (Item item : productDbDto.getItemsList()) {
                if (item.getSku() == productDbDto.getSelectedItem()) {
                    return item.getBundleProductOptions();
                }
            }
        }
        return productDbDto.getBundleProductOptions();
    }

    /**
     * Add-on links cost price times quantity. Other selected links cost their selected
     * sub-options, or their own price when they have none.
     */
    private static float getOptionPrice(BundleProductOptions options) {
        float price = 0f;
        for (ProductLinks links : options.getProductLinksList()) {
            if (links.getSelected() != 1) {
                continue;
            }
            if (options.getIsAddon() == 1) {
                price += links.getPrice() * links.getSelectionQty();
            } else if (links.getSubOptionList() != null && links.getSubOptionList().size() > 0) {
                for (SubOption subOption : links.getSubOptionList()) {
                    if (subOption.getSelected() == 1) {
                        price += subOption.getPrice();
                    }
                }
            } else {
                price += links.getPrice();
            }
        }
        return price;
    }

    private static List<BundleProductOptions> cloneOptions(List<BundleProductOptions> optionsList)
            throws CloneNotSupportedException {
        if (optionsList == null) {
            return null;
        }
        List<BundleProductOptions> clonedList = new ArrayList<>();
        for (BundleProductOptions options : optionsList) {
            clonedList.add((BundleProductOptions) options.clone());
        }
        return clonedList;
    }

    /**
     * Copies selected, selection quantity and selected sub-options from the cart options onto the
     * options of the same position.
     */
    private static void applySelections(List<BundleProductOptions> optionsList, List<BundleProductOptions> cartOptionsList) {
        if (optionsList == null || cartOptionsList == null) {
            return;
        }
        for (BundleProductOptions options : optionsList) {
            for (BundleProductOptions cartOptions : cartOptionsList) {
                if (options.getPosition() != cartOptions.getPosition()
                        || options.getProductLinksList() == null || cartOptions.getProductLinksList() == null) {
                    continue;
                }
                for (ProductLinks links : options.getProductLinksList()) {
                    for (ProductLinks cartLinks : cartOptions.getProductLinksList()) {
                        if (links.getId() != cartLinks.getId()) {
                            continue;
                        }
                        links.setSelected(cartLinks.getSelected());
                        links.setSelectionQty(cartLinks.getSelectionQty());
                        if (links.getSubOptionList() != null && cartLinks.getSubOptionList() != null) {
                            for (SubOption subOption : links.getSubOptionList()) {
                                for (SubOption cartSubOption : cartLinks.getSubOptionList()) {
                                    if (subOption.getId() == cartSubOption.getId()) {
                                        subOption.setSelected(cartSubOption.getSelected());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
