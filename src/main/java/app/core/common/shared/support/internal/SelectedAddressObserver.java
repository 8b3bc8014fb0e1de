package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;

/**
 * A new address was registered (kind 7): the sheet closes, the address joins the saved ones and
 * becomes the delivery address, and the host is told.
 */
public final class SelectedAddressObserver implements Observer<Object> {
    public final LocationFragment fragment;
    public final int kind;

    public SelectedAddressObserver(LocationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Address address = (Address) value;
        fragment.hideProgress();
        if (address == null) {
            return;
        }
        if (fragment.bottomSheet != null && fragment.bottomSheet.isAdded()) {
            fragment.bottomSheet.dismiss();
            fragment.bottomSheet = null;
        }
        // kept among the saved addresses, as a saved address picked from the list is
        Completable.fromRunnable(new TaskDispatcher(4, new AddressController(AppComponent.getInstance()), address)).subscribeOn(RxSchedulers.IO).subscribe(new CallbackCompletableObserver(new TaskDispatcher3(15), Functions.EMPTY_ACTION));
        fragment.viewModel.saveLocation(address, null, fragment.isForCheckout, fragment.isForCart);
        fragment.host.onAddressRemoved(address, -1);
    }
}
