/*
 * Declares typed handles for two text views in the loyalty_how_it_work_item_steps layout, plus the
 * static factories that create them. Each inflate overload ends in ViewDataBinding.inflateInternal
 * and each bind overload ends in ViewDataBinding.bind, always with this layout id. The concrete
 * subclass supplies the two views through the constructor.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_how_it_work_item_steps that exposes 2 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyHowItWorkItemStepsBinding extends ViewDataBinding {
    /**
     * Both fields share the type AppCompatTextView, so mixing them up compiles; the constructor
     * argument order decides which view each field gets.
     */
    public final AppCompatTextView tvStep;
    public final AppCompatTextView tvStepDetails;

    @Deprecated
    public static LoyaltyHowItWorkItemStepsBinding bind(View view, Object dataBindingComponent) {
        // Looks up the binding for an inflated loyalty_how_it_work_item_steps root; the layout id
        // decides the expected class.
        return (LoyaltyHowItWorkItemStepsBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_how_it_work_item_steps);
    }

    public static LoyaltyHowItWorkItemStepsBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout params from XML are dropped.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyHowItWorkItemStepsBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyHowItWorkItemStepsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work_item_steps, null, false, dataBindingComponent);
    }

    public static LoyaltyHowItWorkItemStepsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards a null component to the deprecated overload, which passes parent and attach
        // flag on unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyHowItWorkItemStepsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyHowItWorkItemStepsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work_item_steps, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyHowItWorkItemStepsBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The first text view becomes tvStep and the second tvStepDetails; swapping them at the call
     * site would swap the fields.
     */
    public LoyaltyHowItWorkItemStepsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvStep, AppCompatTextView tvStepDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStep = tvStep;
        this.tvStepDetails = tvStepDetails;
    }
}
