package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruLocationReceiver;

import java.util.List;

/**
 * Kind 0: the stores of the chosen drive-thru location fill the store list. Kind 1: the user came
 * back after a country switch; the host then hears the current location, with a fix when the
 * location permission is held.
 */
public final class FragmentEventObserver implements Observer<Object> {
    public final DriveThruFragment fragment;
    public final int kind;

    public FragmentEventObserver(DriveThruFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Event event = (Event) obj;
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                List<Store> stores = (List<Store>) event.getData();
                fragment.storeAdapter.stores.clear();
                if (stores != null) {
                    fragment.storeAdapter.stores.addAll(stores);
                }
                fragment.storeAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                List users = (List) obj;
                if (PermissionRequestHelper.hasRequiredPermissions(fragment.getActivity())) {
                    LocationHelper.factory.forActivity(fragment.requireActivity()).requestLocation(new DriveThruLocationReceiver(fragment, users));
                } else {
                    fragment.host.onCurrentLocation(users != null ? users.size() : 0, null);
                }
            }
        }
    }
}
