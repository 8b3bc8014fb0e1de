package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * A new address was registered (kind 7): the sheet closes, the address becomes the delivery
 * address and the host is told.
 */
public final class SelectedAddressObserver implements Observer<Object> {
    public final LocationFragment fragment;
    public final int kind;

    public SelectedAddressObserver(LocationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        Address address = (Address) obj;
        fragment.hideLoading();
        if (address == null) {
            return;
        }
        if (fragment.bottomSheet != null && fragment.bottomSheet.isAdded()) {
            fragment.bottomSheet.dismiss();
            fragment.bottomSheet = null;
        }
        fragment.viewModel.saveLocation(address, null, fragment.isForCheckout, fragment.isForCart);
        fragment.host.onAddressSelected(address);
    }
}
