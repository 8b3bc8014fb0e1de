/*
 * Confirmation callback for deleting a saved card: the negative button triggers the delete, and
 * the positive button does nothing.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.util.DialogUtils;

import java.util.ArrayList;

public final class SavedCardDeleteListener implements DialogUtils.DialogCallback {
    public final SavedCardsFragment fragment;
    public final int position;

    public SavedCardDeleteListener(SavedCardsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {
        SavedCardsFragment fragment = this.fragment;
        ArrayList<SavedCard> arrayList = fragment.cards;
        int i = this.position;
        // Out-of-range positions are ignored; with 3 cards, a position of 3 or higher sends
        // nothing.
        if (arrayList.size() > i) {
            fragment.reloadData();
            SavedCardsViewModel presenter = fragment.presenter;
            String token = arrayList.get(i).getToken();
            MediatorLiveData liveData = presenter.deleteResult;
            // Deletes by the card's token. The response callback posts into the presenter's
            // deleteResult, which is then observed for the lifetime of the fragment's view,
            // together with the card position.
            presenter.repository.appComponent.apiServiceManager.service.deleteSaveCard(token).enqueue(new BooleanResponseCallback(liveData));
            presenter.deleteResult = liveData;
            liveData.observe(fragment.getViewLifecycleOwner(), new CardDeleteObserver(fragment, i));
        }
    }
}
