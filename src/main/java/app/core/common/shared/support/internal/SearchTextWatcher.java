/*
 * Forwards the search field's text to the fragment once per edit, after the change has been
 * applied.
 */
package app.core.common.shared.support.internal;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * Hands each change of the search field to the screen.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchItemFragment fragment;

    public SearchTextWatcher(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only the final text is needed, so the before and during callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // toString copies the Editable into a String, so the fragment gets a snapshot that later
        // edits cannot change.
        fragment.onSearchTextChanged(s.toString());
    }
}
