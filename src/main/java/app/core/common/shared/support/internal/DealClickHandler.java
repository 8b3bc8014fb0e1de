package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;

import java.util.List;

/**
 * Applies the deal of a clicked promotion row: deals follows the adapter's order and fragment is
 * the deals screen that applies it.
 */
public final class DealClickHandler implements PromotionViewHolder.PromotionClickListener {
    public final List deals;
    public final Object fragment;

    public DealClickHandler(List deals, Object fragment) {
        this.deals = deals;
        this.fragment = fragment;
    }
}
