/*
 * Gives typed access to the views of the loyalty_offer_item_view layout. Each static factory
 * either inflates that layout or binds a view already inflated from it, then casts the library's
 * result to this type. The non-deprecated overloads only supply null for missing arguments and
 * forward to a deprecated overload that takes a data binding component. The constructor stores
 * each view once in a final field, so the fields are ready as soon as a factory returns.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_offer_item_view that exposes 8 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyOfferItemViewBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the argument in the same position, and never reassigned.
     */
    public final AppCompatImageView ivProductImage;
    public final AppCompatImageView ivRedeemEnd;
    public final AppCompatImageView ivTag;
    public final RelativeLayout rlRedeemBtn;
    public final AppCompatTextView tvPoints;
    public final AppCompatTextView tvProductName;
    public final AppCompatTextView tvRedeemNow;
    public final View vOverlay;

    /**
     * Gets the binding for view through ViewDataBinding.bind with this layout id; if the library
     * returns a binding of another class, the cast throws ClassCastException.
     */
    @Deprecated
    public static LoyaltyOfferItemViewBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyOfferItemViewBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_offer_item_view);
    }

    /**
     * Forwards to the two-argument overload with a null component, which ends in inflateInternal
     * with no parent and attachToRoot false, so the returned root is not added to any view group.
     */
    public static LoyaltyOfferItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyOfferItemViewBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyOfferItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_item_view, null, false, dataBindingComponent);
    }

    /**
     * Keeps root and attachToRoot as given and only adds a null component; when attachToRoot is
     * true the inflated tree is added to root during inflation.
     */
    public static LoyaltyOfferItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyOfferItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyOfferItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_item_view, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyOfferItemViewBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * Hands the component, root and local field count to ViewDataBinding before storing the views;
     * the concrete subclass passes 0 as the count because it observes no fields.
     */
    public LoyaltyOfferItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivProductImage, AppCompatImageView ivRedeemEnd, AppCompatImageView ivTag, RelativeLayout rlRedeemBtn, AppCompatTextView tvPoints, AppCompatTextView tvProductName, AppCompatTextView tvRedeemNow, View vOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProductImage = ivProductImage;
        this.ivRedeemEnd = ivRedeemEnd;
        this.ivTag = ivTag;
        this.rlRedeemBtn = rlRedeemBtn;
        this.tvPoints = tvPoints;
        this.tvProductName = tvProductName;
        this.tvRedeemNow = tvRedeemNow;
        this.vOverlay = vOverlay;
    }
}
