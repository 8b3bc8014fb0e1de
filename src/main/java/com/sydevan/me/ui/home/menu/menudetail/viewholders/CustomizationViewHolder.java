/*
 * Builds, for each customization row, the view group that offers one product option's choices, and
 * applies taps to the row's selected copy of that option. Every bind call does the same steps in
 * order: it records the shared selected item, sets the title, builds a fresh group, and puts that
 * group in place of the old one through setGroup. Bundle radio picks go through selectLink to
 * onOptionSelected. Configurable picks go straight to replaceOption. Sub option picks go through
 * selectSubOption into LiveData that the lifecycle owner observes.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.MultiStepper;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxButton;
import com.sydevan.me.ui.custonviews.CustomizationCheckboxGroup;
import com.sydevan.me.ui.custonviews.CustomizationCustomRadioGroup;
import com.sydevan.me.ui.home.location.addlocation.AddLocationObserver;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.CustomizationEntry;
import app.core.common.shared.support.internal.LifecycleHolder;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.ObserverDispatcher;

/**
 * One row of the customization list: the option's title (child 0) and, as child 1, the group of
 * its choices. A configurable option and a single-choice bundle option get a radio group, a
 * "checkbox" option a checkbox group with sub options, a "stepper" option or an add-on a stepper
 * group. A choice is applied to the row's selected copy and handed to the listener.
 */
public class CustomizationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cast to LifecycleOwner for every observer a bind registers, and handed to the checkbox group
     * as its listener, so the object passed in must be a LifecycleOwner.
     */
    public final LifecycleHolder lifecycleHolder;
    /**
     * The adapter, under the two names the row's observers read it by.
     */
    public final CustomizationListener listener;
    public final CustomizationListener callback;
    public final MultiStepper multiStepper;
    /**
     * setGroup keeps the row's child 0 and replaces everything after it, so this title must be the
     * row's first child.
     */
    public final AppCompatTextView tvTitle;
    /**
     * The product's selected item, shared with the adapter, under the two names the row's
     * observers read it by.
     */
    public COnfigItemSelected selectedItem;
    public COnfigItemSelected selectedConfig;

    /**
     * itemView must be a LinearLayout, since setGroup casts it to one.
     */
    public CustomizationViewHolder(View itemView, LifecycleHolder lifecycleHolder, CustomizationListener listener, MultiStepper multiStepper) {
        super(itemView);
        this.lifecycleHolder = lifecycleHolder;
        this.listener = listener;
        this.callback = listener;
        this.multiStepper = multiStepper;
        this.tvTitle = itemView.findViewById(R.id.tv_title);
    }

    /**
     * A configurable option: one radio row per value, priced by the item whose first selection
     * value is that value. Picking a value makes its item the product's selected item.
     */
    public final void bindConfigurableOption(CustomizationEntry displayed, ConfigurableProductOption option, CustomizationEntry selected,
                                             COnfigItemSelected configItemSelected, HashMap<String, Item> itemHashMap, int configurableCount, String productName) {
        // Recorded before anything else so that later taps, through selectLink, hand on the item
        // of the latest bind rather than one left from a recycled row.
        setSelectedConfig(configItemSelected);
        tvTitle.setText(option.getTitle());
        // A new group is built on every bind; setGroup drops the previous one together with its
        // click listeners.
        CustomizationCustomRadioGroup radioGroup = new CustomizationCustomRadioGroup(itemView.getContext());
        radioGroup.configurableOption = option;
        // selected must be a ConfigurableProductOption whose options list runs parallel to
        // option's, since position j of one is read and written for position j of the other.
        ConfigurableProductOption selectedOption = (ConfigurableProductOption) selected;
        List<Option> options = option.getOptions();
        for (int j = 0; options != null && j < options.size(); j++) {
            Item item = null;
            // Linear search for the first item, in the map's iteration order, whose first
            // selection value equals this value's id. With no match, the row shows no price and
            // takes its checked state from the selected copy.
            for (Item candidate : itemHashMap.values()) {
                if (candidate.getSel1Value() == options.get(j).getId()) {
                    item = candidate;
                    break;
                }
            }
            if (item != null) {
                radioGroup.itemMap.put(j, item);
            }
            // Child 0 is an empty text view and child 1 the radio button; the tap handler reaches
            // every button as child 1 of its row, so this order must hold.
            RelativeLayout row = new RelativeLayout(itemView.getContext());
            row.addView(new AppCompatTextView(itemView.getContext()));
            AppCompatRadioButton radioButton = new AppCompatRadioButton(itemView.getContext());
            String title = options.get(j).getTitle();
            // A price is added only when a matching item has a non-zero final price; a title with
            // a price of 2.5 fills product_name_price with the title and formatPrice(2.5).
            radioButton.setText(item == null || item.getFinalPrice() == 0 ? title
                    : String.format(getString(R.string.product_name_price), title, formatPrice(item.getFinalPrice())));
            radioButton.setChecked(item != null ? item.getSku() == configItemSelected.getSelectedItem()
                    : selectedOption.getOptions().get(j).getIsSelected() == 1);
            final int index = j;
            final Item optionItem = item;
            radioButton.setOnClickListener(v -> {
                // Checks only the tapped row, and writes 1 into the tapped value's isSelected and
                // 0 into all others, so the first getChildCount() values of the copy end with
                // exactly one selected.
                for (int k = 0; k < radioGroup.getChildCount(); k++) {
                    ((AppCompatRadioButton) ((RelativeLayout) radioGroup.getChildAt(k)).getChildAt(1)).setChecked(k == index);
                    selectedOption.getOptions().get(k).setIsSelected(k == index ? 1 : 0);
                }
                // Without a matching item, the selected item keeps its earlier SKU; only the
                // isSelected flags change.
                if (optionItem != null) {
                    configItemSelected.setSelectedItem(optionItem.getSku());
                }
                AnalyticsTracker.trackSelection(productName, option.getTitle(), title);
                // Sends the shared selected item and the updated copy, keyed by the position the
                // adapter now holds for this row.
                listener.replaceOption(getAdapterPosition(), configItemSelected, selectedOption);
            });
            row.addView(radioButton);
            radioGroup.addView(row);
        }
        setGroup(radioGroup);
    }

    /**
     * A bundle option. displayed is the option as shown, actual the product's own option of the
     * same position (null when it has none), selected the copy that takes the choices.
     */
    public final void bindBundleOption(CustomizationEntry displayed, BundleProductOptions actual, CustomizationEntry selected,
                                       COnfigItemSelected configItemSelected, String productName) {
        setSelectedConfig(configItemSelected);
        BundleProductOptions option = (BundleProductOptions) displayed;
        BundleProductOptions selectedOptions = (BundleProductOptions) selected;
        tvTitle.setText(option.getTitle());
        // Observers registered below live as long as this owner; each bind adds new ones on the
        // new group.
        LifecycleOwner owner = (LifecycleOwner) lifecycleHolder;
        Context context = itemView.getContext();
        // An add-on always takes the stepper path, whatever its type. Otherwise the type decides,
        // case-insensitively, and any other type, including a null one, falls to the radio branch.
        if (option.getIsAddon() == 1 || "stepper".equalsIgnoreCase(option.getType())) {
            CustomStepperGroup stepperGroup = new CustomStepperGroup(context);
            stepperGroup.setOrientation(LinearLayout.VERTICAL);
            stepperGroup.inflater = LayoutInflater.from(context);
            stepperGroup.productOptions = option;
            stepperGroup.selectedOptions = selectedOptions;
            stepperGroup.product = selectedOptions;
            int count = selectedOptions.getProductLinksList().size();
            // Long lists show maxItems rows and a "more" line that adds the rest.
            stepperGroup.collapsedCount = count > stepperGroup.maxItems ? stepperGroup.maxItems : count;
            for (int i = 0; i < stepperGroup.collapsedCount; i++) {
                stepperGroup.addStepView(i, selectedOptions);
            }
            if (count > stepperGroup.collapsedCount) {
                AppCompatTextView more = new AppCompatTextView(context);
                more.setText(getString(R.string.see_more));
                // The stepper group itself handles the tap on the see-more line.
                more.setOnClickListener(stepperGroup);
                stepperGroup.addView(more);
            }
            // More-clicked events go to an AddLocationObserver, and stepper changes go to a
            // ChangeDispatcher holding this row.
            stepperGroup.getMoreClickedLiveData().observe(owner, new AddLocationObserver(1, stepperGroup, null));
            stepperGroup.getStepperGroup().observe(owner, new ChangeDispatcher(this, 16));
            setGroup(stepperGroup);
        } else if ("checkbox".equalsIgnoreCase(option.getType())) {
            CustomizationCheckboxGroup checkboxGroup = new CustomizationCheckboxGroup(context);
            checkboxGroup.setOrientation(LinearLayout.VERTICAL);
            checkboxGroup.inflater = LayoutInflater.from(context);
            checkboxGroup.listener = lifecycleHolder;
            checkboxGroup.selectedConfigItem = configItemSelected;
            // The product's own option when one is given, else the displayed one; findLink looks
            // up each row's unchanged original in it.
            checkboxGroup.productOptions = actual != null ? actual : option;
            checkboxGroup.clonedProductOptions = selectedOptions;
            List<ProductLinks> links = selectedOptions.getProductLinksList();
            for (int i = 0; i < links.size(); i++) {
                // Rows follow the selected copy's links, each paired with the same-id link of
                // productOptions, or with itself when there is none.
                CustomizationCheckboxButton button = createCheckboxRow(checkboxGroup, findLink(checkboxGroup.productOptions, links.get(i)), links.get(i), productName, option.getTitle());
                // Keyed by link id so the group can reach a row's button by id.
                checkboxGroup.childViewsById.put(links.get(i).getId(), button);
                checkboxGroup.addView(button);
            }
            // Runs only after every row exists, so that each link's selection in the copy has a
            // row to show it on.
            checkboxGroup.setSelectionOfViews(selectedOptions);
            // Whole-option changes, including those pushed by a sub option pick, go to an
            // ObserverDispatcher holding this row.
            checkboxGroup.getBundleProductOptionsLiveData().observe(owner, new ObserverDispatcher(this, 14));
            setGroup(checkboxGroup);
        } else {
            CustomizationCustomRadioGroup radioGroup = new CustomizationCustomRadioGroup(context);
            radioGroup.bundleOptions = option;
            radioGroup.analyticsCategory = productName;
            radioGroup.analyticsAction = option.getTitle();
            List<ProductLinks> links = selectedOptions.getProductLinksList();
            for (int i = 0; i < links.size(); i++) {
                View row = radioGroup.createProductView(links.get(i));
                final int index = i;
                // The group checks the picked row; the pick is then applied to the selected copy.
                ((AppCompatRadioButton) ((RelativeLayout) row).getChildAt(1)).setOnCheckedChangeListener((button, isChecked) -> {
                    // The selected != 1 check means that checking the row that already holds the
                    // choice sends nothing.
                    if (isChecked && links.get(index).getSelected() != 1) {
                        selectLink(selectedOptions, index, productName, option.getTitle());
                    }
                });
                radioGroup.addView(row);
            }
            radioGroup.setSelectionOfBundleProductViews(selectedOptions);
            setGroup(radioGroup);
        }
    }

    /**
     * Makes link index the option's only choice. The options the earlier choice brought in are
     * handed on as removed, those of the new one as added.
     */
    public final void selectLink(BundleProductOptions selectedOptions, int index, String productName, String optionTitle) {
        List<ProductLinks> links = selectedOptions.getProductLinksList();
        // Collected from every link that is selected before this pick, so more than one earlier
        // choice is also handled.
        List<Integer> removedIds = new ArrayList<>();
        List<Integer> addedIds = new ArrayList<>();
        for (ProductLinks link : links) {
            if (link.getSelected() == 1 && link.getDependentSteps() != null) {
                removedIds.addAll(link.getDependentSteps());
            }
        }
        // Quantity follows selection: 1 for the picked link and 0 for all others.
        for (int i = 0; i < links.size(); i++) {
            links.get(i).setSelected(i == index ? 1 : 0);
            links.get(i).setSelectionQty(i == index ? 1 : 0);
        }
        if (links.get(index).getDependentSteps() != null) {
            for (Integer step : links.get(index).getDependentSteps()) {
                // a step both choices bring in stays as it is
                if (!removedIds.remove(step)) {
                    addedIds.add(step);
                }
            }
        }
        AnalyticsTracker.trackSelection(productName, optionTitle, links.get(index).getName());
        // selectedItem is the one recorded by the latest bind of this row.
        listener.onOptionSelected(getAdapterPosition(), selectedItem, removedIds, addedIds, selectedOptions);
    }

    /**
     * A checkbox row: image, name and price, the sub option radio group, the checkbox and the tick
     * animation, in the child order the checkbox group reads. original is the product's own link,
     * whose sub options stay unchanged; selectedLink takes the choices.
     */
    public final CustomizationCheckboxButton createCheckboxRow(CustomizationCheckboxGroup checkboxGroup, ProductLinks original, ProductLinks selectedLink,
                                                               String productName, String optionTitle) {
        Context context = itemView.getContext();
        CustomizationCheckboxButton button = new CustomizationCheckboxButton(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // The image view is added even without a thumbnail, so the children after it keep the
        // positions the checkbox group reads.
        AppCompatImageView image = new AppCompatImageView(context);
        if (selectedLink.getImageThumbnail() != null) {
            GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
            imageOptions.imagePath = selectedLink.getImageThumbnail();
            // The thumbnail path is appended to the stored image base URL.
            imageOptions.url = PrefManager.getInstance().getImageBaseUrl() + selectedLink.getImageThumbnail();
            imageOptions.imageType = 1;
            imageOptions.into(image);
        }
        row.addView(image);
        AppCompatTextView name = new AppCompatTextView(context);
        name.setText(selectedLink.getPrice() == 0 ? selectedLink.getName()
                : String.format(getString(R.string.product_name_price), selectedLink.getName(), formatPrice(selectedLink.getPrice())));
        row.addView(name);

        CustomizationCustomRadioGroup subOptionGroup = new CustomizationCustomRadioGroup(context);
        // Rows are built from the original's sub options, while choices are written to the
        // selected link's list.
        subOptionGroup.productLinks = original;
        subOptionGroup.clonedProductLinks = selectedLink;
        subOptionGroup.analyticsCategory = productName;
        subOptionGroup.analyticsAction = optionTitle;
        List<SubOption> subOptions = original.getSubOptionList();
        // selectSubOption indexes the selected link's list by position j of the original's, so
        // both lists must keep the same order and length.
        for (int j = 0; subOptions != null && j < subOptions.size(); j++) {
            LinearLayout subOptionRow = new LinearLayout(context);
            AppCompatTextView subOptionName = new AppCompatTextView(context);
            subOptionName.setText(subOptions.get(j).getName());
            subOptionRow.addView(subOptionName);
            LinearLayout radioRow = new LinearLayout(context);
            AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
            radioRow.addView(radioButton);
            AppCompatTextView subOptionPrice = new AppCompatTextView(context);
            // Empty for a zero price, and the price view starts hidden.
            subOptionPrice.setText(subOptions.get(j).getPrice() == 0 ? "" : formatPrice(subOptions.get(j).getPrice()));
            subOptionPrice.setVisibility(View.GONE);
            radioRow.addView(subOptionPrice);
            subOptionRow.addView(radioRow);
            final int index = j;
            radioButton.setOnClickListener(v -> selectSubOption(subOptionGroup, index));
            subOptionGroup.addView(subOptionRow);
        }
        // The starting radio state comes from the selected link, not the original.
        subOptionGroup.setSelectionForSuboptions(selectedLink.getSubOptionList());
        // a changed link is handed on as a change of the whole option
        subOptionGroup.productLinksLiveData.observe((LifecycleOwner) lifecycleHolder,
                links -> checkboxGroup.getBundleProductOptionsLiveData().setValue(checkboxGroup.getClonedProductOptions()));
        row.addView(subOptionGroup);

        AppCompatCheckBox checkBox = new AppCompatCheckBox(context);
        // Taps are taken by the row, whose listener is the checkbox group, so the checkbox only
        // shows state.
        checkBox.setClickable(false);
        checkBox.setButtonDrawable(R.drawable.radio_btn_option_selector);
        row.addView(checkBox);
        LottieAnimationView tick = new LottieAnimationView(context);
        tick.setAnimation("tickMark.json");
        tick.setVisibility(View.GONE);
        row.addView(tick);
        row.setOnClickListener(checkboxGroup);
        button.addView(row);
        return button;
    }

    /**
     * Makes sub option index the link's only sub option; only a selected link takes one.
     */
    public final void selectSubOption(CustomizationCustomRadioGroup subOptionGroup, int index) {
        ProductLinks link = subOptionGroup.clonedProductLinks;
        // A tap on a link that is not selected, or that has no sub options, only redraws the group
        // from the stored list, undoing the radio button's own check, and sends nothing.
        if (link.getSelected() != 1 || link.getSubOptionList() == null) {
            subOptionGroup.setSelectionForSuboptions(link.getSubOptionList());
            return;
        }
        for (int j = 0; j < link.getSubOptionList().size(); j++) {
            link.getSubOptionList().get(j).setSelected(j == index ? 1 : 0);
        }
        subOptionGroup.setSelectionForSuboptions(link.getSubOptionList());
        AnalyticsTracker.trackSelection(subOptionGroup.analyticsCategory, subOptionGroup.analyticsAction, link.getSubOptionList().get(index).getName());
        // Setting the link fires the observer added in createCheckboxRow, which pushes the whole
        // cloned option to the checkbox group's LiveData. Picking sub option 1 of three leaves the
        // flags 0, 1, 0.
        subOptionGroup.productLinksLiveData.setValue(link);
    }

    private void setSelectedConfig(COnfigItemSelected configItemSelected) {
        this.selectedItem = configItemSelected;
        this.selectedConfig = configItemSelected;
    }

    /**
     * Puts the group in place of the row's earlier one, as child 1.
     */
    private void setGroup(View group) {
        LinearLayout row = (LinearLayout) itemView;
        // Removes every child after index 0, so a recycled row never shows two groups; a row
        // holding only its title just gets the group appended.
        while (row.getChildCount() > 1) {
            row.removeViewAt(1);
        }
        row.addView(group, 1);
    }

    private static ProductLinks findLink(BundleProductOptions options, ProductLinks link) {
        for (ProductLinks candidate : options.getProductLinksList()) {
            if (candidate.getId() == link.getId()) {
                return candidate;
            }
        }
        // Falls back to the given link, so the row then treats the selected link as its own
        // original.
        return link;
    }

    private static String formatPrice(float price) {
        // Fills the customization price format with the formatted number and the string
        // MenuRepository stores.
        return String.format(getString(R.string.txt_product_price_for_customization), CartTextUtils.formatPrice(price), MenuRepository.getStoredString());
    }

    private static String getString(int id) {
        // Static so the static formatPrice can use it; the strings come through AppStrings with
        // the application instance.
        return AppStrings.Companion.getInstance(App.instance).getString(id);
    }

    /**
     * Where the row's choices go: the adapter.
     */
    public interface CustomizationListener {
        /**
         * removedIds and addedIds are dependent step ids, and banger is the option's selected copy
         * after the change.
         */
        void onOptionSelected(int position, COnfigItemSelected configItemSelected, List<Integer> removedIds, List<Integer> addedIds, CustomizationEntry banger);

        /**
         * banger is the selected copy whose isSelected flags were just rewritten.
         */
        void replaceOption(int position, COnfigItemSelected selectedItem, ConfigurableProductOption banger);
    }
}
