package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.savedcards.SavedCard;

import java.util.List;

/**
 * State of the saved-cards screen: the card list, the answers of the OTP and delete requests and
 * the failures to show.
 */
public final class SavedCardsViewModel extends ViewModel {
    public final SavedCardsRepository repository;
    public final MutableLiveData<List<SavedCard>> savedCardsLiveData = new MutableLiveData<>();
    public final MediatorLiveData otpLiveData = new MediatorLiveData();
    public MediatorLiveData deleteResult = new MediatorLiveData();
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();

    public SavedCardsViewModel(SavedCardsRepository repository) {
        this.repository = repository;
    }
}
