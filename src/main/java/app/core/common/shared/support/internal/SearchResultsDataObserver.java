package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Keeps the search results scrolled to their top when new results come in.
 */
public final class SearchResultsDataObserver extends RecyclerView.AdapterDataObserver {
    public final SearchItemFragment fragment;

    public SearchResultsDataObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        if (fragment.rvMenuItem != null) {
            fragment.rvMenuItem.scrollToPosition(0);
        }
    }
}
