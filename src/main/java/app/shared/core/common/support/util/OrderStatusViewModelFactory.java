/*
 * ViewModelProvider calls this factory to build OrderStatusViewModel with the OrderSaver held
 * here, because that model takes a constructor argument. Any other class goes to
 * NewInstanceFactory, which needs a no-argument constructor.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.common.shared.support.internal.OrderSaver;

/**
 * Builds the order status screen's view model with the order saver it was given.
 */
public final class OrderStatusViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final OrderSaver orderSaver;

    public OrderStatusViewModelFactory(OrderSaver orderSaver) {
        this.orderSaver = orderSaver;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches a request for a supertype, such as ViewModel itself.
        if (OrderStatusViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new OrderStatusViewModel(orderSaver);
        }
        return super.create(modelClass);
    }
}
