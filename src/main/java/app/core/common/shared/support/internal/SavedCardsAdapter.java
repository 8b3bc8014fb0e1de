package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.profile.savedcards.SavedCardsItemViewHolder;

/**
 * Hands the clicks of the saved-cards rows to the screen they belong to.
 */
public final class SavedCardsAdapter implements SavedCardsItemViewHolder.Listener {
    public final Object fragment;

    public SavedCardsAdapter(Object fragment) {
        this.fragment = fragment;
    }
}
