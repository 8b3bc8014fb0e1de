/*
 * Gives typed access to the views of the "store is not available" dialog layout. The two bind
 * overloads and four inflate overloads are thin wrappers: the overloads without a component pass
 * null to the deprecated overloads that take one. Those then call ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.loyalty_store_is_not_available_dialog and cast the
 * result. The constructor just records the seven views handed to it.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_store_is_not_available_dialog that exposes 7 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyStoreIsNotAvailableDialogBinding extends ViewDataBinding {
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivTerms;
    public final AppCompatTextView tvGotIt;
    public final AppCompatTextView tvMsg;
    public final AppCompatTextView tvOops;
    public final AppCompatTextView tvRevertPreviousSelection;
    public final AppCompatTextView tvSubTitle;

    /**
     * Attaches to a view already inflated from the dialog layout; a view from another layout may
     * not produce this binding type.
     */
    @Deprecated
    public static LoyaltyStoreIsNotAvailableDialogBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyStoreIsNotAvailableDialogBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_store_is_not_available_dialog);
    }

    /**
     * Detached inflation: no parent, so the root view is neither attached nor given a container's
     * layout params.
     */
    public static LoyaltyStoreIsNotAvailableDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyStoreIsNotAvailableDialogBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Passes null root and false for attachToRoot to get the detached inflation described
        // above.
        return (LoyaltyStoreIsNotAvailableDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_store_is_not_available_dialog, null, false, dataBindingComponent);
    }

    /**
     * A true attachToRoot adds the root to the given parent; false uses the parent only for layout
     * params.
     */
    public static LoyaltyStoreIsNotAvailableDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyStoreIsNotAvailableDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyStoreIsNotAvailableDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_store_is_not_available_dialog, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Preferred way to wrap an existing view; forwards with a null component.
     */
    public static LoyaltyStoreIsNotAvailableDialogBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * Views are assigned in argument order, so callers must match this sequence exactly; 0 is the
     * expected observable field count.
     */
    public LoyaltyStoreIsNotAvailableDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, AppCompatImageView ivTerms, AppCompatTextView tvGotIt, AppCompatTextView tvMsg, AppCompatTextView tvOops, AppCompatTextView tvRevertPreviousSelection, AppCompatTextView tvSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivTerms = ivTerms;
        this.tvGotIt = tvGotIt;
        this.tvMsg = tvMsg;
        this.tvOops = tvOops;
        this.tvRevertPreviousSelection = tvRevertPreviousSelection;
        this.tvSubTitle = tvSubTitle;
    }
}
