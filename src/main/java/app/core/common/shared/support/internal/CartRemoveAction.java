package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Cart;

import io.reactivex.functions.Action;

/**
 * Background step of the cart view model, picked by caseId: 0 deletes the cart row from t_cart.
 */
public final class CartRemoveAction implements Action {
    public final int caseId;
    public final CartViewModel viewModel;
    public final Cart cart;

    public CartRemoveAction(int caseId, CartViewModel viewModel, Cart cart) {
        this.caseId = caseId;
        this.viewModel = viewModel;
        this.cart = cart;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
            default:
                DbHelper.getInstance().categoryDao().deleteById(cart.getId());
                return;
        }
    }
}
