package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * Hands each new cart total to the view model as an event.
 */
public final class CartSumObserver implements Observer<Float> {
    public final ProductDetailViewModel viewModel;
    public final int kind;

    public CartSumObserver(ProductDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Float value) {
        // A sum over an empty cart is null: nothing in the cart counts as 0.
        viewModel.cartSumLiveData.setValue(new Event<>(value == null ? 0f : value));
    }
}
