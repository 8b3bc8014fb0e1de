package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.concurrent.Callable;

/**
 * Checks a reorder against the stored menu: counts the ordered items that the order's menu still
 * holds and posts the count to the holder.
 */
public final class CartValidator implements Callable<Integer> {
    public final HomeSyncRepository repository;
    public final OrderInfo orderInfo;
    public final MutableLiveData<Integer> result;

    public CartValidator(HomeSyncRepository repository, OrderInfo orderInfo, MutableLiveData<Integer> result) {
        this.repository = repository;
        this.orderInfo = orderInfo;
        this.result = result;
    }

    @Override
    public final Integer call() {
        int available = 0;
        if (orderInfo.getItems() != null) {
            for (ProductDbDto item : orderInfo.getItems()) {
                if (repository.getProduct(item.getId(), orderInfo.getMenuId()) != null) {
                    available++;
                }
            }
        }
        result.postValue(available);
        return available;
    }
}
