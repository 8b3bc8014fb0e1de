/*
 * Forwards terms-and-conditions clicks from the loyalty potential-earning widget to the checkout
 * fragment's host listener. The loyalty failure dialog sends its terms link to the same listener.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.ui.home.menu.cart.viewholders.LoyaltyPotentialEarningWidgetViewHolder;

public final class LoyaltyTermsCallback implements LoyaltyPotentialEarningWidgetViewHolder.TermsConditionListener {
    public final CheckOutFragment fragment;

    public LoyaltyTermsCallback(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void termsConditionClicked() {
        fragment.listener2.termsConditionClicked();
    }
}
