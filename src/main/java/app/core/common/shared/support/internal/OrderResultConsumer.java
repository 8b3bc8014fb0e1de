package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;

import java.util.List;

import io.reactivex.functions.BiConsumer;

/**
 * Takes the mapped order list (kind 1), puts it into the result and posts the result; a failure
 * posts the result unchanged.
 */
public final class OrderResultConsumer implements BiConsumer<List<OrderInfo>, Throwable> {
    public final int kind;
    public final Result<OrderListModel> result;
    public final MutableLiveData liveData;

    public OrderResultConsumer(int kind, Result<OrderListModel> result, MutableLiveData liveData) {
        this.kind = kind;
        this.result = result;
        this.liveData = liveData;
    }

    @Override
    public final void accept(List<OrderInfo> orders, Throwable error) {
        if (orders != null) {
            result.getData().setOrderList(orders);
        }
        liveData.postValue(result);
    }
}
