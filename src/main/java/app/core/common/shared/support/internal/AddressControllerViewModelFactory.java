package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AddressControllerViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final AddressController addressController;
    public AddressControllerViewModelFactory(AddressController addressController) {
        this.addressController = addressController;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Only AddressViewModel receives the AddressController. A constructor exception is
        // rethrown with its cause; any other class goes to the superclass factory.
        if (AddressViewModel.class.isAssignableFrom(modelClass)) {
            try {
                return (T) new AddressViewModel(addressController);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        return super.create(modelClass);
    }
}
