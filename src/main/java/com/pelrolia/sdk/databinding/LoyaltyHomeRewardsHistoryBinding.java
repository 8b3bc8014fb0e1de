/*
 * Typed access to four views of the loyalty_home_rewards_history layout: a recycler, two text
 * views and a plain View. Each inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and a cast to this type. The concrete subclass passes
 * the mapped views to the constructor, which keeps them in final public fields.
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
 * Abstract binding for R.layout.loyalty_home_rewards_history that exposes 4 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyHomeRewardsHistoryBinding extends ViewDataBinding {
    public final RecyclerView rvRewardsHistory;
    public final AppCompatTextView tvHistory;
    public final AppCompatTextView tvViewAll;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View vRedLine;

    @Deprecated
    public static LoyaltyHomeRewardsHistoryBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyHomeRewardsHistoryBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_home_rewards_history);
    }

    public static LoyaltyHomeRewardsHistoryBinding inflate(LayoutInflater inflater) {
        // Passes a null component, then a null root with attachToRoot false, so the layout is
        // inflated unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyHomeRewardsHistoryBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyHomeRewardsHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_rewards_history, null, false, dataBindingComponent);
    }

    public static LoyaltyHomeRewardsHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards null as the component to the deprecated overload, which then uses the default
        // one.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyHomeRewardsHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The cast relies on the library creating the binding registered for
        // R.layout.loyalty_home_rewards_history.
        return (LoyaltyHomeRewardsHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_rewards_history, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyHomeRewardsHistoryBinding bind(View view) {
        // The view should be the root of a loyalty_home_rewards_history layout; a null component
        // is forwarded.
        return bind(view, null);
    }

    /**
     * Parameters are in alphabetical field order, which here matches slots 1 to 4 in the subclass.
     */
    public LoyaltyHomeRewardsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRewardsHistory, AppCompatTextView tvHistory, AppCompatTextView tvViewAll, View vRedLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRewardsHistory = rvRewardsHistory;
        this.tvHistory = tvHistory;
        this.tvViewAll = tvViewAll;
        this.vRedLine = vRedLine;
    }
}
