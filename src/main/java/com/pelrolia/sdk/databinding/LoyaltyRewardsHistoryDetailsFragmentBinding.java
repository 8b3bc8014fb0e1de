/*
 * Gives typed access to the views of the loyalty_rewards_history_details_fragment layout: app bar,
 * toolbar and tabs, a scroll view with a recycler list, a shimmer layout, error containers, images
 * and texts. Three members are not views but child bindings, one for each included sub-layout, so
 * callers reach those inner views through a second level of fields. Each factory either inflates
 * the layout or binds an existing view through ViewDataBinding and casts the result to this type,
 * with the non-deprecated overloads passing null for the data binding component and, where
 * missing, for the parent. The constructor stores every view and child binding in a final field
 * before the instance is returned.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_rewards_history_details_fragment that exposes 25 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyRewardsHistoryDetailsFragmentBinding extends ViewDataBinding {
    /**
     * Fields are final and take the constructor argument in the same position, so each keeps the
     * view found at construction for the life of the binding.
     */
    public final AppBarLayout appbarLayout;
    public final ConstraintLayout clLoyaltyReward;
    /**
     * Holds a child binding rather than a view, so the member view's widgets are reached as
     * clLoyaltyRewardsMemberView's own fields.
     */
    public final LoyaltyRewardsMemberViewBinding clLoyaltyRewardsMemberView;
    /**
     * Like the next field, a child binding built over an included error view; the matching
     * LinearLayout fields llApiError and llError are separate views of this layout.
     */
    public final LoyaltyApiErrorViewBinding includeApiError;
    public final LoyaltyErrorViewBinding includeError;
    public final AppCompatImageView ivCallSupport;
    public final AppCompatImageView ivKfcClubLogo;
    public final AppCompatImageView ivKfcLogo;
    public final AppCompatImageView ivPelroliaBack;
    public final LinearLayout llApiError;
    public final LinearLayout llContainer;
    public final LinearLayout llError;
    public final LinearLayout llRewardsPoints;
    public final NestedScrollView nsScrollview;
    public final RecyclerView rvRewardsHistory;
    /**
     * A ShimmerFrameLayout from the shimmer library.
     */
    public final ShimmerFrameLayout shimmer;
    public final TabLayout tbOffers;
    public final Toolbar toolbar;
    public final AppCompatTextView tvExpiryMsg;
    public final AppCompatTextView tvExploreMenu;
    public final AppCompatTextView tvHowItWorks;
    public final AppCompatTextView tvMsg;
    public final AppCompatTextView tvRefresh;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvUserName;

    /**
     * Delegates to ViewDataBinding.bind with this layout id; if a binding of another class comes
     * back, the cast throws ClassCastException.
     */
    @Deprecated
    public static LoyaltyRewardsHistoryDetailsFragmentBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyRewardsHistoryDetailsFragmentBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_rewards_history_details_fragment);
    }

    /**
     * Same as inflate(inflater, null, false): no parent view group and a detached root.
     */
    public static LoyaltyRewardsHistoryDetailsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * Inflates with a null root and attachToRoot false, so the caller must add the returned root,
     * for example as a fragment's view, itself.
     */
    @Deprecated
    public static LoyaltyRewardsHistoryDetailsFragmentBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyRewardsHistoryDetailsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_history_details_fragment, null, false, dataBindingComponent);
    }

    /**
     * Passes root and attachToRoot through unchanged with a null component; with attachToRoot
     * false, root only guides inflation and the tree stays detached.
     */
    public static LoyaltyRewardsHistoryDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * All inflating overloads end here or in the two-argument deprecated version, and both use the
     * same layout id.
     */
    @Deprecated
    public static LoyaltyRewardsHistoryDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyRewardsHistoryDetailsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_history_details_fragment, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, with a null component.
     */
    public static LoyaltyRewardsHistoryDetailsFragmentBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The parent constructor runs first with the component, root and local field count; the three
     * child bindings arrive here already built by the caller.
     */
    public LoyaltyRewardsHistoryDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, ConstraintLayout clLoyaltyReward, LoyaltyRewardsMemberViewBinding clLoyaltyRewardsMemberView, LoyaltyApiErrorViewBinding includeApiError, LoyaltyErrorViewBinding includeError, AppCompatImageView ivCallSupport, AppCompatImageView ivKfcClubLogo, AppCompatImageView ivKfcLogo, AppCompatImageView ivPelroliaBack, LinearLayout llApiError, LinearLayout llContainer, LinearLayout llError, LinearLayout llRewardsPoints, NestedScrollView nsScrollview, RecyclerView rvRewardsHistory, ShimmerFrameLayout shimmer, TabLayout tbOffers, Toolbar toolbar, AppCompatTextView tvExpiryMsg, AppCompatTextView tvExploreMenu, AppCompatTextView tvHowItWorks, AppCompatTextView tvMsg, AppCompatTextView tvRefresh, AppCompatTextView tvTitle, AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.clLoyaltyReward = clLoyaltyReward;
        this.clLoyaltyRewardsMemberView = clLoyaltyRewardsMemberView;
        this.includeApiError = includeApiError;
        this.includeError = includeError;
        this.ivCallSupport = ivCallSupport;
        this.ivKfcClubLogo = ivKfcClubLogo;
        this.ivKfcLogo = ivKfcLogo;
        this.ivPelroliaBack = ivPelroliaBack;
        this.llApiError = llApiError;
        this.llContainer = llContainer;
        this.llError = llError;
        this.llRewardsPoints = llRewardsPoints;
        this.nsScrollview = nsScrollview;
        this.rvRewardsHistory = rvRewardsHistory;
        this.shimmer = shimmer;
        this.tbOffers = tbOffers;
        this.toolbar = toolbar;
        this.tvExpiryMsg = tvExpiryMsg;
        this.tvExploreMenu = tvExploreMenu;
        this.tvHowItWorks = tvHowItWorks;
        this.tvMsg = tvMsg;
        this.tvRefresh = tvRefresh;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
    }
}
