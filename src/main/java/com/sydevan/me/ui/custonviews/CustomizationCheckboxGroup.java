/*
 * Shows one checkable row per product link, each with a nested CustomizationCustomRadioGroup of
 * sub-options. The row state is mirrored into clonedProductOptions and into each radio group's
 * clonedProductLinks. Every direct child is a CustomizationCheckboxButton whose first child is the
 * row LinearLayout, which holds the radio group at index 2, a checkbox at 3 and a Lottie animation
 * at 4. onClick toggles the tapped row: deselecting resets its sub-options to clones of the
 * originals, and selecting restores the original sub-option choice or falls back to the first
 * sub-option. Either way it publishes the radio group's clonedProductLinks through that group's
 * LiveData. setSelectionOfViews pushes a given options object onto the rows it finds in
 * childViewsById, so that map and clonedProductOptions must be filled before either entry point
 * runs.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.COnfigItemSelected;
import com.sydevan.me.data.model.SubOption;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.LifecycleHolder;

public class CustomizationCheckboxGroup extends LinearLayout implements View.OnClickListener {
    public static final int defaultIndex = 0;
    public final MutableLiveData<BundleProductOptions> bundleProductOptionsLiveData = new MutableLiveData<>();
    public BundleProductOptions productOptions, clonedProductOptions;
    public LayoutInflater inflater;
    /**
     * Stored for callers; nothing in this class reads it.
     */
    public LifecycleHolder listener;
    public String selectedTitle;
    public String selectedKey;
    public COnfigItemSelected selectedConfigItem;
    // child views stored by product id
    public final HashMap<Integer, View> childViewsById = new HashMap<>();

    public CustomizationCheckboxGroup(Context context) {
        super(context);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizationCheckboxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public MutableLiveData<BundleProductOptions> getBundleProductOptionsLiveData() {
        return bundleProductOptionsLiveData;
    }


    public BundleProductOptions getClonedProductOptions() {
        return clonedProductOptions;
    }

    @Override
    public final void onClick(View v) {

        // Only clicks on a row LinearLayout are handled. The loop checks every child and acts only
        // on the one whose row equals the clicked view.
        if (v instanceof LinearLayout) {
            LinearLayout selected = (LinearLayout) v;
            // Child position i is used directly as the index into clonedProductOptions' product
            // links, so children must be added in the same order as that list.
            for (int i = 0; i < this.getChildCount(); i++) {
                LinearLayout view = (LinearLayout) ((CustomizationCheckboxButton) this.getChildAt(i)).getChildAt(defaultIndex);
                CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) ((LinearLayout) ((CustomizationCheckboxButton) this.getChildAt(i)).getChildAt(defaultIndex)).getChildAt(2);
                if (view.equals(selected)) {
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) selected.getChildAt(3);
                    // A checked box means the row is currently selected, so this branch deselects
                    // it. The checkbox comes back with its selector drawable and the animation is
                    // hidden.
                    if (checkBox.isChecked()) {
                        clonedProductOptions.getProductLinksList().get(i).setSelected(0);//VALUE OFF ITEM
                        ((LottieAnimationView) selected.getChildAt(4)).setVisibility(View.GONE);
                        ((AppCompatCheckBox) selected.getChildAt(3)).setVisibility(VISIBLE);
                        ((AppCompatCheckBox) selected.getChildAt(3)).setChecked(false);
                        ((AppCompatCheckBox) selected.getChildAt(3)).setButtonDrawable(R.drawable.radio_btn_option_selector);
                        // clear all sub options and reset them to copies of the original ones
                        ArrayList<SubOption> subOptions = new ArrayList<>();
                        // Each radio child j is paired with sub-option j of the radio group's
                        // original productLinks. The row's radio button is unchecked, its text
                        // hidden and any animation hidden.
                        for (int j = 0; j < radioGroup.getChildCount(); j++) {
                            LinearLayout radioRow = (LinearLayout) ((LinearLayout) radioGroup.getChildAt(j)).getChildAt(1);
                            AppCompatTextView rowText = (AppCompatTextView) radioRow.getChildAt(1);
                            ((AppCompatRadioButton) radioRow.getChildAt(0)).setChecked(false);
                            rowText.setVisibility(View.GONE);
                            if (((ViewGroup) radioGroup.getChildAt(j)).getChildCount() > 2 && ((ViewGroup) radioGroup.getChildAt(j)).getChildAt(2) instanceof LottieAnimationView) {
                                ((LottieAnimationView) ((ViewGroup) radioGroup.getChildAt(j)).getChildAt(2)).setVisibility(View.GONE);
                            }
                            // The cloned sub-option list is rebuilt from fresh clones of the
                            // originals, dropping any edits made while the row was selected. A
                            // sub-option whose clone throws is left out, so the new list can then
                            // be shorter than the number of radio rows.
                            try {
                                subOptions.add((SubOption) radioGroup.productLinks.getSubOptionList().get(j).clone());
                            } catch (CloneNotSupportedException e) {
                                // a sub option that can't be cloned is left out
                            }
                        }
                        // The rebuilt list is published so observers of the radio group see the
                        // reset sub-options.
                        radioGroup.clonedProductLinks.setSubOptionList(subOptions);
                        radioGroup.productLinksLiveData.setValue(radioGroup.clonedProductLinks);
                    } else {
                        // Selecting sets the model flag first, then swaps the checkbox for the
                        // playing animation. The checkbox stays checked but hidden, so the next
                        // tap takes the deselect branch.
                        clonedProductOptions.getProductLinksList().get(i).setSelected(1);//VALUE OF ITEM
                        ((AppCompatCheckBox) selected.getChildAt(3)).setVisibility(View.GONE);
                        ((AppCompatCheckBox) selected.getChildAt(3)).setButtonDrawable(null);
                        ((LottieAnimationView) selected.getChildAt(4)).setVisibility(VISIBLE);
                        ((LottieAnimationView) selected.getChildAt(4)).playAnimation();
                        ((AppCompatCheckBox) selected.getChildAt(3)).setChecked(true);
                        // restore the sub option selection of the original options
                        boolean hasSelection = false;
                        // Copies each original sub-option's selected flag into the clone and
                        // matches the radio views to it. Where a third child is a Lottie
                        // animation, a selected row shows and plays it and blanks the radio
                        // graphic with a transparent drawable. An unselected row hides it and
                        // restores the selector.
                        for (int j = 0; j < radioGroup.getChildCount(); j++) {
                            if (radioGroup.productLinks.getSubOptionList().get(j).getSelected() == 1) {
                                radioGroup.clonedProductLinks.getSubOptionList().get(j).setSelected(1);
                                AppCompatRadioButton radioButton = (AppCompatRadioButton) ((LinearLayout) ((LinearLayout) radioGroup.getChildAt(j)).getChildAt(1)).getChildAt(0);
                                radioButton.setChecked(true);
                                if (((ViewGroup) radioGroup.getChildAt(j)).getChildCount() > 2 && ((ViewGroup) radioGroup.getChildAt(j)).getChildAt(2) instanceof LottieAnimationView) {
                                    LottieAnimationView animationView = (LottieAnimationView) ((ViewGroup) radioGroup.getChildAt(j)).getChildAt(2);
                                    animationView.setVisibility(VISIBLE);
                                    animationView.playAnimation();
                                    radioButton.setButtonDrawable(android.R.color.transparent);
                                }
                                // An analytics event is sent for every restored selection, using
                                // the radio group's category and action and the sub-option's name.
                                AnalyticsTracker.trackSelection(radioGroup.analyticsCategory, radioGroup.analyticsAction, radioGroup.clonedProductLinks.getSubOptionList().get(j).getName());
                                hasSelection = true;
                            } else {
                                radioGroup.clonedProductLinks.getSubOptionList().get(j).setSelected(0);
                                AppCompatRadioButton radioButton = (AppCompatRadioButton) ((LinearLayout) ((LinearLayout) radioGroup.getChildAt(j)).getChildAt(1)).getChildAt(0);
                                radioButton.setChecked(false);
                                if (((ViewGroup) radioGroup.getChildAt(j)).getChildCount() > 2 && ((ViewGroup) radioGroup.getChildAt(j)).getChildAt(2) instanceof LottieAnimationView) {
                                    ((LottieAnimationView) ((ViewGroup) radioGroup.getChildAt(j)).getChildAt(2)).setVisibility(View.GONE);
                                    radioButton.setButtonDrawable(R.drawable.radio_btn_option_selector);
                                }
                            }
                        }
                        // nothing was selected before: select the first sub option
                        if (radioGroup.productLinks.getSubOptionList() != null && radioGroup.productLinks.getSubOptionList().size() > 0 && !hasSelection) {
                            // Example: original flags 0,0,0 select sub-option 0 here and send one
                            // analytics event. Original flags 0,1,0 restore sub-option 1 in the
                            // loop above and skip this fallback.
                            radioGroup.clonedProductLinks.getSubOptionList().get(0).setSelected(1);
                            AppCompatRadioButton radioButton = (AppCompatRadioButton) ((LinearLayout) ((LinearLayout) radioGroup.getChildAt(0)).getChildAt(1)).getChildAt(0);
                            radioButton.setChecked(true);
                            if (((ViewGroup) radioGroup.getChildAt(0)).getChildCount() > 2 && ((ViewGroup) radioGroup.getChildAt(0)).getChildAt(2) instanceof LottieAnimationView) {
                                LottieAnimationView animationView = (LottieAnimationView) ((ViewGroup) radioGroup.getChildAt(0)).getChildAt(2);
                                animationView.setVisibility(VISIBLE);
                                animationView.playAnimation();
                                radioButton.setButtonDrawable(R.color.transparent);
                            }
                            AnalyticsTracker.trackSelection(radioGroup.analyticsCategory, radioGroup.analyticsAction, radioGroup.clonedProductLinks.getSubOptionList().get(0).getName());
                        }
                        // Publishes the clone whether the selection was restored or defaulted.
                        radioGroup.productLinksLiveData.setValue(radioGroup.clonedProductLinks);
                    }


                }
            }
        }
    }

    /**
     * Looks up each product link's row by its id in childViewsById and silently skips ids with no
     * stored view. It changes only views and the radio groups' selection, not
     * clonedProductOptions.
     */
    public void setSelectionOfViews(BundleProductOptions productOptions) {
        for (int i = 0; i < productOptions.getProductLinksList().size(); i++) {
            Integer productId = productOptions.getProductLinksList().get(i).getId();
            LinearLayout view = (LinearLayout) this.childViewsById.get(productId);
            if (view != null) {
                // The stored view is the row's container, and its first child is the row holding
                // the radio group, checkbox and animation.
                LinearLayout selected = (LinearLayout) view.getChildAt(defaultIndex);
                AppCompatCheckBox checkBox = (AppCompatCheckBox) selected.getChildAt(3);
                checkBox.setChecked(productOptions.getProductLinksList().get(i).getSelected() == 1);
                // A selected entry hides its checkbox and shows and plays the animation. An
                // unselected entry shows the checkbox and hides the animation, matching what
                // onClick leaves on screen.
                checkBox.setVisibility(productOptions.getProductLinksList().get(i).getSelected() == 1 ? View.GONE : VISIBLE);
                LottieAnimationView animationView = (LottieAnimationView) selected.getChildAt(4);
                animationView.setVisibility(productOptions.getProductLinksList().get(i).getSelected() == 1 ? View.VISIBLE : GONE);
                if (animationView.getVisibility() == VISIBLE){
                    animationView.playAnimation();
                }
                if (productOptions.getProductLinksList().get(i).getSelected() == 1) {
                    // Sub-option selection is applied only for selected entries, so an unselected
                    // entry's radio group keeps whatever state it already had.
                    CustomizationCustomRadioGroup radioGroup = (CustomizationCustomRadioGroup) selected.getChildAt(2);
                    radioGroup.setSelectionForSuboptions(productOptions.getProductLinksList().get(i).getSubOptionList());
                }
            }
        }
    }


}
