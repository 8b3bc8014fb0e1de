/*
 * Declares typed handles for eleven views in the loyalty_no_item_added_cart_bottom_sheet layout:
 * one plain View, a ConstraintLayout, a LinearLayout, two image views and six text views. It also
 * provides the static factories that produce them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, with this
 * layout id fixed. The concrete subclass supplies every view through one long constructor.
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
 * Abstract binding for R.layout.loyalty_no_item_added_cart_bottom_sheet that exposes 11 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyNoItemAddedCartBottomSheetBinding extends ViewDataBinding {
    /**
     * Typed only as View, so widget-specific methods need a cast.
     */
    public final View apply;
    /**
     * Held as an AppCompatTextView, so any click behaviour must be set on it as a text view.
     */
    public final AppCompatTextView btnExploreMenu;
    public final ConstraintLayout clPrice;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivProduct;
    /**
     * Held as a LinearLayout, so child views can be added to it directly.
     */
    public final LinearLayout llDetails;
    public final AppCompatTextView tvCongratsTitle;
    public final AppCompatTextView tvFaq;
    public final AppCompatTextView tvOffer;
    public final AppCompatTextView tvProductName;
    public final AppCompatTextView tvWhatNew;

    @Deprecated
    public static LoyaltyNoItemAddedCartBottomSheetBinding bind(View view, Object dataBindingComponent) {
        // The view must be the root of this bottom-sheet layout, because the layout id picks the
        // binding class.
        return (LoyaltyNoItemAddedCartBottomSheetBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_no_item_added_cart_bottom_sheet);
    }

    public static LoyaltyNoItemAddedCartBottomSheetBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not applied.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyNoItemAddedCartBottomSheetBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyNoItemAddedCartBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_no_item_added_cart_bottom_sheet, null, false, dataBindingComponent);
    }

    public static LoyaltyNoItemAddedCartBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyNoItemAddedCartBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // When attachToRoot is true the sheet's tree joins root immediately; when false, root only
        // shapes its layout params.
        return (LoyaltyNoItemAddedCartBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_no_item_added_cart_bottom_sheet, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyNoItemAddedCartBottomSheetBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * Parameters follow the field order, which is alphabetical by name, not the slot numbers the
     * subclass assigns by id; each argument must be matched to its slot by hand.
     */
    public LoyaltyNoItemAddedCartBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, View apply, AppCompatTextView btnExploreMenu, ConstraintLayout clPrice, AppCompatImageView ivCross, AppCompatImageView ivProduct, LinearLayout llDetails, AppCompatTextView tvCongratsTitle, AppCompatTextView tvFaq, AppCompatTextView tvOffer, AppCompatTextView tvProductName, AppCompatTextView tvWhatNew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apply = apply;
        this.btnExploreMenu = btnExploreMenu;
        this.clPrice = clPrice;
        this.ivCross = ivCross;
        this.ivProduct = ivProduct;
        this.llDetails = llDetails;
        this.tvCongratsTitle = tvCongratsTitle;
        this.tvFaq = tvFaq;
        this.tvOffer = tvOffer;
        this.tvProductName = tvProductName;
        this.tvWhatNew = tvWhatNew;
    }
}
