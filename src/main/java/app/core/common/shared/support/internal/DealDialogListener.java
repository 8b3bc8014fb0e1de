/*
 * Links the loyalty failure dialog to the deals screen. Only the positive button acts, handing the
 * stored deal to the fragment's onDealClicked.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;

public final class DealDialogListener implements loyaltyFailureDialogListener {
    public final DealsAndOffersFragment fragment;
    public final Deal deal;

    public DealDialogListener(DealsAndOffersFragment fragment, Deal deal) {
        this.fragment = fragment;
        this.deal = deal;
    }

    /**
     * Terms and the cross button are deliberately no-ops.
     */
    @Override
    public void termsConditionClicked() {
    }

    @Override
    public void positiveButtonClicked() {
        this.fragment.onDealClicked(this.deal);
    }

    @Override
    public void crossButtonClicked() {
    }
}
