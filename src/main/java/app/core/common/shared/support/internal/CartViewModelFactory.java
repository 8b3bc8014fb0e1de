package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates CartScreenViewModel around the given CartViewModel when that type is requested. Other
 * classes, or a constructor failure, go to the superclass.
 */
public final class CartViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final CartViewModel source;

    public CartViewModelFactory(CartViewModel cartViewModel) {
        this.source = cartViewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        if (CartScreenViewModel.class.isAssignableFrom(modelClass)) {
            try {
                return (T) new CartScreenViewModel(this.source);
            } catch (Exception e) {
                // Fallback to default
            }
        }
        return super.create(modelClass);
    }
}
