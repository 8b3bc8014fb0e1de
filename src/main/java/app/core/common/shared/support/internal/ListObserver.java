package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import java.util.List;

/**
 * The feeds of the saved-address screen; kind picks the feed: 0 the recent rows, 1 the saved
 * addresses fetched again after a country switch, 6 the order type to move to, 7 an error
 * message, 10 all saved addresses, 11 an address deleted on the server (the loader closes).
 */
public final class ListObserver implements Observer<Object> {
    public final SavedAddressFragment fragment;
    public final int kind;

    public ListObserver(SavedAddressFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                fragment.recentAdapter.submitList((List<Address>) obj);
                return;
            case 1:
                fragment.hideLoading();
                fragment.viewModel.savedAddresses.setValue((List<Address>) obj);
                return;
            case 6: {
                Event<String> event = (Event<String>) obj;
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.onOrderTypeSelected(event.getData());
                }
                return;
            }
            case 7:
                if (obj != null) {
                    fragment.showError((String) obj);
                }
                return;
            case 11:
                // the wait the delete showed (showLoading)
                fragment.hideProgress();
                return;
            default:
                fragment.savedAdapter.submitList((List<Address>) obj);
        }
    }
}
