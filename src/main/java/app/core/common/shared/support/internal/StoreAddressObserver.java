package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

/**
 * The chosen drive-thru store was registered (kind 5): the address it came back with is saved
 * with the store and the host is told. The event is then cleared, so a redelivery does nothing.
 */
public final class StoreAddressObserver implements Observer<Object> {
    public final DriveThruFragment fragment;
    public final int kind;

    public StoreAddressObserver(DriveThruFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Event<Address> event = (Event<Address>) value;
        if (event == null) {
            return;
        }
        fragment.hideLoader();
        Address address = event.getData();
        if (address != null && fragment.selectedStore != null) {
            fragment.selectedStore.setId(address.getId());
            fragment.pickupViewModel.saveStoreAddress(address, fragment.selectedStore, fragment.isForCheckout, fragment.isForCart);
            fragment.host.onStoreSelected(fragment.selectedStore, fragment.isForCheckout, fragment.isForCart, 5);
        }
        fragment.pickupViewModel.addressEvent.setValue(null);
    }
}
