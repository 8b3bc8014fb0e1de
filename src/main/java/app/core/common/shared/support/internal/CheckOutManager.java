package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The checkout side of the data layer: location checks for the selected order type, the user's
 * addresses, and the work done once an order is placed. The component is held under the names the
 * checkout callers use.
 */
public final class CheckOutManager extends HomeSyncRepository {
    public final AppComponent dataComponent;
    public final AppComponent prefHolder;
    public final AppComponent localDataSource;
    /**
     * The preferences and the backend client of the component, for the callers that read the
     * local and remote sources.
     */
    public final PrefManager localSource;
    public final ApiServiceManager remoteSource;
    /**
     * Disposed together; deliveryCheckDisposable is the check still running, if any.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Disposable deliveryCheckDisposable;

    public CheckOutManager(AppComponent appComponent) {
        super(appComponent);
        this.dataComponent = appComponent;
        this.prefHolder = appComponent;
        this.localDataSource = appComponent;
        this.localSource = appComponent.prefManager;
        this.remoteSource = appComponent.apiServiceManager;
    }

    /**
     * Checks that the location can still be served for the order type before paying.
     */
    public final MutableLiveData<Result<LocationValidator>> checkLocation(double lat, double lng, String serviceMode, int menuId, int menuTempId, boolean cart) {
        return validateLocation(lat, lng, serviceMode, menuId, menuTempId, cart);
    }

    /**
     * The user's saved addresses, fetched again while the last fetch has not succeeded.
     */
    public final MutableLiveData<Result<List<Address>>> fetchCartUpdates() {
        return fetchAddressesIfNeeded();
    }

    public final boolean isArabic() {
        return PrefManager.isArabic();
    }

    /**
     * The placed order is kept as a pending order, the row the order status screen shows.
     */
    public final void onOrderPlaced(OrderInfo orderInfo) {
        OrderSaver.saveOrder(new OrderSaver(appComponent), orderInfo);
        trackFirstOrder(orderInfo);
    }
}
