/*
 * Builds a vertical list of option rows, each with an icon, a title, an optional price and an
 * AddOnsStepperView quantity stepper. addOptionRow inflates one row for one entry of the options
 * passed in and sets its limits or its price. It seeds the stepper from selectedOptions, loads the
 * thumbnail, wires the stepper's quantity stream to a QuantityChangeConsumer, and then appends the
 * row. inflater and productOptions must be set before the first addOptionRow call, and
 * productOptions must list entries at the same indices as the options passed in. Clicks and
 * warnings reach observers through the exposed MutableLiveData fields.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.util.LogActionConsumer;
import app.core.common.shared.support.util.QuantityChangeConsumer;
import app.core.common.shared.support.util.ResourceHelper;

public class CustomStepperGroup extends LinearLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    public static final int defaultIndex = 0;
    public final int maxItems = 5;
    public BundleProductOptions productOptions, selectedOptions;
    public final MutableLiveData<BundleProductOptions> stepperGroup = new MutableLiveData<>();
    /**
     * Receives a new Event holding 1 each time onClick sees a text view, so observers can tell one
     * tap from the next.
     */
    public final MutableLiveData<Event<Integer>> moreClickedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<Integer>> showStepperWarningLiveData = new MutableLiveData<>();
    /**
     * The options the expand step adds rows for, and how many rows showed before it.
     */
    public BundleProductOptions product;
    public int collapsedCount;


    public CustomStepperGroup(Context context) {
        super(context);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomStepperGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Adds nothing when the entry at index is null. Otherwise it appends exactly one row at the
     * end of this layout, so rows appear in call order.
     */
    public final void addOptionRow(int index, BundleProductOptions options) {
        if (options.getProductLinksList().get(index) == null) {
            return;
        }
        // Inflate custom layouts
        ConstraintLayout optionsRow = (ConstraintLayout) inflater.inflate(R.layout.row_customizable_item, null);
        // Get references to the views in the options row layout
        AppCompatImageView optionIcon = (AppCompatImageView) optionsRow.getChildAt(0);
        // The casts rely on the row layout's child order: 0 icon, 1 title, 2 stepper, 3 price.
        AppCompatTextView optionTitle = (AppCompatTextView) optionsRow.getChildAt(1);
        AppCompatTextView priceTxt = (AppCompatTextView) optionsRow.getChildAt(3);
        // Set the value of the optionTitle TextView to the label of the option at the specified index
        optionTitle.setText(productOptions.getProductLinksList().get(index).getName());
        AddOnsStepperView stepperView = (AddOnsStepperView) optionsRow.getChildAt(2);
        // A regular option (isAddon other than 1) gets the min and max quantities on its stepper
        // and shows no price. An add-on sets no limits here and shows its formatted price, a
        // space, then the currency string.
        if (options.getIsAddon() != 1) {
            stepperView.setMaxValue(options.getMaximumQty());
            stepperView.setMinValue(options.getMinimumQty());
            priceTxt.setVisibility(GONE);
        } else {
            priceTxt.setVisibility(VISIBLE);
            priceTxt.setText(String.format("%s %s", CartTextUtils.formatPrice(productOptions.getProductLinksList().get(index).getPrice()), PrefManager.getInstance().getCurrency()));
        }
        stepperView.setIsAddOn(options.getIsAddon());
        int id = options.getProductLinksList().get(index).getId();
        // Despite its name this holds a starting quantity, not an index. It stays 0 when
        // selectedOptions is null, is empty, or has no entry with this id. Example: if
        // selectedOptions holds an entry with the same id and selectionQty 2, the stepper starts
        // at 2. Only the first matching entry counts because of the break.
        int elementIndex = 0;
        // take the initial quantity from the already selected options, if any

        if (selectedOptions != null) {
            if (selectedOptions.getProductLinksList().size() > 0) {
                for (int i = 0; i < selectedOptions.getProductLinksList().size(); i++) {
                    if (selectedOptions.getProductLinksList().get(i) != null && selectedOptions.getProductLinksList().get(i).getId() == id) {
                        elementIndex = selectedOptions.getProductLinksList().get(i).getSelectionQty();
                        break;
                    }
                }
            }
        }
        stepperView.setInitialQuantity(elementIndex);
        //set option icon by url

        String url = options.getProductLinksList().get(index).getImageThumbnail();
        GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
        imageOptions.imagePath = url;
        // imagePath keeps the raw thumbnail path, while url prefixes it with the image base URL
        // from preferences.
        imageOptions.url = PrefManager.getInstance().getImageBaseUrl() + url;
        ResourceHelper.Companion resourceHelper = ResourceHelper.Companion;
        imageOptions.placeholder = resourceHelper.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageOptions.errorPlaceholder = resourceHelper.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageOptions.crossFade = true;
        imageOptions.imageType = 1;
        imageOptions.into(optionIcon);
        // Each quantity the stepper emits is handled on the main thread by a
        // QuantityChangeConsumer bound to this group, the options, the stepper and the row index.
        // Errors go to LogActionConsumer.
        stepperView.getQuantityObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(new QuantityChangeConsumer(this, options, stepperView, index), new LogActionConsumer(9), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Add the inflated layout to the parent layout
        addView(optionsRow);

    }

    /**
     * Delegates straight to addOptionRow, with the same null-entry skip.
     */
    public final void addStepView(int index, BundleProductOptions options) {
        addOptionRow(index, options);
    }

    public MutableLiveData<BundleProductOptions> getStepperGroup() {
        return stepperGroup;
    }

    @Override
    public final void onClick(View v) {
        // Taps on views other than text views are ignored.
        if (v instanceof AppCompatTextView) {
            moreClickedLiveData.setValue(new Event<>(1));
        }
    }

    public MutableLiveData<Event<Integer>> getMoreClickedLiveData() {
        return moreClickedLiveData;
    }

    public MutableLiveData<Event<Integer>> getShowStepperWarningLiveData() {
        return showStepperWarningLiveData;
    }
}
