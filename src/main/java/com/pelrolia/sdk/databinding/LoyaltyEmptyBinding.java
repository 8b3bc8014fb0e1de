/*
 * Gives callers typed entry points for the loyalty_empty layout. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the
 * result is cast back to this type. The overloads without a component argument forward null to the
 * deprecated ones, which selects the default binding component.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_empty that exposes 0 views. The layout has no binding variables, so
 * this class only gives typed access to views.
 */
public abstract class LoyaltyEmptyBinding extends ViewDataBinding {

    @Deprecated
    public static LoyaltyEmptyBinding bind(View view, Object dataBindingComponent) {
        // The cast works because the library builds the binding class registered for
        // R.layout.loyalty_empty, so the layout id here must stay paired with this type.
        return (LoyaltyEmptyBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_empty);
    }

    public static LoyaltyEmptyBinding inflate(LayoutInflater inflater) {
        // Inflates detached: the null root and false attachToRoot passed on mean the caller must
        // add the returned root view to a parent itself.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyEmptyBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_empty, null, false, dataBindingComponent);
    }

    public static LoyaltyEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards a null component, so this overload behaves like the deprecated four-argument
        // one with the default component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_empty, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyEmptyBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * Public so the concrete subclass can reach it; nothing is stored here beyond what the base
     * class keeps.
     */
    public LoyaltyEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
