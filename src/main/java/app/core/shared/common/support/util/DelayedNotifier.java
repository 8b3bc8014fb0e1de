package app.core.shared.common.support.util;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/**
 * Hands a new product list to a home-widget adapter when run (posted with a delay so the row's
 * layout settles first).
 */
public final class DelayedNotifier implements Runnable {

    public final ListAdapter adapter;
    public final List items;

    public DelayedNotifier(ListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        adapter.submitList(items);
    }
}
