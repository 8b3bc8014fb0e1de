package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;

import java.util.ArrayList;

/**
 * Answer of a card delete: on success the card at position leaves the list; a failure is shown.
 * The loader goes away either way. Each observer takes one answer.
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
        // every delete adds an observer of the same answers: each answer is handled once, by the
        // observer of the delete that asked (a new one is first handed the last, handled answer)
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.presenter.deleteResult.removeObserver(this);
        Result result = (Result) event.getData();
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
