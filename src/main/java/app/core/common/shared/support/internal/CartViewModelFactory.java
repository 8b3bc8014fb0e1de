package app.core.common.shared.support.internal;

import app.core.common.shared.support.internal.ny2;
import app.core.common.shared.support.internal.qy2;

/**
 * Creates CartViewModel2 around the given CartViewModel when that type is requested. Other
 * classes, or a constructor failure, go to the superclass.
 */
public final class CartViewModelFactory extends qy2.c {

    public final CartViewModel source;

    public CartViewModelFactory(CartViewModel cartViewModel) {
        this.source = cartViewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends ny2> T create(Class<T> modelClass) {
        if (CartViewModel2.class.isAssignableFrom(modelClass)) {
            try {
                return (T) new CartViewModel2(this.source);
            } catch (Exception e) {
                // Fallback to default
            }
        }
        return super.create(modelClass);
    }
}
