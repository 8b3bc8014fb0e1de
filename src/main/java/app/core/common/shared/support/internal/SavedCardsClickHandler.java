package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.profile.savedcards.AddNewCardViewHolder;

/**
 * Hands the clicks of the saved-cards rows to the screen they belong to.
 */
public final class SavedCardsClickHandler implements AddNewCardViewHolder.AddCardClickListener {
    public final Object fragment;

    public SavedCardsClickHandler(Object fragment) {
        this.fragment = fragment;
    }
}
