/*
 * Rx action that posts a state when itemIndex is the last non-discounted item of the order: it
 * counts items whose discount flag is 0, then posts 1 while the repository is processing,
 * otherwise 2.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;

public final class DiscountedOrderCheck implements Action {
    public final OrderInfo order;

    public final HomeSyncRepository context;

    public final int itemIndex;
    public final MutableLiveData listener;

    public DiscountedOrderCheck(HomeSyncRepository homeSyncRepository, OrderInfo orderInfo, int itemIndex, MutableLiveData liveData) {
        this.context = homeSyncRepository;
        this.order = orderInfo;
        this.itemIndex = itemIndex;
        this.listener = liveData;
    }

    @Override
    public final void run() {
        // getClass() throws NullPointerException for a null repository before any work is done.
        this.context.getClass();
        OrderInfo orderInfo = this.order;
        if (orderInfo != null) {
            int nonDiscountCount = 0;
            int index = 0;
            if (orderInfo.getItems() != null) {
                while (index < this.order.getItems().size()) {
                    if (this.order.getItems().get(index).getIsDiscountItem() == 0) {
                        nonDiscountCount++;
                    }
                    index++;
                }
            }
            // Three items with one discounted give a count of 2, so only itemIndex 1 posts; a null
            // item list gives 0 and matches itemIndex -1.
            if (this.itemIndex == nonDiscountCount - 1) {
                int state = 2;
                if (this.context.isProcessing) {
                    state = 1;
                }
                this.listener.postValue(Integer.valueOf(state));
            }
        }
    }
}
