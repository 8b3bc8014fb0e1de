/*
 * Holds a repository and an id, and when run deletes by that id through the category DAO of the
 * repository's database.
 */
package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * Deletes the cart row with the id from t_cart.
 */
public final class RemoveCartItemAction implements Action {
    public final CartRepository repository;
    public final int cartId;

    public RemoveCartItemAction(CartRepository repository, int cartId) {
        this.repository = repository;
        this.cartId = cartId;
    }

    @Override
    public final void run() {
        // A blocking database call on whatever thread runs the action.
        repository.appComponent.database.categoryDao().deleteById(cartId);
    }
}
