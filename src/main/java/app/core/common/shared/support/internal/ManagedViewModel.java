package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;

/**
 * View model that holds the data repository it was created with.
 */
public final class ManagedViewModel extends ViewModel {
    public final DataRepository repository;

    public ManagedViewModel(DataRepository repository) {
        this.repository = repository;
    }
}
