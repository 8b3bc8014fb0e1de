package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;

/**
 * Hands each product the menu repository publishes to the view model as an event.
 */
public final class ProductEventObserver implements Observer<ProductDbDto> {
    public final ProductDetailViewModel viewModel;
    public final int kind;

    public ProductEventObserver(ProductDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(ProductDbDto value) {
        viewModel.cartItemEventLiveData.setValue(new Event<>(value));
    }
}
