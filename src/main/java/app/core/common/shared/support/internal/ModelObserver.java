package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopLocationListener;

import java.util.List;

/**
 * Kind 0: a failure the car-hop view model reports is shown. Kind 1: the user came back after a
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
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Event event = (Event) obj;
                if (event != null && !event.isAlreadyHandled() && event.peekContent() instanceof FailureResponse) {
                    fragment.handleFailure((FailureResponse) event.getData());
                }
                return;
            }
            default: {
                List users = (List) obj;
                if (PermissionUtils2.hasRequiredPermissions(fragment.getActivity())) {
                    LocationHelper.factory.forActivity(fragment.requireActivity()).requestLocation(new CarhopLocationListener(fragment, users));
                } else {
                    fragment.host.onAddressesLocated(users != null ? users.size() : 0, null);
                }
            }
        }
    }
}
