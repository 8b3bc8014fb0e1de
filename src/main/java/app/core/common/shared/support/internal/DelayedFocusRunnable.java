package app.core.common.shared.support.internal;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Starts the search over the stored menu (which puts the focus and the keyboard on the field),
 * once the screen is shown.
 */
public final class DelayedFocusRunnable implements Runnable {
    public final SearchItemFragment fragment;
    public final int kind;

    public DelayedFocusRunnable(SearchItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The view may be gone by the time this runs.
        if (fragment.isAdded() && fragment.etSearch != null) {
            SearchItemFragment.loadSearchResults(fragment);
        }
    }
}
