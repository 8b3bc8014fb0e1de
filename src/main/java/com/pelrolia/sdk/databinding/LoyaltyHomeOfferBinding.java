/*
 * Typed access to the loyalty_home_offer layout: a recycler for offers, a shimmer container, three
 * text views, two error containers, and nested bindings for the two included error layouts.
 * Inflating and binding go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, cast back to this type. The concrete subclass maps the views and builds the
 * nested bindings, and the constructor keeps them all in final public fields.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_home_offer that exposes 9 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyHomeOfferBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view; access the included layout's own views through it.
     */
    public final LoyaltyApiErrorViewBinding includeApiError;
    /**
     * Nested binding whose tvTitle, tvMsg and tvExploreMenu reach the views inside the included
     * error layout.
     */
    public final LoyaltyErrorViewBinding includeError;
    /**
     * Both error containers are LinearLayout, so only the slot numbers in the subclass keep
     * llApiError and llError from being swapped.
     */
    public final LinearLayout llApiError;
    public final LinearLayout llError;
    public final RecyclerView rvRewardsOffer;
    /**
     * Shimmer container from the shimmer library, typed as ShimmerFrameLayout so its own methods
     * can be called without a cast.
     */
    public final ShimmerFrameLayout shimmer;
    public final AppCompatTextView tvExploreMenu;
    public final AppCompatTextView tvRefresh;
    public final AppCompatTextView tvViewAll;

    @Deprecated
    public static LoyaltyHomeOfferBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyHomeOfferBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_home_offer);
    }

    public static LoyaltyHomeOfferBinding inflate(LayoutInflater inflater) {
        // Passes a null component and, through the next overload, a null root with attachToRoot
        // false, so the caller attaches the returned root.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyHomeOfferBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyHomeOfferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_offer, null, false, dataBindingComponent);
    }

    public static LoyaltyHomeOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards null as the component to the deprecated overload, which then selects the
        // default one.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyHomeOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyHomeOfferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_offer, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyHomeOfferBinding bind(View view) {
        // Expects the root of a loyalty_home_offer layout; a null component is forwarded.
        return bind(view, null);
    }

    /**
     * The parameters are in alphabetical field order, two nested bindings first, which differs
     * from the slot numbers the subclass casts from.
     */
    public LoyaltyHomeOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, LoyaltyApiErrorViewBinding includeApiError, LoyaltyErrorViewBinding includeError, LinearLayout llApiError, LinearLayout llError, RecyclerView rvRewardsOffer, ShimmerFrameLayout shimmer, AppCompatTextView tvExploreMenu, AppCompatTextView tvRefresh, AppCompatTextView tvViewAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeApiError = includeApiError;
        this.includeError = includeError;
        this.llApiError = llApiError;
        this.llError = llError;
        this.rvRewardsOffer = rvRewardsOffer;
        this.shimmer = shimmer;
        this.tvExploreMenu = tvExploreMenu;
        this.tvRefresh = tvRefresh;
        this.tvViewAll = tvViewAll;
    }
}
