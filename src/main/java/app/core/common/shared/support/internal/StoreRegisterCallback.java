package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

/**
 * The reply to a store registration. A registered store is saved as the current selection before
 * the result is passed on; a failure leaves the saved selection as it was.
 */
public final class StoreRegisterCallback extends NetworkCallback<Address> {
    public final HomeWidgetsPresenter repository;
    public final Store store;
    public final MutableLiveData result;

    public StoreRegisterCallback(HomeWidgetsPresenter repository, Store store, MutableLiveData result) {
        this.repository = repository;
        this.store = store;
        this.result = result;
    }

    @Override
    public final void onResponse(Result<Address> response) {
        if (response.isSuccessful()) {
            repository.saveStoreAddress(store);
        }
        result.setValue(response);
    }
}
