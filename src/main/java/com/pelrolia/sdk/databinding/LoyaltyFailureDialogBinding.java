/*
 * Typed access to the six views of the loyalty_failure_dialog layout. Inflating or binding goes
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the
 * result is cast back to this type. The overloads without a component argument forward null to the
 * deprecated ones. The concrete subclass looks the views up and passes them to the constructor,
 * which stores them in the public final fields.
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
 * Abstract binding for R.layout.loyalty_failure_dialog that exposes 6 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyFailureDialogBinding extends ViewDataBinding {
    /**
     * The six view fields are assigned once in the constructor and are final, so a reference read
     * from them stays the same view for the binding's lifetime.
     */
    public final AppCompatImageView ivClose;
    public final AppCompatTextView tvGotIt;
    public final AppCompatTextView tvMsg;
    public final AppCompatTextView tvOops;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTerms;

    @Deprecated
    public static LoyaltyFailureDialogBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyFailureDialogBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_failure_dialog);
    }

    public static LoyaltyFailureDialogBinding inflate(LayoutInflater inflater) {
        // Passes no component, and through the next overload a null root and false attachToRoot,
        // so the dialog's root comes back unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyFailureDialogBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyFailureDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_failure_dialog, null, false, dataBindingComponent);
    }

    public static LoyaltyFailureDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyFailureDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast relies on the library choosing the binding class registered for
        // R.layout.loyalty_failure_dialog.
        return (LoyaltyFailureDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_failure_dialog, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyFailureDialogBinding bind(View view) {
        // Expects the root of a view inflated from loyalty_failure_dialog; a null component is
        // forwarded to the deprecated overload.
        return bind(view, null);
    }

    /**
     * Parameters follow the alphabetical field order, not the id slots used by the subclass, so
     * the subclass must cast each slot into the matching position.
     */
    public LoyaltyFailureDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, AppCompatTextView tvGotIt, AppCompatTextView tvMsg, AppCompatTextView tvOops, AppCompatTextView tvSubTitle, AppCompatTextView tvTerms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvGotIt = tvGotIt;
        this.tvMsg = tvMsg;
        this.tvOops = tvOops;
        this.tvSubTitle = tvSubTitle;
        this.tvTerms = tvTerms;
    }
}
