package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class OtpViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final HomeSyncRepository repository;

    public OtpViewModelFactory(HomeSyncRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Requests for OtpViewModel get one built with the repository; anything else falls back
        // to the default factory.
        if (OtpViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new OtpViewModel(repository);
        }
        return super.create(modelClass);
    }
}
