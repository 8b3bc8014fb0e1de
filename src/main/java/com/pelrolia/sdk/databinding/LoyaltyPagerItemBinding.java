/*
 * Gives typed access to the single image view of the loyalty_pager_item layout. Each factory
 * either inflates the layout or binds an existing view through ViewDataBinding, casting the result
 * to this type, with the non-deprecated overloads supplying null arguments to the deprecated ones.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_pager_item that exposes one view.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyPagerItemBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and final afterwards.
     */
    public final AppCompatImageView ivBanner;

    @Deprecated
    public static LoyaltyPagerItemBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyPagerItemBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_pager_item);
    }

    /**
     * Ends in inflateInternal with a null parent and attachToRoot false, so the caller adds the
     * returned root to a container itself.
     */
    public static LoyaltyPagerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyPagerItemBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyPagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_pager_item, null, false, dataBindingComponent);
    }

    /**
     * Keeps the caller's root and attachToRoot and only adds a null component.
     */
    public static LoyaltyPagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyPagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyPagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_pager_item, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyPagerItemBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * Calls the ViewDataBinding constructor first, then stores the view.
     */
    public LoyaltyPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
    }
}
