/*
 * Builds view models for a ViewModelProvider. When the requested class is HomeViewModel or a
 * subtype, it returns a HomeViewModel holding the stored repository. Any other class, or an
 * exception during construction, falls back to NewInstanceFactory's no-argument creation.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final LocationSelectionRepository repository;

    public HomeViewModelFactory(LocationSelectionRepository locationSelectionRepository) {
        this.repository = locationSelectionRepository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        if (HomeViewModel.class.isAssignableFrom(cls)) {
            try {
                return (T) new HomeViewModel(this.repository);
            } catch (Exception ignored) {
                // falls back to the default factory below
            }
        }
        return super.create(cls);
    }
}
