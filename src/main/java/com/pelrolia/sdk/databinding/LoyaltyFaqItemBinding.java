/*
 * Typed access to the single tvDetail view of the loyalty_faq_item layout. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and casts the result
 * to this type. The concrete subclass finds the view and hands it to the constructor for storage
 * in the public final field.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_faq_item that exposes one view.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyFaqItemBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and final afterwards.
     */
    public final AppCompatTextView tvDetail;

    @Deprecated
    public static LoyaltyFaqItemBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyFaqItemBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_faq_item);
    }

    public static LoyaltyFaqItemBinding inflate(LayoutInflater inflater) {
        // Passes a null component, and then a null root with attachToRoot false, so the item is
        // inflated detached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyFaqItemBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyFaqItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_faq_item, null, false, dataBindingComponent);
    }

    public static LoyaltyFaqItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When root is given, it supplies layout parameters even if attachToRoot is false; the
        // returned binding's root is the item view either way.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyFaqItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyFaqItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_faq_item, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyFaqItemBinding bind(View view) {
        // The view must be the root of a loyalty_faq_item layout; a null component is forwarded to
        // the deprecated overload.
        return bind(view, null);
    }

    /**
     * Takes the already-mapped view; the base constructor receives the component, root and local
     * field count unchanged.
     */
    public LoyaltyFaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDetail = tvDetail;
    }
}
