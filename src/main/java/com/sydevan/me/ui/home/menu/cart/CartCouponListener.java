/*
 * Handles the two outcomes of the coupon dialog for the cart. Applying a deal stores it on the
 * fragment, applies its code, scrolls to the coupon row if that row sits past the top two
 * positions, redraws the cart list and logs the apply. Declining a surprise coupon turns off the
 * surprise prompt, saves the time of the decline in preferences and logs it.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.ListItem;

public final class CartCouponListener implements DialogUtils.RatingListener {
    public final CartFragment fragment;
    public final CartValidationResModel validation;

    public CartCouponListener(CartFragment fragment, CartValidationResModel cartValidationResModel) {
        this.fragment = fragment;
        this.validation = cartValidationResModel;
    }

    @Override
    public final void applyCoupon(Deal deal) {
        CartFragment fragment = this.fragment;
        fragment.deal = deal;
        fragment.applyCouponCode(deal.getCouponCode());
        List<ListItem> currentList = fragment.cartAdapter.getCurrentList();
        // Linear search for the first ApplyCoupon row; if there is none, the index falls back to
        // 0, the same as finding it at the top.
        int couponIndex = 0;
        while (true) {
            if (couponIndex >= currentList.size()) {
                couponIndex = 0;
                break;
            } else if (currentList.get(couponIndex) instanceof ApplyCoupon) {
                break;
            } else {
                couponIndex++;
            }
        }
        // Only an index of 2 or more scrolls and refreshes the row above it; for example,
        // ApplyCoupon at 3 scrolls to 3 and rebinds position 2 with exploreVisible set.
        if (couponIndex > 1) {
            fragment.rvCart.smoothScrollToPosition(couponIndex);
            fragment.cartAdapter.exploreVisible = true;
            fragment.cartAdapter.notifyItemChanged(couponIndex - 1);
        }
        // Resubmits the full list from fragment state, so the applied couponCode shows, using the
        // validation result this listener was built with.
        fragment.cartAdapter.submitItems(fragment.cartItems, fragment.addOnsCartItem, fragment.couponCode, this.validation, fragment.selectedFreeItems, fragment.cartViewModel.instructionModel, fragment.goGreenConfig, fragment.optionalGoGreenConfig, fragment.rewardsOfferViewModel.isLoyaltyUser(), fragment.potentialEarning);
        String ruleName = deal.getRuleName();
        String couponCode = deal.getCouponCode();
        CartScreenViewModel.trackCouponApply(ruleName, couponCode, "ClickedonApply");
    }

    @Override
    public final void skipSurpriseCoupon() {
        CartFragment fragment = this.fragment;
        fragment.canShowSurprise = false;
        PrefManager prefManager = fragment.cartViewModel.repository2.dataManager.prefManager;
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the decline time in epoch milliseconds under this exact key, which any reader
        // must match.
        prefManager.preferences.edit().putLong("SUSRPRISE_COUPON_APPLY_LATER", currentTimeMillis).apply();
        CartValidationResModel validation = this.validation;
        // Requires the validation to carry a surprise coupon; its rule name and code both go to
        // tracking.
        String ruleName = validation.getSurpriseCoupon().getRuleName();
        String couponCode = validation.getSurpriseCoupon().getCouponCode();
        CartScreenViewModel.trackCouponApply(ruleName, couponCode, "ClickedonNoThanks");
    }
}
