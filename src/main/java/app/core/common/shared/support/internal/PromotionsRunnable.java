/*
 * Run with a loaded PromotionModel, it appends that page's deals after the adapter's current
 * items. It then reports only that range as inserted, so the rows already shown are not rebound.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;

/**
 * Appends a page's deals to the deals list once the list is laid out.
 */
public final class PromotionsRunnable implements Runnable {
    public final int kind;
    public final DealsAndOffersFragment fragment;
    public final PromotionModel model;

    public PromotionsRunnable(int kind, DealsAndOffersFragment fragment, PromotionModel model) {
        this.kind = kind;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void run() {
        DealsAdapter adapter = fragment.dealsAdapter;
        // start is read before addAll. For example, with 10 rows and a page of 5 deals, rows 10 to
        // 14 are reported as inserted.
        int start = adapter.items.size();
        adapter.items.addAll(model.getDeal());
        adapter.notifyItemRangeInserted(start, model.getDeal().size());
    }
}
