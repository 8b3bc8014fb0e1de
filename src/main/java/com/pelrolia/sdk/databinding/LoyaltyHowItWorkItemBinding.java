/*
 * Declares typed handles for a CheckBox, an image view, a LinearLayout and a text view from the
 * loyalty_how_it_work_item layout, with static factories that produce them. The two-argument bind
 * and inflate calls are the non-deprecated entry points; each passes a null component to a
 * deprecated overload. That overload calls ViewDataBinding with the fixed layout id, and the
 * concrete subclass fills the four fields.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_how_it_work_item that exposes 4 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyHowItWorkItemBinding extends ViewDataBinding {
    public final CheckBox cbSelector;
    public final AppCompatImageView ivFaq;
    /**
     * Held as a LinearLayout, so callers can add or remove child rows directly on it.
     */
    public final LinearLayout llFaqSteps;
    public final AppCompatTextView tvFaqTitle;

    @Deprecated
    public static LoyaltyHowItWorkItemBinding bind(View view, Object dataBindingComponent) {
        // The view passed in must come from loyalty_how_it_work_item, because the layout id here
        // selects which binding class the lookup expects.
        return (LoyaltyHowItWorkItemBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_how_it_work_item);
    }

    public static LoyaltyHowItWorkItemBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the root's XML layout params are not applied.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyHowItWorkItemBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // For a null root, attachToRoot must be false, as it is here.
        return (LoyaltyHowItWorkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work_item, null, false, dataBindingComponent);
    }

    public static LoyaltyHowItWorkItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyHowItWorkItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // If attachToRoot is true the new tree is added to root straight away; a caller that also
        // adds the root view itself would add it twice.
        return (LoyaltyHowItWorkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work_item, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyHowItWorkItemBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The parameter order matches the field declarations, and the subclass must pass views in this
     * order.
     */
    public LoyaltyHowItWorkItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbSelector, AppCompatImageView ivFaq, LinearLayout llFaqSteps, AppCompatTextView tvFaqTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelector = cbSelector;
        this.ivFaq = ivFaq;
        this.llFaqSteps = llFaqSteps;
        this.tvFaqTitle = tvFaqTitle;
    }
}
