package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

import java.util.ArrayList;

/**
 * Answer of a card delete: on success the card at position leaves the list; a failure is shown.
 * The loader goes away either way.
 */
public final class CardDeleteObserver implements Observer<Object> {
    public final SavedCardsFragment fragment;
    public final int position;

    public CardDeleteObserver(SavedCardsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        Result result = event == null ? null : (Result) event.getData();
        fragment.hideLoading();
        if (result != null && result.isSuccessful()) {
            if (fragment.cards.size() > position) {
                fragment.cards.remove(position);
            }
            // the list (and its empty text) is drawn from the view model's cards
            fragment.viewModel.savedCardsLiveData.setValue(new ArrayList<>(fragment.cards));
        } else if (result != null) {
            fragment.showFailure(result.getFailureResponse());
        }
    }
}
