package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

/**
 * Order and store steps of HomeSyncRepository: as a function (kind 0) it makes an order a plain
 * list row (view type 0; 1 is the loading row); kind 2 drops the stored pick-up locations so they
 * are fetched again.
 */
public final class OrderActions implements Action, Function<OrderInfo, OrderInfo> {
    public final HomeSyncRepository repository;
    public final int kind;

    public OrderActions(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final OrderInfo apply(OrderInfo order) {
        order.setViewType(0);
        return order;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            repository.container.dbHelper.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `t_pick_up_location`");
        }
    }
}
