package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * One option row of a customization checkbox group: the option's views, with its radio group third.
 */
public class CustomizationCheckboxButton extends LinearLayout {

    public CustomizationCheckboxButton(Context context) {
        super(context);
    }

    public CustomizationCheckboxButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizationCheckboxButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
