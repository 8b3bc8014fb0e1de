package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A checkbox option row: the checkbox in its first child, and the radio choices that belong to it.
 */
public class CustomCheckboxItems extends LinearLayout {

    public CustomCheckboxItems(Context context) {
        super(context);
    }

    public CustomCheckboxItems(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckboxItems(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
