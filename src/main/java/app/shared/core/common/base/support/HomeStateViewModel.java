package app.shared.core.common.base.support;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the unread notification count shown on the home header.
 */
public final class HomeStateViewModel extends ViewModel {
    public final HomeStateRepository repository;
    public final MutableLiveData<Integer> state = new MutableLiveData<>();

    public HomeStateViewModel(HomeStateRepository repository) {
        this.repository = repository;
        state.setValue(repository.getUnreadCount());
    }
}
