package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;

/**
 * View model that holds the app component it was created with.
 */
public final class ManagedViewModel extends ViewModel {
    public final AppComponent repository;

    public ManagedViewModel(AppComponent repository) {
        this.repository = repository;
    }
}
