package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Background reads of the checkout manager, picked by kind: 0 reads every row of t_cart.
 */
public final class CheckoutCallable implements Callable<List<Cart>> {
    public final CheckOutManager manager;
    public final int kind;

    public CheckoutCallable(CheckOutManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final List<Cart> call() {
        switch (kind) {
            case 0:
            default:
                return DbHelper.getInstance().categoryDao().getCartItems();
        }
    }
}
