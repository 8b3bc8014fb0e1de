package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StoreLocationViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final PickUpLocationViewModel dataSource;

    public StoreLocationViewModelFactory(PickUpLocationViewModel dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Requests for StoreLocationViewModel get one built on the pickup data source; anything
        // else falls back to the default factory.
        if (StoreLocationViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new StoreLocationViewModel(dataSource);
        }
        return super.create(modelClass);
    }
}
