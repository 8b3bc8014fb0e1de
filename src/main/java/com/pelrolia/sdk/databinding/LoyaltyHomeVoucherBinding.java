/*
 * Typed access to the two views of the loyalty_home_voucher layout, a recycler and a text view.
 * Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id and a cast to this type. The concrete subclass maps the views and passes them to the
 * constructor, which stores them in final public fields.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_home_voucher that exposes 2 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyHomeVoucherBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; the view itself, not any adapter or data, is held here.
     */
    public final RecyclerView rvVouchers;
    public final AppCompatTextView tvViewAll;

    @Deprecated
    public static LoyaltyHomeVoucherBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyHomeVoucherBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_home_voucher);
    }

    public static LoyaltyHomeVoucherBinding inflate(LayoutInflater inflater) {
        // Passes a null component, then a null root and attachToRoot false, so the returned root
        // has no parent.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyHomeVoucherBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyHomeVoucherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_voucher, null, false, dataBindingComponent);
    }

    public static LoyaltyHomeVoucherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards null as the component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyHomeVoucherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast relies on the library producing the binding registered for
        // R.layout.loyalty_home_voucher.
        return (LoyaltyHomeVoucherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_voucher, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyHomeVoucherBinding bind(View view) {
        // Expects the root of a loyalty_home_voucher layout; a null component is forwarded.
        return bind(view, null);
    }

    /**
     * Parameters are in alphabetical field order, which here matches slots 1 and 2 in the
     * subclass.
     */
    public LoyaltyHomeVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVouchers, AppCompatTextView tvViewAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvVouchers = rvVouchers;
        this.tvViewAll = tvViewAll;
    }
}
