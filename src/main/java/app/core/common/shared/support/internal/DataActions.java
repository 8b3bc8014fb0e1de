package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Address;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Data steps of HomeSyncRepository. kind picks the step: 0 fetches the addresses, 2 the profile of
 * a signed-in user, 4 starts the cart sync; as a consumer it saves one fetched address.
 */
public final class DataActions implements Action, Consumer<Address> {
    public final HomeSyncRepository repository;
    public final int kind;

    public DataActions(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void accept(Address address) {
        // a saved address of the current country, the kind the saved-address list reads
        address.setSavedAddressType(1);
        address.setCountry(com.sydevan.me.data.preference.PrefManager.getCountrySlug().toUpperCase());
        ((AddressDaoImpl) repository.container.dbHelper.addOnDao()).insert(address);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                repository.fetchAddressesIfNeeded();
                return;
            case 2:
                if (repository.isUserSignedIn()) {
                    repository.fetchProfile();
                }
                return;
            case 4:
                new CartRepriceTask().execute();
                return;
            default:
                return;
        }
    }
}
