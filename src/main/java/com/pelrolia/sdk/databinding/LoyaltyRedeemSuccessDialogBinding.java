/*
 * Gives typed access to the nine views of the loyalty_redeem_success_dialog layout, among them a
 * card view and a Lottie animation view next to plain image and text views. Each factory either
 * inflates the layout or binds an existing view through ViewDataBinding and casts the result to
 * this type; the non-deprecated overloads pass null for the data binding component and, where
 * missing, for the parent. The constructor stores every view in a final field before the binding
 * is returned.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.R;

/**
 * Abstract binding for R.layout.loyalty_redeem_success_dialog that exposes 9 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class LoyaltyRedeemSuccessDialogBinding extends ViewDataBinding {
    /**
     * Each field takes the constructor argument in the same position and is never reassigned.
     */
    public final ConstraintLayout clTimerView;
    public final CardView cvCopy;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivCopy;
    /**
     * Holds a LottieAnimationView, so callers use the Lottie library's API on it rather than a
     * plain image view's.
     */
    public final LottieAnimationView lottieView;
    public final AppCompatTextView tvCouponCode;
    public final AppCompatTextView tvGotIt;
    public final AppCompatTextView tvSuccessMsg;
    public final AppCompatTextView tvTimerValue;

    /**
     * Delegates to ViewDataBinding.bind with this layout id; a binding of any other class makes
     * the cast throw ClassCastException.
     */
    @Deprecated
    public static LoyaltyRedeemSuccessDialogBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyRedeemSuccessDialogBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_redeem_success_dialog);
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent and a detached root.
     */
    public static LoyaltyRedeemSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    /**
     * Inflates with a null root and attachToRoot false, so the returned root has to be added to a
     * container by the caller.
     */
    @Deprecated
    public static LoyaltyRedeemSuccessDialogBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyRedeemSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_redeem_success_dialog, null, false, dataBindingComponent);
    }

    /**
     * Forwards root and attachToRoot unchanged with a null component; with attachToRoot true the
     * tree is added to root during inflation.
     */
    public static LoyaltyRedeemSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyRedeemSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyRedeemSuccessDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_redeem_success_dialog, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, with a null component.
     */
    public static LoyaltyRedeemSuccessDialogBinding bind(View view) {
        return bind(view, null);
    }

    /**
     * The parent constructor runs first with the component, root and local field count; the nine
     * views are stored only after it returns.
     */
    public LoyaltyRedeemSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clTimerView, CardView cvCopy, AppCompatImageView ivClose, AppCompatImageView ivCopy, LottieAnimationView lottieView, AppCompatTextView tvCouponCode, AppCompatTextView tvGotIt, AppCompatTextView tvSuccessMsg, AppCompatTextView tvTimerValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTimerView = clTimerView;
        this.cvCopy = cvCopy;
        this.ivClose = ivClose;
        this.ivCopy = ivCopy;
        this.lottieView = lottieView;
        this.tvCouponCode = tvCouponCode;
        this.tvGotIt = tvGotIt;
        this.tvSuccessMsg = tvSuccessMsg;
        this.tvTimerValue = tvTimerValue;
    }
}
