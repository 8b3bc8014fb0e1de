/*
 * Binds the promo-code bottom sheet's cross icon, coupon code, description text and terms WebView
 * from an inflated view, and routes clicks on the first two to the sheet's onViewClicked. Clicks
 * pass through DebouncingOnClickListener, which ignores clicks that follow too quickly after one
 * it has just handled. unbind can run once: it nulls the sheet's view fields and detaches both
 * click listeners.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class PromoCodeDetailBottomSheet_ViewBinding implements Unbinder {
    public PromoCodeDetailBottomSheet target;

    /**
     * These two views are kept only so unbind can remove their click listeners.
     */
    public View crossView;
    public View couponCodeView;

    public PromoCodeDetailBottomSheet_ViewBinding(final PromoCodeDetailBottomSheet target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
        target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
        crossView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode' and method 'onViewClicked'");
        target.tvCouponCode = Utils.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'", AppCompatTextView.class);
        couponCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", AppCompatTextView.class);
        target.wvPromoTerms = Utils.findRequiredViewAsType(source, R.id.wv_promo_terms, "field 'wvPromoTerms'", WebView.class);
    }

    @Override
    public final void unbind() {
        PromoCodeDetailBottomSheet target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCross = null;
        target.tvCouponCode = null;
        target.tvCouponDesc = null;
        target.wvPromoTerms = null;

        crossView.setOnClickListener(null);
        crossView = null;
        couponCodeView.setOnClickListener(null);
        couponCodeView = null;
    }
}
