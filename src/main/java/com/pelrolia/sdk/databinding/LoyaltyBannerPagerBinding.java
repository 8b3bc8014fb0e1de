/*
 * Typed view holder for the loyalty_banner_pager layout, built on Android data binding. All the
 * static inflate and bind helpers end in ViewDataBinding calls tied to that layout id. The
 * generated subclass then passes the found views into the constructor, which fills the public
 * fields once. Overloads without a component argument pass null in its place; the deprecated
 * overloads take the component explicitly.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelrolia.sdk.R;
import com.pelrolia.sdk.presentation.pelrolia_home.cicleindicator.CircleIndicator;

public abstract class LoyaltyBannerPagerBinding extends ViewDataBinding {
    /**
     * The four view fields are set once in the constructor; in the generated subclass llContainer
     * is the root view itself and the others sit inside it.
     */
    public final CircleIndicator indicator;
    public final AppCompatImageView ivPlaceholder;
    public final LinearLayout llContainer;
    public final ViewPager viewpager;

    @Deprecated
    public static LoyaltyBannerPagerBinding bind(View view, Object dataBindingComponent) {
        return (LoyaltyBannerPagerBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.loyalty_banner_pager);
    }

    public static LoyaltyBannerPagerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and the view is not
        // attached anywhere.
        return inflate(inflater, null);
    }

    @Deprecated
    public static LoyaltyBannerPagerBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (LoyaltyBannerPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_banner_pager, null, false, dataBindingComponent);
    }

    public static LoyaltyBannerPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root at once; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LoyaltyBannerPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (LoyaltyBannerPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_banner_pager, root, attachToRoot, dataBindingComponent);
    }

    public static LoyaltyBannerPagerBinding bind(View view) {
        return bind(view, null);
    }

    public LoyaltyBannerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleIndicator indicator, AppCompatImageView ivPlaceholder, LinearLayout llContainer, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivPlaceholder = ivPlaceholder;
        this.llContainer = llContainer;
        this.viewpager = viewpager;
    }
}
