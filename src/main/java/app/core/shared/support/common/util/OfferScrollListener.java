package app.core.shared.support.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;

/**
 * When the offers carousel comes to rest, restarts its auto-scroll from the offer now shown, so
 * the timing follows that offer's own scroll time.
 */
public final class OfferScrollListener extends RecyclerView.OnScrollListener {

    public final HomeExclusiveOfferAdapter holder;

    public OfferScrollListener(HomeExclusiveOfferAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || holder.sliderAdapter == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        java.util.List items = holder.sliderAdapter.getCurrentList();
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (items != null && position >= 0 && position < items.size()) {
            holder.startAutoScroll(position, recyclerView, items);
        }
    }
}
