/*
 * A LinearLayout of option rows that acts as the click listener for its rows' parts and reports
 * changes through a LiveData. Each row it handles is a LinearLayout: child 0 is a RelativeLayout
 * whose first child is a checkbox, and child 1 is a CustomRadioGroup of RelativeLayouts, each
 * holding a RadioButton first. Clicking a checkbox cell toggles it and keeps that row's radio
 * buttons in step. Clicking a text view removes this group's last child.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.BundleProductOptions;


public class CustomCheckBoxGroup extends LinearLayout implements View.OnClickListener {

    public final MutableLiveData<BundleProductOptions> checkBoxLiveData = new MutableLiveData<>();

    public CustomCheckBoxGroup(Context context) {
        super(context);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MutableLiveData<BundleProductOptions> getCheckBoxLiveData() {
        return checkBoxLiveData;
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof AppCompatTextView) {
            // Removes the last child: with three rows, index 2 is removed. With no children the
            // index is -1.
            CustomCheckBoxGroup.this.removeViewAt(CustomCheckBoxGroup.this.getChildCount() - 1);
        } else if (v instanceof RelativeLayout) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ((RelativeLayout) v).getChildAt(0);
            LinearLayout parent = (LinearLayout) ((RelativeLayout) v).getParent();
            // Only the child that is the clicked cell's own row acts, and since a view has a
            // single parent at most one child matches.
            for (int i = 0; i < CustomCheckBoxGroup.this.getChildCount(); i++) {
                if (CustomCheckBoxGroup.this.getChildAt(i) == v.getParent()) {
                    if (checkBox.isChecked()) {
                        // Unchecking the row clears every radio button in its radio group.
                        checkBox.setChecked(false);
                        CustomRadioGroup radioGroup = (CustomRadioGroup) parent.getChildAt(1);
                        for (int b = 0; b < radioGroup.getChildCount(); b++) {
                            RadioButton radioButton = (RadioButton) ((RelativeLayout) radioGroup.getChildAt(b)).getChildAt(0);
                            if (radioButton.isChecked()) {
                                radioButton.setChecked(false);
                            }
                        }
                        // Setting the LiveData to its current value notifies its observers without
                        // changing the data, and the value stays null if it was never set.
                        checkBoxLiveData.setValue(checkBoxLiveData.getValue());
                    } else {
                        checkBox.setChecked(true);
                        CustomRadioGroup radioGroup = (CustomRadioGroup) parent.getChildAt(1);
                        if (radioGroup.getChildCount() > 0) {
                            // Checking the row selects the first radio option, if the group has
                            // any.
                            RadioButton radioButton = (RadioButton) ((RelativeLayout) radioGroup.getChildAt(0)).getChildAt(0);
                            radioButton.setChecked(true);
                        }
                        checkBoxLiveData.setValue(checkBoxLiveData.getValue());
                    }
                }
            }
        }
    }
}
