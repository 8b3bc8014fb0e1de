package common;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

/**
 * Hands a new product list to a home-widget adapter when run. When the widget's media changed,
 * every row is rebound as well, since the list items themselves may be equal.
 */
public final class DelayedListUpdate implements Runnable {

    public final ListAdapter adapter;
    public final List items;
    public final boolean mediaChanged;

    public DelayedListUpdate(ListAdapter adapter, List items, boolean mediaChanged) {
        this.adapter = adapter;
        this.items = items;
        this.mediaChanged = mediaChanged;
    }

    @Override
    public void run() {
        adapter.submitList(items);
        if (mediaChanged) {
            adapter.notifyDataSetChanged();
        }
    }
}
