/*
 * Creates the deals view model over the cart controller it was given.
 */
package app.core.common.shared.support.internal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the deals view model over the controller.
 */
public final class DealsViewModelFactory implements ViewModelProvider.Factory {
    public final CartController cartController;

    public DealsViewModelFactory(CartController cartController) {
        this.cartController = cartController;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read: every call returns a new DealsViewModel, so the unchecked cast
        // holds only when that class is requested.
        return (T) new DealsViewModel(cartController);
    }
}
