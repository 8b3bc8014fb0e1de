package app.core.common.shared.support.internal;

import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the shown search results as a viewed item list, once the list has taken them.
 */
public final class ResultsRunnable implements Runnable {
    public final int kind;
    public final SearchItemFragment fragment;
    public final List results;

    public ResultsRunnable(int kind, SearchItemFragment fragment, List results) {
        this.kind = kind;
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public final void run() {
        fragment.menuViewModel.trackItemListView("MenuSearch", new ArrayList(results));
    }
}
