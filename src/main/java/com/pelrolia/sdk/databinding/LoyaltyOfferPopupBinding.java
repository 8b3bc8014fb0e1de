/*
 * Gives typed access to the thirteen views of the loyalty_offer_popup layout: two constraint
 * containers, four image views, one linear container and six text views. Views come either from
 * fresh inflation of the layout or from an existing view passed to bind, and the library's result
 * is cast to this type. Every non-deprecated factory only fills in null arguments and forwards to
 * its deprecated twin, so all creation ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The constructor assigns each final field once, before any caller can see
 * the instance.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_offer_popup that exposes 13 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyOfferPopupBinding extends ViewDataBinding {
    /**
     * Each field mirrors the constructor argument in the same position; they are final, so a view
     * found at construction stays the one exposed for the life of the binding.
     */
    public final ConstraintLayout clRedeemOffer;
    public final ConstraintLayout clTimerView;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivElementLeft;
    public final AppCompatImageView ivElementRight;
    public final AppCompatImageView ivProduct;
    public final LinearLayout llOfferDetails;
    public final AppCompatTextView tvErrorDesc;
    public final AppCompatTextView tvOffer;
    public final AppCompatTextView tvProductName;
    public final AppCompatTextView tvRewardsPoints;
    public final AppCompatTextView tvTimerValue;
    public final AppCompatTextView tvViewMore;

    /**
     * Delegates to ViewDataBinding.bind with this layout id; a result of any other binding class
     * makes the cast throw ClassCastException.
     */
    @Deprecated
    public static LoyaltyOfferPopupBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyOfferPopupBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_offer_popup);
    }

    /**
     * Same result as inflate(inflater, null, false): no parent view group, nothing attached, no
     * component.
     */
    public static LoyaltyOfferPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * Calls inflateInternal with a null root and attachToRoot false, so the caller must add the
     * returned root to a parent itself.
     */
    @Deprecated
    public static LoyaltyOfferPopupBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyOfferPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_popup, null, false, dataBindingComponent);
    }

    /**
     * Passes root and attachToRoot through unchanged with a null component; with attachToRoot
     * false, root only guides inflation and the tree stays detached.
     */
    public static LoyaltyOfferPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * All inflating overloads end here or at the two-argument deprecated version; both name the
     * same layout id, so they always produce the same view tree shape.
     */
    @Deprecated
    public static LoyaltyOfferPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyOfferPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_popup, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Binds an already inflated view with a null component by way of the deprecated bind overload.
     */
    public static LoyaltyOfferPopupBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The parent constructor runs first with the component, root and local field count; the view
     * fields are assigned only after it returns.
     */
    public LoyaltyOfferPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRedeemOffer, ConstraintLayout clTimerView, AppCompatImageView ivCross, AppCompatImageView ivElementLeft, AppCompatImageView ivElementRight, AppCompatImageView ivProduct, LinearLayout llOfferDetails, AppCompatTextView tvErrorDesc, AppCompatTextView tvOffer, AppCompatTextView tvProductName, AppCompatTextView tvRewardsPoints, AppCompatTextView tvTimerValue, AppCompatTextView tvViewMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRedeemOffer = clRedeemOffer;
        this.clTimerView = clTimerView;
        this.ivCross = ivCross;
        this.ivElementLeft = ivElementLeft;
        this.ivElementRight = ivElementRight;
        this.ivProduct = ivProduct;
        this.llOfferDetails = llOfferDetails;
        this.tvErrorDesc = tvErrorDesc;
        this.tvOffer = tvOffer;
        this.tvProductName = tvProductName;
        this.tvRewardsPoints = tvRewardsPoints;
        this.tvTimerValue = tvTimerValue;
        this.tvViewMore = tvViewMore;
    }
}
