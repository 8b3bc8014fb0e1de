/*
 * Advances the offers carousel by one position each time it runs. It reads the first fully visible
 * offer from the list's linear layout manager and smooth-scrolls to the offer after it, wrapping
 * to the first after the last.
 */
package app.core.shared.support.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One step of the offers carousel: scrolls to the next offer, or back to the first after the
 * last. Runs on the main thread.
 */
public final class AutoScrollRunnable implements Runnable {

    public final Object owner;
    public final int kind;
    public final List items;
    public final RecyclerView recyclerView;

    public AutoScrollRunnable(Object owner, int kind, List items, RecyclerView recyclerView) {
        this.owner = owner;
        this.kind = kind;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // Without items, or without a linear layout manager, there is no position to step from, so
        // the run does nothing.
        if (items == null || items.isEmpty() || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int current = layoutManager.findFirstCompletelyVisibleItemPosition();
        // When no offer is completely visible, the first partly visible one is used instead.
        if (current == RecyclerView.NO_POSITION) {
            current = layoutManager.findFirstVisibleItemPosition();
        }
        // With 3 items, position 1 moves to 2 and position 2 wraps to 0. If both lookups return
        // NO_POSITION (-1), the next position is 0.
        int next = current + 1 >= items.size() ? 0 : current + 1;
        recyclerView.smoothScrollToPosition(next);
    }
}
