package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Receives the address looked up for a failed location and shows the failure with it.
 */
public final class AddressFailureObserver implements Observer<String> {

    public final HomeFragment fragment;
    public final FailureResponse failure;
    public final int kind;

    public AddressFailureObserver(HomeFragment fragment, FailureResponse failure, int kind) {
        this.fragment = fragment;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public void onChanged(String address) {
        fragment.showAddressFailure(address != null ? address : "", failure);
    }
}
