package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * Source observer of the home screen's mediators; kind picks the view model target is. 5: the
 * order fetched for a reorder goes to reorderInfo, with null data when the fetch failed. 10: the
 * order list result goes to orderList as it came.
 */
public final class SourceObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public SourceObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 5: {
                HomeWidgetsViewModel viewModel = (HomeWidgetsViewModel) target;
                Event<Result<OrderInfo>> event = (Event<Result<OrderInfo>>) value;
                Result<OrderInfo> result = event == null ? null : event.getData();
                OrderInfo orderInfo = result != null && result.isSuccessful() ? result.getData() : null;
                viewModel.reorderInfo.setValue(new Event<>(orderInfo));
                return;
            }
            default:
                ((OrderViewModel) target).orderList.setValue(value);
        }
    }
}
