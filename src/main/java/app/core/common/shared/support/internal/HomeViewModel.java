package app.core.common.shared.support.internal;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * View model of the menu search: each query set on searchQuery is looked up in the search
 * history, and the matches are published on searchResults. latestOrderLiveData carries the
 * user's most recent order.
 */
public final class HomeViewModel extends ViewModel {
    public final LocationSelectionRepository repository;
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    public final LiveData searchResults;
    public final MutableLiveData latestOrderLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();

    public HomeViewModel(LocationSelectionRepository repository) {
        this.repository = repository;
        final MultiTypeCallback search = new MultiTypeCallback(this, 0);
        this.searchResults = Transformations.switchMap(searchQuery, query -> (LiveData) search.apply(query));
    }
}
