package app.core.common.shared.support.internal;

import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;

/**
 * The saved delivery addresses of the user: read from the database, deleted there, and the
 * session state of the address screens.
 */
public final class AddressController extends HomeSyncRepository {
    /** The same component as appComponent, under the name the address screens read it by. */
    public final AppComponent dataSource;
    /** This controller, under the name the address screens read the session state by. */
    public final AddressController session;
    public final OrderState orderState = new OrderState();

    public AddressController(AppComponent container) {
        super(container);
        this.dataSource = container;
        this.session = this;
    }

    /**
     * The delivery addresses saved for the current country; Room runs the query again whenever
     * the address table changes.
     */
    public final LiveData<List<Address>> fetchAddresses() {
        return appComponent.database.getInvalidationTracker().createLiveData(new String[]{"t_address"}, false, new RepositoryCallable(this, 0));
    }

    /**
     * Deletes the saved address of this id. Runs on the caller's thread, so not on the main one.
     */
    public final void deleteAddress(String id) {
        ((AddressDaoImpl) appComponent.database.addressDao()).delete(id);
    }
}
