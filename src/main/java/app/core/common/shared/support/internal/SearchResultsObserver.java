package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Sees the search's stored menu each time it is read again (a cart write stores it anew), once its
 * products are what the search looks through: the typed term is looked up again over them, so the
 * results keep following it.
 */
public final class SearchResultsObserver implements Observer {
    public final SearchItemFragment fragment;
    public final int kind;

    public SearchResultsObserver(SearchItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        fragment.onSearchTextChanged(fragment.etSearch.getText().toString());
    }
}
