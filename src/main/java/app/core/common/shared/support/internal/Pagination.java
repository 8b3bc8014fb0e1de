package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

/**
 * Loads the next page of orders once the list is scrolled to its last row. nextPage is the page
 * the server named last, null when there is none. loadingMore (order selection) and loadMore
 * (order history) are set while a page is on its way.
 */
public final class Pagination extends RecyclerView.OnScrollListener {
    public final Object host;
    public final LinearLayoutManager layoutManager;
    public Object nextPage;
    public boolean loadingMore;
    public boolean loadMore;

    public Pagination(Object host, LinearLayoutManager layoutManager) {
        this.host = host;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls that reach the last row ask for more.
        if (dy <= 0 || !(nextPage instanceof Number) || ((Number) nextPage).intValue() <= 0) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
            return;
        }
        int page = ((Number) nextPage).intValue();
        if (host instanceof OrderSelectionFragment) {
            OrderSelectionFragment fragment = (OrderSelectionFragment) host;
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            recyclerView.post(() -> fragment.adapter.addLoadingFooter());
            fragment.viewModel.loadPage(page);
        } else if (host instanceof OrderHistoryFragment) {
            OrderHistoryFragment fragment = (OrderHistoryFragment) host;
            if (loadMore) {
                return;
            }
            loadMore = true;
            recyclerView.post(() -> fragment.orderAdapter.addLoadingFooter());
            fragment.viewModel.loadPage(page);
        }
    }
}
