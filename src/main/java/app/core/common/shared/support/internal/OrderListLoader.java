/*
 * Repository subclass holding the app component and a state field that starts at 1, plus a factory
 * for a placeholder loading result.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;

import java.util.ArrayList;

public final class OrderListLoader extends HomeSyncRepository {
    public final AppComponent appComponent;
    public int state;

    public OrderListLoader(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
        this.state = 1;
    }

    /**
     * The placeholder is a SUCCESS result whose model is flagged loading and holds one otherwise
     * empty OrderInfo with view type 1.
     */
    public static Result createLoadingResult() {
        OrderListModel orderListModel = new OrderListModel();
        orderListModel.setLoading(true);
        ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setViewType(1);
        orderInfoList.add(orderInfo);
        orderListModel.setOrderList(orderInfoList);
        return new Result(orderListModel, Result.Status.SUCCESS);
    }

}
