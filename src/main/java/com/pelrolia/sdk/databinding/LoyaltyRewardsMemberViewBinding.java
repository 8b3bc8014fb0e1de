package com.pelrolia.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout loyalty_rewards_member_view that exposes 4 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyRewardsMemberViewBinding extends ViewDataBinding {
    public final AppCompatImageView ivKfcClubLogo;
    public final LinearLayout llRewardsPoints;
    public final AppCompatTextView tvHowItWorks;
    public final AppCompatTextView tvUserName;

    public LoyaltyRewardsMemberViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivKfcClubLogo, LinearLayout llRewardsPoints, AppCompatTextView tvHowItWorks, AppCompatTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivKfcClubLogo = ivKfcClubLogo;
        this.llRewardsPoints = llRewardsPoints;
        this.tvHowItWorks = tvHowItWorks;
        this.tvUserName = tvUserName;
    }
}
