package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

/**
 * Scrolling of a What's New carousel: while it moves its video players are released, and once it
 * settles the visible items are bound again, which sets their videos up anew.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final WhatsNewViewHolder holder;

    public ScrollListener(WhatsNewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            holder.refresh();
        } else {
            holder.releasePlayers();
        }
    }
}
