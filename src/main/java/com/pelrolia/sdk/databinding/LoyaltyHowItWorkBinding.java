/*
 * Declares typed handles for an image view and a RecyclerView from the loyalty_how_it_work layout,
 * plus the static factories that build them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, each with
 * the same layout id. The concrete subclass returned by those calls is what fills ivClose and
 * rvFaq.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_how_it_work that exposes 2 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyHowItWorkBinding extends ViewDataBinding {
    public final AppCompatImageView ivClose;
    public final RecyclerView rvFaq;

    @Deprecated
    public static LoyaltyHowItWorkBinding bind(View view, Object dataBindingComponent) {
        // Resolves the binding for a view that is already inflated; the view must be the root of a
        // loyalty_how_it_work inflation or the returned object will not be this type.
        return (LoyaltyHowItWorkBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_how_it_work);
    }

    public static LoyaltyHowItWorkBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not applied, and the returned view
        // stays detached until the caller adds it.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyHowItWorkBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyHowItWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work, null, false, dataBindingComponent);
    }

    public static LoyaltyHowItWorkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyHowItWorkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // When attachToRoot is true the inflated tree is added to root at once; when false, root
        // only supplies layout params.
        return (LoyaltyHowItWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyHowItWorkBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The child views arrive already located in the inflated tree, and the final fields keep them
     * fixed for the life of the binding.
     */
    public LoyaltyHowItWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, RecyclerView rvFaq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvFaq = rvFaq;
    }
}
