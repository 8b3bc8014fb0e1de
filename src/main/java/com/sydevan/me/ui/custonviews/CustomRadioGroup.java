/*
 * A LinearLayout of radio option cells that acts as their click listener. Clicking a cell while
 * the group sits inside a CustomCheckboxItems row checks that row's checkbox, found at the row's
 * child 0 and then its child 0. Only the checkbox changes state there; no radio button is touched.
 * Clicking a text view removes the group's last child.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.BundleProductOptions;


public class CustomRadioGroup extends LinearLayout implements View.OnClickListener{

    /**
     * Exposed through getRadioGroupLiveData; onClick never writes to it.
     */
    public final MutableLiveData<BundleProductOptions> radioGroupLiveData = new MutableLiveData<>();

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MutableLiveData<BundleProductOptions> getRadioGroupLiveData() {
        return radioGroupLiveData;
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof RelativeLayout) {
            if (CustomRadioGroup.this.getParent() instanceof CustomCheckboxItems) {//If it is Checkbox item
                AppCompatCheckBox checkBox = (AppCompatCheckBox) ((RelativeLayout) ((LinearLayout) CustomRadioGroup.this.getParent()).getChildAt(0)).getChildAt(0);
                //Check it
                checkBox.setChecked(true);
            }
        } else if (v instanceof AppCompatTextView) {
            // Removes the last child: with four cells, the one at index 3.
            CustomRadioGroup.this.removeViewAt(CustomRadioGroup.this.getChildCount() - 1);
        }
    }
}
