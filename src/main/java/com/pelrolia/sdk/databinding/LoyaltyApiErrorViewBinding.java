package com.pelrolia.sdk.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout loyalty_api_error_view that exposes one view.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyApiErrorViewBinding extends ViewDataBinding {
    public final AppCompatTextView tvRefresh;

    public LoyaltyApiErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRefresh = tvRefresh;
    }
}
