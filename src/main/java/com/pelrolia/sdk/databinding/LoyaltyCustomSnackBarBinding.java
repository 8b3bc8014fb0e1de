/*
 * Gives typed access to the retry and message text views of the snack bar layout. Every static
 * inflate and bind overload leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id, which picks the concrete binding class. The overloads without a component pass
 * null. The overloads that take an Object component are marked deprecated.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_custom_snack_bar that exposes 2 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyCustomSnackBarBinding extends ViewDataBinding {
    public final AppCompatTextView tvRetry;
    public final AppCompatTextView tvSnackbarMsg;

    @Deprecated
    public static LoyaltyCustomSnackBarBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyCustomSnackBarBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_custom_snack_bar);
    }

    public static LoyaltyCustomSnackBarBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyCustomSnackBarBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyCustomSnackBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_custom_snack_bar, null, false, dataBindingComponent);
    }

    /**
     * With attachToRoot true the view is added to root. In both cases root supplies the layout
     * params for the inflated root.
     */
    public static LoyaltyCustomSnackBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyCustomSnackBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyCustomSnackBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_custom_snack_bar, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyCustomSnackBarBinding bind(View view) {
        return bind(view, null);
    }

    public LoyaltyCustomSnackBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvRetry, AppCompatTextView tvSnackbarMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRetry = tvRetry;
        this.tvSnackbarMsg = tvSnackbarMsg;
    }
}
