/*
 * Builds ProductDetailViewModel with the CartRepository it was given, because the default factory
 * can only call a no-argument constructor. Any other requested class falls through to that
 * default.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ProductDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final CartRepository repository;

    public ProductDetailViewModelFactory(CartRepository repository) {
        this.repository = repository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        if (ProductDetailViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new ProductDetailViewModel(this.repository);
        }
        return super.create(modelClass);
    }
}
