/*
 * Declares a typed handle for one LottieAnimationView in the loyalty_loader layout, and the static
 * factories that create it. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload ends in ViewDataBinding.bind, with the layout id fixed. The concrete subclass
 * passes in the one view.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_loader that exposes one view.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyLoaderBinding extends ViewDataBinding {
    /**
     * Typed as LottieAnimationView, so callers can drive its animation directly without a cast.
     */
    public final LottieAnimationView ivLoader;

    @Deprecated
    public static LoyaltyLoaderBinding bind(View view, Object dataBindingComponent) {
        // The view must be the root of a loyalty_loader inflation, since the layout id picks the
        // binding class.
        return (LoyaltyLoaderBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_loader);
    }

    public static LoyaltyLoaderBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not applied.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyLoaderBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyLoaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_loader, null, false, dataBindingComponent);
    }

    public static LoyaltyLoaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyLoaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // Adds the tree to root at once only when attachToRoot is true.
        return (LoyaltyLoaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_loader, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyLoaderBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The single view is stored in a final field and never replaced.
     */
    public LoyaltyLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView ivLoader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoader = ivLoader;
    }
}
