/*
 * Rebuilds the local cart from a past order. call() clears the cart, then for each non-discount
 * item records analytics, refreshes cart bookkeeping and starts an asynchronous sync on the IO
 * scheduler. It returns TRUE as soon as all syncs are started, without waiting for them, and each
 * completion receives the item's index and the MutableLiveData.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import java.util.concurrent.Callable;
import androidx.lifecycle.MutableLiveData;

public final class ReorderCartTask implements Callable {
    public final HomeSyncRepository owner;
    public final OrderInfo order;
    public final MutableLiveData callback;

    public ReorderCartTask(HomeSyncRepository homeSyncRepository, OrderInfo orderInfo, MutableLiveData mutableLiveData) {
        this.owner = homeSyncRepository;
        this.order = orderInfo;
        this.callback = mutableLiveData;
    }

    @Override
    public final Object call() {
        HomeSyncRepository owner = this.owner;
        AppComponent appComponent = owner.appComponent;
        // Clearing first makes the reorder replace the cart rather than add to it, and this
        // happens even when the order has no items.
        appComponent.database.categoryDao().clearCart();
        int i = 0;
        while (true) {
            OrderInfo order = this.order;
            // The item count is re-read on each pass, and the loop returns TRUE once every index
            // has been visited.
            if (i >= order.getItems().size()) {
                return Boolean.TRUE;
            }
            // Discount items are not synced to the local cart
            if (((ProductDbDto) order.getItems().get(i)).getIsDiscountItem() == 0) {
                float orignalPrice = ((ProductDbDto) order.getItems().get(i)).getOrignalPrice();
                ((ProductDbDto) order.getItems().get(i)).getSellingPrice();
                ProductDbDto dto = (ProductDbDto) order.getItems().get(i);
                int qty = ((ProductDbDto) order.getItems().get(i)).getQty();
                if (!PrefManager.getInstance().isTrackingDisabled() && dto != null) {
                    AnalyticsTracker.trackWithLabel("ReorderProduct", dto.getId(), "Cart");
                }
                OrderUtils.registerSku(dto.getSku());
                // The session's cart id is copied into preferences and the last update time is
                // refreshed once per synced item.
                long cartId = appComponent.session.getCartId();
                appComponent.preferences.setCartId(cartId);
                PrefManager.getInstance().setLastCartUpdate(System.currentTimeMillis());
                String name = dto.getName();
                int id = dto.getId();
                int catId = dto.getCatId();
                OrderEvents.onReorderItem(name, id, catId, orignalPrice, MenuRepository.getStoredString());
                AnalyticsTracker.trackAddToCart(dto, null, MenuRepository.getStoredString(), "Cart");
                CartItemSyncAction syncAction = new CartItemSyncAction(owner, order, dto, qty);
                // CompletableFromAction defers the sync until subscription, and subscribeOn moves
                // it to the IO scheduler, so the loop does not wait for it.
                Completable task = new CompletableFromAction(syncAction).subscribeOn(RxSchedulers.IO);
                CartSyncCompletion completion = new CartSyncCompletion(owner, order, i, this.callback);
                IndexedConsumer onError = new IndexedConsumer(13);
                task.subscribe(new CallbackCompletableObserver(onError, completion));
            }
            i++;
        }
    }
}
