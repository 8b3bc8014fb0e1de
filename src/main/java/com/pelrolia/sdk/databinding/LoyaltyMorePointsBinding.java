/*
 * Declares a typed handle for one text view in the loyalty_more_points layout, and the static
 * factories that produce it. Each inflate overload ends in ViewDataBinding.inflateInternal and
 * each bind overload ends in ViewDataBinding.bind, always with this layout id. The subclass fills
 * tvMsg.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_more_points that exposes one view.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyMorePointsBinding extends ViewDataBinding {
    public final AppCompatTextView tvMsg;

    @Deprecated
    public static LoyaltyMorePointsBinding bind(View view, Object dataBindingComponent) {
        // Resolves the binding for an already inflated loyalty_more_points root; other layouts do
        // not yield this type.
        return (LoyaltyMorePointsBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_more_points);
    }

    public static LoyaltyMorePointsBinding inflate(LayoutInflater inflater) {
        // The root is created detached, and its XML layout params are not applied.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyMorePointsBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyMorePointsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_more_points, null, false, dataBindingComponent);
    }

    public static LoyaltyMorePointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overload forwards a null component, leaving parent and attach flag as
        // given.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyMorePointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyMorePointsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_more_points, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyMorePointsBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The field is final, so one binding always refers to the same text view.
     */
    public LoyaltyMorePointsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMsg = tvMsg;
    }
}
