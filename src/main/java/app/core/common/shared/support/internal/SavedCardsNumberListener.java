package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.profile.savedcards.GetNumberVerifiedViewHolder;

/**
 * Hands the clicks of the saved-cards rows to the screen they belong to.
 */
public final class SavedCardsNumberListener implements GetNumberVerifiedViewHolder.Listener {
    public final Object fragment;

    public SavedCardsNumberListener(Object fragment) {
        this.fragment = fragment;
    }
}
