package com.pelrolia.sdk.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout loyalty_error_view that exposes 3 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyErrorViewBinding extends ViewDataBinding {
    public final AppCompatTextView tvExploreMenu;
    public final AppCompatTextView tvMsg;
    public final AppCompatTextView tvTitle;

    public LoyaltyErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvExploreMenu, AppCompatTextView tvMsg, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvExploreMenu = tvExploreMenu;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }
}
