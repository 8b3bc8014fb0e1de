/*
 * Declares a typed handle for one text view in the loyalty_offer_details_item layout, and the
 * static factories that produce it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * and each bind overload ends in ViewDataBinding.bind, with the layout id fixed. The concrete
 * subclass fills tvDetail.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_offer_details_item that exposes one view.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyOfferDetailsItemBinding extends ViewDataBinding {
    public final AppCompatTextView tvDetail;

    @Deprecated
    public static LoyaltyOfferDetailsItemBinding bind(View view, Object dataBindingComponent) {
        // Expects the root of a loyalty_offer_details_item inflation, since the layout id selects
        // the binding class.
        return (LoyaltyOfferDetailsItemBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_offer_details_item);
    }

    public static LoyaltyOfferDetailsItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root keeps no XML layout params and stays detached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyOfferDetailsItemBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyOfferDetailsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_details_item, null, false, dataBindingComponent);
    }

    public static LoyaltyOfferDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards a null component to the deprecated overload, passing parent and attach flag
        // through unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyOfferDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyOfferDetailsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_details_item, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyOfferDetailsItemBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The text view is stored in a final field and kept for the life of the binding.
     */
    public LoyaltyOfferDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDetail = tvDetail;
    }
}
