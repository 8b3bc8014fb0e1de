/*
 * Gives typed access to the voucher detail popup's twelve views. The inflate overloads without a
 * component pass a null component to the deprecated ones, which inflate
 * R.layout.loyalty_voucher_detail_popup through ViewDataBinding.inflateInternal. The bind pair
 * works the same way through ViewDataBinding.bind. Each result is cast to this type, and the
 * constructor just keeps the views it receives.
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
 * Abstract binding for R.layout.loyalty_voucher_detail_popup that exposes 12 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyVoucherDetailPopupBinding extends ViewDataBinding {
    /**
     * Despite its prefix, this field is an AppCompatTextView, not a Button.
     */
    public final AppCompatTextView btnTitle;
    /**
     * The one ConstraintLayout exposed here; the other container is the LinearLayout
     * llOfferDetails.
     */
    public final ConstraintLayout clApplyVoucher;
    public final AppCompatImageView ivCross;
    public final AppCompatImageView ivElementLeft;
    public final AppCompatImageView ivElementRight;
    public final AppCompatImageView ivProduct;
    public final LinearLayout llOfferDetails;
    public final AppCompatTextView tvCouponCode;
    public final AppCompatTextView tvErrorDesc;
    public final AppCompatTextView tvProductName;
    public final AppCompatTextView tvViewMore;
    public final AppCompatTextView tvVoucher;

    /**
     * Wraps an already inflated view; the component is handed to the library as is.
     */
    @Deprecated
    public static LoyaltyVoucherDetailPopupBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyVoucherDetailPopupBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_voucher_detail_popup);
    }

    /**
     * The root is neither attached nor given a container's layout params.
     */
    public static LoyaltyVoucherDetailPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyVoucherDetailPopupBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Null root and false attachToRoot give the detached inflation used by the one-argument
        // form.
        return (LoyaltyVoucherDetailPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_voucher_detail_popup, null, false, dataBindingComponent);
    }

    /**
     * If attachToRoot is true the inflated root becomes a child of root; otherwise root only
     * shapes layout params.
     */
    public static LoyaltyVoucherDetailPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyVoucherDetailPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyVoucherDetailPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_voucher_detail_popup, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Wraps an existing view with a null component.
     */
    public static LoyaltyVoucherDetailPopupBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The twelve views are stored in argument order, so the subclass call must list them in this
     * sequence.
     */
    public LoyaltyVoucherDetailPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnTitle, ConstraintLayout clApplyVoucher, AppCompatImageView ivCross, AppCompatImageView ivElementLeft, AppCompatImageView ivElementRight, AppCompatImageView ivProduct, LinearLayout llOfferDetails, AppCompatTextView tvCouponCode, AppCompatTextView tvErrorDesc, AppCompatTextView tvProductName, AppCompatTextView tvViewMore, AppCompatTextView tvVoucher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTitle = btnTitle;
        this.clApplyVoucher = clApplyVoucher;
        this.ivCross = ivCross;
        this.ivElementLeft = ivElementLeft;
        this.ivElementRight = ivElementRight;
        this.ivProduct = ivProduct;
        this.llOfferDetails = llOfferDetails;
        this.tvCouponCode = tvCouponCode;
        this.tvErrorDesc = tvErrorDesc;
        this.tvProductName = tvProductName;
        this.tvViewMore = tvViewMore;
        this.tvVoucher = tvVoucher;
    }
}
