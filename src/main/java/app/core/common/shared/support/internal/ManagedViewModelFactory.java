/*
 * Gives every ManagedViewModel request a new model that holds this factory's AppComponent, and
 * leaves all other model classes to the default creation of NewInstanceFactory.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ManagedViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final AppComponent repository;

    public ManagedViewModelFactory(AppComponent repository) {
        this.repository = repository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The class is final, so only ManagedViewModel itself passes this test.
        if (ManagedViewModel.class.isAssignableFrom(modelClass)) {
            try {
                ManagedViewModel managedViewModel = new ManagedViewModel(this.repository);
                return (T) managedViewModel;
            } catch (Exception e) {
                return super.create(modelClass);
            }
        } else {
            return super.create(modelClass);
        }
    }
}
