/*
 * Handles the search field's editor action. The search key is consumed after the keyboard is
 * hidden, and every other action is passed on.
 */
package app.core.common.shared.support.internal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * The keyboard's search key closes the keyboard; the results already follow the typed text.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchItemFragment fragment;

    public SearchEditorActionListener(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideSoftKeyboard();
            return true;
        }
        // Other action ids, such as next or done, are not consumed, so the editor falls back to
        // its default handling for them.
        return false;
    }
}
