package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final HomeSyncRepository repository;

    public ProfileViewModelFactory(HomeSyncRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Requests for CreateProfileViewModel get one built with the repository; anything else
        // falls back to the default factory.
        if (CreateProfileViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new CreateProfileViewModel(repository);
        }
        return super.create(modelClass);
    }
}
