package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * Orders of the user: the order list the home screen loads, and one fetched order or its failure.
 */
public final class OrderViewModel extends ViewModel {
    public final OrderRepository orderRepository;
    public final MediatorLiveData orderList = new MediatorLiveData<>();
    public final MutableLiveData<Event<OrderInfo>> orderLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> errorLiveData = new MutableLiveData<>();

    public OrderViewModel(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
    }
}
