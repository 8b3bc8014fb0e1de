/*
 * Drives a RecyclerView of product customization rows and keeps the screen's tab strip and price
 * total in step with them. bindCustomization runs a PriceCalculator over the product and stores
 * what it returns: bundle options looked up by position, the selected config item and the item
 * map. populateItems then fills displayedItems with the rows to show and selectedItems with clones
 * that record the user's choices, adding one tab per row. View holders report choices through
 * onOptionSelected, which rewrites selectedItems and adds or drops bundle rows and tabs.
 * replaceOption swaps the bundle rows after the configurable ones. Each path recalculates prices
 * and pushes them to the fragment, and bindCustomization must run before any row is bound, because
 * binding reads product, actualProductsMap and configurableOptions.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.Customization;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.CustomizationData;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.MultiStepper;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.sydevan.me.ui.home.menu.menudetail.viewholders.CustomizationViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.CustomizationEntry;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.LifecycleHolder;
import app.core.common.shared.support.internal.PriceCalculator;

public final class CustomizationAdapter extends RecyclerView.Adapter implements CustomizationViewHolder.CustomizationListener {

    /**
     * Handed unchanged to every view holder this adapter creates.
     */
    public final MultiStepper multiStepper;

    public ProductDbDto product;

    /**
     * Rebuilt on each bindCustomization; replaceOption and updateItem also read its product,
     * configItemSelected and bundleOptionsMap directly.
     */
    public PriceCalculator customizationHelper;
    public final CustomizationAdapterListener listener;
    public List<ConfigurableProductOption> configurableOptions;
    public final LifecycleHolder viewHolderCallback;

    /**
     * Rows the list shows; getItemCount is this size, and onBindViewHolder reads selectedItems at
     * the same index.
     */
    public final ArrayList<CustomizationEntry> displayedItems = new ArrayList<>();
    /**
     * Per-row selection state; populateItems fills it with clones, so replacing an entry here
     * leaves the matching displayedItems entry in place.
     */
    public final ArrayList<CustomizationEntry> selectedItems = new ArrayList<>();


    public COnfigItemSelected selectedConfigItem;
    /**
     * Number of the product's configurable options, passed to each configurable row bind.
     */
    public int configurableCount;
    public HashMap<String, Item> itemHashMap = new HashMap<>();


    /**
     * Keyed by a bundle option's position value, giving the full option behind a displayed bundle
     * entry.
     */
    public Map<Integer, CustomizationEntry> actualProductsMap;

    /**
     * Each use of listener casts it to CustomizeItemsFragmentMenu, so the object passed here must
     * be one.
     */
    public CustomizationAdapter(LifecycleHolder viewHolderCallback, CustomizationAdapterListener listener, MultiStepper multiStepper) {
        this.viewHolderCallback = viewHolderCallback;
        this.listener = listener;
        this.multiStepper = multiStepper;
    }

    /**
     * A single view type: every row, configurable or bundle, inflates row_menu_detail, and the
     * viewType argument is not read.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CustomizationViewHolder(CommonUtils.inflateView(viewGroup, R.layout.row_menu_detail,
                viewGroup, false), viewHolderCallback,
                this, multiStepper);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Bundle rows bind with their full option from actualProductsMap, which may be null and is
        // passed on as such. Configurable rows bind with configurableOptions at the same index, so
        // configurable rows are expected to sit at the first indices in product order.
        CustomizationViewHolder customizationViewHolder = (CustomizationViewHolder) holder;
        if (displayedItems.get(i) instanceof BundleProductOptions) {
            BundleProductOptions optionsForPos = (BundleProductOptions) actualProductsMap.get(((BundleProductOptions) displayedItems.get(i)).getPosition());
            // Copies the displayed entry's add-on flag onto the shared mapped object before
            // binding, so the displayed value wins.
            if (optionsForPos != null)
                optionsForPos.setIsAddon(((BundleProductOptions) displayedItems.get(i)).getIsAddon());
            customizationViewHolder.bindBundleOption(displayedItems.get(i), optionsForPos, selectedItems.get(i), selectedConfigItem, product.getName());
        } else {
            if (displayedItems.get(i) instanceof ConfigurableProductOption){
                if (i < configurableOptions.size()) {
                    // A configurable row past the end of configurableOptions or selectedItems is
                    // left unbound and keeps whatever a recycled holder last showed.
                    if (i < selectedItems.size()) {
                        customizationViewHolder.bindConfigurableOption(displayedItems.get(i), configurableOptions.get(i),
                                selectedItems.get(i), selectedConfigItem, itemHashMap, configurableCount, product.getName());
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.displayedItems.size();
    }


    /**
     * The screen's entry point: the cart lines are not needed to build the rows.
     */
    public final void setData(int cartId, Customization customization, ProductDbDto productDbDto, List<Cart> carts,
                              List<CustomizationEntry> preparedOptions, boolean isFromCartScreen) {
        // cartId becomes the first PriceCalculator argument, no selected options are passed, and
        // isFromCartScreen fills the isFromOrderTracking parameter.
        bindCustomization(cartId, customization, productDbDto, null, preparedOptions, isFromCartScreen);
    }

    /**
     * The order matters: calculate, store the results, and only then populate, because
     * populateItems reads configurableOptions and actualProductsMap. Rows come from
     * preparedOptions when given, otherwise from the calculator. populateItems appends without
     * clearing, so a second call adds rows after the first set.
     */
    public final void bindCustomization(
            int storeId, Customization customization, ProductDbDto productDbDto,
            List<CustomizationEntry> selectedOptionsList, List<CustomizationEntry> preparedOptions, boolean isFromOrderTracking) {

        this.product = productDbDto;
        customizationHelper = new PriceCalculator(storeId, customization, productDbDto, selectedOptionsList, isFromOrderTracking);
        CustomizationData customizationData = customizationHelper.calculate();
        actualProductsMap = customizationData.getActualProductsMap();
        selectedConfigItem = customizationData.getcOnfigItemSelected();
        // Both configurable fields must be set before populateItems, which indexes
        // configurableOptions by entry index.
        configurableCount = productDbDto.getConfigurableProductOptions().size();
        configurableOptions = productDbDto.getConfigurableProductOptions();
        itemHashMap = customizationData.getItemHashMap();
        if (preparedOptions != null) {
            populateItems(preparedOptions);
        } else {
            populateItems(customizationData.getCustomizationData());
        }

        // The overload taking the selection list returns a list whose first two elements are
        // Floats, forwarded to updatePrices. The same step ends replaceOption and updateItem.
        ArrayList arrayList = customizationHelper.calculate(selectedItems);

        ((CustomizeItemsFragmentMenu) listener).updatePrices((Float) arrayList.get(0), (Float) arrayList.get(1));
    }

    /**
     * Adds one tab per row, using the same index as the row. Configurable tabs take their title
     * from the product's option at that index. Bundle tabs take theirs from the mapped option, and
     * a bundle entry with no mapped option gets a row but no tab. Example: entries [C, C, B addon
     * 0, B addon 1, B addon 1] give tabs 0 to 4 and childPosition 3, the first add-on.
     */
    public final void populateItems(List<CustomizationEntry> options) {
        boolean findAddon = false;
        int childPosition = 0;
        ConfigurableProductOption configurableProductOption;
        BundleProductOptions bundleProductOptions;

        for (int i = 0; i < options.size(); i++) {

            if (options.get(i) instanceof ConfigurableProductOption) {
                if (i < configurableOptions.size()) {
                    configurableProductOption = configurableOptions.get(i);
                    String title = configurableProductOption.getTitle();
                    ((CustomizeItemsFragmentMenu) listener).addTab(i, title);
                }

            } else {
                if (options.get(i) instanceof BundleProductOptions) {
                    bundleProductOptions = (BundleProductOptions) actualProductsMap.get(((BundleProductOptions) options.get(i)).getPosition());
                    if (bundleProductOptions != null) {
                        if (bundleProductOptions.getIsAddon() == 1 && !findAddon) {
                            childPosition = i;
                            // Only the first add-on row is kept; with no add-on, childPosition
                            // stays 0 and the later scroll targets the first tab.
                            findAddon = true;
                        }
                        String title = bundleProductOptions.getTitle();
                        ((CustomizeItemsFragmentMenu) listener).addTab(i, title);
                    }
                }
            }

            CustomizationEntry option = options.get(i);
            if (option instanceof ConfigurableProductOption) {
                try {
                    selectedItems.add((CustomizationEntry) ((ConfigurableProductOption) option).clone());
                } catch (CloneNotSupportedException unused) {
                }

            } else if (option instanceof BundleProductOptions) {
                try {
                    selectedItems.add((CustomizationEntry) ((BundleProductOptions) option).clone());
                } catch (CloneNotSupportedException unused) {
                }

            }

            displayedItems.add(option);
        }

        // One full refresh after all rows are appended, instead of per-row inserts.
        this.notifyDataSetChanged();

        final int finalChildPosition = childPosition;
        // A one-shot request: the fragment's flag is cleared here, and the tab is selected 500 ms
        // later, after the list has laid out the new rows.
        if (((CustomizeItemsFragmentMenu) listener).scrollToAddon) {
            ((CustomizeItemsFragmentMenu) listener).scrollToAddon = false;
            ((CustomizeItemsFragmentMenu) listener).rvMenuDetail.postDelayed(new ScrollToTabRunnable((CustomizeItemsFragmentMenu) listener, finalChildPosition), 500);
        }
    }

    /**
     * Only acts when position is within selectedItems. When the calculator's product type is
     * anything other than "configurable", every row after the configurable ones is replaced by the
     * visible bundle options of the item matching the calculator's selection. selectedConfigItem
     * is only updated inside that branch. Prices, the fragment's selection state and the last
     * configurable row's price labels are then refreshed.
     */
    public final void replaceOption(int position, COnfigItemSelected selectedItem, ConfigurableProductOption banger) {


        if (selectedItems != null && selectedItems.size() > position && position >= 0) {
            selectedItems.remove(position);
            selectedItems.add(position, banger);

            List<BundleProductOptions> bundleProductOptions = null;
            Item item = null;
            // customizationHelper.product and product are both the productDbDto passed to
            // bindCustomization.
            if (!customizationHelper.product.getTypeId().equalsIgnoreCase("configurable")) {

                // The lookup uses the calculator's own configItemSelected, not the selectedItem
                // argument.
                item = customizationHelper.findItem(customizationHelper.configItemSelected.getSelectedItem());
                if (item != null) {
                    customizationHelper.mergeBundleOptions(item.getBundleProductOptions(), item.getBundleProductOptions());
                    bundleProductOptions = new ArrayList<>(customizationHelper.getVisibleBundleOptions(item.getBundleProductOptions()));
                }
            }

            if (bundleProductOptions != null) {

                selectedConfigItem = selectedItem;

                int configCount = product.getConfigurableProductOptions().size();
                int itemsCount = displayedItems.size();
                // Always removes at index configCount while later rows shift down. Example: 2
                // configurable options and 6 rows give 4 passes, leaving rows 0 and 1.
                for (int i = configCount; i < itemsCount; i++) {
                    displayedItems.remove(configCount);
                    selectedItems.remove(configCount);

                    notifyItemRemoved(configCount);
                }
                int count = product.getConfigurableProductOptions().size();
                ArrayList<CustomizationEntry> tempList = new ArrayList<CustomizationEntry>();
                tempList.addAll(bundleProductOptions);
                // The same option objects go into both lists here, unlike populateItems, so field
                // changes made through a selectedItems entry also show on the displayed row.
                displayedItems.addAll(tempList);
                selectedItems.addAll(tempList);

                notifyItemRangeInserted(count, tempList.size());
                // position, the index of the changed configurable row, also picks which new bundle
                // option's title is copied. The title goes to the tab after the selected one: with
                // tab 1 selected and position 1, tab 2 gets the title of bundle option 1.
                if (position < bundleProductOptions.size()) {
                    if (bundleProductOptions.get(position) != null) {

                        if (bundleProductOptions.get(position) instanceof BundleProductOptions) {
                            BundleProductOptions bundleOption = (BundleProductOptions) bundleProductOptions.get(position);
                            if (bundleOption.getTitle() != null) {
                                String title = (bundleOption).getTitle();
                                if (((CustomizeItemsFragmentMenu) listener).tabLayout != null && ((CustomizeItemsFragmentMenu) listener).tabLayout.getTabCount() > 0) {
                                    int selectedTabPos = ((CustomizeItemsFragmentMenu) listener).tabLayout.getSelectedTabPosition();
                                    if (selectedTabPos < ((CustomizeItemsFragmentMenu) listener).tabLayout.getTabCount()) {
                                        // getTabAt returns null past the last tab, so this skips
                                        // the rename when the selected tab is the last.
                                        if (((CustomizeItemsFragmentMenu) listener).tabLayout.getTabAt(selectedTabPos + 1) != null) {
                                            ((CustomizeItemsFragmentMenu) listener).tabLayout.getTabAt(selectedTabPos + 1).setText(title);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }


            ArrayList arrayList = customizationHelper.calculate(selectedItems);

            ((CustomizeItemsFragmentMenu) listener).updatePrices((Float) arrayList.get(0), (Float) arrayList.get(1));

            ((CustomizeItemsFragmentMenu) listener).tabChanged = false;
            ((CustomizeItemsFragmentMenu) listener).selectedItem = selectedItem.getSelectedItem();
            ((CustomizeItemsFragmentMenu) listener).customizationOptions = selectedItems;


            // The last configurable row sits at adapter position count - 1. Its holder is null
            // when that row is off screen, and then no labels are refreshed.
            if (((CustomizeItemsFragmentMenu) listener).product != null && ((CustomizeItemsFragmentMenu) listener).product.getConfigurableProductOptions() != null && ((CustomizeItemsFragmentMenu) listener).product.getConfigurableProductOptions().size() > 0) {

                int position_ = ((CustomizeItemsFragmentMenu) listener).product.getConfigurableProductOptions().size();

                // Refresh the option labels of the last configurable row with the new prices.
                CustomizationViewHolder vh = (CustomizationViewHolder) ((CustomizeItemsFragmentMenu) listener).rvMenuDetail.findViewHolderForAdapterPosition(position_ - 1);
                if (vh != null) {
                    // Assumes the row layout: child 1 of the row is the radio group, and each
                    // radio group child is a RelativeLayout whose child 1 is the button. Buttons
                    // line up by index with the configurable option's options.
                    LinearLayout ll = (LinearLayout) vh.itemView;
                    CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) ll.getChildAt(1);

                    for (int j = 0; j < radioGroup.getChildCount(); j++) {
                        RelativeLayout rl = (RelativeLayout) radioGroup.getChildAt(j);
                        AppCompatRadioButton radioButton = (AppCompatRadioButton) rl.getChildAt(1);
                        Item currentItem = radioGroup.getItem(j);

                        if (currentItem != null) {
                            radioGroup.itemMap.put(j, currentItem);
                            float itemPrice = currentItem.getFinalPrice();

                            String joinedPrices = String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.txt_product_price_for_customization), CartTextUtils.formatPrice(itemPrice), MenuRepository.getStoredString());

                            // A zero price shows the bare option title; otherwise the title is
                            // formatted together with the price string built from the formatted
                            // price and the stored string.
                            radioButton.setText(itemPrice == 0 ?
                                    ((Option) radioGroup.configurableOption.getOptions().get(j)).getTitle() :
                                    String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.product_name_price), ((Option) radioGroup.configurableOption.getOptions().get(j)).getTitle(), joinedPrices));
                        }
                    }

                }
            }

        }
    }

    /**
     * Called back by a view holder when the user changes a choice.
     */
    public void onOptionSelected(int position, COnfigItemSelected configItemSelected, List<Integer> removedIds, List<Integer> addedIds, CustomizationEntry banger) {
        updateItem(position, configItemSelected, removedIds, addedIds, banger);
    }

    public void updateItem(int position, COnfigItemSelected configItemSelected, List<Integer> removedIds, List<Integer> addedIds, CustomizationEntry banger) {
        // -1 means nothing changed, and then no state or prices are touched. Otherwise this
        // replaces the choice, drops rows and tabs whose position value is in removedIds, inserts
        // bundle rows and tabs for addedIds, recalculates prices and sets the fragment's add-on
        // flag.
        if (position != -1) {

            selectedItems.remove(position);
            selectedItems.add(position, banger);

            int tabItemsCount = 0;
            boolean isBundle = product.getTypeId().equalsIgnoreCase("bundle_group");
            // For bundle_group products the removal scan skips the configurable rows at the front;
            // for other types it starts at row 0.
            if (isBundle) {
                tabItemsCount = product.getConfigurableProductOptions().size();
            }

            selectedConfigItem = configItemSelected;

            if (removedIds != null) {
                for (Integer removeId : removedIds) {


                    for (int i = tabItemsCount; i < displayedItems.size(); i++) {

                        // Rows are matched by their position value, not their list index. The same
                        // index is removed from displayedItems, the tab strip and selectedItems.
                        int itemId = displayedItems.get(i) instanceof ConfigurableProductOption
                                ? ((ConfigurableProductOption) displayedItems.get(i)).getPosition()
                                : ((BundleProductOptions) displayedItems.get(i)).getPosition();
                        if (itemId == removeId.intValue()) {
                            displayedItems.remove(i);
                            // The tab is only removed while the fragment's activity is alive and
                            // its view exists; the rows are removed regardless.
                            if (((CustomizeItemsFragmentMenu) listener).getActivity() != null && !((CustomizeItemsFragmentMenu) listener).getActivity().isFinishing()) {
                                if (((CustomizeItemsFragmentMenu) listener).getView() != null && ((CustomizeItemsFragmentMenu) listener).tabLayout != null) {
                                    if (i >= 0 && i < ((CustomizeItemsFragmentMenu) listener).tabLayout.getTabCount()) {
                                        TabLayout.Tab tab = ((CustomizeItemsFragmentMenu) listener).tabLayout.getTabAt(i);
                                        if (tab != null) {
                                            ((CustomizeItemsFragmentMenu) listener).tabLayout.removeTab(tab);
                                        }
                                    }
                                }
                            }

                            selectedItems.remove(i);

                            notifyItemRemoved(i);
                        }
                    }

                }
            }

            if (addedIds != null) {
                // Ids are taken last to first, and each is inserted before the first bundle row
                // with a larger position value, or at the end. Example: rows [C, B5, B9] and ids
                // [6, 7]: 7 goes to index 2, giving [C, B5, B7, B9]; then 6 goes to index 2 ahead
                // of B7, which keeps the rows in ascending order.
                for (int i = addedIds.size() - 1; i >= 0; i--) {
                    Integer addId = addedIds.get(i);
                    int startingPos = 0;
                    if (product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() > 0)
                        startingPos = product.getConfigurableProductOptions().size();

                    // Insert before the first bundle option that comes after the added one.
                    int parentPosition = startingPos;
                    for (; parentPosition < displayedItems.size(); parentPosition++) {
                        if ((displayedItems.get(parentPosition) instanceof BundleProductOptions) && (((BundleProductOptions) displayedItems.get(parentPosition)).getPosition() > addId.intValue())) {
                            break;
                        }
                    }

                    // An id missing from the calculator's bundleOptionsMap is skipped: no row and
                    // no tab.
                    BundleProductOptions actualItem = (BundleProductOptions) customizationHelper.bundleOptionsMap.get(addedIds.get(i));

                    if (actualItem != null) {

                        try {

                            // selectedItems gets a clone, while displayedItems gets the mapped
                            // object itself.
                            selectedItems.add(parentPosition, (BundleProductOptions) actualItem.clone());

                        } catch (CloneNotSupportedException e) {
                        }
                        displayedItems.add(parentPosition, actualItem);

                        this.notifyDataSetChanged();

                        String title = actualItem.getTitle();
                        ((CustomizeItemsFragmentMenu) listener).addTab(parentPosition, title);
                        notifyItemInserted(parentPosition);


                    }
                }
            }


            ArrayList arrayList = customizationHelper.calculate(selectedItems);

            ((CustomizeItemsFragmentMenu) listener).updatePrices((Float) arrayList.get(0), (Float) arrayList.get(1));

            ((CustomizeItemsFragmentMenu) listener).tabChanged = false;
            ((CustomizeItemsFragmentMenu) listener).selectedItem = configItemSelected.getSelectedItem();


            // addOnAdded becomes 1 when any selected add-on bundle of option type 0 has a linked
            // product with a positive quantity that is marked selected, and 0 otherwise. The first
            // match ends the scan.
            boolean hasAddon = false;

            for (CustomizationEntry action : selectedItems) {

                if (action instanceof BundleProductOptions && ((BundleProductOptions) action).getOptionType() == 0) {
                    if (((BundleProductOptions) action).getProductLinksList() != null && ((BundleProductOptions) action).getProductLinksList().size() > 0) {
                        if (((BundleProductOptions) action).getIsAddon() == 1) {

                            for (ProductLinks productLinks : ((BundleProductOptions) action).getProductLinksList()) {
                                if (productLinks.getSelectionQty() > 0 && productLinks.getSelected() == 1) {
                                    hasAddon = true;
                                    break;
                                }

                            }


                            if (hasAddon) {

                                ((CustomizeItemsFragmentMenu) listener).addOnAdded = 1;


                                break;
                            }
                        }
                    }
                }
            }


            if (!hasAddon) {
                ((CustomizeItemsFragmentMenu) listener).addOnAdded = 0;
            }

        ((CustomizeItemsFragmentMenu) listener).customizationOptions = selectedItems;


        }


    }


    public interface CustomizationAdapterListener {
    }
}
