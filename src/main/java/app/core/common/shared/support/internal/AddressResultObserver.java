/*
 * Observes one LiveData value and acts on it in one of two modes, set by whichever constructor
 * built it. In mode 0 it takes the Result of a store-address lookup; on success it logs the finish
 * and posts the Address as an Event on storeAddressEvent, and on failure it logs and posts the
 * failure to failureEvent. In mode 1 it takes a pending order: one that is present puts its order
 * info straight into the mediator, and a null one makes it fetch the order info by id over the
 * API, with an OrderInfoCallback that fills the mediator and the other live data.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import app.shared.core.common.support.util.LiveDataObserver;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;

public final class AddressResultObserver implements LiveDataObserver {
    /**
     * 0 from the store-location constructor and 1 from the order-list constructor; onChanged uses
     * it to decide how to cast the other fields.
     */
    public final int kind;
    public final Object context;
    public final Object payload;
    public final Object extra;
    /**
     * Holds the location string in mode 0 and the order id in mode 1.
     */
    public final String location;

    public AddressResultObserver(StoreLocationViewModel storeLocationViewModel, SavedAddress savedAddress, Store store, String location) {
        this.kind = 0;
        this.context = storeLocationViewModel;
        this.payload = savedAddress;
        this.extra = store;
        this.location = location;
    }

    public AddressResultObserver(OrderListLoader orderListLoader, MediatorLiveData mediatorLiveData, String orderId, MutableLiveData mutableLiveData) {
        this.kind = 1;
        this.context = orderListLoader;
        this.payload = mediatorLiveData;
        this.location = orderId;
        this.extra = mutableLiveData;
    }

    @Override // app.common.support.core.shared.base.LiveDataObserver
    public final void onChanged(Object obj) {
        // Any kind other than 0 is handled as the order case.
        switch (this.kind) {
            case 0:
                StoreLocationViewModel storeLocationViewModel = (StoreLocationViewModel) this.context;
                SavedAddress savedAddress = (SavedAddress) this.payload;
                Store store = (Store) this.extra;
                String str = this.location;
                Result result = (Result) obj;
                if (result.isSuccessful()) {
                    storeLocationViewModel.logLocalisationFinish(savedAddress, store, str, "Location");
                    // The success data is wrapped in an Event so observers can tell whether it was
                    // already handled.
                    Event event = new Event<>((Address) result.getData());
                    storeLocationViewModel.storeAddressEvent.setValue(event);
                    return;
                }
                storeLocationViewModel.logLocalisationFailure(store, str, result.getFailureResponse(), "Location");
                storeLocationViewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                return;
            default:
                OrderListLoader orderListLoader = (OrderListLoader) this.context;
                MediatorLiveData mediatorLiveData = (MediatorLiveData) this.payload;
                MutableLiveData mutableLiveData = (MutableLiveData) this.extra;
                PendingOrderUIDTO pendingOrderUIDTO = (PendingOrderUIDTO) obj;
                // A null value means no pending order was given, so the order info is requested by
                // id instead.
                if (pendingOrderUIDTO != null) {
                    mediatorLiveData.setValue(pendingOrderUIDTO.getOrderInfo());
                    return;
                }
                orderListLoader.appComponent.apiServiceManager.apiClient.getOrderInfo(this.location).enqueue(new OrderInfoCallback(mediatorLiveData, mutableLiveData));
                return;
        }
    }
}
