/*
 * Typed view holder for the loyalty_cart_potential_points_view layout, built on Android data
 * binding. Callers get it through the static inflate or bind helpers, which all end in
 * ViewDataBinding calls tied to that layout id. The generated subclass then passes the seven views
 * into the constructor, where each public field is set once. Overloads that omit the component
 * argument pass null in its place.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public abstract class LoyaltyCartPotentialPointsViewBinding extends ViewDataBinding {
    /**
     * clPointView is a nested ConstraintLayout, not the root; the generated subclass keeps the
     * root in a separate field.
     */
    public final ConstraintLayout clPointView;
    public final AppCompatImageView ivEarningInfo;
    public final AppCompatImageView ivWarning;
    /**
     * These are three message views and one points view. The generated subclass binds no
     * variables, so whoever holds this binding must set their text.
     */
    public final AppCompatTextView tvMsg;
    public final AppCompatTextView tvMsg2;
    public final AppCompatTextView tvMsg3;
    public final AppCompatTextView tvPoint;

    @Deprecated
    public static LoyaltyCartPotentialPointsViewBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyCartPotentialPointsViewBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_cart_potential_points_view);
    }

    public static LoyaltyCartPotentialPointsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyCartPotentialPointsViewBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // No parent and no attachment here, so the caller must add getRoot() to a container
        // itself.
        return (LoyaltyCartPotentialPointsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_cart_potential_points_view, null, false, dataBindingComponent);
    }

    public static LoyaltyCartPotentialPointsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyCartPotentialPointsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyCartPotentialPointsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_cart_potential_points_view, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Wraps a view that is already inflated instead of inflating one, passing null as the
     * component.
     */
    public static LoyaltyCartPotentialPointsViewBinding bind(View view) {
        return bind(view, null);
    }

    public LoyaltyCartPotentialPointsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clPointView, AppCompatImageView ivEarningInfo, AppCompatImageView ivWarning, AppCompatTextView tvMsg, AppCompatTextView tvMsg2, AppCompatTextView tvMsg3, AppCompatTextView tvPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPointView = clPointView;
        this.ivEarningInfo = ivEarningInfo;
        this.ivWarning = ivWarning;
        this.tvMsg = tvMsg;
        this.tvMsg2 = tvMsg2;
        this.tvMsg3 = tvMsg3;
        this.tvPoint = tvPoint;
    }
}
