package app.core.common.shared.support.internal;

import androidx.room.RoomSQLiteQuery;

/**
 * The total original price minus the total selling price of the cart rows, or null for an empty cart.
 */
public final class CartSavingsQuery extends CartSumQuery {

    public CartSavingsQuery(CartDao dao, RoomSQLiteQuery query) {
        super(dao, query);
    }
}
