package app.core.common.shared.support.internal;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;

/**
 * Loads the next promotions page when the deals screen is scrolled to its end, one page at a
 * time and only while more pages remain.
 */
public final class PromotionsScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final DealsAndOffersFragment fragment;
    public final LinearLayoutManager layoutManager;
    public boolean loading;
    public int page = 1;

    public PromotionsScrollListener(DealsAndOffersFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // -1 means the last page has arrived.
        if (v.getChildAt(0) != null && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()
                && !loading && page != -1 && layoutManager.getItemCount() > 0) {
            loading = true;
            fragment.loadPromotions(false);
        }
    }
}
