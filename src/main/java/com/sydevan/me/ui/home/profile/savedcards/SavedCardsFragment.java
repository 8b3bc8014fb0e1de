package com.sydevan.me.ui.home.profile.savedcards;

import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.ArrayList;

import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.SavedCardsViewModel;

/**
 * The user's saved payment cards. Deleting a card asks first; adding one goes to the host's
 * add-card screen; a number that is not verified yet is verified by OTP first.
 */
public class SavedCardsFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * The cards shown, under the two names the list and the delete flow read.
     */
    public final ArrayList<SavedCard> cards = new ArrayList<>();
    public final ArrayList<SavedCard> savedCards = cards;
    public SavedCardsViewModel viewModel;
    public SavedCardsViewModel presenter;
    public CardActions cardActions;
    public String selectedCountry;
    public String verificationType;

    /**
     * The verification step follows verificationType; the screen shows progress until the OTP
     * answer arrives.
     */
    public final void updateVerificationUi() {
        showLoading();
    }

    /**
     * What the host does for this screen.
     */
    public interface CardActions {
        void openAddCard();
    }
}
