package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the address view models over the provider's address controller. Any other class is
 * created by the parent factory.
 */
public final class AddressViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final SavedAddressViewModelProvider provider;

    public AddressViewModelFactory(SavedAddressViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (SavedAddressViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new SavedAddressViewModel(provider.addressController);
        }
        if (AddressViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new AddressViewModel(provider.addressController);
        }
        return super.create(modelClass);
    }
}
