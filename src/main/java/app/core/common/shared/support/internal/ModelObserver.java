package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopLocationListener;

import java.util.List;

/**
 * Kind 0: the store chosen on the car-hop screen was registered. Kind 1: the user came back after a
 * country switch; the host then hears the current location, with a fix when the location
 * permission is held.
 */
public final class ModelObserver implements Observer<Object> {
    public final CarhopFragment fragment;
    public final int kind;

    public ModelObserver(CarhopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // the chosen store was registered: it is saved with the address's id and the host
                // is told, as the dine-in screen does; the event is then cleared
                Event<Address> event = (Event<Address>) value;
                if (event == null) {
                    return;
                }
                fragment.hideProgress();
                Address address = event.getData();
                if (address != null && fragment.selectedStore != null) {
                    fragment.selectedStore.setId(address.getId());
                    fragment.viewModel.saveStoreAddress(address, fragment.selectedStore, fragment.forCheckout, fragment.forCart);
                    fragment.host.onStoreChosen(fragment.selectedStore, fragment.forCheckout, fragment.forCart, 1);
                }
                fragment.viewModel.addressEvent.setValue(null);
                return;
            }
            default: {
                List users = (List) value;
                if (PermissionRequestHelper.hasRequiredPermissions(fragment.getActivity())) {
                    LocationHelper.factory.forActivity(fragment.requireActivity()).requestLocation(new CarhopLocationListener(fragment, users));
                } else {
                    fragment.host.onAddressesLocated(users != null ? users.size() : 0, null);
                }
            }
        }
    }
}
