package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * Hands each new cart quantity to the view model as an event.
 */
public final class CartQuantityObserver implements Observer<Integer> {
    public final ProductDetailViewModel viewModel;
    public final int kind;

    public CartQuantityObserver(ProductDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Integer value) {
        // A sum over an empty cart is null: nothing in the cart counts as 0.
        viewModel.cartQuantityLiveData.setValue(new Event<>(value == null ? 0 : value));
    }
}
