/*
 * Gives typed access to the views of the rewards home layout. Callers get an instance either by
 * inflating that layout or by binding a view already inflated from it. Each static factory ends in
 * one of two library calls, ViewDataBinding.bind or ViewDataBinding.inflateInternal, with
 * R.layout.loyalty_rewards_home, and casts the binding it returns to this type. The constructor
 * only stores the views it is given; a concrete subclass has to find them and pass them in.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_rewards_home that exposes 16 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyRewardsHomeBinding extends ViewDataBinding {
    public final AppBarLayout appbarLayout;
    public final CoordinatorLayout clContainer;
    /**
     * Unlike the other fields this is a nested binding rather than a view, so the member section's
     * views are reached through it, for example clLoyaltyRewardsMemberView.tvUserName.
     */
    public final LoyaltyRewardsMemberViewBinding clLoyaltyRewardsMemberView;
    public final AppCompatImageView ivKfcClubLogo;
    public final AppCompatImageView ivKfcLogo;
    public final AppCompatImageView ivPelroliaBack;
    public final LinearLayout llContainer;
    public final LinearLayout llRewardsPoints;
    public final NestedScrollView nsScrollview;
    public final RecyclerView rvPelroliaHome;
    public final Toolbar toolbar;
    public final AppCompatTextView tvCallSupport;
    public final AppCompatTextView tvHowItWorks;
    public final AppCompatTextView tvLoyaltyTerms;
    public final AppCompatTextView tvTbPoints;
    public final AppCompatTextView tvUserName;

    /**
     * Wraps a view already inflated from this layout; the untyped component is handed to the
     * library unchanged, and the non-deprecated bind(View) passes null here.
     */
    @Deprecated
    public static LoyaltyRewardsHomeBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyRewardsHomeBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_rewards_home);
    }

    /**
     * Inflates with no parent, so the new root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * Same detached inflation as the one-argument form (null root, attachToRoot false), but with a
     * caller-supplied component.
     */
    @Deprecated
    public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyRewardsHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_home, null, false, dataBindingComponent);
    }

    /**
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout params. Delegates with a null component.
     */
    public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast relies on the library returning a binding of this type for this layout id.
     */
    @Deprecated
    public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyRewardsHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_home, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyRewardsHomeBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The view arguments are stored positionally in the matching public fields, so a subclass must
     * pass them in exactly this order; _localFieldCount is the number of observable fields
     * tracked, which the subclass gives as 0.
     */
    public LoyaltyRewardsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, CoordinatorLayout clContainer, LoyaltyRewardsMemberViewBinding clLoyaltyRewardsMemberView, AppCompatImageView ivKfcClubLogo, AppCompatImageView ivKfcLogo, AppCompatImageView ivPelroliaBack, LinearLayout llContainer, LinearLayout llRewardsPoints, NestedScrollView nsScrollview, RecyclerView rvPelroliaHome, Toolbar toolbar, AppCompatTextView tvCallSupport, AppCompatTextView tvHowItWorks, AppCompatTextView tvLoyaltyTerms, AppCompatTextView tvTbPoints, AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.clContainer = clContainer;
        this.clLoyaltyRewardsMemberView = clLoyaltyRewardsMemberView;
        this.ivKfcClubLogo = ivKfcClubLogo;
        this.ivKfcLogo = ivKfcLogo;
        this.ivPelroliaBack = ivPelroliaBack;
        this.llContainer = llContainer;
        this.llRewardsPoints = llRewardsPoints;
        this.nsScrollview = nsScrollview;
        this.rvPelroliaHome = rvPelroliaHome;
        this.toolbar = toolbar;
        this.tvCallSupport = tvCallSupport;
        this.tvHowItWorks = tvHowItWorks;
        this.tvLoyaltyTerms = tvLoyaltyTerms;
        this.tvTbPoints = tvTbPoints;
        this.tvUserName = tvUserName;
    }
}
