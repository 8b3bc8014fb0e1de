package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SubOption;

import java.util.HashMap;
import java.util.List;

/**
 * Radio group of a customization: one row per option or product link, of which one is checked.
 * itemMap holds the priced item of each row by row index.
 */
public class CustomizationCustomRadioGroup extends LinearLayout {

    public BundleProductOptions bundleOptions;
    public ConfigurableProductOption configurableOption;
    public final HashMap<Integer, Item> itemMap = new HashMap<>();
    /**
     * The first product link not yet shown while the group is collapsed.
     */
    public int startIndex;
    /**
     * The product link whose sub options the rows show, its working copy, where the copy is
     * published after each change, and the analytics names of a pick.
     */
    public ProductLinks productLinks, clonedProductLinks;
    public final MutableLiveData<ProductLinks> productLinksLiveData = new MutableLiveData<>();
    public String analyticsCategory, analyticsAction;

    public CustomizationCustomRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CustomizationCustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The priced item of the row at index, or null when the row has none.
     */
    public Item getItem(int index) {
        return itemMap.get(index);
    }

    /**
     * A row for one product link: its price text (child 0) and its radio button (child 1).
     * Checking the row unchecks the others.
     */
    public View createProductView(ProductLinks productLinks) {
        RelativeLayout row = new RelativeLayout(getContext());
        AppCompatTextView priceText = new AppCompatTextView(getContext());
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (productLinks.getPrice() > 0) {
            priceText.setText(String.valueOf(productLinks.getPrice()));
        }
        row.addView(priceText, priceParams);
        AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
        radioButton.setText(productLinks.getName());
        radioButton.setChecked(productLinks.getSelected() == 1);
        radioButton.setOnClickListener(v -> checkOnly(row));
        row.addView(radioButton, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void checkOnly(View checkedRow) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RelativeLayout && ((RelativeLayout) child).getChildAt(1) instanceof AppCompatRadioButton) {
                ((AppCompatRadioButton) ((RelativeLayout) child).getChildAt(1)).setChecked(child == checkedRow);
            }
        }
    }

    /**
     * Checks the product link rows that are selected in options; row i belongs to link i.
     */
    public void setSelectionOfBundleProductViews(BundleProductOptions options) {
        if (options == null || options.getProductLinksList() == null) {
            return;
        }
        List<ProductLinks> links = options.getProductLinksList();
        for (int i = 0; i < getChildCount() && i < links.size(); i++) {
            View child = getChildAt(i);
            if (child instanceof RelativeLayout && ((RelativeLayout) child).getChildAt(1) instanceof AppCompatRadioButton) {
                ((AppCompatRadioButton) ((RelativeLayout) child).getChildAt(1)).setChecked(links.get(i) != null && links.get(i).getSelected() == 1);
            }
        }
    }

    /**
     * Checks the sub option rows that are selected in subOptions and shows their text; row j
     * belongs to sub option j. Each row holds, at child 1, the radio button and its text.
     */
    public void setSelectionForSuboptions(List<SubOption> subOptions) {
        if (subOptions == null) {
            return;
        }
        for (int j = 0; j < getChildCount() && j < subOptions.size(); j++) {
            LinearLayout radioRow = (LinearLayout) ((LinearLayout) getChildAt(j)).getChildAt(1);
            boolean selected = subOptions.get(j).getSelected() == 1;
            ((AppCompatRadioButton) radioRow.getChildAt(0)).setChecked(selected);
            radioRow.getChildAt(1).setVisibility(selected ? VISIBLE : GONE);
        }
    }
}
