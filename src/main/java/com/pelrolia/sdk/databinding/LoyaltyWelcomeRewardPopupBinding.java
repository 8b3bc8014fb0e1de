/*
 * Gives typed access to the welcome reward popup's fourteen views, including a Lottie animation
 * view and three ConstraintLayouts. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.loyalty_welcome_reward_popup, and binding an existing view goes through
 * ViewDataBinding.bind. The overloads without a component supply null to the deprecated overloads
 * that take one. The constructor only assigns the views given to it.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_welcome_reward_popup that exposes 14 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyWelcomeRewardPopupBinding extends ViewDataBinding {
    /**
     * The three ConstraintLayouts are listed first and fill the first three view arguments, in
     * this order.
     */
    public final ConstraintLayout clNoPointView;
    public final ConstraintLayout clPointView;
    public final ConstraintLayout clProgress;
    public final CardView cvContainer;
    public final AppCompatImageView ivBanner;
    public final AppCompatImageView ivBottomBanner;
    public final AppCompatImageView ivCross;
    public final LinearLayout llRewardsPoints;
    /**
     * Typed as LottieAnimationView, so animation calls can be made directly on this field.
     */
    public final LottieAnimationView lottieBanner;
    public final AppCompatTextView tvCongrats;
    public final AppCompatTextView tvExploreRewards;
    public final AppCompatTextView tvNoPointDesc;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;

    /**
     * Binds a view already inflated from the popup layout; the untyped component goes to the
     * library unchanged.
     */
    @Deprecated
    public static LoyaltyWelcomeRewardPopupBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyWelcomeRewardPopupBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_welcome_reward_popup);
    }

    /**
     * Inflates without a parent, so nothing is attached and no container layout params apply.
     */
    public static LoyaltyWelcomeRewardPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyWelcomeRewardPopupBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Null root and false attachToRoot produce the detached form used by the single-argument
        // overload.
        return (LoyaltyWelcomeRewardPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_welcome_reward_popup, null, false, dataBindingComponent);
    }

    /**
     * With true, the new root is added to root; with false, root only supplies layout params.
     */
    public static LoyaltyWelcomeRewardPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyWelcomeRewardPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // The result is cast, so the library has to return a binding of this type for this layout
        // id.
        return (LoyaltyWelcomeRewardPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_welcome_reward_popup, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Wraps an existing view, forwarding a null component.
     */
    public static LoyaltyWelcomeRewardPopupBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * Assignment follows argument order, so a subclass must pass all fourteen views in exactly
     * this sequence.
     */
    public LoyaltyWelcomeRewardPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clNoPointView, ConstraintLayout clPointView, ConstraintLayout clProgress, CardView cvContainer, AppCompatImageView ivBanner, AppCompatImageView ivBottomBanner, AppCompatImageView ivCross, LinearLayout llRewardsPoints, LottieAnimationView lottieBanner, AppCompatTextView tvCongrats, AppCompatTextView tvExploreRewards, AppCompatTextView tvNoPointDesc, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clNoPointView = clNoPointView;
        this.clPointView = clPointView;
        this.clProgress = clProgress;
        this.cvContainer = cvContainer;
        this.ivBanner = ivBanner;
        this.ivBottomBanner = ivBottomBanner;
        this.ivCross = ivCross;
        this.llRewardsPoints = llRewardsPoints;
        this.lottieBanner = lottieBanner;
        this.tvCongrats = tvCongrats;
        this.tvExploreRewards = tvExploreRewards;
        this.tvNoPointDesc = tvNoPointDesc;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }
}
