package app.core.common.shared.support.internal;

import android.util.Log;

import io.reactivex.functions.Predicate;

/**
 * Error step of the cart view model, picked by caseId: 4 logs a failed removal and lets the chain
 * complete, so the cart screen is not left waiting.
 */
public final class CartViewModelCallback implements Predicate<Throwable> {
    public final CartViewModel viewModel;
    public final int caseId;

    public CartViewModelCallback(CartViewModel viewModel, int caseId) {
        this.viewModel = viewModel;
        this.caseId = caseId;
    }

    @Override
    public final boolean test(Throwable throwable) {
        switch (caseId) {
            case 4:
            default:
                Log.e("CartRepo", "removeCartItem: ", throwable);
                return true;
        }
    }
}
